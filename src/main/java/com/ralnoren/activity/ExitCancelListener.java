/*
 * Only dismisses its dialog and leaves the tutorial screen open; it serves as the cancel button of
 * the exit confirmation.
 */
package com.ralnoren.activity;

import android.content.DialogInterface;

class ExitCancelListener implements DialogInterface.OnClickListener {
	
	final TutorialActivity activity;
	
	ExitCancelListener(TutorialActivity a) {
		activity = a;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
