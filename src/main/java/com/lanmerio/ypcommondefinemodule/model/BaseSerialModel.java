/*
 * Makes subclasses Java-serializable; the fixed serialVersionUID applies to this class only.
 */
package com.lanmerio.ypcommondefinemodule.model;

import java.io.Serializable;

public class BaseSerialModel implements Serializable {
	private static final long serialVersionUID = 2191639861932447428L;

}
