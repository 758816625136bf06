/*
 * Renders the watch control as one bitmap. The constructor picks the pixel size and layout for the
 * newer or older watch screen. buildUI sets text and icon from DeviceActions state, and
 * updateVisual draws the layout into a bitmap sent with showBitmap. A release touch toggles the
 * lock, or opens settings while locking is inactive. The latest instance sits in a static field,
 * so the settings screen and admin receiver can ask it to redraw.
 */
package de.belrovel.autolock;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sonyericsson.extras.liveware.aef.control.Control;
import com.sonyericsson.extras.liveware.extension.util.control.ControlExtension;
import com.sonyericsson.extras.liveware.extension.util.control.ControlTouchEvent;
import com.sonyericsson.extras.liveware.extension.util.registration.DeviceInfoHelper;

public class MyControlExtension extends ControlExtension {
	
	/**
	 * Set by every constructor call and never cleared in this class, so forceRefresh always
	 * targets the most recently created control.
	 */
	private static MyControlExtension currentExtension = null;

    Bitmap bitmap; //Bitmap to be shown in control
    Canvas canvas; //Canvas to draw on the bitmap
    int width;
    int height;
    RelativeLayout layout;
    ImageView iv_icon;
    TextView tv_locked;
    
    
    /**
     * Create the lock control.
     * @param hostAppPackageName Package name of host application.
     * @param context The context.
     */
    public MyControlExtension(final Context context, final String hostAppPackageName) {
        super(context, hostAppPackageName);
        currentExtension = this;
        //Set width and height of the control 
        boolean smartWatch2Supported = DeviceInfoHelper.isSmartWatch2ApiAndScreenDetected(context, hostAppPackageName);
        if (smartWatch2Supported) {
            width = context.getResources().getDimensionPixelSize(R.dimen.smart_watch_2_control_width);
            height = context.getResources().getDimensionPixelSize(R.dimen.smart_watch_2_control_height);
        } else {
        	 width = context.getResources().getDimensionPixelSize(R.dimen.smart_watch_control_width);
             height = context.getResources().getDimensionPixelSize(R.dimen.smart_watch_control_height);
        }

        //Inflate the layout from XML and convert it to a bitmap.
        RelativeLayout parent = new RelativeLayout(context);
        parent.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (smartWatch2Supported) {
        	// With a non-null root, inflate attaches the XML to parent and returns parent itself,
        	// so layout is that wrapper and the child views are looked up inside it.
        	layout = (RelativeLayout)layoutInflater.inflate(R.layout.watch_layout_main, parent);
        } else 
        {
        	layout = (RelativeLayout)layoutInflater.inflate(R.layout.watch_layout_main_sw1, parent);
        }
        
        iv_icon = (ImageView)layout.findViewById(R.id.iv_main_icon);
        tv_locked = (TextView)layout.findViewById(R.id.tv_lockState);
  
        layout.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        layout.measure(width, height);
        layout.layout(0, 0, width, height);
    }
    
    public static void forceRefresh() {
    	if (currentExtension != null) {
    		// Does nothing before the first control exists; otherwise it rebuilds on the caller's
    		// thread.
    		currentExtension.buildUI();
    	}
    }
    
	@Override
	public void onTouch(ControlTouchEvent event) {
		super.onTouch(event); 
		switch (event.getAction()) { 
		// Only release toggles, so one tap acts once rather than on both press and release.
		case Control.Intents.TOUCH_ACTION_RELEASE: 
			toggleLock();
		break; 
		default:
			break;
		} 
	}
	
	private void buildUI() {
		// Three states: inactive (prompt to check the phone), locked (offers unlock) and unlocked
		// (offers lock). Locked comes from the static flag set by the last successful password
		// change, not from querying the device.
		boolean active = DeviceActions.isActive(mContext);
		if (!active) {
			tv_locked.setText(R.string.checkDevice);
			iv_icon.setImageResource(R.drawable.device);
			updateVisual();
		} else {
			boolean locked = DeviceActions.isLocked();
			if (locked) {
				tv_locked.setText(R.string.unlock);
				iv_icon.setImageResource(R.drawable.lock_closed);
			} else
			{
				tv_locked.setText(R.string.lock);
				iv_icon.setImageResource(R.drawable.lock_open);
			}
			updateVisual();
		}
	}
	
	private void toggleLock() {
		boolean active = DeviceActions.isActive(mContext);
		if (!active) {

			// A context that is not an activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
			Intent settingsIntent = new Intent(mContext, MainActivity.class);
			settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(settingsIntent);
			// Update
			buildUI();
		
		} else
		{
			// Clears the password if the flag says locked; otherwise sets the stored password and
			// locks. buildUI then shows the new state.
			DeviceActions.toggleLock(mContext);
			// Update
			buildUI();	
		}
	}

	@Override
	public void onResume() {
		Log.d(this.getClass().getName(), "onResume");
		// Redraws whenever the control returns to the front, since state may have changed while
		// hidden.
		buildUI();
	}
	
    private void updateVisual() {	
        //Create a new bitmap
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setDensity(DisplayMetrics.DENSITY_DEFAULT);
        canvas = new Canvas(bitmap);
        // Measure and layout repeat before drawing because new text or icons may change child
        // sizes.
        layout.measure(width, height);
        layout.layout(0, 0, width, height);
        // Draw on the canvas
        layout.draw(canvas);
        showBitmap(bitmap);
    }
    

    /**
     * Only the newer watch dimensions pass; a width equal to the older control size returns false.
     */
    public static boolean isWidthSupported(Context context, int width) {
        int controlWidth = context.getResources().getDimensionPixelSize(R.dimen.smart_watch_2_control_width);
        return (width == controlWidth);
    }

    public static boolean isHeightSupported(Context context, int height) {
        int controlHeight = context.getResources().getDimensionPixelSize(R.dimen.smart_watch_2_control_height);
        return (height == controlHeight);
    }
}
