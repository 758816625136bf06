/*
 * Sends the system's device-admin broadcasts straight to the app's admin receiver through
 * WatchHost, and checks two effects. The watch redraws when the admin is enabled or disabled.
 * Failed unlock attempts are counted and reported in a toast at the next successful unlock, but
 * only while preference_wrong_count is on.
 */
package de.belrovel.autolock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.admin.DeviceAdminReceiver;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import com.sonyericsson.extras.liveware.aef.control.Control;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyDeviceAdminReceiverTest {

	final WatchHost host = new WatchHost();

	/** Sends what the system sends the device admin. */
	void system(String action) {
		// setComponent makes this an explicit broadcast to the admin receiver, and idling the
		// looper delivers it before the caller asserts.
		host.app.sendBroadcast(new Intent(action).setComponent(host.deviceAdmin));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void enablingAndDisablingTheAdminRedrawsTheWatch() {
		host.enableAutoLock("4711");
		host.send(Control.Intents.CONTROL_START, MyExtensionReceiverTest.SMART_WATCH_2);
		assertEquals(MyExtensionReceiverTest.LOCK_OPEN, host.icon());

		// The admin is removed before the DISABLED broadcast, so the receiver redraws from the
		// state the system would report; the centre pixel turns from the open lock to the device
		// colour.
		host.devicePolicyMgr.removeActiveAdmin(host.deviceAdmin);
		system(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_DISABLED);
		assertEquals(MyExtensionReceiverTest.DEVICE, host.icon());
		shadowOf(host.devicePolicyMgr).setActiveAdmin(host.deviceAdmin);
		system(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED);
		assertEquals(MyExtensionReceiverTest.LOCK_OPEN, host.icon());
	}

	@Test
	public void failedUnlocksAreShownAtTheNextGoodOne() {
		// A first success starts the count; two failures then produce the "2 failed" message at
		// the next success.
		system(DeviceAdminReceiver.ACTION_PASSWORD_SUCCEEDED);
		system(DeviceAdminReceiver.ACTION_PASSWORD_FAILED);
		system(DeviceAdminReceiver.ACTION_PASSWORD_FAILED);
		system(DeviceAdminReceiver.ACTION_PASSWORD_SUCCEEDED);
		assertEquals("2 failed unlock attempts", ShadowToast.getTextOfLatestToast());

		// With preference_wrong_count false, a success shows no toast. After the preference is
		// turned back on, a success reports 0 failed attempts.
		DeviceActions.getSharedPreferences(host.app).edit().putBoolean("preference_wrong_count", false).commit();
		system(DeviceAdminReceiver.ACTION_PASSWORD_FAILED);
		int toasts = ShadowToast.shownToastCount();
		system(DeviceAdminReceiver.ACTION_PASSWORD_SUCCEEDED);
		assertEquals(toasts, ShadowToast.shownToastCount());

		DeviceActions.getSharedPreferences(host.app).edit().putBoolean("preference_wrong_count", true).commit();
		system(DeviceAdminReceiver.ACTION_PASSWORD_SUCCEEDED);
		assertEquals("0 failed unlock attempts", ShadowToast.getTextOfLatestToast());
	}
}
