/*
 * A callback that receives progress as an int through onProgress.
 */
package com.ixvevel.bombaytimes.appbar;

public interface ProgressCallback {
    void onProgress(int progress);
}
