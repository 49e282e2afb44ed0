/*
 * A callback with a single no-argument method, onDismiss, and no return value.
 */
package com.ixvevel.bombaytimes.appbar;

public interface DismissListener {
    void onDismiss();
}
