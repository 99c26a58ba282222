/*
 * Records current connectivity in the receiver's cache and starts a NewsTask only when online; any
 * exception from starting it is ignored.
 */
package com.ralnoren.util;

class NewsRunnable implements Runnable {
	final NewsReceiver receiver;

	NewsRunnable(NewsReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void run() {
		NetworkChecker checker = new NetworkChecker();
		receiver.cache.setOnline(checker.isOnline(receiver.context));

		if (receiver.cache.isOnline()) {
			try {
				new NewsTask(receiver).execute(null, null, null);
			} catch (Exception e) {
				// Do nothing.
			}
		}
	}
}
