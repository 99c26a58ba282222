/*
 * Handles the package-specific news broadcast. It stores the context, a fresh NewsClient and a
 * fresh WallpaperCache in fields, then posts a NewsRunnable that reads them. NewsTask later uses
 * the same fields and fetchTask to schedule retries.
 */
package com.ralnoren.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.ralnoren.bts.jin0001.R;
import com.ralnoren.cache.NewsClient;
import com.ralnoren.cache.WallpaperCache;

public class NewsReceiver extends BroadcastReceiver {

	Context context;
	
	NewsClient client = null;
	WallpaperCache cache = null;
	Handler handler = new Handler();
	Runnable fetchTask;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction()
				.equals(context.getPackageName()
						+ context.getString(R.string.receiver_action))) {
			WallpaperCache.newsRequested = true;
			this.context = context;
			client = new NewsClient();
			cache = new WallpaperCache();
			fetchTask = new NewsRunnable(this);
			handler.post(fetchTask);
		}
	}
}
