/*
 * Cancel button of the news error dialog, which finishes NewsWebViewActivity instead of retrying
 * the load.
 */
package com.ralnoren.activity;

import android.content.DialogInterface;

class ExitListener implements DialogInterface.OnClickListener {

	final NewsWebViewActivity activity;

	ExitListener(NewsWebViewActivity a) {
		this.activity = a;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
