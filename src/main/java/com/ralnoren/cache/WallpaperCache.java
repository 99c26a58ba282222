package com.ralnoren.cache;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * All fields are static, so every instance shares the same items, flag and map.
 */
public class WallpaperCache {
	
	static ArrayList items = new ArrayList() ;
	static boolean flag = false ;
	
	public static HashMap map = new HashMap() ;
	public static boolean enabled = true;

	public static boolean isForced = false;	
	
	public void setItems(ArrayList items) {
		this.items = items ;
	}
	public void setFlag(boolean f) {
		flag = f ;
	}

	public boolean isFlag() {
		return flag;
	}
	public void clearItems() {
		items.clear() ;
	}
}
