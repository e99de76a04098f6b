/*
 * Signals that playback started for the media identified by path.
 */
package com.lanmerio.ypcommondefinemodule.event.player;

public class PlayerStartPlayEvent
{
	public PlayerStartPlayEvent (String path)
	{
		this.path = path;
	}

	/**path,作为唯一mark*/
	public String path;

}
