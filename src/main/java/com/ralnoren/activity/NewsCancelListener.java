/*
 * Cancel button of the tutorial's news dialog; dismissing the dialog keeps the user on the
 * tutorial screen.
 */
package com.ralnoren.activity;

import android.content.DialogInterface;

class NewsCancelListener implements DialogInterface.OnClickListener {

	final TutorialActivity activity;

	NewsCancelListener(TutorialActivity a) {
		activity = a;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
