/*
 * Keeps the user's choice of the network types on which images may be downloaded, stored as a
 * comma-separated string of "WIFI", "4G/3G" and "2G" under the "IMAGE_DOWNLOAD_STATUS" setting.
 * The prompt and the multi-choice settings dialog edit the shared static selectedTypes string, and
 * saveSettings writes it, updates one "ImagesOn" push tag per type and passes the matching
 * connection types to ImageDownloaderCrossFade. isImageDownloadAllowed compares the current
 * connection class with the saved string. The image loading helpers pick between two
 * CrossFadeImageView binding calls.
 */
package com.ixvevel.bombaytimes.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.library.controls.CrossFadeImageView;
import com.library.helpers.Enums;
import com.library.util.ImageDownloaderCrossFade;
import com.ixvevel.bombaytimes.app.AdConfig;
import com.ixvevel.bombaytimes.app.AppConfig;
import com.ixvevel.bombaytimes.settings.SettingsManager;
import com.urbanairship.h0;

import java.util.ArrayList;
import java.util.Set;

public class ImageDownloadSettings {

	public final static String[] networkTypes = {
			"WIFI", "4G/3G", "2G"
	};
	private static CancelListener cancelListener;
	private static SelectionListener selectionListener;
	/**
	 * Follows whether "2G" is in the working selection after each toggle, and is set directly by
	 * the prompt's Yes and No buttons.
	 */
	private static Boolean slowSpeedAllowed = false;
	/**
	 * Working selection shared by the dialogs and saveSettings. showDownloadSettings reloads it
	 * from storage, and Cancel leaves any toggles in it until the next reload.
	 */
	private static String selectedTypes = "";

	static {
		// The saved choice governs the downloader from the first use in a process, not only after
		// the next save.
		updateBandwidthMode(null);
	}

	static Boolean getSlowSpeedAllowed() {
		return slowSpeedAllowed;
	}
	static void toggleType(String key) {
		toggleNetworkType(key);
	}
	public static void loadImageWithListener(CrossFadeImageView mImageView, String url,
											 ImageView.ScaleType imageViewScale,
											 CrossFadeImageView.ImageLoadingCompeletedListener listener, boolean isDefaultImage) {
		// isDefaultImage picks bindImage; otherwise bindImageInternal is used with the same
		// arguments.
		if(isDefaultImage) {
			mImageView.bindImage(url, listener, imageViewScale);
		}
		else {
			mImageView.bindImageInternal(url, listener, imageViewScale);
		}
	}

	public static void loadImage(CrossFadeImageView mImageView, String url,
                                 ImageView.ScaleType imageViewScale,
								 boolean isDefaultImage) {
		loadImageWithListener(mImageView, url, imageViewScale, null, isDefaultImage);
	}

	/**
	 * Adds or removes one type while keeping the comma layout. Starting from "WIFI,4G/3G",
	 * toggling "2G" appends ",2G", and toggling "WIFI" then removes "WIFI," to leave "4G/3G,2G";
	 * removing the last type leaves an empty string.
	 */
	private static void toggleNetworkType(String networkType) {
		if (!TextUtils.isEmpty(selectedTypes)) {
			if (selectedTypes.contains(networkType)) {
				String temp = networkType +",";
				if (selectedTypes.contains(temp))
					selectedTypes = selectedTypes.replace(temp, "");
				else {
					temp = ","+networkType;
					if (selectedTypes.contains(temp)) {
						selectedTypes = selectedTypes.replace(temp, "");
					} else {
						if(selectedTypes.contains(networkType)) {
							selectedTypes = selectedTypes.replace(networkType, "");
						}
					}
				}
			} else {
				selectedTypes = selectedTypes + ",";
				selectedTypes = selectedTypes + networkType;
			}
		} else {
			selectedTypes = networkType;
		}

		// slowSpeedAllowed follows whether 2G is in the selection.
		slowSpeedAllowed = selectedTypes.contains(networkTypes[2]);
	}

