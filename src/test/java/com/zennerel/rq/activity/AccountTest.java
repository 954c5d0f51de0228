/*
 * Robolectric tests that drive the account screens (password login, SMS login, registration and
 * password reset) against the in-memory backend that Backend provides as server, reading its store
 * to check the outcome. Each test starts a screen with Screens.start, fills the form view that
 * form() pulls out of the screen, and clicks views by id. Results show up in a few places: toasts,
 * the next started activity, the activity's result, AppConfig's saved account, and rows in
 * server.store. Work that reaches the server ends asynchronously, so those steps go through
 * Backend.waitFor, while local input checks are asserted at once.
 */
package com.zennerel.rq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zennerel.Backend;
import com.zennerel.Screens;
import com.zennerel.client.netwrok.listener.LoginResultListener;
import com.zennerel.client.netwrok.receiver.LoginResultReceiver;
import com.zennerel.library.config.AppConfig;
import com.zennerel.library.ui.form.LoginFormView;
import com.zennerel.library.ui.form.PswFormView;
import com.zennerel.library.ui.form.SmsFormView;
import com.zennerel.statement.RQStateActivity;
import com.zennerel.util.MD5Util;
import com.zennerel.widget.IconTipView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends Backend {
	private static final String MOBILE = "13800000001";
	private Context context;

	@Before
	public void setUp() throws Exception {
		context = RuntimeEnvironment.getApplication();
	}

	private int addUser(String mobile, String password) {
		return (Integer) Screens.addUser(server, mobile, password).get("id");
	}

	/**
	 * The cast is unchecked, so T comes from the caller's assignment. A screen whose first content
	 * child is another form type fails with ClassCastException at the caller, not here.
	 */
	private static <T> T form(BaseActivity activity) {
		return (T) activity.contentLayout.getChildAt(0);
	}

	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	/** Asks for a code and returns the one the SMS stand-in sent. */
	private String requestCode(Activity activity, SmsFormView form, String mobile) throws Exception {
		form.mobileEdit.setText(mobile);
		// The view with id 4000 is the one that asks for a code. The server's sendCode writes a
		// six-digit code ("%06d") into the smscodes row of this mobile, overwriting any earlier
		// code, so the value read below is the latest one sent.
		click(activity, 4000);
		Backend.waitFor(() -> server.store.find("smscodes", "mobile", mobile) != null);
		return String.valueOf(server.store.find("smscodes", "mobile", mobile).get("code"));
	}

	private void waitForToast(String text) throws Exception {
		// Only the latest toast is compared, so a matching toast that an earlier one has since
		// replaced never satisfies the wait.
		Backend.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private RQ1_LoginActivity login(String mobile, String password) {
		RQ1_LoginActivity activity = Screens.start(RQ1_LoginActivity.class);
		LoginFormView form = form(activity);
		form.mobileEdit.setText(mobile);
		form.passwordEdit.setText(password);
		click(activity, 4001);
		return activity;
	}

	private Intent nextStarted(Activity activity, Class<?> type) throws Exception {
		// Waits until some activity has been started; Screens.next then fetches the started intent
		// for the given class name.
		Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return Screens.next(activity, type.getName());
	}

	@Test
	public void passwordLoginKeepsTheAccount() throws Exception {
		int uid = addUser(MOBILE, "secret1");
		List<Intent> heard = new ArrayList<Intent>();
		// Counts login broadcasts, so the test can check at the end that exactly one arrived.
		LoginResultReceiver.register(context, new LoginResultListener() {
			@Override
			public void onLoginSuccess(Intent intent) {
				heard.add(intent);
			}

			@Override
			public void onLogout(Intent intent) {
			}
		});
		RQ1_LoginActivity activity = login(MOBILE, "secret1");
		Backend.waitFor(activity::isFinishing);
		// The saved user id has to match the id of the row addUser created, which proves the
		// server's reply was the one stored.
		assertEquals(uid, (int) AppConfig.getUserId(context));
		assertEquals("小美", AppConfig.getAccount(context).getString("userName", ""));
		assertEquals(MOBILE, AppConfig.getAccount(context).getString("phone", ""));
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		Backend.waitFor(() -> heard.size() == 1);
	}

	@Test
	public void loginRefusesAWrongMobileOrPassword() throws Exception {
		addUser(MOBILE, "secret1");
		// A ten-digit mobile is rejected before any request is made, which is why the toast can be
		// asserted without waiting.
		login("1380000000", "secret1");
		assertEquals("请输入11位的手机号码", ShadowToast.getTextOfLatestToast());
		// Five characters fall short of the six-character minimum, and this check is also local.
		login(MOBILE, "12345");
		assertEquals("请输入至少6位的密码", ShadowToast.getTextOfLatestToast());
		// "secret2" passes the local checks and reaches the server, whose login compares it with
		// the stored psw and fails with "密码错误". No account is saved, and the screen stays open.
		RQ1_LoginActivity activity = login(MOBILE, "secret2");
		waitForToast("密码错误");
		assertEquals(0, (int) AppConfig.getUserId(context));
		assertTrue(!activity.isFinishing());
	}

	@Test
	public void loginScreenLeadsToTheOtherScreensAndBackWithIsFinish() throws Exception {
		RQ1_LoginActivity activity = Screens.start(RQ1_LoginActivity.class);
		// Id 4002 leads to the reset screen and 4003 to SMS login; the title's right text leads to
		// registration.
		click(activity, 4002);
		nextStarted(activity, RQ2_ResetPswActivity.class);
		click(activity, 4003);
		nextStarted(activity, RQ2_FastLoginActivity.class);
		assertEquals("注册", activity.titleBar.rightText.getText().toString());
		activity.titleBar.rightText.performClick();
		nextStarted(activity, RQ2_RegisterActivity.class);

		// Leaving by the back key or by the left title text finishes with RESULT_OK and
		// isFinish=true, so the caller can tell that the user closed login.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("isFinish", false));

		RQ1_LoginActivity arrowed = Screens.start(RQ1_LoginActivity.class);
		arrowed.titleBar.leftText.performClick();
		assertTrue(arrowed.isFinishing());
		assertTrue(shadowOf(arrowed).getResultIntent().getBooleanExtra("isFinish", false));
	}

	@Test
	public void smsLoginKeepsTheAccount() throws Exception {
		int uid = addUser(MOBILE, "secret1");
		RQ2_FastLoginActivity activity = Screens.start(RQ2_FastLoginActivity.class);
		SmsFormView form = form(activity);
		// SMS login goes through the server's quickLogin, which needs a registered mobile and the
		// latest code and then drops that code.
		String code = requestCode(activity, form, MOBILE);
		waitForToast("验证码已发送");
		form.codeEdit.setText(code);
		click(activity, 4001);
		Backend.waitFor(activity::isFinishing);
		assertEquals(uid, (int) AppConfig.getUserId(context));
	}

	@Test
	public void smsLoginRefusesAShortMobile() {
		RQ2_FastLoginActivity activity = Screens.start(RQ2_FastLoginActivity.class);
		SmsFormView form = form(activity);
		form.mobileEdit.setText("1380000000");
		click(activity, 4000);
		assertEquals("请填写正确手机号码", ShadowToast.getTextOfLatestToast());
		// The row count stays 0 because the short mobile was refused on the device and no code was
		// ever requested.
		assertEquals(0, server.store.table("smscodes").size());
	}

	@Test
	public void registrationCreatesTheAccountAndLogsIn() throws Exception {
		addUser(MOBILE, "secret1");
		RQ2_RegisterActivity activity = Screens.start(RQ2_RegisterActivity.class);
		// The agreement text is the content's second child. Its first clickable span opens the
		// disclaimer screen.
		TextView agreement = (TextView) activity.contentLayout.getChildAt(1);
		Spanned text = (Spanned) agreement.getText();
		text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(agreement);
		nextStarted(activity, RQStateActivity.class);

		SmsFormView form = form(activity);
		form.mobileEdit.setText(MOBILE);
		// The mobile is already registered, so the server's registerCheck fails with "该手机号已注册" and
		// sends no code.
		click(activity, 4000);
		waitForToast("该手机号已注册");
		String code = requestCode(activity, form, "13900000002");
		form.codeEdit.setText(code);
		// The code check at this step does not use the code up. The server's createAccount checks
		// the same code again, and drops it, when the password screen submits.
		click(activity, 4001);
		Intent next = nextStarted(activity, RQ2_RegisterPswActivity.class);
		assertEquals("13900000002", next.getStringExtra("mobile"));
		assertEquals(code, next.getStringExtra("code"));

		RQ2_RegisterPswActivity pswActivity = Screens.start(RQ2_RegisterPswActivity.class, next);
		PswFormView pswForm = form(pswActivity);
		pswForm.passwordEdit.setText("newpass1");
		pswForm.confirmPasswordEdit.setText("newpass1");
		click(pswActivity, 4001);
		Backend.waitFor(pswActivity::isFinishing);
		Map<String, Object> user = server.store.find("users", "mobile", "13900000002");
		// The server stores psw exactly as received, so this shows that the app sends the MD5 of
		// the password rather than the text.
		assertEquals(MD5Util.getMD5Code("newpass1"), user.get("psw"));
		// Both sides are compared as boxed Objects with equals, so the two values only need to be
		// equal Integers.
		assertEquals(user.get("id"), AppConfig.getUserId(context));
		assertEquals(Activity.RESULT_OK, shadowOf(pswActivity).getResultCode());
	}

	@Test
	public void registrationRefusesAShortMobileAMissingOrWrongCodeAndAShortPassword() throws Exception {
		RQ2_RegisterActivity activity = Screens.start(RQ2_RegisterActivity.class);
		SmsFormView form = form(activity);
		form.mobileEdit.setText("1390000000");
		click(activity, 4000);
		assertEquals("请填写正确手机号码", ShadowToast.getTextOfLatestToast());
		click(activity, 4001);
		assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
		String code = requestCode(activity, form, "13900000002");
		// Picks six digits that are sure to differ from the real code. For example, a real
		// "000000" is answered with "111111", which the server rejects.
		form.codeEdit.setText(code.equals("000000") ? "111111" : "000000");
		click(activity, 4001);
		waitForToast("验证码错误");
		// A wrong code starts no next screen.
		assertEquals(null, shadowOf(activity).peekNextStartedActivity());

		// The password screen is started by hand with the extras the code step would pass. That
		// keeps the real code unused on the server.
		Intent intent = new Intent(context, RQ2_RegisterPswActivity.class);
		intent.putExtra("mobile", "13900000002");
		intent.putExtra("code", code);
		RQ2_RegisterPswActivity pswActivity = Screens.start(RQ2_RegisterPswActivity.class, intent);
		PswFormView pswForm = form(pswActivity);
		pswForm.passwordEdit.setText("12345");
		click(pswActivity, 4001);
		assertEquals("密码格式不正确", ShadowToast.getTextOfLatestToast());
		pswForm.passwordEdit.setText("newpass1");
		pswForm.confirmPasswordEdit.setText("newpass2");
		click(pswActivity, 4001);
		assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
		// Neither rejected password reached createAccount, so no user row exists.
		assertEquals(null, server.store.find("users", "mobile", "13900000002"));
	}

	@Test
	public void passwordResetReplacesThePassword() throws Exception {
		int uid = addUser(MOBILE, "secret1");
		RQ2_ResetPswActivity activity = Screens.start(RQ2_ResetPswActivity.class);
		SmsFormView form = form(activity);
		form.codeEdit.setText(requestCode(activity, form, MOBILE));
		click(activity, 4001);
		// Only the mobile is asserted on the intent for the last reset step.
		Intent next = nextStarted(activity, RQ2_ResetPswLastActivity.class);
		assertEquals(MOBILE, next.getStringExtra("mobile"));

		RQ2_ResetPswLastActivity last = Screens.start(RQ2_ResetPswLastActivity.class, next);
		PswFormView pswForm = form(last);
		// Five characters are refused as badly formed before the mismatch check is even reached.
		pswForm.passwordEdit.setText("abc12");
		pswForm.confirmPasswordEdit.setText("abc12");
		click(last, 4001);
		assertEquals("密码格式不正确", ShadowToast.getTextOfLatestToast());
		pswForm.passwordEdit.setText("secret2");
		pswForm.confirmPasswordEdit.setText("secret3");
		click(last, 4001);
		assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
		pswForm.confirmPasswordEdit.setText("secret2");
		click(last, 4001);
		Backend.waitFor(last::isFinishing);

		// The server's resetPassword replaced psw in the same row. The old password therefore
		// fails, while the new one logs in with the unchanged uid.
		login(MOBILE, "secret1");
		waitForToast("密码错误");
		RQ1_LoginActivity loggedIn = login(MOBILE, "secret2");
		Backend.waitFor(loggedIn::isFinishing);
		assertEquals(uid, (int) AppConfig.getUserId(context));
	}

	@Test
	public void passwordResetRefusesAShortMobileAndAMissingCode() {
		RQ2_ResetPswActivity activity = Screens.start(RQ2_ResetPswActivity.class);
		SmsFormView form = form(activity);
		form.mobileEdit.setText("1380000000");
		click(activity, 4000);
		assertEquals("请填写正确手机号码", ShadowToast.getTextOfLatestToast());
		click(activity, 4001);
		assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
		// With a short mobile and no code, the screen does not move on.
		assertEquals(null, shadowOf(activity).peekNextStartedActivity());
	}

	@Test
	public void getPasswordScreenShowsItsIconAndTip() {
		RQ2_GetPswActivity activity = Screens.start(RQ2_GetPswActivity.class);
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		ScrollView scroll = (ScrollView) content.getChildAt(0);
		// The tip row is the first child of the LinearLayout that the ScrollView holds inside the
		// content view.
		IconTipView row = (IconTipView) ((LinearLayout) scroll.getChildAt(0)).getChildAt(0);
		assertEquals("请输入手机号码", row.tipText.getText().toString());
		assertNotNull(row.iconView.getDrawable());
	}
}
