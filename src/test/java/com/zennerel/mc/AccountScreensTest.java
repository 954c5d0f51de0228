/*
 * Drives the password, nickname and feedback screens against the test server, with a user logged
 * in before each test by Screens.login. The map that call returns is the server's stored user row,
 * so changes made through the app show in it. Each screen is built afresh through Robolectric, its
 * edit fields filled by position and its button tapped. The checks then read the server's tables,
 * that user row and the latest toast. Local input checks toast at once, while server answers are
 * waited for.
 */
package com.zennerel.mc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zennerel.Backend;
import com.zennerel.Screens;
import com.zennerel.library.config.AppConfig;
import com.zennerel.util.MD5Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Password, nickname and feedback: what the user types reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest extends Backend {
	private Context app;
	private Map<String, Object> user;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// The account's password is 123456, which the password tests type as the current one.
		user = Screens.login(server, app, "123456");
	}

	/**
	 * The fields are the current password, the new one and its repeat, in that order; a new screen
	 * per call keeps each attempt separate.
	 */
	private View fillPasswords(String old, String password, String confirm) {
		M3_MotifiPswActivity activity = Robolectric.buildActivity(M3_MotifiPswActivity.class,
				new Intent(app, M3_MotifiPswActivity.class)).setup().get();
		View root = Screens.root(activity);
		Screens.edit(root, 0).setText(old);
		Screens.edit(root, 1).setText(password);
		Screens.edit(root, 2).setText(confirm);
		Screens.tap(root, "确定");
		return root;
	}

	@Test
	public void theNewPasswordIsTheOneTheServerChecksAfterwards() throws Exception {
		fillPasswords("123456", "abcdef", "abcdef");
		// The server keeps the MD5 of the password, so the new one is compared through the same
		// hash.
		Backend.waitFor(() -> MD5Util.getMD5Code("abcdef").equals(user.get("psw")));
		Backend.waitFor(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void passwordChecksAndAWrongCurrentPasswordShowTheirMessages() throws Exception {
		// The first three cases fail local checks and toast at once: 12345 is refused as the
		// current password, abc is shorter than 6, and abcdef and abcdeg differ.
		fillPasswords("12345", "abcdef", "abcdef");
		assertEquals("请输入正确的密码", ShadowToast.getTextOfLatestToast());
		fillPasswords("123456", "abc", "abc");
		assertEquals("请输入6~20新的密码", ShadowToast.getTextOfLatestToast());
		fillPasswords("123456", "abcdef", "abcdeg");
		assertEquals("输入密码不一致", ShadowToast.getTextOfLatestToast());
		// 654321 passes the local checks, so only the server rejects it; its message is waited
		// for, and the stored hash is still that of 123456.
		fillPasswords("654321", "abcdef", "abcdef");
		Backend.waitFor(() -> "当前密码不正确".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(MD5Util.getMD5Code("123456"), user.get("psw"));
	}

	@Test
	public void theNewNicknameIsKeptOnTheServerAndInTheAccount() throws Exception {
		M2_MotifyNameActivity activity = Robolectric.buildActivity(M2_MotifyNameActivity.class,
				new Intent(app, M2_MotifyNameActivity.class)).setup().get();
		View root = Screens.root(activity);
		// The field opens with the account's current nickname, 小美.
		assertEquals("小美", Screens.edit(root, 0).getText().toString());
		Screens.edit(root, 0).setText("美美");
		Screens.tap(root, "确定");
		Backend.waitFor(activity::isFinishing);
		assertEquals("美美", user.get("nickname"));
		// The saved name is written both to the server row and to userName in the local account.
		assertEquals("美美", AppConfig.getAccount(app).getString("userName", ""));
	}

	@Test
	public void anEmptyNicknameIsRefused() throws Exception {
		M2_MotifyNameActivity activity = Robolectric.buildActivity(M2_MotifyNameActivity.class,
				new Intent(app, M2_MotifyNameActivity.class)).setup().get();
		View root = Screens.root(activity);
		// Spaces alone count as empty: the toast asks for a name, the screen stays open and the
		// server keeps 小美.
		Screens.edit(root, 0).setText("  ");
		Screens.tap(root, "确定");
		assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		assertEquals("小美", user.get("nickname"));
	}

	@Test
	public void feedbackCountsItsLettersAndIsStored() throws Exception {
		M1_FeedBackActivity activity = Robolectric.buildActivity(M1_FeedBackActivity.class,
				new Intent(app, M1_FeedBackActivity.class)).setup().get();
		View root = Screens.root(activity);
		String text = "预约流程很方便，希望能增加更多的美容院和上门服务的城市。";
		Screens.edit(root, 0).setText(text);
		// The counter follows the typed length against 500; this 28-character text shows 28/500.
		assertTrue(Screens.shows(root, text.length() + "/500"));
		Screens.tap(root, "提交");
		Backend.waitFor(activity::isFinishing);
		Map<String, Object> stored = server.store.table("feedbacks").get(0);
		// The first stored feedback row holds the text and the logged-in user's id.
		assertEquals(text, stored.get("content"));
		assertEquals(user.get("id"), stored.get("uid"));
	}

	@Test
	public void tooShortAFeedbackIsRefused() throws Exception {
		M1_FeedBackActivity activity = Robolectric.buildActivity(M1_FeedBackActivity.class,
				new Intent(app, M1_FeedBackActivity.class)).setup().get();
		View root = Screens.root(activity);
		// Three characters fall under the 20 minimum, so the screen stays open and nothing is
		// stored.
		Screens.edit(root, 0).setText("很好用");
		Screens.tap(root, "提交");
		assertEquals("请填写20~500个字的意见", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		assertTrue(server.store.table("feedbacks").isEmpty());
	}
}
