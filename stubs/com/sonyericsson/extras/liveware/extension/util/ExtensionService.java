/*
 * Stand-in for the Smart Extension SDK and its host app: the service that
 * takes the host's intents, registers the extension and runs its controls.
 */
package com.sonyericsson.extras.liveware.extension.util;

import java.util.HashMap;

import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.os.IBinder;

import com.sonyericsson.extras.liveware.aef.control.Control;
import com.sonyericsson.extras.liveware.extension.util.control.ControlExtension;
import com.sonyericsson.extras.liveware.extension.util.control.ControlTouchEvent;
import com.sonyericsson.extras.liveware.extension.util.registration.RegistrationInformation;

public abstract class ExtensionService extends Service {

	protected final String mExtensionKey;
	private final HashMap<String, ControlExtension> mControls = new HashMap<String, ControlExtension>();

	public ExtensionService(final String extensionKey) {
		mExtensionKey = extensionKey;
	}

	protected abstract RegistrationInformation getRegistrationInformation();

	protected boolean keepRunningWhenConnected() {
		return false;
	}

	public ControlExtension createControlExtension(String hostAppPackageName) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String action = intent == null ? null : intent.getAction();
		String host = action == null ? null : intent.getStringExtra(Control.Intents.EXTRA_AHA_PACKAGE_NAME);
		// Registration goes out here as a broadcast whose extras copy each configuration value as
		// a string. The SDK itself writes the configuration into the host app's registration
		// content provider instead.
		if (Control.Intents.REGISTER_REQUEST.equals(action)) {
			RegistrationInformation information = getRegistrationInformation();
			ContentValues configuration = information.getExtensionRegistrationConfiguration();
			Intent registration = new Intent(Control.Intents.REGISTRATION).setPackage(host);
			for (String key : configuration.keySet()) {
				registration.putExtra(key, configuration.getAsString(key));
			}
			registration.putExtra(Control.Intents.EXTRA_DISPLAY_SUPPORTED, information.isDisplaySizeSupported(
					intent.getIntExtra(Control.Intents.EXTRA_WIDTH, 0), intent.getIntExtra(Control.Intents.EXTRA_HEIGHT, 0)));
			sendBroadcast(registration);
		} else if (Control.Intents.CONTROL_START.equals(action) || Control.Intents.CONTROL_RESUME.equals(action)) {
			ControlExtension control = mControls.get(host);
			if (control == null) {
				control = createControlExtension(host);
				mControls.put(host, control);
			}
			control.onResume();
		} else if (Control.Intents.CONTROL_TOUCH_EVENT.equals(action) && mControls.containsKey(host)) {
			mControls.get(host).onTouch(new ControlTouchEvent(intent.getIntExtra(Control.Intents.EXTRA_TOUCH_ACTION, -1)));
		}
		if (!keepRunningWhenConnected()) {
			stopSelfResult(startId);
		}
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
