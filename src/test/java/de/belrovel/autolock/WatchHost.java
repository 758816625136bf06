package de.belrovel.autolock;

import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import com.sonyericsson.extras.liveware.aef.control.Control;

/**
 * Does the part of Android and of the watch's host app under Robolectric: sends
 * the host's broadcasts to the manifest's receivers, creates the service that a
 * receiver starts and hands it the intent, and reads what the extension sends.
 * It also does what the user does to turn auto-lock on.
 */
class WatchHost {

	static final String ACCESSORY_CONNECTION = "com.sonyericsson.extras.liveware.aef.registration.ACCESSORY_CONNECTION";

	final Application app = RuntimeEnvironment.getApplication();
	final DevicePolicyManager devicePolicyMgr = app.getSystemService(DevicePolicyManager.class);
	final ComponentName deviceAdmin = new ComponentName(app, MyDeviceAdminReceiver.class);
	ServiceController<MyExtensionService> service;
	int startId;

	void enableAutoLock(String password) {
		shadowOf(devicePolicyMgr).setActiveAdmin(deviceAdmin);
		DeviceActions.getSharedPreferences(app).edit().putBoolean(DeviceActions.PREF_ACTIVE, true)
				.putString(DeviceActions.PREF_PASSWORD, password).commit();
	}

	String lockscreenPassword() {
		return shadowOf(devicePolicyMgr).getLastSetPassword();
	}

	void send(Intent intent) {
		app.sendBroadcast(intent);
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedService();
		if (started != null) {
			if (service == null) {
				service = Robolectric.buildService(MyExtensionService.class, started).create();
			}
			service.withIntent(started).startCommand(0, ++startId);
		}
	}

	void send(String action, String hostAppPackageName) {
		send(new Intent(action).putExtra(Control.Intents.EXTRA_AHA_PACKAGE_NAME, hostAppPackageName));
	}

	void connect(int status) {
		send(new Intent(ACCESSORY_CONNECTION).putExtra("connnection_status", status));
	}

	Intent lastSent(String action) {
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		for (int i = sent.size() - 1; i >= 0; i--) {
			if (action.equals(sent.get(i).getAction())) {
				return sent.get(i);
			}
		}
		return null;
	}

	Bitmap shown() {
		byte[] png = lastSent(Control.Intents.CONTROL_DISPLAY_DATA).getByteArrayExtra(Control.Intents.EXTRA_DATA);
		return BitmapFactory.decodeByteArray(png, 0, png.length);
	}

	/** The colour at the middle of the watch's display, where the icon is. */
	int icon() {
		Bitmap shown = shown();
		return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
	}
}
