/* Stand-in for the maker's core SDK, not served: builds the set-up config (modules and their options). */
package sdk.core.setup.config;

import android.content.Context;

import java.util.HashMap;

import sdk.core.common.api.options.env.Environment;

public class SdkConfigBuilder {
    private final Context context;
    private Environment environment = Environment.DEFAULT;

    public SdkConfigBuilder(Context context) {
        this.context = context;
    }

    public void setEnvironment(Environment environment) {
        this.environment = environment;
    }

    public Config build(HashMap<String, HashMap<String, String>> modules) {
        return new Config(context, environment, modules);
    }

    public record Config(Context context, Environment environment, HashMap<String, HashMap<String, String>> modules) {
    }
}
