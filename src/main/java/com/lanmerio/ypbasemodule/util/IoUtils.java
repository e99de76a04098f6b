package com.lanmerio.ypbasemodule.util;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;

/**
 * This class provides utility methods for closing IO streams.
 */
public class IoUtils {

	/**
	 * The system file separator character.
	 */
	public static final char FILE_SEPARATOR = File.separatorChar;

	/**
	 * The system line separator string.
	 */
	public static final String LINE_SEPARATOR;

	static {
		// The line separator is taken from what PrintWriter.println writes, so it matches the
		// platform.
		StringBuilderWriter buf = new StringBuilderWriter(4);
		PrintWriter out   = new PrintWriter( buf );
		out.println();
		LINE_SEPARATOR = buf.toString();
		out.close();
	}
	
	/**
	 * Closes the input stream.
	 *
	 * @param is  the input stream to close, may be null
	 */
	public static void closeInputStream(InputStream is) {
	    // Passing null is allowed; close errors are ignored.
	    closeQuietly(is);
	}

	/**
	 * Closes the output stream.
	 *
	 * @param os  the output stream to close, may be null
	 */
	public static void closeOutputStream(OutputStream os) {
	    closeQuietly(os);
	}
	
	/**
	 * Unconditionally close a <code>Closeable</code>.
	 * <p>
	 * Equivalent to {@link Closeable#close()}, except any exceptions will be ignored.
	 * This is typically used in finally blocks.
	 * <p>
	 * Example code:
	 * <pre>
	 *   Closeable closeable = null;
	 *   try {
	 *       closeable = new FileReader("foo.txt");
	 *       // process closeable
	 *       closeable.close();
	 *   } catch (Exception e) {
	 *       // error handling
	 *   } finally {
	 *       IoUtils.closeQuietly(closeable);
	 *   }
	 * </pre>
	 * 
	 * @param closeable  the objects to close, may be null or already closed
	 */
	public static void closeQuietly(Closeable closeable) {
	    // Only IOException is swallowed; runtime exceptions from close still propagate.
	    if (closeable != null) {
	        try {
	            closeable.close();
	        } catch (IOException ioe) {
	            // ignore
	        }
	    }
	}
}
