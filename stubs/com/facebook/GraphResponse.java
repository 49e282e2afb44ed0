// Stand-in for the Facebook Graph response (sign-in SDK stand-in).
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {
    public final JSONObject object;
    /**
     * The error is a plain string here, not the SDK's FacebookRequestError.
     */
    public final String error;

    public GraphResponse(JSONObject object, String error) {
        this.object = object;
        this.error = error;
    }
}
