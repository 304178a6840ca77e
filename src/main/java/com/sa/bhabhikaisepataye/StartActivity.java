/*
 * First screen, shown without a title bar: its button opens MainActivity and the back key opens
 * ExitActivity, and either way this screen finishes so it does not stay beneath the next one.
 */
package com.sa.bhabhikaisepataye;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;

public class StartActivity extends Activity {
	Button btnstart;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since Android throws if a window feature is requested
		// after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_start);

		btnstart = (Button) findViewById(R.id.btnstart);
		btnstart.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent in = new Intent(StartActivity.this, MainActivity.class);
				startActivity(in);
				finish();
			}
		});
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Intent in = new Intent(StartActivity.this, ExitActivity.class);
		startActivity(in);
		finish();
	}
}
