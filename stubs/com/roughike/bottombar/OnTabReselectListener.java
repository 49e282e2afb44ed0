// Stand-in for the roughike BottomBar tab-reselect callback (not served).
package com.roughike.bottombar;

public interface OnTabReselectListener {
    void onTabReSelected(int tabId);
}
