/*
 * Runs SDK setup as a Runnable. It builds the HTTP request config from the app context and stores
 * it in InternalUtils. It then records network type, carrier name and device info in the SdkConfig
 * singleton, turns on cookie acceptance, bootstraps config, wipes the ads preference file and
 * initializes the commons module. InternalUtils.appContext must be set before run is called, since
 * every step reads it.
 */
package com.ixvevel.colombia.android.internal;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.ixvevel.colombia.android.commons.init.CommonsInitializer;
import com.ixvevel.colombia.android.internal.config.ConfigBootstrap;

final class ColombiaInitTask implements Runnable {

	@Override
	public final void run() {
		
		// Any throw not caught below ends the task at that step with only a log entry. For
		// example, if cookie setup fails, ConfigBootstrap.init, the preference wipe and
		// CommonsInitializer never run.
		try {
			HttpClient.HttpRequestConfig httpConfig = new HttpClient.HttpRequestConfig(
					InternalUtils.appContext);
			InternalUtils.httpConfig = httpConfig;

			// Network and carrier lookup failures are logged and skipped, so device info and the
			// later steps still run.
			try {
				SdkConfig.getInstance().networkType = InternalUtils.getNetworkType();

				final TelephonyManager phoneMgr;
				phoneMgr = (TelephonyManager) InternalUtils.appContext.getSystemService(Context.TELEPHONY_SERVICE);
				// Carrier lookup has its own catch, so a failure here keeps the network type
				// already stored.
				try {
					String networkOp = phoneMgr.getNetworkOperatorName();
					SdkConfig.getInstance().carrierName = networkOp;
				}catch (Exception e) {
					Log.logInternal(SdkInfo.LOG_TAG, "", e);
				}
			} catch (Throwable t) {
				Log.logInternal(SdkInfo.LOG_TAG, "", t);
			}

			//get device info
			SdkConfig.getInstance().deviceInfo = InternalUtils.getDeviceInfo();

			CookieSyncManager.createInstance(InternalUtils.appContext);
			CookieManager.getInstance().setAcceptCookie(true);

			ConfigBootstrap.init();

			// Each run removes every key from ADS_PREFS_NAME, so ad preferences saved earlier do
			// not outlive the next run; EXTRA_PREFS_NAME is left alone.
			PrefsStore.clearPreferences(InternalUtils.getContext(), PrefsStore.ADS_PREFS_NAME);

			CommonsInitializer.initialize(InternalUtils.appContext);
			

		} catch (Throwable t) {
			Log.logInternal(SdkInfo.LOG_TAG, "", t);
		}

	}

	

}
