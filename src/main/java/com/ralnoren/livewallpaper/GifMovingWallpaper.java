/*
 * Runs the live wallpaper service. On creation it registers a NewsReceiver for the
 * package-specific action and stores the raw GIF's resource id in the static rawResId that
 * MovieEngine reads. It then resets the repeating alarm and broadcasts the action once, so a news
 * fetch starts without waiting for the alarm. On destruction it clears the cached images and
 * unregisters the receiver.
 */
package com.ralnoren.livewallpaper;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;

import com.ralnoren.bts.jin0001.R;
import com.ralnoren.cache.WallpaperCache;
import com.ralnoren.util.AlarmScheduler;
import com.ralnoren.util.NewsReceiver;

import java.io.IOException;
import java.util.ArrayList;

/*
 * Live wallpaper that plays a GIF movie taken from the raw resources.
 */

public class GifMovingWallpaper extends WallpaperService {

	static int rawResId = 0;
	static int screenWidth, screenHeight;
	static final Handler handler = new Handler();
	ArrayList<Sparkle> sparkles = null;
	WallpaperCache cache;

	NewsReceiver newsReceiver = null;

	@Override
	public void onCreate() {
		super.onCreate();

		IntentFilter filter = new IntentFilter(getPackageName()
				+ getString(R.string.receiver_action));

		newsReceiver = new NewsReceiver();
		registerReceiver(newsReceiver, filter);

		// getIdentifier gives 0 when no resource matches the name and type.
		rawResId = getResources().getIdentifier(
				getString(R.string.RAWID),
				getString(R.string.raw_string),
				getApplication().getPackageName());

		cache = new WallpaperCache();
		sparkles = new ArrayList<Sparkle>();

		AlarmScheduler scheduler = new AlarmScheduler();
		// cancelAlarm cancels the PendingIntent, so isScheduled then returns true and
		// scheduleDaily arms the alarm again.
		scheduler.cancelAlarm(getApplicationContext());
		if (scheduler.isScheduled(getApplicationContext())) {
			scheduler.scheduleDaily(getApplicationContext());
		}

		Intent sendBRIntent = new Intent(getPackageName()
				+ getString(R.string.receiver_action));
		// This broadcast reaches the receiver registered above because its action matches that
		// filter.
		sendBroadcast(sendBRIntent);
	}

	@Override
	public Engine onCreateEngine() {
		try {
			return new MovieEngine(this);

		} catch (IOException e) {
			// Don't crash the wallpaper if the image is missing; just
			// stop the wallpaper.
			stopSelf();
			return null;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Clear cached images.
		WallpaperCache.images.clear();
		cache.clearImages();
		if (newsReceiver != null) {
			unregisterReceiver(newsReceiver);
		}
	}
}
