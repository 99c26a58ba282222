/*
 * Robolectric tests of MainActivity against the local StubServer: the ad popup built from the ad
 * page, the live-wallpaper and store buttons, and the banner lifecycle of every screen. setUp
 * starts the server and runs AsyncTask work inline, so each startMain returns only after the
 * activity's fetches have finished and their posted results have run. tearDown restores the
 * server's root, because tests that swap it share the static field.
 */
package com.ralnoren.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.WebView;

import com.google.android.gms.ads.AdView;
import com.ralnoren.bts.jin0001.R;
import com.ralnoren.livewallpaper.GifMovingWallpaper;
import com.ralnoren.util.AdDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		// With Runnable::run as the executor, an AsyncTask's background work runs on the calling
		// thread inside execute, and only its result callback is posted to the main looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void tearDown() {
		StubServer.root = Paths.get("stubs/www");
	}

	static MainActivity startMain() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// setupActivity stops once the activity is resumed. Idling the paused main looper then
		// runs posted work such as async results, so the popup exists before the test looks for
		// it.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void adPopupShowsTheAdPage() {
		MainActivity activity = startMain();

		// Robolectric clears the latest dialog between tests, so this is the popup from this
		// startMain.
		AdDialog dialog = (AdDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		WebView page = dialog.findViewById(R.id.alertdialog_layout_webView);
		assertEquals(activity.getString(R.string.url_adv), shadowOf(page).getLastLoadedUrl());
		Display display = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		// The popup window is 100 narrower and 150 shorter than the display; a 1080x1920 display
		// would give a 980x1770 window.
		assertEquals(display.getWidth() - 100, dialog.getWindow().getAttributes().width);
		assertEquals(display.getHeight() - 150, dialog.getWindow().getAttributes().height);

		dialog.findViewById(R.id.alertdialog_layout_button).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void noAdPopupForAnEmptyBodyOrAFailedFetch() throws Exception {
		StubServer.root = Files.createTempDirectory("www");
		// An empty ad page answers 200 with no body and still shows no popup.
		Files.write(StubServer.root.resolve("adv.html"), new byte[0]);
		startMain();
		assertNull(ShadowDialog.getLatestDialog());

		// Without the file the server answers 404, so the fetch fails and again no popup appears.
		Files.delete(StubServer.root.resolve("adv.html"));
		startMain();
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void setLiveWallpaperOpensTheSystemPicker() {
		MainActivity activity = startMain();

		activity.findViewById(R.id.activity_main_btnSetL).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
		assertEquals(new ComponentName(activity, GifMovingWallpaper.class),
				intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
	}

	@Test
	public void storeMoveAsksThenOpensTheStore() {
		MainActivity activity = startMain();

		activity.findViewById(R.id.activity_main_btnMother).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The prompt is not cancelable, so back or an outside touch cannot close it; only its
		// buttons do.
		assertFalse(shadowOf(dialog).isCancelable());
		// Negative closes the prompt and leaves the activity running. The positive click below
		// opens url_moapp in a VIEW intent and finishes the activity.
		TutorialActivityTest.click(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());

		activity.findViewById(R.id.activity_main_btnMother).performClick();
		TutorialActivityTest.click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(activity.getString(R.string.url_moapp), intent.getDataString());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void eachScreenPassesItsLifecycleToItsBanner() {
		for (Class<? extends Activity> screen : List.of(TutorialActivity.class,
				MainActivity.class, NewsWebViewActivity.class)) {
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
			// adView is read by reflection, so renaming that field in any of the three screens
			// breaks this test.
			AdView ad = ReflectionHelpers.getField(controller.get(), "adView");
			// The screen's class name is the failure message, which shows which screen left its
			// banner out of the layout.
			assertNotNull(screen.getName(), ad.getParent());
			assertNotNull(ad.request);
			controller.pause();
			assertTrue(ad.paused);
			controller.resume();
			assertFalse(ad.paused);
			// ActivityController needs pause and stop before destroy, in the platform's order.
			controller.pause().stop().destroy();
			assertTrue(ad.destroyed);
		}
	}
}
