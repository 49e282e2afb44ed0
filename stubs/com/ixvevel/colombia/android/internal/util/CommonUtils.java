// Stand-in for the Colombia ad SDK core: string helper.
package com.ixvevel.colombia.android.internal.util;

public class CommonUtils {
    public static boolean isEmpty(String value) {
        return value == null || value.trim().length() == 0;
    }
}
