// Stand-in for the Colombia ad SDK core: result of a cached-bytes lookup (null when not cached).
package com.ixvevel.colombia.android.commons.cache.callbacks;

public interface ByteArrayCallback {
    void onResult(byte[] bytes);
}
