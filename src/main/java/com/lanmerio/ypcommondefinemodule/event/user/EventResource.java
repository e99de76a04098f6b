/*
 * Holds fixed event key strings inside the nested names class, grouped under comments by screen
 * section. Each constant's value equals its own field name, so writing the literal or referencing
 * the constant gives the same key. The class has no state or methods and only supplies shared
 * spellings.
 */
package com.lanmerio.ypcommondefinemodule.event.user;

public class EventResource
{
	/**
	 * A static final nested class used as a namespace; its fields are compile-time constants that
	 * get inlined into callers, so a changed value reaches a caller only once that caller is
	 * recompiled.
	 */
	public static final class names
	{
		//我的
		public static final String my_login = "my_login";

		//视频
		public static final String video_search_input = "video_search_input";
		public static final String video_channel = "video_channel";

		//阅读
		public static final String content_search_input = "content_search_input";
		public static final String content_nav_channel = "content_nav_channel";

		//发现
		public static final String discover_more_top = "discover_more_top";
		public static final String discover_more_bottom = "discover_more_bottom";
		public static final String discover_topic_click = "discover_topic_click";
		public static final String discover_topic_show = "discover_topic_show";

		//评论
		public static final String comment_content = "comment_content";//评论内容点击
		public static final String comment_comment = "comment_comment";//评论按钮点击
		public static final String comment_reply_content = "comment_reply_content";

		//分享
		public static final String share_wx_session = "share_wx_session";
		public static final String share_wx_timeline = "share_wx_timeline";
		public static final String share_qq_session = "share_qq_session";
		public static final String share_qq_zone = "share_qq_zone";
		public static final String share_sina_weibo = "share_sina_weibo";
		public static final String share_sys = "share_sys";
		public static final String share_copy_link = "share_copy_link";
		public static final String share_report = "share_report";
	}

}
