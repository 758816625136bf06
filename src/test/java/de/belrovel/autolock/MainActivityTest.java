/*
 * Drives the settings activity under Robolectric as a user would: it taps rows of the preference
 * list, types into the password dialog and presses dialog buttons. It then checks the device-admin
 * request, the password and auto-lock rules, and the feedback and rate links. Each test builds a
 * fresh activity with setupActivity. The shared WatchHost supplies the application, the device
 * policy manager and the admin component, and prefs reads the same preferences the app writes.
 */
package de.belrovel.autolock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.admin.DevicePolicyManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.sonyericsson.extras.liveware.aef.control.Control;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	final WatchHost host = new WatchHost();
	/**
	 * Taken from the same DeviceActions helper the app uses, so the assertions see exactly what
	 * the settings screen stored.
	 */
	final SharedPreferences prefs = DeviceActions.getSharedPreferences(host.app);

	MainActivity start() {
		return Robolectric.setupActivity(MainActivity.class);
	}

	/** Taps the row of the settings screen as the user does. */
	static void click(MainActivity activity, String key) {
		// Rows are matched by identity with the preference object, so the click lands wherever the
		// list placed that preference; a key with no row clicks nothing.
		for (int i = 0; i < activity.getListView().getCount(); i++) {
			if (activity.getListView().getItemAtPosition(i) == activity.findPreference(key)) {
				activity.getListView().performItemClick(null, i, i);
			}
		}
	}

	static void ok() {
		press(DialogInterface.BUTTON_POSITIVE);
	}

	static void press(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Idling the main looper runs the button's handler, and anything it posts, before the test
		// asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void enterPassword(MainActivity activity, String password) {
		click(activity, DeviceActions.PREF_PASSWORD);
		((EditTextPreference) activity.findPreference(DeviceActions.PREF_PASSWORD)).getEditText().setText(password);
		ok();
	}

	@Test
	public void startShowsThePreferencesAndAsksForDeviceAdmin() {
		MainActivity activity = start();
		// PreferenceScreen counts only its direct children, so this checks five top-level rows.
		assertEquals(5, activity.getPreferenceScreen().getPreferenceCount());
		// Without an active admin, starting the activity requests ACTION_ADD_DEVICE_ADMIN for the
		// app's own receiver, with the admin_hint text as the explanation.
		Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.getAction());
		assertEquals(host.deviceAdmin, request.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
		assertEquals(host.app.getString(R.string.admin_hint), request.getStringExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION));

		// Once the admin is active, a second start requests nothing.
		shadowOf(host.devicePolicyMgr).setActiveAdmin(host.deviceAdmin);
		assertNull(shadowOf(start()).getNextStartedActivityForResult());
	}

	@Test
	public void refusingDeviceAdminWarnsThenAsksAgainOrExits() {
		MainActivity activity = start();
		// Accepting the request with RESULT_OK shows no dialog.
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		activity = start();
		Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
		// A refusal shows the admin_not_enabled warning. Its positive button repeats the request,
		// while a second refusal followed by the negative button finishes the activity.
		shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
		AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(host.app.getString(R.string.admin_not_enabled), shadowOf(warning).getMessage());
		ok();
		request = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.getAction());

		shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
		press(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void passwordNeedsFourCharactersAndIsAppliedAfterTheWarning() {
		shadowOf(host.devicePolicyMgr).setActiveAdmin(host.deviceAdmin);
		MainActivity activity = start();
		// A three-character password is rejected with the error_set_passwd toast, and nothing is
		// stored.
		enterPassword(activity, "123");
		assertEquals(host.app.getString(R.string.error_set_passwd), ShadowToast.getTextOfLatestToast());
		assertFalse(prefs.contains(DeviceActions.PREF_PASSWORD));

		// Four characters are accepted, but the value is saved only after the user confirms the
		// usage warning, which shows the password.
		enterPassword(activity, "4711");
		assertEquals(String.format(host.app.getString(R.string.usage_warning1), "4711"),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		ok();
		assertEquals("4711", prefs.getString(DeviceActions.PREF_PASSWORD, null));
		// An empty string means the app set an empty lock-screen password. This differs from null
		// in MyExtensionReceiverTest, where no password was set at all.
		assertEquals("", host.lockscreenPassword());

		// With auto-lock on and the phone counted as away from the watch, a new password reaches
		// the lock screen as soon as the warning is confirmed.
		host.enableAutoLock("4711");
		DeviceActions.onSmartphoneDisconnected(host.app);
		enterPassword(activity, "0815");
		ok();
		assertEquals("0815", host.lockscreenPassword());
	}

	@Test
	public void enablingWarnsAndLocksWhileAwayAndDisablingClears() {
		shadowOf(host.devicePolicyMgr).setActiveAdmin(host.deviceAdmin);
		// A watch control is started and then disconnected, so the phone is away when auto-lock is
		// switched on.
		host.send(Control.Intents.CONTROL_START, MyExtensionReceiverTest.SMART_WATCH_2);
		DeviceActions.onSmartphoneDisconnected(host.app);
		MainActivity activity = start();
		CheckBoxPreference enable = (CheckBoxPreference) activity.findPreference(DeviceActions.PREF_ACTIVE);
		assertFalse(enable.isChecked());

		click(activity, DeviceActions.PREF_ACTIVE);
		// With no password saved, the warning names 123456. That value becomes the lock-screen
		// password because the watch is away.
		assertEquals(String.format(host.app.getString(R.string.usage_warning1), "123456"),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// Broadcasts are counted before confirming, so the redraw sent to the watch on each toggle
		// can be checked: one more after enabling, two more after disabling.
		int shown = shadowOf(host.app).getBroadcastIntents().size();
		ok();
		assertTrue(prefs.getBoolean(DeviceActions.PREF_ACTIVE, false));
		assertTrue(enable.isChecked());
		assertEquals("123456", host.lockscreenPassword());
		assertEquals(shown + 1, shadowOf(host.app).getBroadcastIntents().size());

		// Unchecking takes effect without a dialog and clears the lock-screen password.
		click(activity, DeviceActions.PREF_ACTIVE);
		assertFalse(prefs.getBoolean(DeviceActions.PREF_ACTIVE, true));
		assertFalse(enable.isChecked());
		assertEquals("", host.lockscreenPassword());
		assertEquals(shown + 2, shadowOf(host.app).getBroadcastIntents().size());
	}

	@Test
	public void feedbackSendsAMailAndRateOpensTheStore() {
		shadowOf(host.devicePolicyMgr).setActiveAdmin(host.deviceAdmin);
		MainActivity activity = start();
		click(activity, "preference_feedback");
		// The started intent carries the mail in EXTRA_INTENT, as a chooser does.
		Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] { "feedback@mail.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals(host.app.getString(R.string.feedback_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT));
		click(activity, "preference_rate");
		assertEquals(Uri.parse("market://details?id=de.belrovel.autolock"), shadowOf(activity).getNextStartedActivity().getData());

		// With checkActivities(true), starting an activity that nothing handles fails, so both
		// rows fall back to their error toasts.
		shadowOf(host.app).checkActivities(true);
		click(activity, "preference_feedback");
		assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
		click(activity, "preference_rate");
		assertEquals(" unable to find Google Play!", ShadowToast.getTextOfLatestToast());
	}
}
