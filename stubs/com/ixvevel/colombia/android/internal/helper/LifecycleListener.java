// Stand-in for the Colombia ad SDK core: host pause/resume callbacks of an ad view or activity.
package com.ixvevel.colombia.android.internal.helper;

public abstract class LifecycleListener {
    public void onPause() {
    }

    public void onResume() {
    }
}
