/*
 * Stand-in for the Smart Extension SDK and its host app on the phone, which no
 * registry serves: the intents that pass between the host and the extension.
 */
package com.sonyericsson.extras.liveware.aef.control;

public class Control {

	public static class Intents {
		public static final String REGISTER_REQUEST = "com.sonyericsson.extras.liveware.aef.registration.REGISTER_REQUEST";
		public static final String REGISTRATION = "com.sonyericsson.extras.liveware.aef.registration.REGISTRATION";
		public static final String CONTROL_START = "com.sonyericsson.extras.aef.control.START";
		public static final String CONTROL_RESUME = "com.sonyericsson.extras.aef.control.RESUME";
		public static final String CONTROL_TOUCH_EVENT = "com.sonyericsson.extras.aef.control.TOUCH_EVENT";
		public static final String CONTROL_DISPLAY_DATA = "com.sonyericsson.extras.aef.control.DISPLAY_DATA";

		public static final String EXTRA_AHA_PACKAGE_NAME = "aha_package_name";
		public static final String EXTRA_WIDTH = "width";
		public static final String EXTRA_HEIGHT = "height";
		public static final String EXTRA_DISPLAY_SUPPORTED = "display_supported";
		public static final String EXTRA_TOUCH_ACTION = "action";
		public static final String EXTRA_DATA = "data";

		public static final int TOUCH_ACTION_RELEASE = 2;
	}
}
