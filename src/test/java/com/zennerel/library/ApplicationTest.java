/*
 * Checks what MddApplication sets up when Robolectric creates it from the manifest, and that a
 * screen leaves the app's activity list once it is destroyed.
 */
package com.zennerel.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zennerel.Backend;
import com.zennerel.android.result.R1_ResultByOrderActivity;
import com.zennerel.baselib.manager.AppActivityManager;
import com.zennerel.library.base.MddApplication;
import com.zennerel.library.util.DensityUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ApplicationTest extends Backend {

	@Test
	public void applicationStartsFromTheManifest() {
		MddApplication app = (MddApplication) RuntimeEnvironment.getApplication();
		// The static context and getInstance both hold the running application, which is also the
		// default handler for uncaught exceptions.
		assertSame(app, MddApplication.appContext);
		assertSame(app, MddApplication.getInstance());
		assertTrue(MddApplication.density > 0);
		// screenWidth matches the display metrics; dip2px rounds 40 × density to the nearest
		// pixel, so density 1.5 gives (int) 60.5 = 60.
		assertEquals(app.getResources().getDisplayMetrics().widthPixels, MddApplication.screenWidth);
		assertTrue(ImageLoader.getInstance().isInited());
		assertSame(app, Thread.getDefaultUncaughtExceptionHandler());
		// sizes of the views built in code follow the stored density
		assertEquals((int) (40 * MddApplication.density + 0.5f), DensityUtil.dip2px(40));
	}

	/** A screen in the app's list leaves it when it is closed. */
	@Test
	public void aClosedScreenLeavesTheScreenList() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), R1_ResultByOrderActivity.class);
		intent.putExtra("orderId", 1);
		ActivityController<R1_ResultByOrderActivity> screen = Robolectric.buildActivity(R1_ResultByOrderActivity.class, intent).setup();
		// After setup, the result screen is the current activity in AppActivityManager.
		assertSame(screen.get(), AppActivityManager.getInstance().getCurrentActivity());
		screen.get().finish();
		// The screen is finished and taken through destroy; afterwards the application's list no
		// longer holds it.
		screen.pause().stop().destroy();
		assertFalse(MddApplication.getActivitys().contains(screen.get()));
	}
}
