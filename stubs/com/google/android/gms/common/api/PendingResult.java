// Stand-in for the Play services pending result (not on Maven Central): hands its result to the
// callback on the main looper.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

public class PendingResult<R> {
    private final R result;

    public PendingResult(R result) { this.result = result; }

    public void setResultCallback(ResultCallback<? super R> callback, long timeout, TimeUnit unit) {
        // Timeout and unit are ignored, unlike Play services, which reports a timed-out status.
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
    }
}
