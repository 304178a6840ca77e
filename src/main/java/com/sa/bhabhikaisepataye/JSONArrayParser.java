/*
 * Turns a list of name/value pairs into one form-encoded string, sends it over HttpURLConnection
 * as a POST body or appended to the URL, and parses the whole reply as a JSON array.
 */
package com.sa.bhabhikaisepataye;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Scanner;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;

public class JSONArrayParser {

	// Sends params form-encoded (POST: in the body, else in the query) and
	// returns the answer as a JSONArray; an empty one when the request fails.
	public JSONArray makeHttpRequest(String url, String method,
			List<NameValuePair> params) {
		try {
			StringBuilder query = new StringBuilder();
			for (NameValuePair pair : params) {
				if (query.length() > 0) {
					query.append('&');
				}
				query.append(URLEncoder.encode(pair.getName(), "UTF-8"))
						.append('=')
						.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
			}
			// Only the exact string "POST" selects the body; anything else, null included, goes in
			// the query, and with no pairs the URL still ends in "?".
			boolean post = "POST".equals(method);
			HttpURLConnection conn = (HttpURLConnection) new URL(post ? url
					: url + "?" + query).openConnection();
			if (post) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded");
				OutputStream out = conn.getOutputStream();
				out.write(query.toString().getBytes("UTF-8"));
				out.close();
			}
			// The \\A delimiter matches only at the input's start, so next() yields the whole
			// body; an empty body gives "", which the JSONArray constructor rejects, so the catch
			// returns an empty array.
			Scanner body = new Scanner(conn.getInputStream(), "UTF-8")
					.useDelimiter("\\A");
			String json = body.hasNext() ? body.next() : "";
			body.close();
			conn.disconnect();
			return new JSONArray(json);
		} catch (IOException | JSONException e) {
			e.printStackTrace();
			return new JSONArray();
		}
	}
}
