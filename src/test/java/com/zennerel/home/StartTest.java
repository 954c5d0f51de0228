/*
 * Checks the launcher entry point. launch resolves the manifest's MAIN/LAUNCHER activity the way a
 * device launcher would, asserts that it is MainActivity and runs it through setup. One test sees
 * the splash image and waits for the splash to open the server's current promotion. The other
 * expires that promotion and watches home being scheduled one second out.
 */
package com.zennerel.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ImageView;

import com.zennerel.Backend;
import com.zennerel.acthome.TemHomeActivity;
import com.zennerel.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/** The splash (the launcher): the promotion page when the server has one, else home after 1 s. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends Backend {
	/** The launcher's intent, resolved as the device's home screen does. */
	static Intent launcherIntent() {
		// Limited to this package, exactly one activity must answer; its class name is then set on
		// the intent.
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
		assertEquals(1, found.size());
		return intent.setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);
	}

	static MainActivity launch() {
		Intent intent = launcherIntent();
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	@Test
	public void theSplashOpensTheCurrentPromotion() throws Exception {
		MainActivity splash = launch();
		ImageView image = (ImageView) ((android.view.ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		// The first child of the content view is the splash image, loaded from icon_main.
		assertEquals(R.drawable.icon_main, shadowOf(image.getDrawable()).getCreatedFromResId());

		Backend.waitFor(splash::isFinishing);
		Intent next = shadowOf(splash).getNextStartedActivity();
		// With promotion 1 current, the splash opens TemHomeActivity with that promotion's page
		// under the server's address.
		assertEquals(TemHomeActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(server.address + "/act/1", next.getStringExtra("url"));
	}

	@Test
	public void withoutACurrentPromotionTheSplashOpensHomeAfterASecond() throws Exception {
		Map<String, Object> promotion = server.store.find("activities", "id", 1);
		// endTime is in seconds, so this puts it one minute in the past and the promotion no
		// longer counts as current.
		promotion.put("endTime", System.currentTimeMillis() / 1000 - 60);
		MainActivity splash = launch();

		// The home is then due within the second (the application's own start message comes later).
		Backend.waitFor(() -> {
			// getNextScheduledTaskTime is 0 when nothing is queued; the wait ends once a task is
			// due within the next 1000 ms of uptime.
			long next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis();
			return next > 0 && next <= SystemClock.uptimeMillis() + 1000;
		});
		assertNull(shadowOf(splash).getNextStartedActivity());
		// Nothing has started yet; running the looper 1000 ms on fires the delayed start of
		// HomeActivity and finishes the splash.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
