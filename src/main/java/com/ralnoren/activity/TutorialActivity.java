/*
 * Tutorial screen with a banner ad, a link text that offers to open the news page, a radio group
 * that picks a touch effect, and a next button to the main screen. Each effect choice writes the
 * chosen drawable id and the chosen button id to two SharedPreferences files, then plays the flow
 * animation on the preview image. onCreate restores the saved button id, and because the listener
 * is registered first, that restore can also run onCheckedChanged. Back asks for confirmation
 * before exiting.
 */
package com.ralnoren.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface.OnClickListener;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoren.bts.jin0001.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class TutorialActivity extends Activity implements Animation.AnimationListener,
		RadioGroup.OnCheckedChangeListener {

	AdView adView = null;

	ImageButton nextButton = null;

	RelativeLayout layoutTutorial = null;

	TextView linkText;
	ImageView animationImage;

	RadioGroup radioGroup;

	// index 0 ("no effect") has no drawable
	private final int[] imageResIds = { 0, R.drawable.star, R.drawable.balloon,
			R.drawable.heart, R.drawable.bandi };

	/**
	 * Parallel to imageResIds: the same index gives a button's view id and its drawable. Both
	 * arrays must follow the order of the buttons in the radio group, since onCheckedChanged
	 * indexes them by child position.
	 */
	private final int[] radioIds = { R.id.radioBtn_no, R.id.radioBtn_star,
			R.id.radioBtn_balloon, R.id.radioBtn_heart, R.id.radioBtn_bandi };

	/**
	 * Used both as the preferences file name and as the key inside it.
	 */
	private final String prefKey = "touch_ev";

	public void showNewsDialog() {
		OnClickListener confirm = new NewsConfirmListener(this);
		OnClickListener cancel = new NewsCancelListener(this);

		// The confirm button opens NewsWebViewActivity over this screen; the neutral cancel button
		// only dismisses.
		new AlertDialog.Builder(this).setIcon(R.drawable.icon_144).setTitle(getString(R.string.app_name)).
		setMessage("이동 하시겠습니까?").setPositiveButton("이동", confirm).setNeutralButton("취소", cancel).show();
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onBackPressed() {

		// Back does not leave directly; it shows a confirm dialog whose positive button goes to
		// ExitConfirmListener and whose neutral button only dismisses.
		OnClickListener confirmListener = new ExitConfirmListener(this);
		OnClickListener cancelListener = new ExitCancelListener(this);
		
		new AlertDialog.Builder(this).setIcon(R.drawable.icon_144)
				.setTitle(getString(R.string.app_name))
				.setMessage("종료 하시겠습니까?")
				.setPositiveButton("종료", confirmListener)
				.setNeutralButton("취소", cancelListener).show();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		View rb = group.findViewById(group
				.getCheckedRadioButtonId());
		// The checked button's position among the group's children picks the entry in both arrays.
		// For example, selecting the third button gives idx 2, which stores R.drawable.balloon
		// under key_checked and R.id.radioBtn_balloon under touch_ev.
		int idx = group.indexOfChild(rb);

		SharedPreferences checkedPref = getSharedPreferences("key_checked",
				MODE_PRIVATE);

		Editor checkedEdit = checkedPref.edit();
		checkedEdit.putInt("key_checked", imageResIds[idx]);
		checkedEdit.commit();

		SharedPreferences pref = getSharedPreferences(prefKey, MODE_PRIVATE);

		Editor edit = pref.edit();
		edit.putInt(prefKey, radioIds[idx]);
		edit.commit();

		// checkedId is a view id, not idx, so choosing the no-effect button still enters this
		// block with imageResIds[0]. setBackgroundResource(0) then clears the image's background.
		if (checkedId != 0) {
			animationImage.setBackgroundResource(imageResIds[idx]);
			Animation animation = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.flow);
			animation.setAnimationListener(this);
			animationImage.setAnimation(animation);
			animationImage.startAnimation(animation);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tutorial);

		LinearLayout layout = (LinearLayout) findViewById(R.id.activity_tutorial_adviewlayout);
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(getString(R.string.MY_AD_UNIT_ID));
		layout.addView(adView);

		AdRequest adRequest = new AdRequest.Builder().build();

		adView.loadAd(adRequest);

		layoutTutorial = (RelativeLayout) findViewById(R.id.activity_tutorial_layout_3);
		nextButton = (ImageButton) findViewById(R.id.activity_tutorial_next_button);

		linkText = (TextView) findViewById(R.id.txt_linkmove);
		// Touches on the link text go to TextTouchListener, which opens the news confirm dialog.
		linkText.setOnTouchListener(new TextTouchListener(this));

		animationImage = (ImageView) findViewById(R.id.img_animation);

		radioGroup = (RadioGroup) findViewById(R.id.radioGroup_ef);
		radioGroup.setOnCheckedChangeListener(this);

		// The next button opens MainActivity and finishes this screen.
		findViewById(R.id.activity_tutorial_next_button).setOnClickListener(
				new NextClickListener(this));

		SharedPreferences pref = getSharedPreferences(prefKey, MODE_PRIVATE);

		// Falls back to the no-effect button when nothing was saved.
		int checkId = pref.getInt(prefKey, R.id.radioBtn_no);
		// An id stored by an earlier build may match no button; it falls back to no effect.
		if (radioGroup.findViewById(checkId) == null)
			checkId = R.id.radioBtn_no;

		// Unless that button is already checked, this fires onCheckedChanged, which rewrites both
		// preferences and starts the animation for the restored choice.
		radioGroup.check(checkId);
	}

	@Override
	public void onDestroy() {
		// The ad view is released before super.onDestroy, as on the other screens.
		if (adView != null)
			adView.destroy();
		super.onDestroy();

	}

	@Override
	public void onPause() {
		if (adView != null)
			adView.pause();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null)
			adView.resume();
	}
}
