/*
 * Converts a JSON tree recursively: objects become HashMaps, arrays become ArrayLists, and
 * anything else is returned unchanged. parseJSON2Map is the entry point for text whose top level
 * is an object, and toObject does the walking.
 */
package com.zennerel.common;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** Turns JSON into HashMap and ArrayList, keeping scalars as they are. */
public class JsonParser {

	public static Map parseJSON2Map(String json) throws JSONException {
		// new JSONObject throws JSONException when the text is not a JSON object, and that
		// exception reaches the caller.
		return (Map) toObject(new JSONObject(json));
	}

	public static Object toObject(Object value) throws JSONException {
		if (value instanceof JSONObject) {
			JSONObject object = (JSONObject) value;
			Map map = new HashMap();
			Iterator keys = object.keys();
			while (keys.hasNext()) {
				String key = (String) keys.next();
				map.put(key, toObject(object.get(key)));
			}
			return map;
		}
		if (value instanceof JSONArray) {
			JSONArray array = (JSONArray) value;
			List list = new ArrayList();
			for (int i = 0; i < array.length(); i++) {
				list.add(toObject(array.get(i)));
			}
			return list;
		}
		// Strings, numbers and booleans pass through as the parser produced them; a JSON null
		// stays JSONObject.NULL rather than becoming Java null.
		return value;
	}
}
