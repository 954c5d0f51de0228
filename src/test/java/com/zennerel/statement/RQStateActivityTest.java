/*
 * Robolectric test of the disclaimer screen. The test waits until the text fetched from the
 * backend appears, then checks that the title bar is the action bar's custom view with the
 * expected title, and that its left text closes the screen.
 */
package com.zennerel.statement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zennerel.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RQStateActivityTest extends Backend {
	@Test
	public void disclaimerShowsTheServerTextUnderItsTitleAndCloses() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RQStateActivity.class);
		// setup() takes the activity through create, start and resume, which starts the load that
		// the next line waits for.
		RQStateActivity activity = Robolectric.buildActivity(RQStateActivity.class, intent).setup().get();
		Backend.waitFor(() -> activity.contentView.getText().toString().contains("本应用提供美容服务的预约平台"));
		assertSame(activity.titleBar, activity.getActionBar().getCustomView());
		assertEquals("免责声明", activity.titleBar.titleText.getText().toString());
		activity.titleBar.leftText.performClick();
		assertTrue(activity.isFinishing());
	}
}
