/*
 * Carries one buffering phase change for one playback, with the path string telling listeners
 * which media item the phase belongs to.
 */
package com.lanmerio.ypcommondefinemodule.event.player;

public class PlayerBufferingEvent
{
	public enum BufferingState
	{
		BUFFERING_START,
		BUFFERING_UPDATE,
		BUFFERING_END
	}

	public PlayerBufferingEvent (String path , BufferingState bufferingState)
	{
		this.path = path;
		this.bufferingState = bufferingState;
	}

	/**path,作为唯一mark*/
	public String path;

	public BufferingState bufferingState;
}
