// Stand-in for the Colombia ad SDK core: number parsing.
package com.ixvevel.colombia.android.commons;

public final class ParseUtils {
    public static boolean isParsable(String value) {
        return value != null && value.trim().matches("-?\\d+");
    }

    public static long parseNumber(String value) {
        return Long.parseLong(value.trim());
    }
}
