/*
 * Confirm button of the store dialog. It opens the url_moapp string as an ACTION_VIEW intent and
 * leaves the choice of target app to the system. Then it finishes MainActivity, so coming back
 * does not land on it.
 */
package com.ralnoren.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.ralnoren.bts.jin0001.R;

class StoreConfirmListener implements DialogInterface.OnClickListener {
	
	final StoreMoveClickListener owner;
	
	StoreConfirmListener(StoreMoveClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(owner.activity.getString(R.string.url_moapp)));
		owner.activity.startActivity(intent);
		owner.activity.finish();
	}
}
