package com.zennerel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.zennerel.stub.ApiServer;
import com.zennerel.util.MD5Util;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Test helper: a signed-in user, and finding, tapping and following screens. */
public class Screens {

	/** Adds a user to the server and signs the app in as that user. */
	public static Map<String, Object> signIn(ApiServer server, double balance) {
		Map<String, Object> user = register(server, balance);
		RuntimeEnvironment.getApplication().getSharedPreferences("accInfo", Context.MODE_PRIVATE).edit()
				.putInt("uid", (Integer) user.get("id")).commit();
		return user;
	}

	/** Adds a user to the server: mobile 13912345678, password "abc123", pay password "123456". */
	public static Map<String, Object> register(ApiServer server, double balance) {
		Map<String, Object> user = new HashMap<String, Object>();
		user.put("mobile", "13912345678");
		user.put("psw", MD5Util.getMD5Code("abc123"));
		user.put("nickname", "小美");
		user.put("headerimg", server.address + "/img/user.png");
		user.put("balance", balance);
		user.put("paypsw", MD5Util.getMD5Code("123456"));
		synchronized (server.store) {
			server.store.insert("users", user);
		}
		return user;
	}

	/**
	 * Adds an order of the user to the server in state: service 1 (or package, when above 0) with
	 * beautician 1 at salon 1, hours from now, price 198.00.
	 */
	public static Map<String, Object> addOrder(ApiServer server, Map<String, Object> user, String state, int pack,
			int hours) {
		Map<String, Object> order = new HashMap<String, Object>();
		long now = System.currentTimeMillis() / 1000;
		order.put("uid", user.get("id"));
		order.put("nickname", "小美");
		order.put("mobile", "13912345678");
		order.put("stype", 2);
		order.put("bpId", 1);
		order.put("beauticianId", 1);
		order.put("serviceId", 1);
		order.put("upackageId", pack);
		order.put("reserveTime", now + hours * 3600L);
		order.put("serviceTime", 60);
		order.put("address", "广州市天河区体育西路100号");
		order.put("price", "198.00");
		order.put("paidAmount", "198.00");
		order.put("couponId", 0);
		order.put("payType", "1".equals(state) || "4".equals(state) ? "3" : "0");
		order.put("isComment", "0");
		order.put("deleted", false);
		order.put("createTime", now);
		order.put("state", state);
		Map<String, Object> step = new HashMap<String, Object>();
		step.put("stateName", "订单已提交");
		step.put("time", now);
		order.put("stateList", new ArrayList<Object>(java.util.Arrays.asList(step)));
		synchronized (server.store) {
			int id = server.store.insert("orders", order);
			order.put("orderNumber", "SN2026" + id);
		}
		return order;
	}

	public static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	public static <T extends Activity> T start(Class<T> type) {
		return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
	}

	/** The view under root whose text is text, or null. */
	public static TextView find(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString()))
			return (TextView) root;
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				TextView found = find(((ViewGroup) root).getChildAt(i), text);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/** The first view of type under root, or null. */
	public static <T extends View> T view(View root, Class<T> type) {
		if (type.isInstance(root))
			return type.cast(root);
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			T found = view(((ViewGroup) root).getChildAt(i), type);
			if (found != null)
				return found;
		}
		return null;
	}

	/** Whether some text view under root holds part in its text. */
	public static boolean shows(View root, String part) {
		if (root instanceof TextView && ((TextView) root).getText().toString().contains(part))
			return true;
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
				if (shows(((ViewGroup) root).getChildAt(i), part))
					return true;
		return false;
	}

	public static TextView find(Activity activity, String text) {
		return find(activity.getWindow().getDecorView(), text);
	}

	/** Taps the view of activity whose hint is hint. */
	public static void tapHint(Activity activity, String hint) {
		TextView view = hinted(activity.getWindow().getDecorView(), hint);
		if (view == null)
			throw new AssertionError("no view with hint " + hint);
		tap(view);
	}

	private static TextView hinted(View root, String hint) {
		if (root instanceof TextView && ((TextView) root).getHint() != null
				&& hint.equals(((TextView) root).getHint().toString()))
			return (TextView) root;
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				TextView found = hinted(((ViewGroup) root).getChildAt(i), hint);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/** Types text into the input of activity whose hint is hint. */
	public static void type(Activity activity, String hint, String text) throws InterruptedException {
		Backend.waitFor(() -> hinted(activity.getWindow().getDecorView(), hint) != null);
		TextView input = hinted(activity.getWindow().getDecorView(), hint);
		if (!(input instanceof EditText))
			throw new AssertionError("no input " + hint);
		input.setText(text);
	}

	/**
	 * Waits until activity shows text and taps it: the nearest view that listens for clicks, or the
	 * row of a list that holds it (the first such among several views with the text).
	 */
	public static void tap(Activity activity, String text) throws InterruptedException {
		Backend.waitFor(() -> find(activity, text) != null);
		List<TextView> found = new ArrayList<TextView>();
		collect(activity.getWindow().getDecorView(), text, found);
		for (TextView view : found) {
			if (target(view) != null) {
				tap(view);
				return;
			}
		}
		throw new AssertionError("nothing to tap: " + text);
	}

	private static void collect(View root, String text, List<TextView> found) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString()))
			found.add((TextView) root);
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
				collect(((ViewGroup) root).getChildAt(i), text, found);
	}

	/** The view that hears a tap on view: itself or an ancestor with a click listener or list row. */
	private static View target(View view) {
		for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
			if (v.hasOnClickListeners() || v.getParent() instanceof AdapterView)
				return v;
		}
		return null;
	}

	public static void tap(View view) {
		View v = target(view);
		if (v == null)
			throw new AssertionError("nothing to tap at " + view);
		if (v.hasOnClickListeners()) {
			v.performClick();
		} else {
			AdapterView list = (AdapterView) v.getParent();
			int position = list.getPositionForView(v);
			list.performItemClick(v, position, list.getItemIdAtPosition(position));
		}
	}

	private static final Map<Activity, Intent> STARTERS = new HashMap<Activity, Intent>();

	/** The screen activity started next, which must be of type, started with its intent. */
	public static <T extends Activity> T follow(Activity activity, Class<T> type) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		if (intent == null || !type.getName().equals(intent.getComponent().getClassName()))
			throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
		T child = start(type, intent);
		STARTERS.put(child, intent);
		return child;
	}

	/** Hands the result child finished with back to activity, which started it for a result. */
	public static void returnResult(Activity activity, Activity child) {
		shadowOf(activity).receiveResult(STARTERS.remove(child), shadowOf(child).getResultCode(),
				shadowOf(child).getResultIntent());
	}
}
