package de.belrovel.autolock;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class DeviceActions {

	/** Request code when enabling our app as a device admin. */
	public static final int ACTIVATION_REQUEST = 47; // identifies our request
														// id
	public static final String PREF_PASSWORD = "preference_password";
	public static final String PREF_ACTIVE = "preference_enable";
	private static boolean is_connected = true;
	private static boolean isLocked = false;

	public static SharedPreferences getSharedPreferences(Context ctx) {
		return PreferenceManager.getDefaultSharedPreferences(ctx);
	}

	public static void promtUserToEnableDeviceAdmin(Activity ctx) {
		// Launch the activity to have the user enable our admin.
		ComponentName deviceAdmin = new ComponentName(ctx,
				MyDeviceAdminReceiver.class);
		Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
		intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, deviceAdmin);
		intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION,
				ctx.getString(R.string.admin_hint));
		ctx.startActivityForResult(intent, ACTIVATION_REQUEST);
	}

	public static boolean isAdminActive(Context ctx) {
		ComponentName deviceAdmin = new ComponentName(ctx,
				MyDeviceAdminReceiver.class);
		DevicePolicyManager devicePolicyMgr = (DevicePolicyManager) ctx
				.getSystemService(Context.DEVICE_POLICY_SERVICE);
		return devicePolicyMgr.isAdminActive(deviceAdmin);
	}

	/**
	 * For use primarily in the MainActivity
	 */

	public static void onPasswordChanged(Context ctx, String newPassword) {
		if (newPassword != null) {
			// Save Password
			getSharedPreferences(ctx).edit().putString(PREF_PASSWORD, newPassword).commit();
		}
		if (!isActive(ctx)) {
			// Remove lock screen
			clearLockscreenAsync(ctx);
		} else if (is_connected) {
			// Smartphone is connected, device will be unlocked, no need to
			// update the current lock screen password
			clearLockscreenAsync(ctx);
		} else {
			// Device will be locked

			// Get the current password
			String password = getSharedPreferences(ctx).getString(
					PREF_PASSWORD, "123456");
			setLockscreenAsync(password, ctx);

		}
	}

	public static void onSmartphoneConnected(Context ctx) {
		is_connected = true;
		// Smartphone has now been connected
		if (isActive(ctx)) {
			clearLockscreenAsync(ctx);
		}
	}

	public static void onSmartphoneDisconnected(Context ctx) {
		is_connected = false;
		if (isActive(ctx)) {
			// Set the password of the device
			String password = getSharedPreferences(ctx).getString(PREF_PASSWORD,
					"123456");
			setLockscreenAsync(password, ctx);
		}
	}

	public static String getCurrentPassword(Context ctx) {
		return getSharedPreferences(ctx).getString(
				PREF_PASSWORD, "123456");
	}

	public static boolean isActive(Context ctx) {
		return getSharedPreferences(ctx)
				.getBoolean(PREF_ACTIVE, false)
				&& isAdminActive(ctx);
	}
	
	public static int getWrongAttempts(Context ctx)
	{
		DevicePolicyManager devicePolicyMgr = (DevicePolicyManager) ctx
				.getSystemService(Context.DEVICE_POLICY_SERVICE);
		return devicePolicyMgr.getCurrentFailedPasswordAttempts();
	}
	
	public static void setLockscreenAsync(String password, Context ctx) {
		DevicePolicyManager devicePolicyMgr = (DevicePolicyManager) ctx
				.getSystemService(Context.DEVICE_POLICY_SERVICE);
		ComponentName deviceAdmin = new ComponentName(ctx,
				MyDeviceAdminReceiver.class);
		if (!isActive(ctx)) {
			setLockscreen("", devicePolicyMgr, deviceAdmin);
		} else {
			setLockscreen(password, devicePolicyMgr, deviceAdmin);
		}
	}

	public static void clearLockscreenAsync(Context ctx) {
		setLockscreenAsync("", ctx);
	}
	
	public static boolean isLocked() {
		return isLocked;
	}
	
	public static void toggleLock(Context ctx) {
		if (isLocked) {
			clearLockscreenAsync(ctx);
		} else {
			// Get the current password
			String password = getSharedPreferences(ctx).getString(
					PREF_PASSWORD, "123456");
			setLockscreenAsync(password, ctx);
		}
	}
	
	public static boolean setLockscreen(String password,
			DevicePolicyManager devicePolicyMgr, ComponentName deviceAdmin) {
		if (devicePolicyMgr.isAdminActive(deviceAdmin)) {
			// Set quality policy
			devicePolicyMgr
					.setPasswordQuality(deviceAdmin,
							DevicePolicyManager.PASSWORD_QUALITY_UNSPECIFIED);
			// Set length policy
			if (password.length() == 0) {
				devicePolicyMgr.setPasswordMinimumLength(deviceAdmin, 0);
			} else {
				devicePolicyMgr.setPasswordMinimumLength(deviceAdmin, 4);
			}
			// Set the actual password
			
			boolean result = devicePolicyMgr.resetPassword(password, 0);
			// Lock it to prevent the User gets access to the device immediately
			if (result && password.length() > 0) {
				devicePolicyMgr.lockNow();
			}
			if (result) {
				isLocked = password.length() > 0;
			}
			return result;
		}
		return false;
	}
}
