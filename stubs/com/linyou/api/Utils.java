/* Stand-in for the payment SDK's helpers: the map text that the game sends is a JSON object. */
package com.linyou.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

public class Utils {
	/** Parses a JSON object into its keys and string values; any other text gives an empty map. */
	public static HashMap<String, String> stringToMap(String text) {
		HashMap<String, String> map = new HashMap<String, String>();
		try {
			JSONObject json = new JSONObject(text);
			for (Iterator<String> keys = json.keys(); keys.hasNext();) {
				String key = keys.next();
				map.put(key, json.getString(key));
			}
		} catch (JSONException e) {
			// not a JSON object: the map stays empty
		}
		return map;
	}
}
