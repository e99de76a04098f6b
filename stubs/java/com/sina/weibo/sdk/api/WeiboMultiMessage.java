// Stand-in for the Weibo SDK 3.x (not served): a Weibo message made of text and image parts.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
}
