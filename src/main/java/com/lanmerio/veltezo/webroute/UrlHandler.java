/*
 * Contract for web-route handlers: handle returns whether the URL was consumed.
 */
package com.lanmerio.veltezo.webroute;

public interface UrlHandler {

    boolean handle(String url);

}
