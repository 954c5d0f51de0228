/*
 * Checks the beautician detail page against the Backend server. open starts the page with the book
 * button shown and waits for service, certificate and tag data. The first test checks the profile,
 * masked mobile number and a review, then follows and unfollows, watching both the follows table
 * and the title-bar icon. The second follows the service row, the salon card and booking after a
 * login into their screens and extras. The third seeds reviews to check pages of fifteen and
 * loading the rest.
 */
package com.zennerel.hairdresser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.AbsListView;

import com.zennerel.Backend;
import com.zennerel.Screens;
import com.zennerel.android.R;
import com.zennerel.appoion.A1_NAppoionActivity;
import com.zennerel.library.model.AppSettings;
import com.zennerel.library.ui.form.LoginFormView;
import com.zennerel.parlor.P1_NParlorDtlActivity;
import com.zennerel.rq.activity.RQ1_LoginActivity;
import com.zennerel.util.MD5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BeauticianDetailTest extends Backend {
	/**
	 * Service row text as displayed: the name and the duration separated by four spaces.
	 */
	private static final String SERVICE = "深层补水护理    60分钟";

	/** As the follow list opens it, with the book button shown. */
	private H2_HrterDtlActivity open(int beauticianId) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), H2_HrterDtlActivity.class);
		intent.putExtra("beautician_id", beauticianId);
		intent.putExtra("isShowBottom", true);
		H2_HrterDtlActivity page = Screens.start(H2_HrterDtlActivity.class, intent);
		// All three pieces must be present before returning, so the tests do not read a page that
		// is still loading.
		Backend.waitFor(() -> Screens.find(page, SERVICE) != null && Screens.find(page, "高级美容师证") != null
				&& Screens.find(page, "耐心细致") != null);
		return page;
	}

	@Test
	public void beauticianPageShowsHerAndFollowingChangesTheServerAndTheIcon() throws Exception {
		Screens.signIn(server, 0);
		H2_HrterDtlActivity page = open(1);
		assertNotNull(Screens.find(page, "王芳"));
		assertNotNull(Screens.find(page, "悦享美容（天河店）"));
		assertNotNull(Screens.find(page, "广州市天河区体育西路100号"));
		assertNotNull(Screens.find(page, "从事美容护理八年，擅长面部补水与眼部护理。"));
		assertNotNull(Screens.find(page, "丽人美容会所  美容师"));
		// The masked mobile of a reviewer shows up later than the profile, so it is waited for.
		Backend.waitFor(() -> Screens.find(page, "136****111") != null);
		assertNotNull(Screens.find(page, "手法很专业，皮肤水水的。"));

		page.titleBar.collectView.performClick();
		Backend.waitFor(() -> rows("follows").size() == 1);
		Map<String, Object> follow = rows("follows").get(0);
		// Concatenating with "" compares the stored values as text, whether they are held as
		// numbers or strings.
		assertEquals("1", follow.get("type") + "");
		assertEquals("1", follow.get("target_id") + "");
		// The follow icon changes once the server answers, hence the wait on the drawable id.
		Backend.waitFor(() -> Screens.icon(page.titleBar.collectView) == R.drawable.icon_dtl_collented_white);

		// A second tap unfollows: the row is deleted and the icon reverts.
		page.titleBar.collectView.performClick();
		Backend.waitFor(() -> rows("follows").isEmpty());
		Backend.waitFor(() -> Screens.icon(page.titleBar.collectView) == R.drawable.icon_dtl_uncollent_white);
	}

	@Test
	public void serviceSalonCardAndBookingAfterLoginOpenTheirScreens() throws Exception {
		Map<String, Object> user = new HashMap<String, Object>();
		user.put("mobile", "13912345678");
		// The password is stored as the MD5 of "abc123", so the plain password typed below has to
		// match after hashing.
		user.put("psw", MD5Util.getMD5Code("abc123"));
		synchronized (server.store) {
			server.store.insert("users", user);
		}
		H2_HrterDtlActivity page = open(1);
		Screens.tap(page, SERVICE);
		// Screens.next reads the intent started for that class; -1 is the default when the extra
		// is absent.
		assertEquals(1, Screens.next(page, H3_ProDtlActivity.class.getName()).getIntExtra("proId", -1));
		Screens.tap(page, "悦享美容（天河店）");
		assertEquals(1, Screens.next(page, P1_NParlorDtlActivity.class.getName()).getIntExtra("beautyId", -1));

		Screens.tap(page, "预约美容师");
		RQ1_LoginActivity login = Screens.follow(page, RQ1_LoginActivity.class);
		// The login form is read as the first child of the login screen's content layout.
		LoginFormView form = (LoginFormView) login.contentLayout.getChildAt(0);
		form.mobileEdit.setText("13912345678");
		form.passwordEdit.setText("abc123");
		login.findViewById(4001).performClick();
		Backend.waitFor(login::isFinishing);
		Screens.returnResult(page, login);
		// After the login returns, the page opens the booking screen with an AppSettings carrying
		// this beautician and her salon.
		AppSettings appointment = (AppSettings) Screens.next(page, A1_NAppoionActivity.class.getName()).getSerializableExtra("appo");
		assertEquals(1, appointment.getBeauticianId());
		assertEquals("王芳", appointment.getBtcName());
		assertEquals(1, appointment.getBeautyId());
		assertEquals("悦享美容（天河店）", appointment.getBeautyName());
		assertEquals("广州市天河区体育西路100号", appointment.getAddr());
	}

	@Test
	public void reviewsComeInPagesOfFifteenAndLoadMoreAddsTheRest() throws Exception {
		synchronized (server.store) {
			// Sixteen reviews are seeded with rising createtime values, so "评价15" is the newest
			// and is expected first.
			for (int i = 0; i < 16; i++) {
				Map<String, Object> comment = new HashMap<String, Object>();
				comment.put("beauticianId", 1);
				comment.put("mobile", "13500000000");
				comment.put("content", "评价" + i);
				comment.put("avgScore", 5);
				comment.put("createtime", 1710000000 + i);
				server.store.insert("comments", comment);
			}
		}
		H2_HrterDtlActivity page = open(1);
		// The first page holds 15 of the reviews.
		Backend.waitFor(() -> page.evaluationList.size() == 15);
		assertEquals("评价15", ((Map) page.evaluationList.get(0)).get("content"));

		page.evaluationListView.setSelection(page.evaluationList.size() - 1);
		Backend.waitFor(() -> Screens.find(page, "上拉加载") != null);
		// The idle scroll state is sent by hand to start loading the next page once the "上拉加载"
		// footer is in view.
		page.evaluationListView.onScrollStateChanged(page.evaluationListView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// 18 after loading more: the remaining seeded review plus the server's own reviews for
		// this beautician, the last being "准时，环境也不错。".
		Backend.waitFor(() -> page.evaluationList.size() == 18);
		assertEquals("准时，环境也不错。", ((Map) page.evaluationList.get(17)).get("content"));
		page.evaluationListView.setSelection(17);
		Backend.waitFor(() -> page.evaluationListView.getFirstVisiblePosition() == 17);
		page.evaluationListView.scrollListBy(page.evaluationListView.getHeight());
		// Scrolling past the end again shows the "木有更多" footer.
		Backend.waitFor(() -> Screens.find(page, "木有更多") != null);
	}
}
