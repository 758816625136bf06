/*
 * Stand-in for the Smart Extension SDK: tells the smart watch 2's host app
 * from the others.
 */
package com.sonyericsson.extras.liveware.extension.util.registration;

import android.content.Context;

public class DeviceInfoHelper {

	public static final String SMART_WATCH_2_HOST = "com.sonymobile.smartconnect.smartwatch2";

	public static boolean isSmartWatch2ApiAndScreenDetected(Context context, String hostAppPackageName) {
		return SMART_WATCH_2_HOST.equals(hostAppPackageName);
	}
}
