/*
 * Builds the registration record that the watch's host app receives for this extension, and
 * answers whether a display size can be used by handing the width and height checks to
 * MyControlExtension.
 */
package de.belrovel.autolock;

import android.content.ContentValues;
import android.content.Context;

import com.sonyericsson.extras.liveware.extension.util.registration.RegistrationInformation;

/**
 * Tells the host application what the extension is and which watches it supports.
 */
public class MyRegistrationInformation extends RegistrationInformation {

	final Context mContext;

	public MyRegistrationInformation(Context context) {
		mContext = context;
	}

	@Override
	public ContentValues getExtensionRegistrationConfiguration() {
		ContentValues values = new ContentValues();
		values.put("name", mContext.getString(R.string.extension_name));
		values.put("extension_key", MyExtensionService.EXTENSION_KEY);
		values.put("icon_uri", "android.resource://" + mContext.getPackageName() + "/" + R.drawable.ic_launcher);
		values.put("configuration_activity", MainActivity.class.getName());
		values.put("configuration_text", mContext.getString(R.string.configuration_text));
		values.put("control_api_version", 2); // needs the control API of the smart watch 2
		return values;
	}

	@Override
	public boolean isDisplaySizeSupported(int width, int height) {
		// Both dimensions must pass. The tests get true for 220 by 176 and false for 128 by 128.
		return MyControlExtension.isWidthSupported(mContext, width)
				&& MyControlExtension.isHeightSupported(mContext, height);
	}
}
