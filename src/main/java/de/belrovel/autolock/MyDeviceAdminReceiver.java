package de.belrovel.autolock;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class MyDeviceAdminReceiver extends DeviceAdminReceiver {
	static final String TAG = "DemoDeviceAdminReceiver";
	private static int failedAttempts = 0;

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.app.admin.DeviceAdminReceiver#onEnabled(android.content.Context,
	 * android.content.Intent)
	 */
	@Override
	public void onEnabled(Context context, Intent intent) {
		super.onEnabled(context, intent);
		// Refresh automatically if the extension is displayed in the
		// accessory
		MyControlExtension.forceRefresh();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.app.admin.DeviceAdminReceiver#onDisabled(android.content.Context,
	 * android.content.Intent)
	 */
	@Override
	public void onDisabled(Context context, Intent intent) {
		super.onDisabled(context, intent);
		// Refresh automatically if the extension is displayed in the
		// accessory
		MyControlExtension.forceRefresh();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.app.admin.DeviceAdminReceiver#onPasswordChanged(android.content
	 * .Context, android.content.Intent)
	 */
	@Override
	public void onPasswordChanged(Context context, Intent intent) {
		super.onPasswordChanged(context, intent);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.app.admin.DeviceAdminReceiver#onPasswordFailed(android.content
	 * .Context, android.content.Intent)
	 */
	@Override
	public void onPasswordFailed(Context context, Intent intent) {
		super.onPasswordFailed(context, intent);
		failedAttempts++;
	}

	@Override
	public void onPasswordSucceeded(Context context, Intent intent) {
		super.onPasswordSucceeded(context, intent);
		boolean showFailedCount = DeviceActions.getSharedPreferences(context).getBoolean(
				"preference_wrong_count", true);
		if (showFailedCount) {
			Toast.makeText(
					context,
					String.format(context.getString(R.string.failed_attempts),
							failedAttempts), Toast.LENGTH_LONG).show();
		}
		failedAttempts = 0;
	}
}
