/*
 * Robolectric tests of GifMovingWallpaper and its MovieEngine. startEngine creates the service,
 * its engine and a 1080x1920 surface; setVisible plays the host's visibility report; run moves the
 * main looper's clock so frames can run. The tests check that creating the service registers the
 * news receiver, schedules the alarm and sends one news broadcast. They also check that the GIF
 * time advances only while the wallpaper is visible, that destroy empties the shared image cache,
 * and how touches add sparkles for the effect stored in key_checked.
 */
package com.ralnoren.livewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.ralnoren.bts.jin0001.R;
import com.ralnoren.cache.WallpaperCache;
import com.ralnoren.util.NewsReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GifMovingWallpaperTest {

	Application app = RuntimeEnvironment.getApplication();
	ServiceController<GifMovingWallpaper> controller = Robolectric.buildService(GifMovingWallpaper.class);

	MovieEngine startEngine() {
		MovieEngine engine = (MovieEngine) controller.create().get().onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 1080, 1920);
		return engine;
	}

	// The host reports visibility to the engine; Robolectric has no host, so the test plays it.
	static void setVisible(MovieEngine engine, boolean visible) {
		// Engine.isVisible() returns this field, so it is set before the callback that reads it.
		ReflectionHelpers.setField(engine, "mReportedVisible", visible);
		engine.onVisibilityChanged(visible);
	}

	boolean registered(NewsReceiver receiver) {
		// The match is by identity, so it finds this service's own receiver instance.
		return shadowOf(app).getRegisteredReceivers().stream().anyMatch(w -> w.broadcastReceiver == receiver);
	}

	static void run(int ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void serviceStartsTheNewsAndItsEnginePlaysTheGifWhileVisible() {
		// Runs any AsyncTask work started by creating the service inline on the calling thread.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		MovieEngine engine = startEngine();
		// This is the same action AlarmScheduler puts on its intents: the package name followed by
		// receiver_action.
		String action = app.getPackageName() + app.getString(R.string.receiver_action);
		assertTrue(registered(controller.get().newsReceiver));
		assertEquals(R.raw.movie, GifMovingWallpaper.rawResId);
		assertEquals(8640000L, shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
				.getNextScheduledAlarm().interval);
		// Exactly one such broadcast goes out while the service is created.
		assertEquals(1, shadowOf(app).getBroadcastIntents().stream()
				.filter(i -> action.equals(i.getAction())).count());
		assertEquals(30f, engine.scaleX, 0f);
		assertEquals(30f, engine.scaleY, 0f);

		setVisible(engine, true);
		run(10);
		// After 10 ms a frame has been drawn, so currentTime is set; 200 ms later it has moved on.
		int drawn = engine.currentTime;
		assertTrue(drawn >= 0);
		run(200);
		assertTrue(engine.currentTime > drawn);
		setVisible(engine, false);
		// Once the wallpaper is hidden no more frames run, so the time stays the same through
		// another 200 ms.
		int stopped = engine.currentTime;
		run(200);
		assertEquals(stopped, engine.currentTime);

		// WallpaperCache.images is static, so destroy must empty it; the added item proves that it
		// does.
		WallpaperCache.images.add("image");
		controller.destroy();
		assertTrue(WallpaperCache.images.isEmpty());
		assertFalse(registered(controller.get().newsReceiver));
	}

	static void touch(MovieEngine engine) {
		long now = SystemClock.uptimeMillis();
		engine.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 500, 300, 0));
	}

	static void choose(int effect) {
		RuntimeEnvironment.getApplication().getSharedPreferences("key_checked", 0).edit()
				.putInt("key_checked", effect).commit();
	}

	@Test
	public void touchAddsSparklesThatDriftUpAndLeave() {
		MovieEngine engine = startEngine();
		choose(R.drawable.star);
		touch(engine);
		// One touch with the star chosen adds three sparkles.
		assertEquals(3, engine.sparkles.size());

		Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
		// Each call draws and moves every sparkle. The 1000-frame limit stops a failing test from
		// looping forever.
		for (int frame = 0; frame < 1000 && !engine.sparkles.isEmpty(); frame++)
			engine.drawSparkles(canvas);
		assertTrue(engine.sparkles.isEmpty());
	}

	@Test
	public void noSparklesForNoEffectOrWhenTwentyFiveExist() {
		MovieEngine engine = startEngine();
		// 0 is the no-effect value, so the touch adds nothing.
		choose(0);
		touch(engine);
		assertEquals(0, engine.sparkles.size());

		choose(R.drawable.bandi);
		// Each touch adds 3, so nine touches reach 27 and end the loop. With 27 at or above 25,
		// the next touch adds none.
		while (engine.sparkles.size() < 25)
			touch(engine);
		assertEquals(27, engine.sparkles.size());
		touch(engine);
		assertEquals(27, engine.sparkles.size());
	}
}
