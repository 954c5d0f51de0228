package com.zennerel.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zennerel.library.base.MddApplication;
import com.zennerel.library.util.DensityUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {

	@Test
	public void applicationStartsFromTheManifest() {
		MddApplication app = (MddApplication) RuntimeEnvironment.getApplication();
		assertSame(app, MddApplication.appContext);
		assertSame(app, MddApplication.getInstance());
		assertTrue(MddApplication.density > 0);
		assertEquals(app.getResources().getDisplayMetrics().widthPixels, MddApplication.screenWidth);
		assertTrue(ImageLoader.getInstance().isInited());
		assertSame(app, Thread.getDefaultUncaughtExceptionHandler());
		// sizes of the views built in code follow the stored density
		assertEquals((int) (40 * MddApplication.density + 0.5f), DensityUtil.dip2px(40));
	}
}
