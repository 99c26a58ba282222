package com.ralnoren.cache;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * All fields are static, so every instance shares the same images, flags and map.
 */
public class WallpaperCache {
	
	public static ArrayList images = new ArrayList() ;
	static boolean online = false ;
	public static boolean newsRequested = false;
	public static boolean updating = false;
	
	public static HashMap map = new HashMap() ;
	public static boolean enabled = true;

	public static boolean isForced = false;	
	
	public void addImages(ArrayList images) {
		this.images = images ;
	}
	public void setOnline(boolean f) {
		online = f ;
	}

	public boolean isOnline() {
		return online;
	}
	public void clearImages() {
		images.clear() ;
	}
}
