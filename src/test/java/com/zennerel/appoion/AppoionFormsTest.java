/*
 * Drives the older booking form under Robolectric: the first test picks a service way, a time and
 * the items, then opens the order sheet and goes on from it. The second test puts a saved address
 * in the stub server's store and checks what the address picker hands back. `server` comes from
 * Backend.
 */
package com.zennerel.appoion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.zennerel.Backend;
import com.zennerel.Screens;
import com.zennerel.tools.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** The older booking form and the pickers and sheets it leads to. */
@RunWith(RobolectricTestRunner.class)
public class AppoionFormsTest extends Backend {
	@Test
	public void theOlderFormTakesItsTimeAndServiceWayAndLeadsToTheSheet() throws Exception {
		A1_AppoionActivity form = Screens.start(A1_AppoionActivity.class);
		// The right title text opens the service-way popup, and the entry tapped in it is expected
		// to replace that text.
		form.titleBar.rightText.performClick();
		Screens.tap(Screens.find(form.servicePopup.getContentView(), "预约到店"));
		assertEquals("预约到店", form.titleBar.rightText.getText().toString());

		Screens.tapHint(form, "请选择服务时间");
		A2_AppoionTimeActivty times = Screens.follow(form, A2_AppoionTimeActivty.class);
		times.findViewById(5001).performClick();
		// View 6002 is not there straight after the click on 5001, so the test waits for it before
		// clicking it.
		Backend.waitFor(() -> times.findViewById(6002) != null);
		times.findViewById(6002).performClick();
		Screens.returnResult(form, times);
		// The picked time shows on the form as the date DateUtil.getData(1, "yyyy-MM-dd") gives,
		// followed by " 10:00".
		assertNotNull(Screens.find(form, DateUtil.getData(1, "yyyy-MM-dd") + " 10:00"));

		Screens.tap(form, "预约项目：");
		A2_AppoiProActivity items = Screens.follow(form, A2_AppoiProActivity.class);
		assertEquals("预约项目", items.titleBar.titleText.getText().toString());
		Screens.returnResult(form, items);

		Screens.tap(form, "预约");
		A3_AppoiOrderActivity sheet = Screens.follow(form, A3_AppoiOrderActivity.class);
		assertNotNull(Screens.find(sheet, "微动力眼部减龄护理"));
		View project = (View) Screens.find(sheet, "项   目：").getParent();
		// Heights are zero until layout has run, so the test waits before comparing rows. The
		// beautician row must then start at or below the bottom of the project row.
		Backend.waitFor(() -> project.getHeight() > 0);
		assertTrue(((View) Screens.find(sheet, "美容师：").getParent()).getTop() >= project.getBottom());
		Screens.tap(sheet, "马上预约");
		Screens.follow(sheet, A1_NAppoionActivity.class);
	}

	@Test
	public void theAddressPickerReturnsTheSavedAddressTapped() throws Exception {
		Map<String, Object> user = Screens.signIn(server, 0);
		Map<String, Object> address = new HashMap<String, Object>();
		address.put("uid", user.get("id"));
		address.put("name", "3栋1201");
		address.put("address", "广州市天河区天河路208号");
		address.put("city", "广州");
		// ApiServer handles each request while holding this same lock, so the insert cannot
		// interleave with a request the picker sends.
		synchronized (server.store) {
			server.store.insert("addresses", address);
		}
		A2_AppoiAddressActivity picker = Screens.start(A2_AppoiAddressActivity.class);
		assertEquals("选择地址", picker.titleBar.titleText.getText().toString());
		// The picker's row text is the name and the address joined by a newline.
		Screens.tap(picker, "3栋1201\n广州市天河区天河路208号");
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		assertEquals("广州市天河区天河路208号", shadowOf(picker).getResultIntent().getStringExtra("addr"));
		assertEquals("3栋1201", shadowOf(picker).getResultIntent().getStringExtra("name"));
	}
}
