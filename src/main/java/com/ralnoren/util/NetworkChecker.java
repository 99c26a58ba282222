/*
 * Reports whether the device has a connected Wi-Fi or mobile network, and either one is enough; a
 * network type the device lacks gives null info and counts as disconnected.
 */
package com.ralnoren.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkChecker {

	public boolean isOnline(Context context) {
		boolean state = false;

		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

		// Devices without a mobile or wifi radio report no network info
		if ((mobileInfo != null && mobileInfo.isConnected())
				|| (wifiInfo != null && wifiInfo.isConnected())) {
			state = true;
		}
		return state;
	}

}
