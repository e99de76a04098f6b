/*
 * Keeps string key-value pairs in one static synchronized map, so every instance reads and writes
 * the same entries; get returns null for absent keys.
 */
package com.solrarix.client.ui.image;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class StringCache {
	private static Map<String, String> cache = 
    		Collections.synchronizedMap(new HashMap<String, String>());
    
    public String get(String key) {
    	return cache.get(key);
    }

	public void put(String key, String value) {
		cache.put(key, value);
	}
}
