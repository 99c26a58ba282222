/*
 * Store button handler on the main screen. It builds a non-cancelable confirm dialog with fixed
 * Korean text, so the user must pick one of its two buttons. Each button's listener holds this
 * object to reach the activity.
 */
package com.ralnoren.activity;

import android.app.AlertDialog;
import android.view.View;

class StoreMoveClickListener implements View.OnClickListener {
	
	final MainActivity activity;

	StoreMoveClickListener(MainActivity a) {
		this.activity = a;
	}
	
	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this.activity.context);
		builder.setTitle("이동");
		builder.setMessage("Google Play 스타움짤로 이동하시겠습니까?")
		.setCancelable(false)
		.setPositiveButton("이동", new StoreConfirmListener(this))
		.setNegativeButton("취소", new StoreCancelListener(this));
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}
}
