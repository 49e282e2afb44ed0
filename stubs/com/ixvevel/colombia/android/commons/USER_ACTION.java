// Stand-in for the Colombia ad SDK core: how a user left an interstitial.
package com.ixvevel.colombia.android.commons;

public enum USER_ACTION { AUTO_CLOSED, SKIPPED }
