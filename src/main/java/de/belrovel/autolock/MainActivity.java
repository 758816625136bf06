/*
 * Settings screen for the lock behaviour. On creation it asks for device-admin rights if they are
 * missing, then wires listeners for feedback, rating, the lock password and the enable switch.
 * Password and enable changes pass through a confirmation dialog before DeviceActions stores them
 * and sets or clears the device password. Enable changes also redraw the watch control through
 * MyControlExtension.forceRefresh. onActivityResult closes the admin request by warning when the
 * user declined.
 */
package de.belrovel.autolock;

import android.app.Activity;
import android.app.Dialog;
import android.app.admin.DevicePolicyManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceChangeListener;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceActivity;
import android.view.Menu;
import android.widget.Toast;

public class MainActivity extends PreferenceActivity {

	static final String TAG = "MainActivity";

	// Policy Management Objects
	DevicePolicyManager devicePolicyMgr;
	ComponentName deviceAdmin;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);

		devicePolicyMgr = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
		deviceAdmin = new ComponentName(this, MyDeviceAdminReceiver.class);

		// Prompts only when rights are missing; the answer arrives in onActivityResult under
		// ACTIVATION_REQUEST.
		if (!devicePolicyMgr.isAdminActive(deviceAdmin)) {
			DeviceActions.promtUserToEnableDeviceAdmin(this);
		}

		Preference feedbackPreference = findPreference("preference_feedback");
		feedbackPreference
				.setOnPreferenceClickListener(new OnPreferenceClickListener() {

					@Override
					public boolean onPreferenceClick(Preference preference) {
						provideFeedback();
						return true;
					}
				});
		Preference ratePreference = findPreference("preference_rate");
		ratePreference
				.setOnPreferenceClickListener(new OnPreferenceClickListener() {
					@Override
					public boolean onPreferenceClick(Preference preference) {
						rateApp();
						return true;
					}
				});
							
		
		Preference passwordPreference = findPreference("preference_password");
		passwordPreference
		.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
			

			@Override
			public boolean onPreferenceChange(Preference preference,
					Object newValue) {
				// Returning false rejects the change, so the stored value stays as it was. This
				// applies to non-strings and to texts under four characters: "123" shows the error
				// toast and is dropped.
				if (newValue instanceof String) {
					final String newString = (String)newValue;
					if (newString.length()<4) {
						Toast.makeText(getApplicationContext(), R.string.error_set_passwd, Toast.LENGTH_LONG).show();
					}	
					else
					{

						// Confirm and save password
						Dialog warning = DialogBuilder.getPasswordWarning(
								MainActivity.this, newString,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// onPasswordChanged saves the text, then clears or sets
										// the device password depending on whether locking is
										// active and the phone counts as connected.
										DeviceActions.onPasswordChanged(
												MainActivity.this, newString);
										dialog.dismiss();
									}
								});
						// The dialog does not block, so true is returned at once and the
						// preference keeps the new text before OK is tapped; the lock screen
						// changes only in the OK handler.
						warning.show();
						// Done
						return true;
					}
				}
				return false;
			}
		});
		
		CheckBoxPreference enablePreference = (CheckBoxPreference) findPreference("preference_enable");
		// Shows the combined state, which needs both the stored flag and active admin rights, so
		// the box reads off after admin is revoked even if the flag is true.
		enablePreference.setChecked(DeviceActions.isActive(getApplicationContext()));
		enablePreference
				.setOnPreferenceClickListener(new OnPreferenceClickListener() {

					@Override
					public boolean onPreferenceClick(final Preference preference) {
						// Branches on that combined state rather than the box. Enabling waits for
						// the warning that shows the current stored password, or the built-in
						// default when none is stored. Disabling happens at once.
						boolean active = DeviceActions.isActive(MainActivity.this);
						if (!active) {

							Dialog warning = DialogBuilder.getPasswordWarning(
									MainActivity.this,
									DeviceActions
											.getCurrentPassword(getApplicationContext()),
									new DialogInterface.OnClickListener() {
										// The flag is committed before onPasswordChanged because
										// that call reads it through isActive to choose between
										// setting a password and clearing the lock screen.
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											// Save and set the new Status
											DeviceActions
													.getSharedPreferences(getApplicationContext())
													.edit()
													.putBoolean(
															preference.getKey(),
															true).commit();
											((CheckBoxPreference) preference).setChecked(true);
											// Update Password
											DeviceActions
													.onPasswordChanged(
															getApplicationContext(),
															DeviceActions
																	.getCurrentPassword(getApplicationContext()));
											dialog.dismiss();
											
											 // Update UI in Extension
											MyControlExtension.forceRefresh();
										}
									});
							warning.show();

						} else {
							// Save and set the new Status
							DeviceActions
									.getSharedPreferences(getApplicationContext())
									.edit()
									.putBoolean(
											preference.getKey(),
											false).commit();
							((CheckBoxPreference) preference).setChecked(false);
							// Remove lock screen
							DeviceActions
									.clearLockscreenAsync(getApplicationContext());
							// Force Update UI in Extension
							MyControlExtension.forceRefresh();
						}
						return true;
					}
				});
	}

	private void rateApp() {
		// Opens the store page for this package name; without an app handling that scheme, a toast
		// appears instead of a crash.
		Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
		Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
			startActivity(myAppLinkToMarket);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, " unable to find Google Play!",
					Toast.LENGTH_LONG).show();
		}

	}

	private void provideFeedback() {
		// The mail type and chooser offer apps that send mail; the catch covers devices with none
		// installed.
		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("message/rfc822");
		i.putExtra(Intent.EXTRA_EMAIL, new String[] { "feedback@mail.example" });
		i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_subject));
		try {
			startActivity(Intent.createChooser(i, "Send mail..."));
		} catch (android.content.ActivityNotFoundException ex) {
			Toast.makeText(MainActivity.this,
					"There are no email clients installed.", Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	/**
	 * Shows a warning when the user did not enable the device admin.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case DeviceActions.ACTIVATION_REQUEST:
			// Any result except RESULT_OK, such as backing out, shows the warning whose Yes button
			// repeats the request. This can repeat until admin is granted or the user exits.
			if (resultCode != Activity.RESULT_OK) {
				// Show App not activated warning
				Dialog d = DialogBuilder.getAdminNotEnabledWarning(this);
				d.show();
			}

			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
		}

	}
}
