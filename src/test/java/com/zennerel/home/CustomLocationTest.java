/*
 * Starts the custom location screen with the account city set, searches a keyword, taps a result
 * and confirms it. It then checks the screen finishes with RESULT_OK and returns the city, place
 * name and address as separate extras.
 */
package com.zennerel.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zennerel.Backend;
import com.zennerel.Screens;
import com.zennerel.library.config.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The custom location: search a place of the city, confirm it, and hand it back. */
@RunWith(RobolectricTestRunner.class)
public class CustomLocationTest {

	@Test
	public void aSearchedPlaceIsConfirmedAndHandedBack() throws Exception {
		// commit writes synchronously, so the city is stored before the screen starts and reads
		// it.
		AppConfig.getAccount(RuntimeEnvironment.getApplication()).edit().putString("city", "广州").commit();
		N1_CustomLoationActivity location = Screens.start(N1_CustomLoationActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), N1_CustomLoationActivity.class));
		assertEquals("位置", location.titleBar.titleText.getText().toString());
		Screens.type(location, "请输入小区、大厦或街道名称", "天河");
		Screens.tap(location, "搜索");
		Screens.tap(location, "天河城\n广州市天河区天河路208号");
		// Tapping a result shows view 8201 with the chosen place before it can be confirmed.
		Backend.waitFor(() -> location.findViewById(8201).isShown());
		assertEquals("天河城\n广州市天河区天河路208号", Screens.find(location, "天河城\n广州市天河区天河路208号").getText().toString());
		Screens.tap(location, "确定");

		assertTrue(location.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(location).getResultCode());
		Intent result = shadowOf(location).getResultIntent();
		assertEquals("广州", result.getStringExtra("city"));
		// The tapped row's two lines come back split: the first line as name, the second as
		// address, and the city from the account.
		assertEquals("天河城", result.getStringExtra("name"));
		assertEquals("广州市天河区天河路208号", result.getStringExtra("address"));
	}
}
