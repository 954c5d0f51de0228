/*
 * Handles JPush broadcasts by logging each one with its extras, then branching on the intent
 * action. Opened notifications read their JSON extra and act on its "action" field: "coupon" marks
 * that page through ActivityRefresher and opens M1_CuponActivity, "update" passes the "url" field
 * to AppUpdater. Registration id, notification received, rich push callback and connection change
 * are only logged; custom messages are logged and handed to processCustomMessage.
 */
package com.zennerel.android.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.zennerel.common.AppUpdater;
import com.zennerel.common.JsonParser;
import com.zennerel.library.util.ActivityRefresher;
import com.zennerel.mc.M1_CuponActivity;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// The extras bundle is read once and reused by the branches below; printBundle formats it
		// for every broadcast, before the action is checked.
		Bundle bundle = intent.getExtras();
		Log.d("JPush", "[MyReceiver] onReceive - " + intent.getAction() 
		        + ", extras: " + printBundle(bundle));

		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
		    Log.d("JPush", "[MyReceiver] 接收Registration Id : " + regId);
	                        
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Log.d("JPush", "[MyReceiver] 接收到推送下来的自定义消\ufffd? " 
					+ bundle.getString(JPushInterface.EXTRA_MESSAGE));
			processCustomMessage(context, bundle);
		
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
	        Log.d("JPush", "[MyReceiver] 接收到推送下来的通知");
	        int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
	        Log.d("JPush", "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
	        
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {

			// EXTRA_EXTRA carries the notification's JSON payload; when it is absent, opening the
			// notification does nothing more.
			String s = intent.getExtras().getString(JPushInterface.EXTRA_EXTRA);

			if(s!=null){
				try {
					Map map = JsonParser.parseJSON2Map(s);
					// The action is compared as text via ""+, so the value's stored type does not
					// matter; e.g. "coupon" opens the coupon page, "update" runs the updater, and
					// any other value is ignored.
					if ( map.get("action")!=null && "coupon".equals(""+map.get("action"))) {
						ActivityRefresher.refreshActivity(context, ""+map.get("action"));//设置要刷新的页面
						Intent cuponIntent = new Intent(context, M1_CuponActivity.class);
						// The whole notification bundle is forwarded so the coupon activity sees
						// the same extras.
						cuponIntent.putExtras(bundle);
						// NEW_TASK is needed because a receiver's context is not an Activity;
						// CLEAR_TOP reuses an existing instance in the task and drops the
						// activities above it.
						cuponIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);  
						context.startActivity(cuponIntent); 
					} else if (map.get("action")!=null && "update".equals(""+map.get("action"))){
						AppUpdater.update(context, ""+map.get("url"));
					}
				} catch (Exception e) {
					// Any parse or launch failure is caught and logged, so onReceive still returns
					// normally.
					Log.e("JPush", "[MyReceiver] 打开通知失败", e);
				}
			}
	        
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			Log.d("JPush", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
		} else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			// Reads false when the extra is missing.
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Log.w("JPush", "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
		} else {
			Log.d("JPush", "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}

	// 打印所有的 intent extra数据
	private static String printBundle(Bundle bundle) {
		// Builds one "\nkey:..., value:..." line per extra, reading each key with the getter for
		// its stored type: notification id as int, connection flag as boolean, EXTRA_EXTRA
		// expanded per JSON field, and all others as String.
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			}else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)){
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else if(key.equals(JPushInterface.EXTRA_EXTRA)){
				// An empty extra string adds nothing to the output and is only noted in the log.
				if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {  
					Log.i("JPush", "This message has no Extra data");
					continue;
				}

				try {
					JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
					Iterator<String> it =  json.keys();

					// Each JSON field becomes its own line labelled with the outer extra key; e.g.
					// {"action":"coupon"} gives a line ending "value: [action - coupon]".
					while (it.hasNext()) {
						String myKey = it.next().toString();
						sb.append("\nkey:" + key + ", value: [" +
								myKey + " - " +json.optString(myKey) + "]");
					}
				} catch (JSONException e) {
					// Malformed JSON adds no lines, and the loop goes on with the remaining keys.
					Log.e("JPush", "Get message extra JSON error!");
				}

			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}
	
	private void processCustomMessage(Context context, Bundle bundle) {
	}
}
