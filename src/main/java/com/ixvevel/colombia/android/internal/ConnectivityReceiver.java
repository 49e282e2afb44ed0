/*
 * Keeps SdkConfig.networkType current by recomputing it through InternalUtils whenever a
 * connectivity-change broadcast arrives.
 */
package com.ixvevel.colombia.android.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ConnectivityReceiver extends BroadcastReceiver {

	public static final String CONNECTIVITY_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";

	@Override
	public final void onReceive(Context context, Intent intent) {
		// Locking on the receiver serializes overlapping calls on this instance, so two updates of
		// networkType don't interleave.
		synchronized (this) {

			// Any other action is ignored.
			if (intent.getAction().equals(CONNECTIVITY_ACTION)) {
				Log.logInternal(SdkInfo.LOG_TAG, "Received CONNECTIVITY BROADCAST");
				try {
					SdkConfig.getInstance().networkType = InternalUtils.getNetworkType();

				} catch (Exception e) {
					Log.logInternal(SdkInfo.LOG_TAG, "", e);
				}
			}

		}

	}

}
