// Stand-in for the Play services instance id (obfuscated name kept as called; not on Maven Central):
// b = instance for a context, e = token for a sender and scope. The id is made once and kept in
// the app's preferences, so tokens are stable.
package com.google.android.gms.iid;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.IOException;
import java.util.UUID;

public class a {
    private final Context context;

    a(Context context) { this.context = context; }
    public static a b(Context context) { return InstanceID.getInstance(context); }

    public synchronized String getId() {
        android.content.SharedPreferences prefs = context.getSharedPreferences("gms_stub", Context.MODE_PRIVATE);
        String id = prefs.getString("iid", null);
        if (id == null) prefs.edit().putString("iid", id = UUID.randomUUID().toString()).apply();
        return id;
    }

    public String e(String authorizedEntity, String scope, Bundle options) throws IOException {
        if (TextUtils.isEmpty(authorizedEntity) || TextUtils.isEmpty(scope))
            throw new IOException("no sender or scope given");
        // Built from the stored id, so scope GCM and sender 123 give <id>:GCM:123, where Play
        // services fetches a token from its server.
        return getId() + ":" + scope + ":" + authorizedEntity;
    }
}
