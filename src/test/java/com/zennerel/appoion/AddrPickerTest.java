/*
 * Drives the salon and address picker against the Backend test server. One test switches to the
 * home-service tab, searches a place by keyword, adds a door number and confirms. It then checks
 * that the result names the salon of that place's city and joins the address and door number. The
 * other test rebuilds the picker before use and checks that the home-service tab shows no salon
 * rows.
 */
package com.zennerel.appoion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zennerel.Backend;
import com.zennerel.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AddrPickerTest extends Backend {
	@Test
	public void aPlaceFoundByKeywordIsServedByASalonOfItsCity() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), A2_AppoionAddrActivity.class);
		intent.putExtra("id", 2);
		A2_AppoionAddrActivity picker = Screens.start(A2_AppoionAddrActivity.class, intent);
		// The salon list has to be loaded before the tab switch, so the test waits for a known
		// row.
		Backend.waitFor(() -> Screens.find(picker, "悦享美容（越秀店）\n广州市越秀区北京路200号") != null);
		Screens.tap(picker, "上门服务");
		Screens.type(picker, "请输入小区、大厦或街道名称", "天河");
		Screens.tap(picker, "搜索");
		Screens.tap(picker, "天河城\n广州市天河区天河路208号");
		Screens.type(picker, "门牌号，如：3栋1201室", "3栋1201");
		Screens.tap(picker, "确定");
		Backend.waitFor(() -> picker.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		Intent result = shadowOf(picker).getResultIntent();
		// The place found lies in Tianhe, so the returned salon is the Tianhe one (bpId 1), not
		// the Yuexiu row that was listed first.
		assertEquals(1, result.getIntExtra("bpId", 0));
		assertEquals("悦享美容（天河店）", result.getStringExtra("name"));
		// Address and door number are joined with no separator: "广州市天河区天河路208号" plus "3栋1201".
		assertEquals("广州市天河区天河路208号3栋1201", result.getStringExtra("addr"));
	}

	@Test
	public void aRebuiltPickerHidesItsSalonsOnTheOtherTab() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), A2_AppoionAddrActivity.class);
		// recreate() right after setup puts the test on a rebuilt instance, the case whose salon
		// rows must not leak onto the other tab.
		A2_AppoionAddrActivity picker = Robolectric.buildActivity(A2_AppoionAddrActivity.class, intent).setup()
				.recreate().get();
		Backend.waitFor(() -> Screens.find(picker, "悦享美容（越秀店）\n广州市越秀区北京路200号") != null);
		Screens.tap(picker, "上门服务");
		Backend.waitFor(() -> Screens.find(picker, "搜索") != null);
		// Checks the whole view tree from the root, so a salon row hidden anywhere on the
		// home-service tab would fail the test.
		assertFalse(Screens.shows(Screens.root(picker), "悦享美容"));
	}
}
