// Stand-in for the Colombia ad SDK core: why an interstitial closed.
package com.ixvevel.colombia.android.service;

public enum CloseReasons { CLICKED }
