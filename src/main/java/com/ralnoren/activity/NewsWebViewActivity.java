/*
 * Shows the start page in a WebView with a banner ad, a progress dialog during page loads and a
 * 30-second load timeout. NewsPageClient shows and hides the progress dialog and cancels the
 * timeout when a page finishes or fails; otherwise LoadTimeoutTask fires. Both failure paths call
 * showErrorDialog. Its retry button reloads the start page, re-arms the timeout and sets
 * clearHistoryPending, so the next finished page wipes the history.
 */
package com.ralnoren.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.ralnoren.bts.jin0001.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class NewsWebViewActivity extends Activity {

	WebView webView = null;
	AdView adView = null;

	ProgressDialog progressDialog = null;
	String starUrl = "";
	/**
	 * Set by RetryListener and read by NewsPageClient.onPageFinished, which clears the WebView
	 * history once and resets the flag.
	 */
	boolean clearHistoryPending = false;
	AlertDialog errorDialog = null;

	Handler timeoutHandler = new Handler();
	/**
	 * Kept as a field so the same task can be removed by the page client and onDestroy and
	 * reposted by RetryListener.
	 */
	Runnable timeoutRunnable = null;

	public void showErrorDialog(String message) {

		// The blank page replaces whatever failed before the dialog appears.
		webView.loadUrl(getString(R.string.url_blank));
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(message + getString(R.string.news_delay_alert))
				.setCancelable(false)
				.setPositiveButton(android.R.string.ok, new RetryListener(this))
				.setNegativeButton(android.R.string.cancel,
						new ExitListener(this));

		// Only one error dialog is kept: a showing one is dismissed before its replacement is
		// created.
		if ((errorDialog != null) && errorDialog.isShowing())
			errorDialog.dismiss();

		// Not cancelable, so the user must pick retry or exit.
		errorDialog = builder.create();
		errorDialog.show();
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newswebview);
		LinearLayout layout = (LinearLayout) findViewById(R.id.activity_newswebview);
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(getString(R.string.MY_AD_UNIT_ID));
		layout.addView(adView);

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		starUrl = getString(R.string.the_star_url);

		webView = (WebView) findViewById(R.id.newswebview);
		progressDialog = new ProgressDialog(this);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage(getString(R.string.news_delay_progress_message));

		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setBuiltInZoomControls(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);

		webView.setWebViewClient(new NewsPageClient(this));
		webView.loadUrl(starUrl);

		// show an error if the page has not finished loading within 30 seconds
		timeoutRunnable = new LoadTimeoutTask(this);
		timeoutHandler.postDelayed(timeoutRunnable, 30 * 1000);
	}

	@Override
	public void onDestroy() {
		if (adView != null)
			adView.destroy();
		// A pending timeout must not show its dialog on the destroyed screen.
		timeoutHandler.removeCallbacks(timeoutRunnable);
		super.onDestroy();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back walks the WebView history first; with nothing to go back to, the default handling
		// runs.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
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
		if (adView != null)
			adView.resume();
	}
}
