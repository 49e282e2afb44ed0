/*
 * Labels the current connection as "wifi", "4g", "3g" or "2g", or as "OFFLINE" or "UNKNOWN", and
 * reports whether a network is connected. init must run first to fetch the system services; before
 * that, getNetworkState returns "UNKNOWN" and isConnected returns false.
 */
package com.ixvevel.np.coke.manager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

class NetworkHelper {

    private TelephonyManager telephonyManager;
    private ConnectivityManager connectivityManager;

    public String getNetworkState() {
        String conType = "OFFLINE";
        try {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo == null) {
                conType = "OFFLINE";
            } else {
                conType = getNetworkTypeFor(networkInfo);
            }
        } catch (Exception e) {
            conType = "UNKNOWN";
        }
        return conType;
    }

    public String getMobileNetworkType() {
        // Groups telephony network codes into labels; any code not listed, unknown ones included,
        // falls through to "wifi". It needs init to have run.
        switch (telephonyManager.getNetworkType()) {
            case 13:
                return "4g";
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:
                return "3g";
            case 1:
            case 2:
            case 4:
            case 7:
            case 11:
                return "2g";
            default:
                return "wifi";
        }
    }

    // Wi-Fi and WiMAX report "wifi"; every other connection type is classified by the mobile network type.
    public String getNetworkTypeFor(NetworkInfo networkInfo) {
        int type = networkInfo.getType();
        return type != 1 && type != 6 ? getMobileNetworkType() : "wifi";
    }

    void init(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * False unless init has run and an active network reports itself connected; errors are printed
     * and also give false.
     */
    public boolean isConnected() {
        boolean conState = false;
        try {
            if (connectivityManager != null) {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null) {
                    conState = networkInfo.isConnected();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return conState;
    }
}
