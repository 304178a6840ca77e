/*
 * Lists the strings in UtilData.itemname. Tapping one records its position and opens
 * SecondActivity at that item, then closes this screen. The back button and the system back key
 * both lead to StartActivity, and the more button opens a store page with ACTION_VIEW. A banner ad
 * and an interstitial ad are loaded from a single request, and the interstitial is shown as soon
 * as it finishes loading.
 */
package com.sa.bhabhikaisepataye;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity {
	CustomListAdapter adapter;
	ListView listView;
	Button btnback, btnmore;
	private InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);

		btnback = (Button) findViewById(R.id.btnback);
		btnmore = (Button) findViewById(R.id.btnmore);
		adapter = new CustomListAdapter(this, UtilData.itemname);
		listView = (ListView) findViewById(R.id.lView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				// The position travels two ways: SecondActivity reads this static field for its
				// first page label and the "product" extra for the page it opens.
				UtilData.listview_pos = position;
				Intent in = new Intent(MainActivity.this, SecondActivity.class);
				in.putExtra("product", position);
				startActivity(in);
				finish();
			}
		});

		btnback.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				btnback.setBackgroundResource(R.drawable.back1);
				Intent in = new Intent(MainActivity.this, StartActivity.class);
				startActivity(in);
				finish();
			}
		});

		btnmore.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Uri uri = Uri
						.parse("https://play.google.com/store/apps/developer?id=Example+Developer");
				Intent in = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(in);
			}
		});

		// Create the interstitial.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"); // Google
																			// AdMob
																			// ads

		AdView adView = (AdView) this.findViewById(R.id.adView);

		// One request object is built and reused for both the banner and the interstitial.
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("")
				.build();
		adView.loadAd(adRequest);

		// Load ad
		interstitial.loadAd(adRequest);
		// Showing the interstitial from onAdLoaded puts it over this screen without any user
		// action, as soon as it is ready.
		interstitial.setAdListener(new AdListener() {

			public void onAdLoaded() {
				displayInterstitial();
			}
		});
	}

	/**
	 * super.onBackPressed finishes this activity, and StartActivity is then started, so back leads
	 * there rather than to whatever screen was underneath.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Intent in = new Intent(MainActivity.this, StartActivity.class);
		startActivity(in);
		finish();
	}

	/**
	 * The isLoaded check means show is never called before an ad is ready.
	 */
	public void displayInterstitial() {
		// If Ads are loaded, show Interstitial else show nothing.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

}
