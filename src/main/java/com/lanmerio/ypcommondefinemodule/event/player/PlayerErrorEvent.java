/*
 * Reports a playback failure for one path, tagged with one of the six ErrorType categories
 * declared below.
 */
package com.lanmerio.ypcommondefinemodule.event.player;

public class PlayerErrorEvent
{
	public enum ErrorType
	{
		ERROR_IO,
		ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK,
		ERROR_SERVER_DIED,
		ERROR_TIMED_OUT,
		ERROR_UNSUPPORTED,
		ERROR_UNKNOWN
	}

	public PlayerErrorEvent (String path , ErrorType errorType)
	{
		this.path = path;
		this.errorType = errorType;
	}

	/**path,作为唯一mark*/
	public String path;

	public ErrorType errorType;
}
