/*
 * Cancel button of the store dialog; cancel() dismisses the dialog, and the main screen stays as
 * it was.
 */
package com.ralnoren.activity;

import android.content.DialogInterface;

class StoreCancelListener implements DialogInterface.OnClickListener {
	
	final StoreMoveClickListener owner;
	
	StoreCancelListener(StoreMoveClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
