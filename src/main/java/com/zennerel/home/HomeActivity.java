/*
 * Hosts the main screen: a full-screen FrameLayout holding a fragment container (view id 1001),
 * with a five-slot BottomTabBar laid over its bottom edge. Tab-bar slots run 0–4, and slot 2 has
 * no title or icons. Slots above 2 map to fragment index slot − 1, so the four fragments sit at
 * indices 0–3, while slot 2 launches the appointment activity instead. Tab changes go through
 * changeFragment into showFragment(int), which hides every created fragment and then shows or
 * lazily adds one. Login and appointment screens are started for a result, and onActivityResult
 * and onResume use currentTab, pendingTab and returnedFromLogin to decide which tab to restore.
 */
package com.zennerel.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import cn.jpush.android.api.JPushInterface;

import com.zennerel.android.R;
import com.zennerel.appoion.A1_AppoByOrdinActivity;
import com.zennerel.common.AppUpdater;
import com.zennerel.widget.StyledTextView;
import com.zennerel.home.widget.BottomTabBar;
import com.zennerel.library.base.MddApplication;
import com.zennerel.library.config.AppConfig;
import com.zennerel.library.util.DensityUtil;
import com.zennerel.library.util.HttpClient;
import com.zennerel.library.view.CusTomToast;
import com.zennerel.rq.activity.RQ1_LoginActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeActivity extends BaseActivity {
	
	Context			context;
	List			cities; 
	BottomTabBar	tabBar;
	public			SharedPreferences preferences;
	/**
	 * Tab-bar slot index (0–4), not a fragment index; subtract 1 when it is above 2 before showing
	 * a fragment.
	 */
	int 			currentTab				= 0;
	int				tabBeforeAppointment	= 0;
	/**
	 * Slot the user asked for before being sent to log in; onActivityResult switches to it on
	 * success.
	 */
	public int 		pendingTab				= 0;
	
	/**
	 * Used as the view id of fragmentContainer, so every fragment transaction targets that
	 * FrameLayout.
	 */
	private final int fragmentContainerId = 1001;
	final int appointmentRequestCode = 10;
	private final int orderRequestCode = 11;
	public final int registerRequestCode	= 12;
	/**
	 * Index 2 is the middle slot with no title; the icon arrays below hold -1 there for the same
	 * slot.
	 */
	private String[] tabTitles = new String[] { "首页", "进店逛逛", null, "VIP商城", "我的" };
	/** 选择图片 */
	private int[] selectedIcons = new int[] { R.drawable.home_checked, R.drawable.eye_selected, -1,
			R.drawable.shopping_cart_selected, R.drawable.home_user_checked, };
	/** 未选中的图片 */
	private int[] unselectedIcons = new int[] { R.drawable.home_unchecked, R.drawable.eye, -1,
			R.drawable.shopping_cart, R.drawable.home_user_unchecked, };
	
	HomeFragment		homeFragment; 
	private ServiceFragment	serviceFragment;
	private OrderFragment	orderFragment;
	private UserFragment	userFragment;
	private FrameLayout 	fragmentContainer;
	private PopupWindow		promptPopup;
	private boolean			returnedFromLogin;
	
	@SuppressLint("HandlerLeak")
	private Handler	handler	= new ExitHandler(this);
	
	/**
	 * Static, so one value is shared by every instance; it marks a first back press that is
	 * waiting for a second one.
	 */
	static boolean exitPressed = false;

	@SuppressLint({ "NewApi", "Recycle" })
	final void changeFragment(int containerId,  int index, int fragmentId, boolean isAnimation) { 
		// Only index is used and is passed straight to showFragment(int); the container id,
		// fragment id and animation flag have no effect.
		showFragment(index);
	}
	
	private void exit() {
		// The first back press only arms the flag, shows a toast and posts message 0 to handler
		// 2000 ms later. A press while the flag is set finishes the activity and ends the process.
		if (!exitPressed) {
			exitPressed = true;
			CusTomToast.showToast(context, "再按一次退出", 0);
			handler.sendEmptyMessageDelayed(0, 2000);
		} else {
			this.finish();
			System.exit(0);
		}
	}
	
	/** 初始化第一页面 */
	private void initFragment() {
		homeFragment = new HomeFragment();
		// Tag "0" matches the tag that showFragment(0) uses when it has to re-create the home
		// fragment.
		getSupportFragmentManager().beginTransaction().add(fragmentContainerId, homeFragment, "0").commit();
	}
	
	/** 重新刷新页面 */
	@Override
	void refreshHome(String city) {
		// Does nothing until initFragment or showFragment(0) has created the home fragment.
		if (homeFragment != null) {
			homeFragment.onRefresh(city);
		}
	}
	
	@Override
	void exitActivity() {
		finish();
	}
	
	public void getAllServiceCity() {
		Map map = new HashMap();
		map.put("appcode", AppConfig.appCode);
		new HttpClient().request(HttpClient.POST, "http://api.example/index.php/v1.1.7/City/clist", map, new CityListListener(this),
				new CityListErrorListener(this));
	}
	
	public List getCitys() {
		return cities;
	}
	
	/** 使用默认配置更新资源 */
	@Override
	public Resources getResources() {
		Resources res = super.getResources();
		Configuration config = new Configuration();
		config.setToDefaults();
		// Resets the configuration to defaults on every call, so settings such as the system font
		// scale are not applied to resources read through this activity.
		res.updateConfiguration(config, res.getDisplayMetrics());
		return res;
	}
	
	public void hideFragments(FragmentTransaction transaction) { 
		// Hides every fragment created so far, so that after the caller's show only one fragment
		// is visible.
		if(homeFragment != null) {
			transaction.hide(homeFragment);
		}
		if(serviceFragment != null) {
			transaction.hide(serviceFragment);
		}
		if(orderFragment != null) {
			transaction.hide(orderFragment);
		}
		if(userFragment != null) {
			transaction.hide(userFragment);
		}
	}
	
	/** 初始化底部标签栏 */
	public void initTab(FrameLayout content) {
		tabBar = new BottomTabBar(context);
		FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(56), Gravity.BOTTOM);
		tabBar.setBackgroundColor(Color.TRANSPARENT);
		tabBar.initTab(context, tabTitles, selectedIcons, unselectedIcons);
		content.addView(tabBar, frameParams);
		// After the tab bar has been built the icon arrays are cleared, so a second call to
		// initTab would pass nulls.
		selectedIcons = null;
		unselectedIcons = null;
		tabBar.setOnCheckListener(new TabCheckListener(this));
	}
	
	public boolean isLogin() {
		// A stored user id above 0 counts as logged in; 0 or a negative id does not.
		return AppConfig.getUserId(context) > 0 ? true : false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) { 
		switch (requestCode) {
		// Result of the login screen, which both verfyLogin and onResume start with this code.
		case appointmentRequestCode:
			switch (resultCode) {
			case RESULT_OK:
				try {
					// When the login screen reports isFinish, the user is sent back to slot 0 and
					// returnedFromLogin stays true, so onResume re-applies slot 0 instead of
					// opening login again.
					if (intent.getExtras().getBoolean("isFinish")) {
						returnedFromLogin = true;
						currentTab = 0;
						tabBar.setCurrentTab(currentTab);
						if (currentTab > 2) {
							changeFragment(-1, currentTab - 1, fragmentContainerId, false);
						} else {
							changeFragment(-1, currentTab, fragmentContainerId, false);
						}
						return;
					}
					// The middle slot opens the appointment screen rather than a fragment; its
					// result comes back under orderRequestCode.
					if (pendingTab == 2) {
						MddApplication.isLocked = true;
						Intent appointmentIntent = new Intent(context, A1_AppoByOrdinActivity.class);
						appointmentIntent.putExtra("statu", 1);
						startActivityForResult(appointmentIntent, orderRequestCode);
						currentTab = 2;
					} else {
						currentTab = pendingTab;
						if (currentTab > 2) {
							changeFragment(-1, currentTab - 1, fragmentContainerId, false);
						} else {
							changeFragment(-1, currentTab, fragmentContainerId, false);
						}
					}
					tabBar.setCurrentTab(currentTab);
					returnedFromLogin = false;
					// Clearing returnedFromLogin lets the next onResume open login again if the
					// user fragment is visible while logged out.
					break;
				} catch (Exception e) {
					break;
				}
			case RESULT_CANCELED:
				break;
			}
			break;
		case orderRequestCode:
			// Restores the slot that was active before the appointment screen; for example, a
			// saved slot 4 shows fragment 3.
			currentTab = tabBeforeAppointment;
			tabBar.setCurrentTab(currentTab);
			changeFragment(-1, currentTab > 2 ? currentTab - 1 : currentTab, fragmentContainerId, false);
			break;
		case registerRequestCode:
			switch (resultCode) {
			}
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this runs before
		// setContentView below.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		if (null != homeFragment) {
			this.finish();
		}
		context = this;
		MddApplication.getInstance().addActivity(this);
		AppUpdater.getCheckUpdate(context, AppUpdater.getLocalVersionCode(context),
				"http://api.example/index.php/v1.1.7/Appupload/index", true);
		if (null == preferences) {
			preferences = getSharedPreferences("accInfo", Context.MODE_PRIVATE);
		}
		// The registration request is sent on each launch until the isRegister flag in "accInfo"
		// is true.
		if (!preferences.getBoolean("isRegister", false)) {
			toRegisterDevice();
		}
		FrameLayout content = new FrameLayout(context);
		setContentView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// The container gets its id and joins the hierarchy before initFragment, because the
		// committed transaction adds the home fragment to the view with that id.
		fragmentContainer = new FrameLayout(context);
		fragmentContainer.setId(fragmentContainerId);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		content.addView(fragmentContainer, params);
		// The tab bar is added after the container, so it is drawn above the fragments.
		initTab(content);
		initFragment();
	}
	
	@Override
	public void onDestroy() {
		// receiver is inherited and is registered in onStart; it is unregistered and nulled here
		// so that onDestroy never unregisters it twice.
		if (null != receiver) {
			unregisterReceiver(receiver);
			receiver = null;
		}
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) { // 按下的如果是BACK
			exit();
			// Returning false without calling super stops the default back handling from finishing
			// the activity on the first press.
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(getApplicationContext());
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// A "home" message from elsewhere in the app sends the user to slot 0; the message is
		// cleared afterwards, so it acts only once.
		if ("home".equals(MddApplication.message)) {
			tabBar.setCurrentTab(0);
			showFragment(0);
			currentTab = 0;
		}
		MddApplication.message = "";
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(getApplicationContext());	// 用户统计
		// The city list is fetched again on each resume until a non-empty list has been stored.
		if (cities == null || cities.size() < 1) {
			getAllServiceCity();
		}
		if (userFragment != null && !userFragment.isHidden()) {
			userFragment.getUserBaseInfo();
		}
		// When a visible user fragment finds no login, returning from a login attempt restores the
		// current slot, and otherwise the login screen is opened.
		if (userFragment != null && !isLogin()&&!userFragment.isHidden()) {
			if (returnedFromLogin) {
				tabBar.setCurrentTab(currentTab);
				if (currentTab > 2) {
					changeFragment(-1, currentTab - 1, fragmentContainerId, false);
				} else {
					changeFragment(-1, currentTab, fragmentContainerId, false);
				}
			} else {
				Intent intent = new Intent(context, RQ1_LoginActivity.class);
				startActivityForResult(intent, appointmentRequestCode);
			}
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		registerBroadcastReceiver();
	}
	
	public void showFragment() {
		// A pending middle slot is turned into pendingTab 3: slot 4 is highlighted, fragment 3 is
		// shown behind it, and then the appointment screen is started on top.
		if (pendingTab == 2) {
			pendingTab = 3;
			tabBar.setCurrentTab(4);
			showFragment(pendingTab);
			Intent intent = new Intent(context, A1_AppoByOrdinActivity.class);
			intent.putExtra("statu", 1);
			startActivityForResult(intent, orderRequestCode);
		} else if (pendingTab > 2) {
			showFragment(pendingTab - 1);
		} else {
			showFragment(pendingTab);
		}
	}
	
	/**
	 * index is a fragment index (0–3); any other value hides all fragments and shows none.
	 */
	public void showFragment(int index) {
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		hideFragments(transaction);
		
		switch (index) {
		case 0:
			if (homeFragment != null) {
				transaction.show(homeFragment);
			} else {
				homeFragment = new HomeFragment();//首页
				transaction.add(fragmentContainerId, homeFragment, "0");
			}
			break;
			
		case 1:
			if (serviceFragment != null) {
				transaction.show(serviceFragment);
			} else {
				serviceFragment = new ServiceFragment();
				transaction.add(fragmentContainerId, serviceFragment);
			}
			break;
			
		case 2:
			if (orderFragment != null) {
				transaction.show(orderFragment);
			} else {
				orderFragment = new OrderFragment();
				transaction.add(fragmentContainerId, orderFragment);
			}
			break;
		
		case 3:
			if(userFragment != null){
				transaction.show(userFragment);
			}else{
				userFragment  = new UserFragment();//个人中心界面
				transaction.add(fragmentContainerId, userFragment);
			}
		}
		// Allowing state loss lets this run after the instance state has been saved, for example
		// from onActivityResult.
		transaction.commitAllowingStateLoss();
	}
	
	public void showPromptView() {
		// The first call builds and shows the popup; later calls toggle it between shown and
		// dismissed.
		if (promptPopup == null) {
			String prompt = "现为公开测试版本，感谢您的使用！\n为您正常提供订单服务，如有疑问请致电我们！";
			SpannableString promptText = new SpannableString(prompt);
			int largeSize = DensityUtil.px2sp(26);
			int promoteSize = DensityUtil.px2sp(20);
			// The first 17 characters are set in the larger size, and the rest of the prompt in
			// the smaller one.
			promptText.setSpan(new AbsoluteSizeSpan(largeSize), 0, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			promptText.setSpan(new AbsoluteSizeSpan(promoteSize), 17, prompt.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			StyledTextView promptView = new StyledTextView(context);
			promptView.setTextColor(Color.WHITE);
			promptView.setGravity(Gravity.CENTER);
			promptView.setBackgroundResource(R.drawable.bg_prm);
			promptView.setPadding(DensityUtil.dip2px(15), DensityUtil.dip2px(16), DensityUtil.dip2px(15),
					DensityUtil.dip2px(12));
			promptView.setLineSpacing(DensityUtil.dip2px(2), 1.1f);
			promptView.setText(promptText);
			promptView.setLayoutParams(new ViewGroup.LayoutParams(DensityUtil.dip2px1(290), ViewGroup.LayoutParams.WRAP_CONTENT));
			promptPopup = new PopupWindow(promptView, DensityUtil.dip2px1(290), ViewGroup.LayoutParams.WRAP_CONTENT, true);
			promptPopup.setAnimationStyle(R.style.popwin_anim_style);
			promptPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			promptPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			promptPopup.setFocusable(true);
			// PopupWindow needs a background drawable, even an empty one, for an outside touch to
			// dismiss it.
			promptPopup.setBackgroundDrawable(new BitmapDrawable());
			// Shown at the top, centred, 50 dp below the status bar.
			promptPopup.showAtLocation(fragmentContainer, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0,
					DensityUtil.dip2px(50) + DensityUtil.getStatusHeight(this));
		} else {
			if (promptPopup.isShowing()) {
				promptPopup.dismiss();
			} else {
				promptPopup.showAtLocation(fragmentContainer, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0,
						DensityUtil.dip2px(50) + DensityUtil.getStatusHeight(this));
			}
		}
	}
	
	public void toRegisterDevice() {
		String deviceId = null;
		try {
			TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			// Any failure while reading the id, such as a missing permission, leaves deviceId
			// null.
			deviceId = tm.getDeviceId();
		} catch (Exception e) {}
		// With no device id, the flag is written at once, so registration is not tried on later
		// launches; the request is still sent, with a null device_id.
		if (deviceId == null) {
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean("isRegister", true);
			editor.commit();
		}
		Map map = new HashMap();
		map.put("device_id", deviceId);
		map.put("appcode", AppConfig.appCode);
		new HttpClient().request(HttpClient.POST, "http://api.example/index.php/v1.1.7/Appupload/downloadrecord", map,
				new RegisterDeviceListener(this), new RegisterDeviceErrorListener(this));
	}
	
	public void verfyLogin() {
		if (!isLogin()) {
			Intent intent = new Intent(context, RQ1_LoginActivity.class);
			// Uses the login request code, so a successful login is handled in the
			// appointmentRequestCode branch of onActivityResult.
			startActivityForResult(intent, appointmentRequestCode);
		}
	}
}
