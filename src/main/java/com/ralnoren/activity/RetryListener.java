/*
 * Retry button of the error dialog: it reloads the start URL, marks the history for clearing once
 * that page finishes, and restarts the 30-second timeout.
 */
package com.ralnoren.activity;

import android.content.DialogInterface;

class RetryListener implements DialogInterface.OnClickListener {

	final NewsWebViewActivity activity;

	RetryListener(NewsWebViewActivity a) {
		this.activity = a;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		activity.webView.loadUrl(activity.starUrl);
		activity.clearHistoryPending = true;
		activity.timeoutHandler.postDelayed(activity.timeoutRunnable, 30 * 1000);

	}

}
