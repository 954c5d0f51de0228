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
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;
import java.util.Map;

/** Test helper: a signed-in user, and finding, tapping and following screens. */
public class Screens {

	/** Adds a user to the server (pay password "123456") and signs the app in as that user. */
	public static Map<String, Object> signIn(ApiServer server, double balance) {
		Map<String, Object> user = new HashMap<String, Object>();
		user.put("mobile", "13912345678");
		user.put("psw", MD5Util.getMD5Code("abc123"));
		user.put("nickname", "小美");
		user.put("headerimg", server.address + "/img/user.png");
		user.put("balance", balance);
		user.put("paypsw", MD5Util.getMD5Code("123456"));
		int id;
		synchronized (server.store) {
			id = server.store.insert("users", user);
		}
		RuntimeEnvironment.getApplication().getSharedPreferences("accInfo", Context.MODE_PRIVATE).edit()
				.putInt("uid", id).commit();
		return user;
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

	public static TextView find(Activity activity, String text) {
		return find(activity.getWindow().getDecorView(), text);
	}

	/** Types text into the input of activity whose hint is hint. */
	public static void type(Activity activity, String hint, String text) {
		EditText input = input(activity.getWindow().getDecorView(), hint);
		if (input == null)
			throw new AssertionError("no input " + hint);
		input.setText(text);
	}

	private static EditText input(View root, String hint) {
		if (root instanceof EditText && ((EditText) root).getHint() != null
				&& hint.equals(((EditText) root).getHint().toString()))
			return (EditText) root;
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				EditText found = input(((ViewGroup) root).getChildAt(i), hint);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/**
	 * Waits until activity shows text and taps it: the nearest view that listens for clicks, or the
	 * row of a list that holds it.
	 */
	public static void tap(Activity activity, String text) throws InterruptedException {
		Backend.waitFor(() -> find(activity, text) != null);
		tap(find(activity, text));
	}

	public static void tap(View view) {
		for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
			if (v.hasOnClickListeners()) {
				v.performClick();
				return;
			}
			if (v.getParent() instanceof AdapterView) {
				AdapterView list = (AdapterView) v.getParent();
				int position = list.getPositionForView(v);
				list.performItemClick(v, position, list.getItemIdAtPosition(position));
				return;
			}
		}
		throw new AssertionError("nothing to tap at " + view);
	}

	/** The screen activity started last, which must be of type, started with its intent. */
	public static <T extends Activity> T follow(Activity activity, Class<T> type) {
		Intent intent = shadowOf(activity).peekNextStartedActivity();
		if (intent == null || !type.getName().equals(intent.getComponent().getClassName()))
			throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
		return start(type, intent);
	}

	/** Hands the result child finished with back to activity, which started it for a result. */
	public static void returnResult(Activity activity, Activity child) {
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		shadowOf(activity).receiveResult(started.intent, shadowOf(child).getResultCode(),
				shadowOf(child).getResultIntent());
	}
}
