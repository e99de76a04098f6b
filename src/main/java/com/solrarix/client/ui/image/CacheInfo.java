/*
 * Plain holder pairing a url with a size stored as a long, read and written through accessors.
 */
package com.solrarix.client.ui.image;

public class CacheInfo {
	private String url;
	private long size;
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public long getSize() {
		return size;
	}
	public void setSize(long size) {
		this.size = size;
	}

}
