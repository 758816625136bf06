/*
 * Stand-in for the Smart Extension SDK: a touch on the watch's display.
 */
package com.sonyericsson.extras.liveware.extension.util.control;

public class ControlTouchEvent {

	private final int mAction;

	public ControlTouchEvent(int action) {
		mAction = action;
	}

	public int getAction() {
		return mAction;
	}
}
