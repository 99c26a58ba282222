/*
 * Fetches a URL over HTTP and turns the JSON array body into Entry objects, one per element, with
 * any failure reported as null.
 */
package com.ralnoren.cache;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * Reads the news list, a JSON array of objects with key, value, extra and note, into Entry items.
 */
public class NewsClient {

	/**
	 * Null when the fetch or the reading fails, an empty list when there is no news.
	 */
	public ArrayList fetchNews(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				return null;
			// The \\A delimiter makes next() return the whole body as one token. An empty body has
			// no token, so next() throws and the method returns null rather than an empty list.
			JSONArray list = new JSONArray(new Scanner(conn.getInputStream(), "UTF-8")
					.useDelimiter("\\A").next());
			ArrayList entries = new ArrayList();
			for (int i = 0; i < list.length(); i++) {
				JSONObject item = list.getJSONObject(i);
				Entry entry = new Entry();
				// optString gives an empty string for a missing key instead of throwing.
				entry.setKey(item.optString("key"));
				entry.setValue(item.optString("value"));
				entry.setExtra(item.optString("extra"));
				entry.setNote(item.optString("note"));
				entries.add(entry);
			}
			return entries;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			// The finally block disconnects on every path, including the early non-200 return.
			if (conn != null)
				conn.disconnect();
		}
	}
}
