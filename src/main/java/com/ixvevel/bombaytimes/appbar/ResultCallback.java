/*
 * A two-method callback: onResult delivers a String, and onCancel takes no argument.
 */
package com.ixvevel.bombaytimes.appbar;

public interface ResultCallback {
    void onResult(String result);
    void onCancel();
}
