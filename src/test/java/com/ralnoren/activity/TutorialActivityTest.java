/*
 * Robolectric tests of TutorialActivity: the touch-effect radio buttons, the news-link and back
 * prompts, and the hand-off to MainActivity and back again. The effect choice is saved in two
 * preference files, each holding one int under its own name: key_checked holds the chosen drawable
 * and touch_ev holds the checked button's id. A new activity restores the check from touch_ev.
 * click presses a real dialog button and then drains the main looper, which the prompts need
 * before their effects can be asserted.
 */
package com.ralnoren.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ralnoren.bts.jin0001.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest {

	/**
	 * The -1 default tells a missing value apart from 0, which marks no effect.
	 */
	static int pref(TutorialActivity activity, String name) {
		return activity.getSharedPreferences(name, Context.MODE_PRIVATE).getInt(name, -1);
	}

	static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		// AlertDialog dismisses itself through a message posted after the button handler, so
		// isShowing turns false only once the looper has run.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void effectChoiceIsStoredPlayedAndRestored() {
		TutorialActivity activity = Robolectric.setupActivity(TutorialActivity.class);
		RadioGroup group = activity.findViewById(R.id.radioGroup_ef);
		// A first start checks no effect and writes 0 to key_checked.
		assertEquals(R.id.radioBtn_no, group.getCheckedRadioButtonId());
		assertEquals(0, pref(activity, "key_checked"));

		((RadioButton) activity.findViewById(R.id.radioBtn_heart)).performClick();
		assertEquals(R.drawable.heart, pref(activity, "key_checked"));
		assertEquals(R.id.radioBtn_heart, pref(activity, "touch_ev"));
		ImageView image = activity.findViewById(R.id.img_animation);
		// The animation image gets the chosen drawable, and an animation is set on it right away.
		assertEquals(R.drawable.heart, shadowOf(image.getBackground()).getCreatedFromResId());
		assertNotNull(image.getAnimation());

		TutorialActivity reopened = Robolectric.setupActivity(TutorialActivity.class);
		assertEquals(R.id.radioBtn_heart,
				((RadioGroup) reopened.findViewById(R.id.radioGroup_ef)).getCheckedRadioButtonId());

		// an id stored by an earlier build that matches no button restores no effect
		activity.getSharedPreferences("touch_ev", Context.MODE_PRIVATE).edit()
				.putInt("touch_ev", R.id.radioBtn_bandi + 1000).commit();
		// The unknown id falls back to radioBtn_no and resets key_checked to 0, which
		// GifMovingWallpaperTest shows is the value for no sparkles.
		TutorialActivity updated = Robolectric.setupActivity(TutorialActivity.class);
		assertEquals(R.id.radioBtn_no,
				((RadioGroup) updated.findViewById(R.id.radioGroup_ef)).getCheckedRadioButtonId());
		assertEquals(0, pref(updated, "key_checked"));
	}

	@Test
	public void newsLinkAsksBeforeOpeningNews() {
		TutorialActivity activity = Robolectric.setupActivity(TutorialActivity.class);
		long now = SystemClock.uptimeMillis();
		// The link is driven by a raw ACTION_DOWN at (1,1) through dispatchTouchEvent; that down
		// event alone raises the prompt.
		MotionEvent touch = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0);

		activity.findViewById(R.id.txt_linkmove).dispatchTouchEvent(touch);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("이동 하시겠습니까?", shadowOf(dialog).getMessage());
		// Neutral is the declining button here: the prompt closes and nothing starts.
		click(dialog, AlertDialog.BUTTON_NEUTRAL);
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());

		activity.findViewById(R.id.txt_linkmove).dispatchTouchEvent(touch);
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals(NewsWebViewActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// The tutorial stays open under the news screen.
		assertFalse(activity.isFinishing());
	}

	@Test
	public void backAsksBeforeExit() {
		TutorialActivity activity = Robolectric.setupActivity(TutorialActivity.class);

		activity.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("종료 하시겠습니까?", shadowOf(dialog).getMessage());
		// Neutral again declines, and the tutorial keeps running.
		click(dialog, AlertDialog.BUTTON_NEUTRAL);
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void nextOpensMainAndBackFromMainOpensTutorial() {
		TutorialActivity activity = Robolectric.setupActivity(TutorialActivity.class);

		activity.findViewById(R.id.activity_tutorial_next_button).performClick();
		assertEquals(MainActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// Next replaces the tutorial: MainActivity starts and the tutorial finishes.
		assertTrue(activity.isFinishing());

		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		// Back from MainActivity returns to the tutorial instead of leaving the app.
		main.onBackPressed();
		assertEquals(TutorialActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		shadowOf(Looper.getMainLooper()).idle();
	}
}
