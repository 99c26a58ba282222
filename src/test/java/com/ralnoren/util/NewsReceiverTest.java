/*
 * Robolectric tests of NewsReceiver's fetch against StubServer, observed through the static
 * WallpaperCache. setUp starts the server, runs AsyncTask work inline and seeds the cache with one
 * string. receive hands the receiver the alarm's action and idles the main looper so the result is
 * applied. The tests check that a good list replaces the images, that a failed fetch keeps them
 * and retries an hour later, and that an empty list or no network keeps them.
 */
package com.ralnoren.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.ralnoren.bts.jin0001.R;
import com.ralnoren.cache.Entry;
import com.ralnoren.cache.WallpaperCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NewsReceiverTest {

	Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Each test gets a fresh mutable list, because the static cache outlives the test that
		// changed it.
		WallpaperCache.images = new ArrayList(List.of("old image"));
	}

	@After
	public void tearDown() {
		StubServer.root = Paths.get("stubs/www");
	}

	void receive() {
		new NewsReceiver().onReceive(app, new Intent(app.getPackageName() + app.getString(R.string.receiver_action)));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void onlineFetchReplacesTheCachedImages() {
		receive();
		// The served news list gives two Entry items in place of the one string, and leaves
		// newsRequested true and updating false.
		assertEquals(2, WallpaperCache.images.size());
		assertTrue(WallpaperCache.images.get(0) instanceof Entry);
		assertTrue(WallpaperCache.newsRequested);
		assertFalse(WallpaperCache.updating);
	}

	@Test
	public void failedFetchRetriesInAnHour() throws Exception {
		// An empty root makes every request answer 404, so the fetch fails.
		StubServer.root = Files.createTempDirectory("www");
		receive();
		assertEquals(List.of("old image"), WallpaperCache.images);

		// The good root is back before the retry is due, so only the timing decides when the
		// images change.
		StubServer.root = Paths.get("stubs/www");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(59));
		assertEquals(1, WallpaperCache.images.size());
		// The retry fires between 59 and 60 minutes and takes the count from 1 to 2.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
		assertEquals(2, WallpaperCache.images.size());
	}

	@Test
	public void emptyListOrOfflineKeepsTheImages() throws Exception {
		StubServer.root = Files.createTempDirectory("www");
		Files.createDirectory(StubServer.root.resolve("news"));
		// An empty JSON array parses to an empty list, which must not wipe the cache.
		Files.write(StubServer.root.resolve("news/" + app.getString(R.string.APPCODEID)), "[]".getBytes());
		receive();
		assertEquals(List.of("old image"), WallpaperCache.images);

		StubServer.root = Paths.get("stubs/www");
		ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
		// With both wifi and mobile info null, the receiver treats the device as offline and keeps
		// the images even though the server would answer.
		shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		receive();
		assertEquals(List.of("old image"), WallpaperCache.images);
	}
}
