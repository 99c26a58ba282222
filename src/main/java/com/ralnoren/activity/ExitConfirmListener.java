/*
 * Answers a dialog button by finishing the TutorialActivity it was built with, whichever button
 * was pressed.
 */
package com.ralnoren.activity;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {

	final TutorialActivity activity;

	ExitConfirmListener(TutorialActivity a) {
		activity = a;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Confirming the exit prompt ends the tutorial.
		activity.finish();
	}
}
