/*
 * Plays the watch's host app against the extension through WatchHost, covering registration,
 * accessory connect and disconnect, control start and resume, and taps. Results are read from
 * three places: the lock-screen password the device policy manager last received, the broadcasts
 * the extension sent, and the centre pixel of the last frame. That pixel is compared with three
 * icon colours, which MyDeviceAdminReceiverTest also uses.
 */
package de.belrovel.autolock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import com.sonyericsson.extras.liveware.aef.control.Control;
import com.sonyericsson.extras.liveware.extension.util.registration.DeviceInfoHelper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyExtensionReceiverTest {

	static final String SMART_WATCH_2 = DeviceInfoHelper.SMART_WATCH_2_HOST;
	/**
	 * The centre pixel shows the closed lock, the open lock, or DEVICE. The tests see DEVICE
	 * before auto-lock is enabled and after the admin is removed.
	 */
	static final int LOCK_CLOSED = Color.rgb(220, 40, 40);
	static final int LOCK_OPEN = Color.rgb(40, 200, 60);
	static final int DEVICE = Color.rgb(255, 170, 0);

	final WatchHost host = new WatchHost();

	/**
	 * Width and height go into the request so that isDisplaySizeSupported can be checked: 220 by
	 * 176 is accepted, 128 by 128 is not.
	 */
	Intent registerRequest(int width, int height) {
		return new Intent(Control.Intents.REGISTER_REQUEST).putExtra(Control.Intents.EXTRA_AHA_PACKAGE_NAME, SMART_WATCH_2)
				.putExtra(Control.Intents.EXTRA_WIDTH, width).putExtra(Control.Intents.EXTRA_HEIGHT, height);
	}

	@Test
	public void registrationTellsTheHostWhatTheExtensionIs() {
		host.send(registerRequest(220, 176));
		// The reply is addressed to the requesting host package, and its text values come from the
		// app's resources.
		Intent registration = host.lastSent(Control.Intents.REGISTRATION);
		assertEquals(SMART_WATCH_2, registration.getPackage());
		assertEquals("AutoLock", registration.getStringExtra("name"));
		assertEquals(MyExtensionService.EXTENSION_KEY, registration.getStringExtra("extension_key"));
		assertEquals("android.resource://de.belrovel.autolock/" + R.drawable.ic_launcher, registration.getStringExtra("icon_uri"));
		assertEquals(MainActivity.class.getName(), registration.getStringExtra("configuration_activity"));
		assertEquals("Auto-lock settings", registration.getStringExtra("configuration_text"));
		assertTrue(registration.getBooleanExtra(Control.Intents.EXTRA_DISPLAY_SUPPORTED, false));

		host.send(registerRequest(128, 128));
		assertFalse(host.lastSent(Control.Intents.REGISTRATION).getBooleanExtra(Control.Intents.EXTRA_DISPLAY_SUPPORTED, true));
	}

	@Test
	public void disconnectLocksWithTheSavedPasswordAndConnectClears() {
		host.enableAutoLock("4711");
		// Connecting with status 1 starts the service and sets an empty lock-screen password.
		// Disconnecting with status 0 applies the saved password and locks the keyguard.
		host.connect(1);
		assertNotNull(host.service);
		assertEquals("", host.lockscreenPassword());

		host.connect(0);
		assertEquals("4711", host.lockscreenPassword());
		assertTrue(host.app.getSystemService(KeyguardManager.class).isKeyguardLocked());
		host.connect(1);
		assertEquals("", host.lockscreenPassword());

		// Destroying the service applies the saved password as well.
		host.service.destroy();
		assertEquals("4711", host.lockscreenPassword());
	}

	@Test
	public void disconnectLeavesThePhoneOpenUnlessAutoLockIsOnAndAdmin() {
		// A disconnect sets no password at all (null) in two cases: the admin is active but
		// auto-lock is off, or auto-lock is on but the admin is missing.
		shadowOf(host.devicePolicyMgr).setActiveAdmin(host.deviceAdmin);
		host.connect(0);
		assertNull(host.lockscreenPassword());
		host.devicePolicyMgr.removeActiveAdmin(host.deviceAdmin);
		DeviceActions.getSharedPreferences(host.app).edit().putBoolean(DeviceActions.PREF_ACTIVE, true).commit();
		host.connect(0);
		assertNull(host.lockscreenPassword());
	}

	@Test
	public void controlShowsTheLockStateAtTheWatchSize() {
		host.send(Control.Intents.CONTROL_START, SMART_WATCH_2);
		Bitmap shown = host.shown();
		// Frames go to the host that started the control. The smart watch 2 host gets a 220 by 176
		// frame, and any other host gets 128 by 128.
		assertEquals(SMART_WATCH_2, host.lastSent(Control.Intents.CONTROL_DISPLAY_DATA).getPackage());
		assertEquals(220, shown.getWidth());
		assertEquals(176, shown.getHeight());
		assertEquals(DEVICE, host.icon());

		// Once auto-lock is on and the watch is connected, RESUME redraws the existing control
		// with the open lock.
		host.enableAutoLock("4711");
		host.connect(1);
		host.send(Control.Intents.CONTROL_RESUME, SMART_WATCH_2);
		assertEquals(LOCK_OPEN, host.icon());

		// A different host package gets a control of its own in the service's map, keyed by its
		// package name.
		host.send(Control.Intents.CONTROL_START, "com.example.watch");
		assertEquals(128, host.shown().getWidth());
		assertEquals(128, host.shown().getHeight());
	}

	@Test
	public void tapTogglesTheLockOrOpensTheSettings() {
		Intent tap = new Intent(Control.Intents.CONTROL_TOUCH_EVENT).putExtra(Control.Intents.EXTRA_AHA_PACKAGE_NAME, SMART_WATCH_2)
				.putExtra(Control.Intents.EXTRA_TOUCH_ACTION, Control.Intents.TOUCH_ACTION_RELEASE);
		host.send(Control.Intents.CONTROL_START, SMART_WATCH_2);
		// Before auto-lock is enabled, a tap opens MainActivity. Afterwards each tap toggles
		// between locking with the saved password and clearing it, and the icon follows.
		host.send(tap);
		assertEquals(MainActivity.class.getName(), shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());

		host.enableAutoLock("4711");
		host.connect(1);
		host.send(tap);
		assertEquals("4711", host.lockscreenPassword());
		assertEquals(LOCK_CLOSED, host.icon());
		host.send(tap);
		assertEquals("", host.lockscreenPassword());
		assertEquals(LOCK_OPEN, host.icon());
	}
}
