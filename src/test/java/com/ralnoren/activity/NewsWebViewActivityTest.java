/*
 * Robolectric tests of NewsWebViewActivity's page loading. The tests call its WebViewClient's
 * callbacks by hand, because the shadow WebView loads nothing. A new activity is set up for each
 * test in a field initializer. wait moves the main looper's clock so the load timeout can fire,
 * and errorDialogsShowing counts the open error dialogs. The tests check that a finished load
 * cancels the timeout, that a timeout and an error leave a single dialog, that retry reloads and
 * rearms the timeout, that leaving first shows nothing, and that back walks the page history.
 */
package com.ralnoren.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebViewClient;

import com.ralnoren.bts.jin0001.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NewsWebViewActivityTest {

	NewsWebViewActivity activity = Robolectric.setupActivity(NewsWebViewActivity.class);
	ShadowWebView page = shadowOf(activity.webView);
	WebViewClient client = page.getWebViewClient();

	static void wait(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/**
	 * getShownDialogs keeps dialogs that were already dismissed, hence the isShowing filter. The
	 * progress dialog is left out, so only error dialogs count.
	 */
	long errorDialogsShowing() {
		return ShadowDialog.getShownDialogs().stream()
				.filter(d -> d.isShowing() && !(d instanceof ProgressDialog)).count();
	}

	@Test
	public void finishedPageClosesProgressAndCancelsTimeout() {
		assertEquals(activity.getString(R.string.the_star_url), page.getLastLoadedUrl());
		client.onPageStarted(activity.webView, activity.starUrl, null);
		assertTrue(activity.progressDialog.isShowing());

		client.onPageFinished(activity.webView, activity.starUrl);
		assertFalse(activity.progressDialog.isShowing());
		wait(31);
		assertEquals(0, errorDialogsShowing());
	}

	@Test
	public void loadErrorAndTimeoutLeaveOneErrorDialogAndRetryReloads() {
		// With no callback ever arriving, 31 s passes the timeout: the page switches to url_blank
		// and one error dialog opens.
		wait(31);
		assertEquals(activity.getString(R.string.url_blank), page.getLastLoadedUrl());
		assertEquals(1, errorDialogsShowing());
		// A load error while that dialog is open does not add a second dialog.
		client.onReceivedError(activity.webView, -2, "offline", activity.starUrl);
		assertEquals(1, errorDialogsShowing());

		TutorialActivityTest.click(activity.errorDialog, AlertDialog.BUTTON_POSITIVE);
		assertEquals(activity.starUrl, page.getLastLoadedUrl());
		client.onPageFinished(activity.webView, activity.starUrl);
		assertTrue(page.wasClearHistoryCalled());
		wait(31);
		assertEquals(0, errorDialogsShowing());
	}

	@Test
	public void retryRearmsTheTimeoutAndCancelEndsTheScreen() {
		client.onReceivedError(activity.webView, -2, "offline", activity.starUrl);
		TutorialActivityTest.click(activity.errorDialog, AlertDialog.BUTTON_POSITIVE);
		wait(31);
		assertEquals(1, errorDialogsShowing());

		TutorialActivityTest.click(activity.errorDialog, AlertDialog.BUTTON_NEGATIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void leavingBeforeTheTimeoutShowsNoDialog() {
		activity.finish();
		// onDestroy is called directly because finish alone does not run the lifecycle here; the
		// pending timeout must not fire after it.
		activity.onDestroy();
		wait(31);
		assertEquals(0, errorDialogsShowing());
	}

	@Test
	public void backWalksThePageHistoryFirst() {
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The shadow's canGoBack value picks the branch. Back is consumed by goBack while history
		// exists, and no further goBack happens once the history is empty.
		page.setCanGoBack(true);
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals(1, page.getGoBackInvocations());

		page.setCanGoBack(false);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals(1, page.getGoBackInvocations());
	}
}
