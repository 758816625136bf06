/*
 * Stand-in for the Smart Extension SDK: what an extension tells the host app
 * when it registers.
 */
package com.sonyericsson.extras.liveware.extension.util.registration;

import android.content.ContentValues;

public abstract class RegistrationInformation {

	/** Name, key, icon, settings screen and control API of the extension. */
	public abstract ContentValues getExtensionRegistrationConfiguration();

	public abstract boolean isDisplaySizeSupported(int width, int height);
}
