/*
 * Next button, which opens the main screen and finishes the tutorial so it leaves the back stack;
 * MainActivity's back handler reopens it.
 */
package com.ralnoren.activity;

import android.content.Intent;
import android.view.View;

class NextClickListener implements View.OnClickListener {

	final TutorialActivity activity;

	NextClickListener(TutorialActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

}
