/*
 * Ties the WebView's page events to NewsWebViewActivity's state. A page start shows the progress
 * dialog. A finished page hides it, clears history when a retry asked for it, and cancels the load
 * timeout. An error loads the blank page, shows the error dialog and cancels the timeout. Link
 * handling comes from UrlLoadingClient.
 */
package com.ralnoren.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.ralnoren.bts.jin0001.R;

class NewsPageClient extends UrlLoadingClient {

	NewsPageClient(NewsWebViewActivity a) {
		super(a);
	}

	@Override
	public void onLoadResource(WebView view, String url) {
	}

	@Override
	public void onPageFinished(WebView view, String url) {

		if ((activity.progressDialog != null)
				&& (activity.progressDialog.isShowing()))
			activity.progressDialog.dismiss();

		if (activity.clearHistoryPending) {
			activity.webView.clearHistory();
			activity.clearHistoryPending = false;
		}

		activity.timeoutHandler.removeCallbacks(activity.timeoutRunnable);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);

		if (activity.progressDialog != null) {
			// Dismissing a showing dialog before calling show leaves it visible at every page
			// start.
			if (activity.progressDialog.isShowing())
				activity.progressDialog.dismiss();
			activity.progressDialog.show();
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		
		activity.webView.loadUrl(activity.getString(R.string.url_blank));
		activity.showErrorDialog(description);
		activity.timeoutHandler.removeCallbacks(activity.timeoutRunnable);
	}

}
