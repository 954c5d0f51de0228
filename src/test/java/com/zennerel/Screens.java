package com.zennerel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennerel.stub.ApiServer;
import com.zennerel.util.MD5Util;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Test helper: signed-in users, and finding, tapping and following screens. */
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
		return addUser(server, "13912345678", "abc123", server.address + "/img/user.png", balance,
				MD5Util.getMD5Code("123456"));
	}

	/**
	 * Adds a user with this mobile and password to the server: no picture, balance 0, no pay
	 * password.
	 */
	public static Map<String, Object> addUser(ApiServer server, String mobile, String password) {
		return addUser(server, mobile, password, "", 0, "");
	}

	/** Adds user 13800000001 with this password and signs the app in as that user, 小美. */
	public static Map<String, Object> login(ApiServer server, Context context, String password) {
		Map<String, Object> user = addUser(server, "13800000001", password);
		context.getSharedPreferences("accInfo", Context.MODE_PRIVATE).edit().putInt("uid", (Integer) user.get("id"))
				.putString("userName", "小美").commit();
		return user;
	}

	private static Map<String, Object> addUser(ApiServer server, String mobile, String password, String headerimg,
			Object balance, String paypsw) {
		Map<String, Object> user = new HashMap<String, Object>();
		user.put("mobile", mobile);
		user.put("psw", MD5Util.getMD5Code(password));
		user.put("nickname", "小美");
		user.put("headerimg", headerimg);
		user.put("balance", balance);
		user.put("paypsw", paypsw);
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

	/** The views of type under root, root first and each before its children. */
	public static <T extends View> List<T> all(View root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		collect(root, type, found);
		return found;
	}

	private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
		if (type.isInstance(view))
			found.add(type.cast(view));
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), type, found);
	}

	public static View root(Activity activity) {
		return activity.getWindow().getDecorView();
	}

	/** The view under root whose text is text, shown or not, or null. */
	public static TextView find(View root, String text) {
		for (TextView view : all(root, TextView.class))
			if (text.equals(view.getText().toString()))
				return view;
		return null;
	}

	/** The shown text view under root whose text is text, or null. */
	public static TextView text(View root, String text) {
		for (TextView view : all(root, TextView.class))
			if (view.isShown() && text.equals(view.getText().toString()))
				return view;
		return null;
	}

	/** The first view of type under root, or null. */
	public static <T extends View> T view(View root, Class<T> type) {
		List<T> found = all(root, type);
		return found.isEmpty() ? null : found.get(0);
	}

	/** Whether some text view under root, shown or not, holds part in its text. */
	public static boolean holds(View root, String part) {
		for (TextView view : all(root, TextView.class))
			if (view.getText().toString().contains(part))
				return true;
		return false;
	}

	/** Whether some shown text view under root holds part in its text. */
	public static boolean shows(View root, String part) {
		for (TextView view : all(root, TextView.class))
			if (view.isShown() && view.getText().toString().contains(part))
				return true;
		return false;
	}

	/** The index-th shown input under root. */
	public static EditText edit(View root, int index) {
		List<EditText> edits = new ArrayList<EditText>();
		for (EditText edit : all(root, EditText.class))
			if (edit.isShown())
				edits.add(edit);
		return edits.get(index);
	}

	/** The resource an image view shows. */
	public static int icon(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	/** A row of keys and values: row("id", 1, "name", "x"). */
	public static Map<String, Object> row(Object... keysAndValues) {
		Map<String, Object> row = new HashMap<String, Object>();
		for (int i = 0; i < keysAndValues.length; i += 2)
			row.put((String) keysAndValues[i], keysAndValues[i + 1]);
		return row;
	}

	public static TextView find(Activity activity, String text) {
		return find(root(activity), text);
	}

	/** Taps the view of activity whose hint is hint. */
	public static void tapHint(Activity activity, String hint) {
		TextView view = hinted(root(activity), hint);
		if (view == null)
			throw new AssertionError("no view with hint " + hint);
		tap(view);
	}

	private static TextView hinted(View root, String hint) {
		for (TextView view : all(root, TextView.class))
			if (view.getHint() != null && hint.equals(view.getHint().toString()))
				return view;
		return null;
	}

	/** Types text into the input of activity whose hint is hint. */
	public static void type(Activity activity, String hint, String text) throws InterruptedException {
		Backend.waitFor(() -> hinted(root(activity), hint) != null);
		TextView input = hinted(root(activity), hint);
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
		for (TextView view : all(root(activity), TextView.class)) {
			if (text.equals(view.getText().toString()) && target(view) != null) {
				tap(view);
				return;
			}
		}
		throw new AssertionError("nothing to tap: " + text);
	}

	/** The view that hears a tap on view: itself or an ancestor with a click listener or list row. */
	private static View target(View view) {
		for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
			if (v.hasOnClickListeners() || v.getParent() instanceof AdapterView)
				return v;
		}
		return null;
	}

	/** Taps the shown text under root: the nearest view that listens for clicks, or its list row. */
	public static void tap(View root, String text) {
		View view = text(root, text);
		if (view == null)
			throw new AssertionError("not on screen: " + text);
		tap(view);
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

	/** The intent of the screen activity started next, which must be the class named type. */
	public static Intent next(Activity activity, String type) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		if (intent == null || !type.equals(intent.getComponent().getClassName()))
			throw new AssertionError("expected " + type + " to start, got " + intent);
		return intent;
	}

	/** The screen activity started next, which must be of type, started with its intent. */
	public static <T extends Activity> T follow(Activity activity, Class<T> type) {
		Intent intent = next(activity, type.getName());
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
