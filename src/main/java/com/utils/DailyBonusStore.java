package com.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * The days on which the daily bonus was collected, one map per day (date, month, year and day of
 * the year under GameConfig's suffix keys), kept as a JSON array in the app's preferences.
 */
public final class DailyBonusStore {
	static final String HISTORY_KEY = "DailyBonusHistory";
	final SharedPreferences prefs;

	public DailyBonusStore(Context context) {
		prefs = context.getSharedPreferences("MindiOfflinePreference", Context.MODE_PRIVATE);
	}

	public ArrayList<HashMap<String, String>> getHistory() {
		ArrayList<HashMap<String, String>> history = new ArrayList<HashMap<String, String>>();
		try {
			JSONArray days = new JSONArray(prefs.getString(HISTORY_KEY, "[]"));
			for (int i = 0; i < days.length(); i++) {
				JSONObject day = days.getJSONObject(i);
				HashMap<String, String> map = new HashMap<String, String>();
				for (Iterator<String> keys = day.keys(); keys.hasNext();) {
					String key = keys.next();
					map.put(key, day.getString(key));
				}
				history.add(map);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return history;
	}

	public void save(HashMap<String, String> day) {
		JSONArray days = new JSONArray();
		for (HashMap<String, String> saved : getHistory()) {
			days.put(new JSONObject(saved));
		}
		days.put(new JSONObject(day));
		prefs.edit().putString(HISTORY_KEY, days.toString()).commit();
	}
}
