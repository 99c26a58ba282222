package com.ralnoren.livewallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;

import java.util.Random;

/*
 * This class is a one-frame for showing moving image in GifMovingWallpaper class.
 * And it is consisted of Bitmap, Paint, and a bunch of cordinate like x coordinator, y coordinator.
 */
public class Sparkle {

	public float x, y;

	public Paint paint; // 画笔
	Bitmap bitmap; // 位图

	private int resourceId;
	// Initializing of the random number generator
	public Random random = new Random();
	public int maxOffset = 70;
	public int minOffset = -10;

	public Sparkle() {
	}

	/**
	 * resourceId is a drawable id; the bitmap is decoded from it for every new sparkle.
	 */
	public Sparkle(Context context, float x, float y, int resourceId) {
		// Initializing a random number for a little bit of a random movement
		int xOffset = random.nextInt(maxOffset - minOffset + 1) + minOffset;
		// nextInt(81) - 10 gives offsets from -10 to 70 px from the touch point.
		int yOffset = random.nextInt(maxOffset - minOffset + 1) + minOffset;

		this.x = x + xOffset;
		this.y = y + yOffset;
		this.resourceId = resourceId;
		paint = new Paint();
		bitmap = BitmapFactory.decodeResource(context.getResources(),
				this.resourceId);

		// Scaled to a third, e.g. 90x60 becomes 30x20.
		this.bitmap = Bitmap.createScaledBitmap(this.bitmap, this.bitmap
				.getWidth() / 3, this.bitmap.getHeight() / 3, true);

	}

	public void move() {
		// x drifts -8 to 8 px; stepY is -5 to 20 and is subtracted, so a sparkle mostly rises, up
		// to 20 px a frame.
		int stepX = random.nextInt(17) - 8;
		int stepY = random.nextInt(26) - 5;
		x = stepX + x; // 左右随机移动-8到8个像素点
		y = y - (stepY);
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public Paint getPaint() {
		return paint;
	}
}
