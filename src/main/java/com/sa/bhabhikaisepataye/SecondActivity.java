/*
 * Pages through UtilData.files in a ViewPager, starting at the position passed in the "product"
 * extra, with arrows that step one page back or forward. A label shows the current page number and
 * the total. Each page change updates UtilData.pos, the labels and which arrows are visible. An
 * interstitial ad is requested on creation and shown once it loads. The back button and the system
 * back key return to MainActivity, the other button goes to StartActivity, and getImageUri stores
 * a bitmap in the media store.
 */
package com.sa.bhabhikaisepataye;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore.Images;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.ByteArrayOutputStream;

@SuppressLint("NewApi")
public class SecondActivity extends Activity {
	Button btnback;
	Button btnshare;
	GridView grid;
	TextView cata, fPage, mPage, lPage;
	ViewPager mPager;
	PagerAdapter adapter;

	static int[] imageId = {};

	int startPage;

	private InterstitialAd interstitial;
	ImageView imgBack;
	ImageView imgNext;

	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_second);

		fPage = (TextView) findViewById(R.id.fPage);
		mPage = (TextView) findViewById(R.id.mPage);
		lPage = (TextView) findViewById(R.id.lPage);

		// The labels are one-based, so a tap on position 2 in MainActivity shows "3" here.
		fPage.setText(String.valueOf(UtilData.listview_pos + 1));
		lPage.setText(String.valueOf(UtilData.files.length));

		mPager = (ViewPager) findViewById(R.id.viewPager);
		adapter = new ViewPagerAdapter(SecondActivity.this, UtilData.files);
		mPager.setAdapter(adapter);

		// The start page defaults to 0 when the extra is absent.
		startPage = getIntent().getIntExtra("product", 0);
		// Set viewpager to the position clicked.
		mPager.setCurrentItem(startPage);

		// Create the interstitial.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"); // Google
																			// AdMob
																			// ads

		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("")
				.build();

		// Load ad
		interstitial.loadAd(adRequest);
		interstitial.setAdListener(new AdListener() {

			public void onAdLoaded() {
				displayInterstitial();
			}
		});

		btnback = (Button) findViewById(R.id.btnback);
		btnshare = (Button) findViewById(R.id.btnshare);

		btnshare.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in = new Intent(SecondActivity.this, StartActivity.class);
				startActivity(in);
				finish();
			}
		});
		btnback.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				btnback.setBackgroundResource(R.drawable.back1);
				Intent in = new Intent(SecondActivity.this, MainActivity.class);
				startActivity(in);
				finish();
			}
		});

		imgBack = (ImageView) findViewById(R.id.imgBack);
		imgBack.setOnClickListener(new OnClickListener() {
			@SuppressLint("ShowToast")
			@Override
			public void onClick(View v) {
				// ViewPager clamps the index, so stepping before the first page or past the last
				// one stays put. The arrow is also hidden at each end.
				mPager.setCurrentItem(mPager.getCurrentItem() - 1, true);
			}
		});
		imgNext = (ImageView) findViewById(R.id.imgNext);
		imgNext.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPager.setCurrentItem(mPager.getCurrentItem() + 1, true);
			}
		});

		mPager.setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				UtilData.pos = position;
				fPage.setText(String.valueOf(UtilData.pos + 1));
				lPage.setText(String.valueOf(UtilData.files.length));
				// With 5 files, page 4 hides the next arrow, page 0 hides the back arrow, and
				// pages 1 to 3 show both. At either end only one arrow is changed, and the other
				// keeps its previous visibility.
				if (mPager.getCurrentItem() == UtilData.files.length - 1) {
					imgNext.setVisibility(View.INVISIBLE);
				} else if (mPager.getCurrentItem() == 0) {
					imgBack.setVisibility(View.INVISIBLE);
				} else {
					imgNext.setVisibility(View.VISIBLE);
					imgBack.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});

		// These checks set the initial arrow state that the listener skipped. With a single file,
		// both arrows are hidden.
		if (mPager.getCurrentItem() == 0) {
			imgBack.setVisibility(View.INVISIBLE);
		}
		if (mPager.getCurrentItem() == UtilData.files.length - 1) {
			imgNext.setVisibility(View.INVISIBLE);
		}

	}

	@Override
	public void onBackPressed() {
		// After super finishes this activity, MainActivity is started again so that back returns
		// to the list.
		super.onBackPressed();
		Intent in = new Intent(SecondActivity.this, MainActivity.class);
		startActivity(in);
		finish();
	}

	public void displayInterstitial() {
		// If Ads are loaded, show Interstitial else show nothing.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	/**
	 * Compresses the bitmap to JPEG at quality 100 into a byte stream, then inserts the bitmap
	 * into the media store with the title "Title". The path string that comes back is parsed into
	 * a Uri.
	 */
	public Uri getImageUri(Context inContext, Bitmap inImage) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		inImage.compress(CompressFormat.JPEG, 100, bytes);
		String path = Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
		return Uri.parse(path);
	}
}
