/*
 * Shows an exit screen: the exit button closes it, the cancel button returns to StartActivity,
 * and, when a network is available, a list of promoted apps is fetched from a server. onCreate
 * starts the get_ads task. Its background step posts the app name and parses the returned JSON
 * array into four parallel arrays of title, image path, link and rating. Its completion step turns
 * up to six of those entries into ListItem objects for CustomListAdsExitAdapter. The arrays and
 * jsonArray are fields shared by both task steps and the click listeners, so a list position
 * indexes the same entry in each array.
 */
package com.sa.bhabhikaisepataye;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExitActivity extends Activity {
	ImageView btnexit, btncancel;
	JSONArrayParser jsonParser = new JSONArrayParser();
	JSONArray jsonArray;
	int noofads;

	String[] title;
	String[] url;
	String[] imageurl;
	String[] ratingurl;

	ArrayList<HashMap<String, String>> mylist;
	ListView listView;
	private static final String TAG_SUCCESS = "success";
	private static String url_parts = "http://apps.example/service/image_fetch_exit.php";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.custom);
		listView = (ListView) findViewById(R.id.listview1);
		btncancel = (ImageView) findViewById(R.id.btncancel);
		btnexit = (ImageView) findViewById(R.id.btnexit);

		btnexit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				btnexit.setImageResource(R.drawable.exit1);
				finish();
			}
		});

		btncancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				btncancel.setImageResource(R.drawable.cancel1);
				Intent in = new Intent(ExitActivity.this, StartActivity.class);
				startActivity(in);
				finish();
			}
		});

		if (hasConnection(getApplicationContext())) {
			new get_ads().execute();
		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

	}

	/**
	 * The back key returns false without reaching super.onKeyDown, while every other key goes to
	 * the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Checks Wi-Fi first, then mobile, then whatever network is active, and returns true as soon
	 * as one of them is connected. It returns false only when none of the three is connected. It
	 * is static and takes any Context, so the background task can call it as well.
	 */
	public static boolean hasConnection(Context ctx) {
		boolean connected = true;
		ConnectivityManager cm = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (wifiNetwork != null && wifiNetwork.isConnected()) {
			connected = true;
		} else {
			NetworkInfo mobileNetwork = cm
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (mobileNetwork != null && mobileNetwork.isConnected()) {
				connected = true;
				} else {
				NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
				if (activeNetwork != null && activeNetwork.isConnected()) {
					connected = true;
				} else {
					connected = false;
				}
			}
		}
		return connected;
	}

	/**
	 * Caps the list at six entries and also at the number of titles, so 9 ads give 6 rows and 4
	 * ads give 4. It reads the arrays filled by doInBackground, so it must run after that step.
	 */
	private ArrayList<ListItem> getListData() {
		ArrayList<ListItem> listData = new ArrayList<ListItem>();
		for (int i = 0; i < 6 && i < title.length; i++) {
			ListItem item = new ListItem();
			item.setImageUrl(imageurl[i]);
			item.setTitle(title[i]);
			item.setAppUrl(url[i]);
			item.setRatingUrl(ratingurl[i]);
			item.setDate("May 26, 2013, 13:35");
			listData.add(item);
		}
		return listData;
	}

	class get_ads extends AsyncTask<String, String, String> {
		/**
		 * This initializer runs when the task is constructed in onCreate, so the resource is read
		 * on the UI thread.
		 */
		String app_name = getResources().getString(R.string.app_name);

		@Override
		protected String doInBackground(String... params) {
			// The network is checked again on the worker thread. If it is down, nothing is fetched
			// and jsonArray keeps its old value, which on a first run is null.
			if (hasConnection(getApplicationContext())) {
				List<NameValuePair> param = new ArrayList<NameValuePair>();
				param.add(new BasicNameValuePair("app_name", app_name));
				jsonArray = jsonParser.makeHttpRequest(url_parts, "POST", param);
				try {
					mylist = new ArrayList<HashMap<String, String>>();
					// Every array gets one slot per response entry, so each index of jsonArray has
					// a place in all four.
					title = new String[jsonArray.length()];
					imageurl = new String[jsonArray.length()];
					url = new String[jsonArray.length()];
					ratingurl = new String[jsonArray.length()];

					if (jsonArray.length() > 0) {
						noofads = jsonArray.length();

						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jobj = jsonArray.getJSONObject(i);
							// optString returns a default instead of throwing when a key is
							// missing, so one incomplete entry does not abort the loop.
							title[i] = jobj.optString("title");
							imageurl[i] = jobj.optString("imgpath");
							url[i] = jobj.optString("url");
							ratingurl[i] = jobj.optString("rating");
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return null;
		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// jsonArray is null when no fetch took place, and the list is then left empty.
			if (jsonArray == null) {
				return;
			}
			ArrayList<ListItem> listData = getListData();
			try {
				// The success flag of the first object decides for the whole list. An empty array
				// or a missing flag throws JSONException and lands in the catch below, so no
				// adapter is set.
				if (jsonArray.getJSONObject(0).getInt(TAG_SUCCESS) == 1) {
					listView.setAdapter(new CustomListAdsExitAdapter(
							getApplicationContext(), listData));
					listView.setOnItemClickListener(new OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View v,
								int position, long id) {
							// The position indexes url directly because getListData keeps the
							// first entries in their original order.
							String appslink = url[position];
							Uri uri = Uri.parse(appslink);
							Intent in = new Intent(Intent.ACTION_VIEW, uri);
							startActivity(in);
						}
					});

				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}

	}

	/**
	 * Binds ListItem objects to rows that show a title, a thumbnail, a rating image and an install
	 * button. It inflates a new row on every getView call, and Picasso loads both images into the
	 * row by their URLs.
	 */
	public class CustomListAdsExitAdapter extends BaseAdapter {
		private ArrayList<ListItem> listData;
		private LayoutInflater layoutInflater;

		public CustomListAdsExitAdapter(Context context, ArrayList<ListItem> listData) {
			this.listData = listData;
			layoutInflater = LayoutInflater.from(context);
		}
		@Override
		public int getCount() {
			return listData.size();
		}

		@Override
		public Object getItem(int position) {
			return listData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View view = LayoutInflater.from(ExitActivity.this).inflate(R.layout.list_row_exitlayout, null);
			TextView titleView = (TextView) view.findViewById(R.id.title);
			ImageView ratingView = (ImageView) view.findViewById(R.id.rating);
			Button btninstall = (Button) view.findViewById(R.id.btninstall);
			ImageView imageView = (ImageView) view.findViewById(R.id.thumbImage);

			final ListItem item = listData.get(position);
			titleView.setText(item.getTitle());
			Picasso.with(ExitActivity.this).load(item.getImageUrl()).into(imageView);
			Picasso.with(ExitActivity.this).load(item.getRatingUrl()).into(ratingView);

			// The install button opens the entry's link with ACTION_VIEW, the same action as
			// tapping the row itself.
			btninstall.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					String url = item.getAppUrl();
					Uri uri = Uri.parse(url);
					Intent in = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(in);
				}
			});

			return view;
		}

	}
}
