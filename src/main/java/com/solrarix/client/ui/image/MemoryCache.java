/*
 * Caches bitmaps by url in one static synchronized map of soft references, shared by every
 * instance.
 */
package com.solrarix.client.ui.image;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MemoryCache {
	private static Map<String, SoftReference<Bitmap>> cache = 
    		Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());
    
    /**
     * Returns null for an unknown url and also for an entry whose bitmap was already cleared.
     */
    public Bitmap get(String url) {
    	if (!cache.containsKey(url))
    		return null;
    	return cache.get(url).get();
    }

	public void put(String url, Bitmap bitmap) {
		cache.put(url, new SoftReference<Bitmap>(bitmap));
	}
}
