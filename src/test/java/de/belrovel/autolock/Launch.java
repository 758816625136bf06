/*
 * Draws the settings screen under Robolectric's native graphics into an ARGB bitmap. It then
 * drives WatchHost through registration, a connection and a control start, and saves the last
 * frame sent to the watch. Both images are written as PNG files under target.
 */
package de.belrovel.autolock;

import java.io.File;
import java.io.FileOutputStream;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import com.sonyericsson.extras.liveware.aef.control.Control;
import com.sonyericsson.extras.liveware.extension.util.registration.DeviceInfoHelper;

/**
 * Starts the app as Android and the watch's host app do, and saves what it
 * shows on the phone and on the watch: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void start() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		View window = activity.getWindow().getDecorView();
		// setupActivity has already laid out the decor view, so the view's current size sets the
		// size of the bitmap.
		Bitmap settings = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(settings));
		save(settings, "target/settings.png");

		WatchHost host = new WatchHost();
		host.send(Control.Intents.REGISTER_REQUEST, DeviceInfoHelper.SMART_WATCH_2_HOST);
		// WatchHost creates the extension service once and reuses it, so registration, connection
		// and control start all reach the same service instance.
		host.connect(1);
		host.send(Control.Intents.CONTROL_START, DeviceInfoHelper.SMART_WATCH_2_HOST);
		save(host.shown(), "target/watch.png");
	}

	static void save(Bitmap bitmap, String path) throws Exception {
		try (FileOutputStream out = new FileOutputStream(path)) {
			// The quality argument has no effect for PNG, which is lossless.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("saved " + new File(path).getAbsolutePath());
	}
}
