package com.ralnoren.livewallpaper;

/*
 * This is a helper class for MovieEngine. 
 * Create a AsyncTask that draw the frames again and again.
 */
class RedrawRunnable implements Runnable {
	final MovieEngine engine;

	RedrawRunnable(MovieEngine engine) {
		this.engine = engine;
	}

	/**
	 * Each tick starts a new RedrawTask, so drawFrame runs on the AsyncTask worker thread.
	 */
	@Override
	public void run() {
		//AsyncTask is used for running something in thread pool in the background, and when the processing 
		//stopped, then running something on main UI thread. 
		new RedrawTask(engine).execute(null, null, null);
	}

}
