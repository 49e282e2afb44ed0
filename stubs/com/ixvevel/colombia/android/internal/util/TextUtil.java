// Stand-in for the Colombia ad SDK core: the same string helper under the name the video code uses.
package com.ixvevel.colombia.android.internal.util;

public final class TextUtil extends CommonUtils {
}
