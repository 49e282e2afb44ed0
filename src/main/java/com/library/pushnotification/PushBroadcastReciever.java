/*
 * Registers as a wakeful broadcast receiver, but ignores every intent it receives, since onReceive
 * is empty.
 */
package com.library.pushnotification;

import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

public class PushBroadcastReciever extends WakefulBroadcastReceiver {


   /**
    * Starts no wakeful service, so no wake lock is taken that would later need releasing.
    */
   @Override
    public void onReceive(final Context context, Intent intent) {
    }


}
