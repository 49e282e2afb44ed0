// Stand-in for the Play services InstanceID (not on Maven Central); see a.
package com.google.android.gms.iid;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;

public class InstanceID extends a {
    private static InstanceID instance;

    private InstanceID(Context context) { super(context); }

    public static synchronized InstanceID getInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new InstanceID(app != null ? app : context);
        }
        return instance;
    }

    public String getToken(String authorizedEntity, String scope, Bundle options) throws IOException {
        // Returns a locally built string, not a token issued by the server.
        return e(authorizedEntity, scope, options);
    }
}
