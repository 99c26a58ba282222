/*
 * The start command's host: plays Android's part under Robolectric, and nothing of the app's. It
 * serves the stand-in addresses, brings the manifest's launcher activity through its lifecycle,
 * starts the live wallpaper service and its engine as the wallpaper picker would (create, surface
 * size, visible), lets the main looper run the work they start, and prints what shows.
 */
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		StubServer.start();
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity entry = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();

		String service = app.getPackageManager().queryIntentServices(
				new Intent(WallpaperService.SERVICE_INTERFACE), 0).get(0).serviceInfo.name;
		WallpaperService wallpaper = (WallpaperService) Robolectric
				.buildService(Class.forName(service).asSubclass(android.app.Service.class)).create().get();
		WallpaperService.Engine engine = wallpaper.onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 1080, 1920);
		// Engine.isVisible() returns this field, which the platform sets from the system's
		// visibility report; with no system here it is set by hand.
		ReflectionHelpers.setField(engine, "mReportedVisible", true);
		engine.onVisibilityChanged(true);
		// The paused main looper runs only when idled. Forty 50 ms steps give two seconds of
		// looper time, each with a real sleep so other threads keep pace.
		for (int i = 0; i < 40; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(50);
		}

		System.out.println("== " + entry.getClass().getSimpleName() + " (" + entry.getTitle() + ")");
		print(entry.findViewById(android.R.id.content), "");
		android.graphics.Movie movie = ReflectionHelpers.getField(engine, "movie");
		System.out.println("== " + service + " engine: GIF " + movie.width() + "x" + movie.height() + ", "
				+ movie.duration() + " ms, scale " + ReflectionHelpers.getField(engine, "scaleX") + " x "
				+ ReflectionHelpers.getField(engine, "scaleY") + " on 1080x1920");
	}

	static void print(View view, String indent) {
		String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
		System.out.println(indent + view.getClass().getSimpleName() + " " + id
				+ (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "")
				+ (view instanceof Checkable && ((Checkable) view).isChecked() ? " (checked)" : ""));
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
	}
}
