package de.belrovel.autolock;

import com.sonyericsson.extras.liveware.extension.util.ExtensionService;
import com.sonyericsson.extras.liveware.extension.util.control.ControlExtension;
import com.sonyericsson.extras.liveware.extension.util.registration.RegistrationInformation;

/**
 * Implements starting and receiving a Smart Extension.
 */
public class MyExtensionService extends ExtensionService {

    public static final String EXTENSION_KEY = "de.belrovel.autolock";

    /**
     * Create extension.
     */
    public MyExtensionService() {
        super(EXTENSION_KEY);
    }

    @Override
    public void onCreate() {
    	DeviceActions.onSmartphoneConnected(this);
        super.onCreate();
    }
    
    @Override
    public void onDestroy() {
    	DeviceActions.onSmartphoneDisconnected(this);
        super.onDestroy();
    }

    @Override
    protected RegistrationInformation getRegistrationInformation() {
        return new MyRegistrationInformation(this);
    }
    
    @Override
    protected boolean keepRunningWhenConnected() {
        return true; // set to false if no need to run when connected
    }

    /** Creates a {@link MyControlExtension} for the host application.
     * @see com.sonyericsson.extras.liveware.extension.util.ExtensionService#createControlExtension(java.lang.String)
     */
    @Override
    public ControlExtension createControlExtension(final String hostAppPackageName) {
        return new MyControlExtension(this, hostAppPackageName);
    }
}
