/*
 * Plays the decoded GIF as a looping animation on the wallpaper surface and draws tap-spawned
 * sparkles over it. onSurfaceChanged sets the scale factors and starts the redraw loop. Each
 * drawFrame call advances the playback time, draws the scaled movie frame and the sparkles, then
 * reposts redrawTask on the shared handler 4 ms later while the engine is visible. The loop
 * therefore runs until the engine is hidden or destroyed.
 */
package com.ralnoren.livewallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

class MovieEngine extends WallpaperService.Engine {
	int frameRate = 25;
	InputStream movieStream;
	final GifMovingWallpaper wallpaper;
	ArrayList<Sparkle> sparkles = new ArrayList<Sparkle>();

	private int duration;
	private Movie movie;
	private final Runnable redrawTask;
	int currentTime;
	float scaleX, scaleY;
	long startTime;

	MovieEngine(GifMovingWallpaper wallpaper) throws IOException {
		// Engine is an inner class of WallpaperService, so its constructor must be invoked through
		// the enclosing service instance.
		wallpaper.super();
		this.wallpaper = wallpaper;
		WindowManager wm = (WindowManager) wallpaper.getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE);
			
		Display display = wm.getDefaultDisplay();
		GifMovingWallpaper.screenHeight = display.getHeight();
		GifMovingWallpaper.screenWidth = display.getWidth();

		movieStream = wallpaper.getResources().openRawResource(
				GifMovingWallpaper.rawResId);
		
		if (movieStream == null) {
			throw new IOException("Unable to open R.row.move");
		}
		
		try {
			movie = Movie.decodeStream(movieStream);
			duration = movie.duration();
		} finally {
			movieStream.close();
		}
		// -1 marks that playback has not begun; the first updateTime call sees it and records the
		// start time.
		currentTime = -1;
		redrawTask = new RedrawRunnable(this);

	}


	/**
	 * 重绘所有的场景
	 */
	public void drawFrame() {
		// 跟新当前播放过程中的时间
		updateTime();

		// 得到界面框
		SurfaceHolder holder = getSurfaceHolder();
		Canvas canvas = null;
		try {
			canvas = holder.lockCanvas();
			if (canvas != null) {

				// 渲染mMovie文件的当前帧
				drawMovie(canvas);
				// 画过之后拖绘Bitmap的图片
				drawSparkles(canvas);
			}
		} finally {
			// 处理完成之后释放
			if (canvas != null)
				holder.unlockCanvasAndPost(canvas); // 实际显示
		}
		// Pending redraws are removed first, so this call leaves a single queued redraw rather
		// than adding one to earlier posts.
		GifMovingWallpaper.handler.removeCallbacks(redrawTask);
		if (this.isVisible()) {
			// 确保更新执行
			GifMovingWallpaper.handler.postDelayed(redrawTask, 4L);

		}
	}

	public void drawMovie(Canvas canvas) {
		canvas.save();
		// 设置缩放
		canvas.scale(scaleX, scaleY);
		// currentTime is the elapsed time modulo duration: with a 2000 ms loop, 4500 ms after
		// start it is 500, the half-second point of the third pass.
		movie.setTime(currentTime);
		movie.draw(canvas, 0, 0);
		canvas.restore();
	}

	/**
	 * 跟新当前的播放时间点
	 */
	public void updateTime() {
		// 如果是开始更新播放时间
		if (currentTime == -1) {
			// 如果是第一次进入就从头开始播放
			currentTime = 0;
			startTime = SystemClock.uptimeMillis();

		} else {
			// 获取当前播放的进度
			currentTime = (int) ((SystemClock.uptimeMillis() - startTime) % duration);
		}
	}

	/**
	 * 给sparkle的x轴和y轴赋值，实现sparkle拖尾的动画效果
	 */
	public void drawSparkles(Canvas canvas) {
		if (sparkles.size() > 0) {
			for (int cnt = 0; cnt < sparkles.size(); cnt++) {
				Sparkle sparkle = sparkles.get(cnt);
				// 移动
				sparkle.move();
				// 在x,y坐标处绘制
				canvas.drawBitmap(sparkle.bitmap, sparkle.getX(),
						sparkle.getY(), sparkle.getPaint());

				// 移出屏幕顶部之后删除
				if (sparkle.getY() < 0) {
					// Decrementing cnt after removal makes the next iteration read the element
					// that moved into the freed index; removing index 2 sets cnt to 1, and the
					// loop's increment brings it back to 2.
					sparkles.remove(cnt--);
				}
			}
		}
	}

	@Override
	public void onCreate(SurfaceHolder surfaceHolder) {
		super.onCreate(surfaceHolder);
		setTouchEventsEnabled(true);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// 移除重绘任务
		GifMovingWallpaper.handler.removeCallbacks(redrawTask);
	}

	@Override
	public void onOffsetsChanged(float xOffset, float yOffset,
			float xOffsetStep, float yOffsetStep, int xPixelOffset,
			int yPixelOffset) {
		super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep,
				xPixelOffset, yPixelOffset);
	}

	/**
	 * 拿到屏幕的高度的宽度，得到进行size大小适配的xy轴比例
	 */
	@Override
	public void onSurfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

		super.onSurfaceChanged(holder, format, width, height);
		// The movie is stretched to fill the surface, with width and height scaled independently;
		// a 540x960 GIF on a 1080x2400 surface gives scaleX 2.0 and scaleY 2.5.
		scaleX = width / (movie.width() * 1.0f);
		scaleY = height / (movie.height() * 1.0f);


		GifMovingWallpaper.handler.postDelayed(redrawTask, 4L);
		
	}

	// 当屏幕被点击的时候，产生一个image对象,使其往上滚动
	@Override
	public void onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			SharedPreferences prefs = wallpaper.getSharedPreferences(
					"key_checked", Context.MODE_PRIVATE);
			// The stored value is a drawable resource id for the sparkle image; 0 means none has
			// been chosen, and taps then add nothing.
			int sparkleResId = prefs.getInt("key_checked", 0);
			if (sparkleResId != 0) {
				// The limit is checked before three sparkles are added, so the list can reach 27
				// when a tap arrives at 24.
				if (sparkles.size() < 25) {
					for (int cnt = 0; cnt < 3; cnt++) {
						sparkles.add(new Sparkle(wallpaper
								.getApplicationContext(), event.getX(), event
								.getY(), sparkleResId));
					}
				}
			}
		}
		super.onTouchEvent(event);
	}

	/**
	 * 当可见的事件触发的时候（home touched）
	 */
	@Override
	public void onVisibilityChanged(boolean visible) {
		super.onVisibilityChanged(visible);

		if (visible) {

			GifMovingWallpaper.handler.postDelayed(redrawTask, 4L);

		} else {
			GifMovingWallpaper.handler.removeCallbacks(redrawTask);
		}
	}
}
