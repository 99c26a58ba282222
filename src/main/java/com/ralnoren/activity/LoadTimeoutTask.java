/*
 * Runs when the page load outlasts the timeout: it hides the progress dialog if it is showing,
 * then shows the error dialog with the delay message.
 */
package com.ralnoren.activity;

import com.ralnoren.bts.jin0001.R;

class LoadTimeoutTask implements Runnable {

	final NewsWebViewActivity activity;

	LoadTimeoutTask(NewsWebViewActivity a) {
		activity = a;
	}

	@Override
	public void run() {

		if ((activity.progressDialog != null)
				&& (activity.progressDialog.isShowing()))
			activity.progressDialog.dismiss();

		activity.showErrorDialog(activity.getString(R.string.news_delay_error));
	}
}
