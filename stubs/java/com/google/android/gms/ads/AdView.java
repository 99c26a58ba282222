/*
 * Stand-in for the ad service's banner view, which is not rebuilt here: it shows no ad and calls
 * no network. It only keeps the request and the lifecycle calls that the activities hand on to it.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Unlike the real AdView, ignores size and unit id, loading nothing.
 */
public class AdView extends View {

	public AdRequest request;
	public boolean paused, destroyed;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
		this.request = request;
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
	}

	public void destroy() {
		destroyed = true;
	}
}
