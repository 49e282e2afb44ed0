// Stand-in for the roughike BottomBar tab-select callback (not served).
package com.roughike.bottombar;

public interface OnTabSelectListener {
    void onTabSelected(int tabId);
}
