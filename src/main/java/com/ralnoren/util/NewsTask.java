/*
 * Downloads the image list in the background from the url_news address joined with the APPCODEID
 * string. On the main thread it then replaces the cached images with a non-empty result.
 */
package com.ralnoren.util;

import android.os.AsyncTask;

import com.ralnoren.bts.jin0001.R;
import com.ralnoren.cache.WallpaperCache;

import java.util.ArrayList;

public class NewsTask extends AsyncTask<String, Void, ArrayList> {

	final NewsReceiver receiver;

	public NewsTask(NewsReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	protected ArrayList doInBackground(String... arg0) {
		// Mark that an update is running.
		WallpaperCache.updating = true;
		String url = receiver.context.getString(R.string.url_news)
				+ receiver.context.getString(R.string.APPCODEID);
		return receiver.client.fetchNews(url);
	}

	@Override
	protected void onPostExecute(ArrayList gifImages) {
		// A null result reposts fetchTask after an hour, while an empty list keeps the old images
		// and schedules no retry.
		if (gifImages == null) {
			// Retry in an hour
			receiver.handler.postDelayed(receiver.fetchTask, 3600000L);
		} else if (gifImages.size() != 0) {
			receiver.cache.clearImages();
			receiver.cache.addImages(gifImages);
			receiver.handler.removeCallbacks(receiver.fetchTask);
		}
		WallpaperCache.updating = false;
	}
}
