/*
 * A single-method callback that reports whether an operation succeeded.
 */
package com.sybezo.reader.activities.login;

public interface ResultCallback{
    void onResult(boolean isScucess);
}
