/*
 * A callback with a single no-argument method, onRetry, and no return value.
 */
package com.ixvevel.bombaytimes.appbar;

public interface RetryListener {
    void onRetry();
}
