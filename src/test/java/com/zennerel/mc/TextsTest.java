/*
 * Opens the about screen and the agreement screen, and waits for each to show text served by the
 * test server. The agreement must appear as rendered text, with no "<p>" markup left visible.
 */
package com.zennerel.mc;

import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zennerel.Backend;
import com.zennerel.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextsTest extends Backend {
	@Test
	public void aboutUsAndTheAgreementShowTheServersText() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		View about = Screens.root(Robolectric.buildActivity(M1_AboutOursActivity.class,
				new Intent(app, M1_AboutOursActivity.class)).setup().get());
		// The text arrives after the screen opens, so the test waits for it instead of checking at
		// once.
		Backend.waitFor(() -> Screens.shows(about, "我们是一家全国直营的美容连锁机构"));
		View agreement = Screens.root(Robolectric.buildActivity(M2_ServiceAgreementActivity.class,
				new Intent(app, M2_ServiceAgreementActivity.class)).setup().get());
		Backend.waitFor(() -> Screens.shows(agreement, "用户注册即表示同意本服务协议。"));
		assertFalse(Screens.shows(agreement, "<p>"));
	}
}
