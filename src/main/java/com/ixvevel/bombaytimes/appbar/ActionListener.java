/*
 * A callback with a single no-argument method, onAction, and no return value.
 */
package com.ixvevel.bombaytimes.appbar;

public interface ActionListener {
    void onAction();
}
