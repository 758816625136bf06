/*
 * Forwards every broadcast to MyExtensionService. Accessory connection events first trigger
 * DeviceActions: status 0 runs the disconnect path, any other value the connect path.
 */
package de.belrovel.autolock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 
 * Make sure to add this broadcast receiver to the AndroidManifest.xml.
 */
public class MyExtensionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    	if (intent != null) {
    		if (intent.getAction()   // Event from Smartphone communication manager
    				.equals("com.sonyericsson.extras.liveware.aef.registration.ACCESSORY_CONNECTION")) {
    			int status = intent.getExtras().getInt("connnection_status");
    			if (status == 0) {
    				DeviceActions.onSmartphoneDisconnected(context);
    			}
    			else {
    				DeviceActions.onSmartphoneConnected(context);
    			}
    		}	
    		// setClass reuses this intent with its action and extras, so the service sees the
    		// original event.
    		intent.setClass(context, MyExtensionService.class);
    		context.startService(intent);
    		
    	}
    }

}
