// Stand-in for the Colombia ad SDK core: a refused ad call.
package com.ixvevel.colombia.android.internal;

public class ColombiaException extends Exception {
    public ColombiaException(String message) {
        super(message);
    }
}
