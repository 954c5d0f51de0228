package com.zennerel.mc;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.zennerel.stub.ApiServer;
import com.zennerel.util.MD5Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Test helper: a signed-in user, and finding the views a user sees on a screen. */
class Screens {

	/** Adds a user with this password to the server and signs the app in as that user. */
	static Map<String, Object> login(ApiServer server, Context context, String password) {
		Map<String, Object> user = new HashMap<String, Object>();
		user.put("mobile", "13800000001");
		user.put("psw", MD5Util.getMD5Code(password));
		user.put("nickname", "小美");
		user.put("headerimg", "");
		user.put("balance", 0);
		user.put("paypsw", "");
		int id = server.store.insert("users", user);
		context.getSharedPreferences("accInfo", Context.MODE_PRIVATE).edit().putInt("uid", id)
				.putString("userName", "小美").commit();
		return user;
	}

	static <T extends View> List<T> all(View root, Class<T> type) {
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

	static View root(Activity activity) {
		return activity.getWindow().getDecorView();
	}

	/** The shown text view whose text is exactly this, or null. */
	static TextView text(View root, String text) {
		for (TextView view : all(root, TextView.class))
			if (view.isShown() && text.equals(view.getText().toString()))
				return view;
		return null;
	}

	/** Whether some shown text view contains this text. */
	static boolean shows(View root, String part) {
		for (TextView view : all(root, TextView.class))
			if (view.isShown() && view.getText().toString().contains(part))
				return true;
		return false;
	}

	/** Taps the shown text: a button, or the list row that holds it. */
	static void tap(View root, String text) {
		View view = text(root, text);
		if (view == null)
			throw new AssertionError("not on screen: " + text);
		if (view.hasOnClickListeners()) {
			view.performClick();
			return;
		}
		while (!(view.getParent() instanceof AdapterView))
			view = (View) view.getParent();
		AdapterView list = (AdapterView) view.getParent();
		int position = list.getPositionForView(view);
		list.performItemClick(view, position, list.getItemIdAtPosition(position));
	}

	static EditText edit(View root, int index) {
		List<EditText> edits = new ArrayList<EditText>();
		for (EditText edit : all(root, EditText.class))
			if (edit.isShown())
				edits.add(edit);
		return edits.get(index);
	}
}
