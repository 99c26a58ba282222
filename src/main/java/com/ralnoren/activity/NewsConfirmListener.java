/*
 * Confirm button of the tutorial's news dialog, which starts NewsWebViewActivity without finishing
 * the tutorial, so backing out of the news page returns to it.
 */
package com.ralnoren.activity;

import android.content.DialogInterface;
import android.content.Intent;

class NewsConfirmListener implements DialogInterface.OnClickListener {

	final TutorialActivity activity;

	NewsConfirmListener(TutorialActivity a) {
		activity = a;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		Intent intent = new Intent(activity, NewsWebViewActivity.class);
		activity.startActivity(intent);
	}

}