	/**
	 * Reads only SettingsManager, so the null context from the static initializer is never used
	 * here.
	 */
	private static String loadSavedTypes(Context context) {
		String savedTypesString = SettingsManager.getInstance().getString("IMAGE_DOWNLOAD_STATUS");
		if (!savedTypesString.contains("4G/3G") && (savedTypesString.contains("3G"))){
			//'3G' in saved preferences is now '4G/3G'
			savedTypesString = savedTypesString.replace("3G","4G/3G");
		}
		// An empty stored value means nothing was ever saved and gives the default "WIFI,4G/3G".
		// The "no_settings" marker means the user chose no types and maps to an empty selection.
		if (TextUtils.isEmpty(savedTypesString)) {
			savedTypesString = ImageDownloadSettings.networkTypes[0] + "," + ImageDownloadSettings.networkTypes[1];
		} else if(savedTypesString.equalsIgnoreCase("no_settings")) {
			savedTypesString = "";
		}
		return savedTypesString;
	}

	/**
	 * Mobile links are classed by subtype. The 3G family, LTE and 5G count as "4G/3G"; everything
	 * else, including no connection, counts as "2G".
	 */
	public static String getCurrentNetworkType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		if (activeNetwork != null && activeNetwork.isConnected()) {

			if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
				return networkTypes[0];
			} else {
				switch (activeNetwork.getSubtype()) {
					case TelephonyManager.NETWORK_TYPE_HSPAP:
					case TelephonyManager.NETWORK_TYPE_EHRPD:
					case TelephonyManager.NETWORK_TYPE_EVDO_B:
					case TelephonyManager.NETWORK_TYPE_HSPA:
					case TelephonyManager.NETWORK_TYPE_HSUPA:
					case TelephonyManager.NETWORK_TYPE_HSDPA:
					case TelephonyManager.NETWORK_TYPE_EVDO_0:
					case TelephonyManager.NETWORK_TYPE_EVDO_A:
					case TelephonyManager.NETWORK_TYPE_UMTS:
						return networkTypes[1];
					case TelephonyManager.NETWORK_TYPE_LTE:
					case TelephonyManager.NETWORK_TYPE_NR:
						return networkTypes[1];
					case TelephonyManager.NETWORK_TYPE_IDEN:
					case TelephonyManager.NETWORK_TYPE_EDGE:
					case TelephonyManager.NETWORK_TYPE_CDMA:
					case TelephonyManager.NETWORK_TYPE_1xRTT:
					case TelephonyManager.NETWORK_TYPE_GPRS:
						return networkTypes[2];
					default:
						return networkTypes[2];
				}
			}
		}
		return networkTypes[2];
	}

	/**
	 * An empty saved selection always blocks downloads. With the default "WIFI,4G/3G", a phone on
	 * EDGE is classed as "2G" and gets false.
	 */
	public static boolean isImageDownloadAllowed(Context context) {
		String currentNetworkType = getCurrentNetworkType(context);
		String currentNetworkTypes = loadSavedTypes(context);
		if (!TextUtils.isEmpty(currentNetworkTypes)) {
			return currentNetworkTypes.contains(currentNetworkType);
		} else {
			return false;
		}
	}

	/**
	 * Maps each saved type to a connection type, for example "WIFI,2G" to WIFI and L_SPEED. An
	 * empty selection passes an empty list.
	 */
	private static void updateBandwidthMode(Context context) {
		String savedTypes = loadSavedTypes(context);
		ArrayList<Enums.ConnectionType> con = new ArrayList<>();
		if (!TextUtils.isEmpty(savedTypes)) {
			if (savedTypes.contains(networkTypes[0])) {
				con.add(Enums.ConnectionType.WIFI);
			}
			if (savedTypes.contains(networkTypes[1])) {
				con.add(Enums.ConnectionType.H_SPEED);
			}
			if (savedTypes.contains(networkTypes[2])) {
				con.add(Enums.ConnectionType.L_SPEED);
			}
		}
		ImageDownloaderCrossFade.getInstance().setBandwithMode(con);
	}
	/**
	 * An empty selection is stored as "no_settings" so that loading it does not fall back to the
	 * defaults. selectedTypes itself keeps that marker afterwards.
	 */
	private static void saveSettings(Context context) {
		String temp = "";
		temp = temp + selectedTypes;
		if (TextUtils.isEmpty(selectedTypes)) {
			selectedTypes = "no_settings";
		}
		SettingsManager.getInstance().putString("IMAGE_DOWNLOAD_STATUS",
				selectedTypes);
		Set<String> pushTags = h0.H()
				.z().H();
		// For each of the three types, the tag "ImagesOn" plus the type name is added when the
		// type is selected and removed otherwise, so "no_settings" removes all three.
		for (String networkType: networkTypes) {
			if(selectedTypes.contains(networkType)) {
				pushTags.add("ImagesOn" + networkType);
			}
			else{
				pushTags.remove("ImagesOn" + networkType);
			}
		}
		h0.H().z().b0(pushTags);
		// Runs after the save because it reads the stored value back, not selectedTypes.
		updateBandwidthMode(context);
	}

	/**
	 * The dialog cannot be dismissed without a button press. The listener passed in is kept and
	 * only fires from the Cancel button of the settings dialog that "Settings" opens.
	 */
	public static void showDownloadPrompt(final Context context, ImageDownloadSettings.CancelListener myCancelListener) {
		cancelListener = myCancelListener;
		AlertDialog.Builder builder = new AlertDialog.Builder(
				context);
		builder.setCancelable(false);
		builder.setTitle(null);
		builder.setMessage(AppConfig.imageDownloaderNetworkDialogTitle);
		builder.setCancelable(false);
		builder.setNegativeButton("Yes",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Yes selects all three types, then saves and turns ads on.
						selectedTypes = networkTypes[0] + "," + networkTypes[1]+ "," + networkTypes[2];
						slowSpeedAllowed = true;
						saveSettings(context);
						AdConfig.adEnabled = true;
					}
				});
		builder.setNeutralButton("No",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// No saves an empty selection, which is stored as "no_settings".
						selectedTypes = "";
						slowSpeedAllowed = false;
						saveSettings(context);
					}
				});
		builder.setPositiveButton("Settings", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						showDownloadSettings(context, null);
					}
				});

		builder.show();


	}

	/**
	 * Box states come from the saved string, and each tap toggles the shared selection. Nothing is
	 * stored until OK is pressed.
	 */
	public static void showDownloadSettings(final Context context, SelectionListener mySelectionListener) {
		selectionListener = mySelectionListener;
		final boolean isNetSelected[] = { false, false, false, false };
		selectedTypes = loadSavedTypes(context);
		if (!TextUtils.isEmpty(selectedTypes)) {
			for (int count = 0; count < networkTypes.length; count++) {
				if (selectedTypes.contains(networkTypes[count]))
					isNetSelected[count] = true;
			}
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(
				context);
		builder.setCancelable(false);
		builder.setTitle("Download images");
		builder.setMultiChoiceItems(networkTypes,
				isNetSelected, new DialogInterface.OnMultiChoiceClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which,
							boolean isChecked) {
						// Only indexes 0 to 2 have labels, so index 3 is never toggled.
						if (which == 3)
							return;
						toggleType(networkTypes[which]);
					}
				});
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int arg1) {
				saveSettings(context);
				if (selectionListener != null) {
					// selectedTypes is "no_settings" here when nothing was chosen, because
					// saveSettings rewrote it.
					selectionListener.onSelected(getSlowSpeedAllowed(), selectedTypes);
				}

				dialog.dismiss();
			}

		});
		builder.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (cancelListener != null) {
							cancelListener.onCancel();
							// Cleared after firing, so one registration fires at most once.
							cancelListener = null;
						}
						dialog.dismiss();
					}
				});
		builder.show();
	}

	public interface CancelListener {

		void onCancel();
	}

	public interface SelectionListener {

		void onSelected(Boolean isSlowAllowed, String selectedTypes);
	}
}
