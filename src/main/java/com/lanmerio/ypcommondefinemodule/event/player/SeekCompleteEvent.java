/*
 * Signals that a seek finished for the media identified by path.
 */
package com.lanmerio.ypcommondefinemodule.event.player;

public class SeekCompleteEvent
{
	public SeekCompleteEvent (String path)
	{
		this.path = path;
	}

	/**path,作为唯一mark*/
	public String path;

}
