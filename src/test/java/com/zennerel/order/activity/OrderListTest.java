/*
 * Tests the order list activity, whose pages are fragments, one per order state. The page helper
 * finds the attached fragment of a given class and returns its view, and fails the test if no such
 * page is attached. The single test fills the server with orders in several states, checks what
 * the all-orders page and the wait-pay page each show, then taps a row and inspects the detail
 * intent it starts.
 */
package com.zennerel.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.zennerel.Backend;
import com.zennerel.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class OrderListTest extends Backend {
	private View page(O1_OrderListActivity list, Class<? extends Fragment> type) {
		// The loop returns the first attached fragment of the requested class.
		for (Fragment fragment : list.getSupportFragmentManager().getFragments())
			if (type.isInstance(fragment))
				return fragment.getView();
		throw new AssertionError("no page " + type.getSimpleName());
	}

	@Test
	public void theTabsListTheUsersOrdersByStateAndARowOpensItsDetail() throws Exception {
		// This order belongs to an earlier sign-in. Because the wait-pay page later counts only
		// one row, it shows that this order is left out even though it is also unpaid.
		Screens.addOrder(server, Screens.signIn(server, 0), "2", 0, 96);
		Map<String, Object> user = Screens.signIn(server, 0);
		Screens.addOrder(server, user, "4", 0, -24);
		Screens.addOrder(server, user, "1", 0, 24);
		Map<String, Object> unpaid = Screens.addOrder(server, user, "2", 0, 48);
		Screens.addOrder(server, user, "5", 0, 72);
		O1_OrderListActivity list = Screens.start(O1_OrderListActivity.class);
		// The all-orders page is filled once its state-5 order, shown as 退款中, appears.
		Backend.waitFor(() -> Screens.find(page(list, AllOrderFragment.class), "退款中") != null);
		View all = page(list, AllOrderFragment.class);
		for (String state : new String[] { "已完成", "待服务", "待付款" })
			assertNotNull(state, Screens.find(all, state));
		View toPay = page(list, WaitPayOrderFragment.class);
		Backend.waitFor(() -> Screens.find(toPay, "待付款") != null);
		assertNull(Screens.find(toPay, "待服务"));
		// This relies on the page's second child being its ListView, and expects one unpaid row,
		// which is the current user's only state-2 order.
		assertEquals(1, ((android.widget.ListView) ((android.view.ViewGroup) toPay).getChildAt(1)).getCount());

		// Clicking the view with id 1000 must switch the pager, which has id 1, to page 1.
		list.findViewById(1000).performClick();
		assertEquals(1, ((android.support.v4.view.ViewPager) list.findViewById(1)).getCurrentItem());
		Screens.tap(Screens.find(toPay, "待付款"));
		Intent detail = shadowOf(list).getNextStartedActivity();
		assertEquals(O1_OrderDtlActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(unpaid.get("id"), detail.getIntExtra("orderId", -1));
		// Index 0 is the tapped row's position, which the detail returns when that order is
		// deleted.
		assertEquals(0, detail.getIntExtra("index", -1));
	}
}
