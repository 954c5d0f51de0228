/*
 * Starts the base detail frame and checks that its pager holds three pages and its list shows
 * rows. The header strip starts inside the header container and moves under the title bar into the
 * title spacer once the list is scrolled 360 pixels, then moves back when the scroll is reversed.
 */
package com.zennerel.hairdresser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.zennerel.Backend;
import com.zennerel.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DetailFrameTest {

	@Test
	public void frameShowsHeaderAndPagesAndPinsTheHeaderStripUnderTheBarWhenScrolled() throws Exception {
		BaseDtlFragmentActivity page = Screens.start(BaseDtlFragmentActivity.class);
		assertEquals(3, page.viewPager.getAdapter().getCount());
		assertNotNull(Screens.find(page, "第1行"));
		assertSame(page.headerContainer, page.headerText.getParent());

		// Scrolled far enough to carry the header container past the bar; the strip's parent is
		// polled because the move happens during scroll handling.
		page.mainListView.scrollListBy(360);
		Backend.waitFor(() -> page.headerText.getParent() == page.titleSpacer);
		page.mainListView.scrollListBy(-360);
		Backend.waitFor(() -> page.headerText.getParent() == page.headerContainer);
	}
}
