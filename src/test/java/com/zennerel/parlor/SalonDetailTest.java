/*
 * Tests salon detail screens. The newer page is tested through its tabs, following and booking.
 * The older page is tested for its address, distance, stars and beauticians. The two qualification
 * screens are also covered. The intent helper builds a screen intent carrying a beautyId. booked
 * takes the next started activity, requires that it is the appointment screen, and returns its
 * AppSettings extra. Only the distance test sets the GeoUtils position, and tearDown zeroes it
 * after every test.
 */
package com.zennerel.parlor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zennerel.Backend;
import com.zennerel.Screens;
import com.zennerel.android.R;
import com.zennerel.appoion.A1_NAppoionActivity;
import com.zennerel.library.model.AppSettings;
import com.zennerel.library.model.OrderInfo;
import com.zennerel.utils.GeoUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SalonDetailTest extends Backend {
	@After
	public void tearDown() {
		// GeoUtils holds the position in static fields, so without this reset a position set in
		// one test would carry over into later tests.
		GeoUtils.currentLatitude = 0;
		GeoUtils.currentLongitude = 0;
	}

	private static Intent intent(Class<?> type, int beautyId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
		intent.putExtra("beautyId", beautyId);
		return intent;
	}

	private static AppSettings booked(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(A1_NAppoionActivity.class.getName(), intent.getComponent().getClassName());
		return (AppSettings) intent.getSerializableExtra("appo");
	}

	/** As the beautician's salon card opens it. */
	@Test
	public void salonPageShowsItsTabsFollowsAndBooks() throws Exception {
		Intent intent = intent(P1_NParlorDtlActivity.class, 1);
		// isShowBottom is set because this test later taps the page's booking entries.
		intent.putExtra("isShowBottom", true);
		P1_NParlorDtlActivity page = Screens.start(P1_NParlorDtlActivity.class, intent);
		// The page is loaded once both the opening hours and the phone number are shown.
		Backend.waitFor(() -> Screens.find(page, "10:00-22:00") != null && Screens.find(page, "020-38880001") != null);
		Screens.tap(page, "作品");
		Backend.waitFor(() -> Screens.find(page, "眼部护理") != null);
		Screens.tap(page, "项目");
		Backend.waitFor(() -> Screens.find(page, "深层补水护理    60分钟") != null);
		assertNotNull(Screens.find(page, "悦享美容（天河店）"));
		assertNotNull(Screens.find(page, "天河旗舰店，环境安静，提供面部护理与身体护理。"));
		LinearLayout honours = (LinearLayout) page.findViewById(R.id.aptitude_certificate_layout);
		// Salon 1 has two honour entries, and each becomes one child of the certificate layout.
		assertEquals(2, honours.getChildCount());

		page.titleBar.collectView.performClick();
		// Following while signed out is refused with a toast, and no row is written.
		Backend.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, rows("follows").size());
		// Signing in while the page is open lets the next click follow the salon without reloading
		// the page.
		Screens.signIn(server, 0);
		page.titleBar.collectView.performClick();
		Backend.waitFor(() -> rows("follows").size() == 1);
		// A salon follow is stored with type 2 and the salon id as its target.
		assertEquals("2", rows("follows").get(0).get("type") + "");
		assertEquals("1", rows("follows").get(0).get("target_id") + "");
		Backend.waitFor(() -> Screens.icon(page.titleBar.collectView) == R.drawable.icon_dtl_collented_white);
		// A second page for the same salon reads the followed state from the server, so
		// unfollowing from it removes the row created by the first page.
		P1_NParlorDtlActivity reopened = Screens.start(P1_NParlorDtlActivity.class, intent);
		Backend.waitFor(() -> Screens.icon(reopened.titleBar.collectView) == R.drawable.icon_dtl_collented_white);
		reopened.titleBar.collectView.performClick();
		Backend.waitFor(() -> rows("follows").isEmpty());

		Screens.tap(page, "预约美容院");
		// Booking the salon passes its id, name and address to the appointment screen.
		AppSettings appointment = booked(page);
		assertEquals(1, appointment.getBeautyId());
		assertEquals("悦享美容（天河店）", appointment.getBeautyName());
		assertEquals("广州市天河区体育西路100号", appointment.getAddr());
		// Tapping a service row books that service, keeping the salon's name.
		Screens.tap(page, "深层补水护理    60分钟");
		appointment = booked(page);
		assertEquals(1, appointment.getServiceId());
		assertEquals("深层补水护理", appointment.getServiceName());
		assertEquals("悦享美容（天河店）", appointment.getBeautyName());
	}

	@Test
	public void olderSalonPageShowsNameAddressDistanceStarsAndBeauticians() throws Exception {
		// With this position set, the older page shows its distance to salon 1, rounded to one
		// decimal in km.
		GeoUtils.currentLatitude = 23.1366;
		GeoUtils.currentLongitude = 113.3468;
		P1_ParlorDtlActivity page = Screens.start(P1_ParlorDtlActivity.class, intent(P1_ParlorDtlActivity.class, 1));
		Backend.waitFor(() -> Screens.find(page, "广州市天河区体育西路100号") != null
				&& Screens.find(page, "李娜") != null);
		assertNotNull(Screens.find(page, "悦享美容（天河店）"));
		assertNotNull(Screens.find(page, "2.6km"));
		assertEquals(4, visibleStars(page));
	}

	private static int visibleStars(Activity page) {
		// The view with id 2 holds the star views, and the count is the number of them that are
		// visible.
		ViewGroup stars = (ViewGroup) page.findViewById(2);
		int shown = 0;
		for (int i = 0; i < stars.getChildCount(); i++)
			if (stars.getChildAt(i).getVisibility() == View.VISIBLE)
				shown++;
		return shown;
	}

	/** The stars show the average of the three scores per review, none without reviews. */
	@Test
	public void starsShowTheAverageScoreAndNoneWithoutReviews() throws Exception {
		P1_ParlorDtlActivity rated = Screens.start(P1_ParlorDtlActivity.class, intent(P1_ParlorDtlActivity.class, 3));
		Backend.waitFor(() -> Screens.find(rated, "深圳市南山区海德三道88号") != null);
		// Salon 3 has reviews and shows three stars, while salon 2 has none and shows no stars.
		assertEquals(3, visibleStars(rated));
		P1_ParlorDtlActivity unrated = Screens.start(P1_ParlorDtlActivity.class, intent(P1_ParlorDtlActivity.class, 2));
		Backend.waitFor(() -> Screens.find(unrated, "广州市越秀区北京路200号") != null);
		assertEquals(0, visibleStars(unrated));
	}

	@Test
	public void qualificationScreensShowRowsAndHonours() throws Exception {
		OrderInfo info = new OrderInfo();
		// The map holds only creditRating, yet the rows screen still shows its labels and the
		// qualification title.
		Map map = new HashMap();
		map.put("creditRating", "AAA");
		info.setMap(map);
		Intent rows = new Intent(RuntimeEnvironment.getApplication(), P2_ParlorInfoActivity.class);
		rows.putExtra("mapser", info);
		P2_ParlorInfoActivity infoPage = Screens.start(P2_ParlorInfoActivity.class, rows);
		assertNotNull(Screens.find(infoPage, "美容院资质"));
		assertNotNull(Screens.find(infoPage, "信  用  等  级："));
		assertNotNull(Screens.find(infoPage, "AAA"));
		assertNotNull(Screens.find(infoPage, "店  主  介  绍："));

		// The aptitude screen loads salon 1 by its beautyId and lists the same two honours as the
		// detail page.
		ShopAptitudeActivity aptitude = Screens.start(ShopAptitudeActivity.class, intent(ShopAptitudeActivity.class, 1));
		Backend.waitFor(() -> Screens.find(aptitude, "020-38880001") != null);
		assertNotNull(Screens.find(aptitude, "悦享美容（天河店）"));
		assertNotNull(Screens.find(aptitude, "广州市天河区体育西路100号"));
		assertEquals(2, ((ViewGroup) aptitude.findViewById(R.id.aptitude_certificate_layout)).getChildCount());
	}
}
