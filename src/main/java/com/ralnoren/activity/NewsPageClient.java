package com.ralnoren.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.ralnoren.bts.jin0001.R;

class NewsPageClient extends UrlLoadingClient {

	final NewsWebViewActivity activity2;

	NewsPageClient(NewsWebViewActivity a) {
		super(a);
		this.activity2 = a;
	}

	@Override
	public void onLoadResource(WebView view, String url) {
	}

	@Override
	public void onPageFinished(WebView view, String url) {

		if ((activity2.progressDialog != null)
				&& (activity2.progressDialog.isShowing()))
			activity2.progressDialog.dismiss();

		// Runs after a retry load finishes, so back cannot reach the blank error page.
		if (activity2.clearHistoryPending) {
			activity2.webView.clearHistory();
			activity2.clearHistoryPending = false;
		}

		// The page finished in time, so the pending timeout is cancelled.
		activity2.timeoutHandler.removeCallbacks(activity2.timeoutRunnable);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);

		// Every page start, including redirects, shows the progress dialog again.
		if (activity2.progressDialog != null) {
			if (activity2.progressDialog.isShowing())
				activity2.progressDialog.dismiss();
			activity2.progressDialog.show();
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		
		activity2.webView.loadUrl(activity2.getString(R.string.url_blank));
		activity2.showErrorDialog(description);
		// Cancel the timeout so a second error dialog does not appear at 30 seconds.
		activity2.timeoutHandler.removeCallbacks(activity2.timeoutRunnable);
	}

}
