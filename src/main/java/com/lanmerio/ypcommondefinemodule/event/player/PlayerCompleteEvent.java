/*
 * Signals that playback finished for the media identified by path.
 */
package com.lanmerio.ypcommondefinemodule.event.player;

public class PlayerCompleteEvent
{
	public PlayerCompleteEvent (String path)
	{
		this.path = path;
	}

	/**path,作为唯一mark*/
	public String path;

}
