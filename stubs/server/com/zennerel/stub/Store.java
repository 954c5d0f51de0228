package com.zennerel.stub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The server's state: tables of rows (maps), first filled from the seed catalogue in
 * stubs/server/seed/<table>.json. A seed string starting with / becomes a URL on the
 * server.
 */
public class Store {
	private final Map<String, List<Map<String, Object>>> tables = new HashMap<String, List<Map<String, Object>>>();
	private final String address;

	Store(String address) {
		this.address = address;
		File[] files = new File("stubs/server/seed").listFiles();
		try {
			for (File file : files) {
				if (!file.getName().endsWith(".json"))
					continue;
				String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
				tables.put(file.getName().replace(".json", ""), (List) toJava(new JSONArray(json)));
			}
		} catch (Exception e) {
			throw new IllegalStateException("seed catalogue unreadable", e);
		}
	}

	private Object toJava(Object value) throws Exception {
		if (value instanceof JSONObject) {
			JSONObject object = (JSONObject) value;
			Map<String, Object> map = new HashMap<String, Object>();
			for (Iterator<String> keys = object.keys(); keys.hasNext();) {
				String key = keys.next();
				map.put(key, toJava(object.get(key)));
			}
			return map;
		}
		if (value instanceof JSONArray) {
			JSONArray array = (JSONArray) value;
			List<Object> list = new ArrayList<Object>();
			for (int i = 0; i < array.length(); i++)
				list.add(toJava(array.get(i)));
			return list;
		}
		if (value instanceof String && ((String) value).startsWith("/"))
			return address + value;
		return value;
	}

	/** The rows of a table; an unknown table starts empty. */
	public List<Map<String, Object>> table(String name) {
		List<Map<String, Object>> rows = tables.get(name);
		if (rows == null) {
			rows = new ArrayList<Map<String, Object>>();
			tables.put(name, rows);
		}
		return rows;
	}

	/** The first row whose key has this value (compared as text), or null. */
	public Map<String, Object> find(String table, String key, Object value) {
		for (Map<String, Object> row : table(table))
			if (String.valueOf(row.get(key)).equals(String.valueOf(value)))
				return row;
		return null;
	}

	/** Adds the row with the next free "id" and returns that id. */
	public int insert(String table, Map<String, Object> row) {
		int id = 1;
		for (Map<String, Object> existing : table(table))
			id = Math.max(id, ((Number) existing.get("id")).intValue() + 1);
		row.put("id", id);
		table(table).add(row);
		return id;
	}
}
