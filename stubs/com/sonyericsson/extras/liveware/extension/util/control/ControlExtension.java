/*
 * Stand-in for the Smart Extension SDK and its host app: a control shown on
 * the watch of one host app, to which it sends what it draws.
 */
package com.sonyericsson.extras.liveware.extension.util.control;

import java.io.ByteArrayOutputStream;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.sonyericsson.extras.liveware.aef.control.Control;

public abstract class ControlExtension {

	protected final Context mContext;
	protected final String mHostAppPackageName;

	public ControlExtension(final Context context, final String hostAppPackageName) {
		mContext = context;
		mHostAppPackageName = hostAppPackageName;
	}

	public void onResume() {
	}

	public void onTouch(ControlTouchEvent event) {
	}

	protected void showBitmap(Bitmap bitmap) {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
		Intent intent = new Intent(Control.Intents.CONTROL_DISPLAY_DATA);
		intent.putExtra(Control.Intents.EXTRA_DATA, png.toByteArray());
		intent.setPackage(mHostAppPackageName);
		mContext.sendBroadcast(intent);
	}
}
