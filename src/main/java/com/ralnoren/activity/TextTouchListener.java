/*
 * Any touch on the link text shows the news dialog; returning false leaves the event unconsumed
 * for the view itself.
 */
package com.ralnoren.activity;

import android.view.MotionEvent;
import android.view.View;

class TextTouchListener implements View.OnTouchListener {

	final TutorialActivity activity;

	TextTouchListener(TutorialActivity a) {
		activity = a;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.showNewsDialog();
		return false;
	}

}
