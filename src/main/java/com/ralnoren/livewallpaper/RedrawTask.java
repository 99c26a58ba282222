/*
 * Calls the engine's drawFrame on the AsyncTask background thread each time RedrawRunnable
 * executes a new instance; no result is produced.
 */
package com.ralnoren.livewallpaper;

import android.os.AsyncTask;

class RedrawTask extends AsyncTask<String, Void, String> {
	
	final MovieEngine engine;

	RedrawTask(MovieEngine engine) {
		this.engine = engine;
	}

	@Override
	protected String doInBackground(String... arg0) {
		engine.drawFrame();
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
	}
}
