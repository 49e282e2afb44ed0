/* Stand-in for the maker's core SDK, not served: holds the set-up config that the sign-in SDK stand-in (h.a.a.a) checks. */
package sdk.core.setup;

import java.util.HashMap;

import sdk.core.setup.config.SdkConfigBuilder;

public class SdkSetup {
    private static volatile SdkConfigBuilder.Config config;

    public static void initialize(SdkConfigBuilder.Config sdkConfig) {
        config = sdkConfig;
    }

    /** True once initialize has run with the module's "enabled" option set to "true". */
    public static boolean isEnabled(String module) {
        HashMap<String, String> options = config == null ? null : config.modules().get(module);
        return options != null && "true".equals(options.get("enabled"));
    }
}
