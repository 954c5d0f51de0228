/*
 * Drives the app from its launcher entry to the home screen against a stub server that
 * Backend.start brings up. Each screen is built from the intent the previous one started, and the
 * loop stops only when that screen is a HomeActivity. Every screen shares the main looper, which
 * the loop advances in 100 ms steps. Whatever happens, the finally block stops the server and
 * clears AppConfig.serverUrl.
 */
package com.zennerel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.zennerel.acthome.TemHomeActivity;
import com.zennerel.d.JsBridge;
import com.zennerel.home.HomeActivity;
import com.zennerel.home.MainActivity;
import com.zennerel.library.config.AppConfig;
import com.zennerel.stub.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

/**
 * Starts the app under Robolectric against the stub backend (README: the start): the launcher's
 * screen, the promotion page the server offers (skipped as its "跳过" link does), then the home
 * screen, whose texts are printed and whose picture is saved to target/launch.png. Not a test:
 * surefire's patterns leave it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {

	@Test
	public void launch() throws Exception {
		ApiServer server = Backend.start();
		System.out.println("backend: " + server.address);
		try {
			// Setting the package limits the query to this app's own activities, and found.get(0)
			// takes the first match, so an app that declares no launcher activity fails here with
			// an index error.
			Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
					.setPackage(RuntimeEnvironment.getApplication().getPackageName());
			List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
					.queryIntentActivities(launcher, 0);
			launcher.setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);
			System.out.println("launcher: " + launcher.getComponent().getClassName());
			// setup() drives the activity through create, start and resume, so anything it starts
			// from those callbacks is already queued on its shadow.
			Activity screen = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
			// Each pass waits for the current screen to start another, builds that one from the
			// same intent, and repeats; if no screen in the chain ever starts a HomeActivity, the
			// loop ends only when Backend.waitFor gives up.
			while (!(screen instanceof HomeActivity)) {
				Activity current = screen;
				Backend.waitFor(() -> {
					shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
					// peek leaves the intent queued, so getNextStartedActivity below still returns
					// it, and removes it.
					return shadowOf(current).peekNextStartedActivity() != null;
				});
				Intent next = shadowOf(current).getNextStartedActivity();
				System.out.println(current.getClass().getSimpleName() + " -> " + next.getComponent().getShortClassName());
				// The unchecked cast is needed because Class.forName returns Class<?> and
				// buildActivity wants an Activity class.
				screen = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next)
						.setup().get();
				// The promotion page cannot move on by itself, because no script runs in the
				// WebView; calling cancel on its "interface" bridge is what the skip link would
				// do, and it queues the next screen for the following pass.
				if (screen instanceof TemHomeActivity) {
					WebView page = Screens.view(screen.getWindow().getDecorView(), WebView.class);
					System.out.println("promotion page: " + shadowOf(page).getLastLoadedUrl() + " (skipped)");
					((JsBridge) shadowOf(page).getJavascriptInterface("interface")).cancel();
				}
			}
			HomeActivity home = (HomeActivity) screen;
			// Waiting for a name from the stub data to appear shows that the home screen has
			// loaded its first replies.
			Backend.waitFor(() -> Screens.holds(home.getWindow().getDecorView(), "王芳"));
			// let the replies still on their way (the city's own salon list) arrive
			long settled = System.currentTimeMillis() + 1000;
			// This wait holds for at least one wall-clock second.
			Backend.waitFor(() -> System.currentTimeMillis() > settled);
			System.out.println("home screen texts:");
			printTexts(home.getWindow().getDecorView());
			View root = home.getWindow().getDecorView();
			// The bitmap takes the decor view's laid-out size; the qualifiers give a 360 by 640 dp
			// screen at xhdpi, twice as many pixels each way, and NATIVE graphics mode makes draw
			// produce real pixels.
			Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(picture));
			// The target directory must already exist, or FileOutputStream throws
			// FileNotFoundException.
			try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
				// PNG is lossless, so the quality value 100 has no effect.
				picture.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("screenshot: target/launch.png (" + root.getWidth() + "x" + root.getHeight() + ")");
		} finally {
			server.stop();
			AppConfig.serverUrl = null;
		}
	}

	/**
	 * Walks depth first, a parent before its children. It prints only shown, non-empty TextViews,
	 * and each newline becomes " / " so every text stays on one printed line.
	 */
	private static void printTexts(View view) {
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0)
			System.out.println("  " + ((TextView) view).getText().toString().replace("\n", " / "));
		// Testing instanceof inside the loop condition means a plain view runs no iterations.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
			printTexts(((ViewGroup) view).getChildAt(i));
	}
}
