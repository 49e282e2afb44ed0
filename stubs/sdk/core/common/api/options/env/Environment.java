/* Stand-in for the maker's core SDK, not served: environment the SDK is set up for. */
package sdk.core.common.api.options.env;

public enum Environment {
    DEFAULT
}
