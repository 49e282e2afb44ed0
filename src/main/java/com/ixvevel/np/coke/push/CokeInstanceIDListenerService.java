/*
 * Each time c() is called, starts CokeGetInstanceIDService, which looks up the token and reports
 * it.
 */
package com.ixvevel.np.coke.push;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

public class CokeInstanceIDListenerService extends InstanceIDListenerService {

    @Override
    public void c() {
        startService(new Intent(this, CokeGetInstanceIDService.class));
    }
}
