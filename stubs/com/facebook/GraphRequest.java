// Stand-in for the Facebook Graph "me" request (sign-in SDK stand-in): answers on the main looper
// with the token's user (the fixed test identity), or null without a token.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken token;
    private final GraphJSONObjectCallback callback;

    private GraphRequest(AccessToken token, GraphJSONObjectCallback callback) {
        this.token = token;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
        return new GraphRequest(token, callback);
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            JSONObject me = null;
            if (token != null) {
                try {
                    // The user is built locally from the token and the fixed test name and email;
                    // the Facebook SDK fetches /me from the Graph API over the network instead.
                    me = new JSONObject().put("id", token.getUserId()).put("name", FacebookSdk.TEST_NAME)
                            .put("email", FacebookSdk.TEST_EMAIL);
                } catch (JSONException e) {
                    me = null;
                }
            }
            callback.onCompleted(me, new GraphResponse(me, me == null ? "no access token" : null));
        });
    }
}
