/*
 * Button listener built with MainActivity. A click starts an ACTION_CHANGE_LIVE_WALLPAPER intent
 * from that activity, so the system shows GifMovingWallpaper ready to set.
 */
package com.ralnoren.activity;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.ralnoren.livewallpaper.GifMovingWallpaper;

class SettingsClickListener implements View.OnClickListener {

	final MainActivity activity;

	SettingsClickListener(MainActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		// Opens the system's live-wallpaper screen with this app's wallpaper chosen.
		Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
		// The extra names the wallpaper component to preview; MainActivityTest checks this
		// component and the action.
		intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
				new ComponentName(activity, GifMovingWallpaper.class));
		activity.startActivity(intent);
	}
}
