/*
 * Home screen that shows a banner ad, starts a background fetch that may open an ad dialog, and
 * wires the settings and store buttons to their listeners. The banner's pause, resume and destroy
 * follow the activity's own lifecycle callbacks. Pressing back opens the tutorial screen instead
 * of leaving.
 */
package com.ralnoren.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.ralnoren.bts.jin0001.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class MainActivity extends Activity {
	AdView adView = null;
	Button settingsButton = null;
	ImageButton motherButton = null;

	@Override
	public void onBackPressed() {
		// Back does not close this screen; it launches the tutorial with request code 0.
		Intent intent = new Intent(MainActivity.this, TutorialActivity.class);
		startActivityForResult(intent, 0);
	}

	/**
	 * Exposes this activity as a Context, which StoreMoveClickListener uses to build its dialog.
	 */
	final Context context = this;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		settingsButton = (Button) findViewById(R.id.activity_main_btnSetL);
		motherButton = (ImageButton) findViewById(R.id.activity_main_btnMother);

		// The three values are never read.
		new AdvFetchTask(this).execute(new String[] { null, null, null });

		LinearLayout layout = (LinearLayout) findViewById(R.id.activity_main_adviewlayout);
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(getString(R.string.MY_AD_UNIT_ID));
		layout.addView(adView);

		AdRequest adRequest = new AdRequest.Builder().build();

		adView.loadAd(adRequest);

		findViewById(R.id.activity_main_btnSetL).setOnClickListener(
				new SettingsClickListener(this));

		findViewById(R.id.activity_main_btnMother).setOnClickListener(
				new StoreMoveClickListener(this));
	}

	@Override
	public void onDestroy() {
		// The ad view is released before super.onDestroy; the null check guards the field's
		// initial null.
		if (adView != null)
			adView.destroy();
		super.onDestroy();
	}

	@Override
	public void onPause() {
		if (adView != null)
			adView.pause();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resume runs after super.onResume, mirroring pause, which runs before super.onPause.
		if (adView != null)
			adView.resume();
	}
}
