/*
 * Builds the two non-cancelable dialogs the settings screen shows. One states the lock password
 * and runs the caller's OK action. The other appears when device-admin rights were refused, and
 * lets the user finish the activity or ask again.
 */
package de.belrovel.autolock;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogBuilder {

	public static Dialog getPasswordWarning(Context ctx, String newPass,
			DialogInterface.OnClickListener positiveListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		builder.setTitle(R.string.usage_warning1_title)
				.setMessage(
						String.format(ctx.getString(R.string.usage_warning1),
								newPass))
				.setCancelable(false)
				.setPositiveButton(R.string.diag_OK, positiveListener);
		return builder.create();
	}

	public static Dialog getAdminNotEnabledWarning(final Activity ctx) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		builder.setTitle(R.string.admin_not_enabled_title)
				.setMessage(R.string.admin_not_enabled)
				.setCancelable(false)
				.setNegativeButton(R.string.exit,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								ctx.finish();
							}
						})
				.setPositiveButton(R.string.yes,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Starts the system activation screen again from the same
								// activity, so the result returns to its onActivityResult, which
								// may show this dialog once more.
								DeviceActions.promtUserToEnableDeviceAdmin(ctx);
							}
						});
		return builder.create();

	}
}
