/*
 * Sets a TextView's text with the first occurrence of a substring wrapped in an HTML font tag of
 * the given color, and falls back to plain text when there is nothing to highlight.
 */
package com.lanmerio.ypbasemodule.util;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

public class TextHighlighter
{
    /**
     * 高亮某个文本的某个字段
     *
     * @param textView      要高亮的TextView
     * @param text          文本
     * @param highlightText 部分重点文本内容
     * @param highlightCode 要高亮的颜色
     */
    public static void highlightText(TextView textView, String text, String highlightText, String highlightCode)
    {
        if (textView == null || TextUtils.isEmpty(text))
            return;

        if (TextUtils.isEmpty(highlightText) || TextUtils.isEmpty(highlightCode))
        {
            textView.setText(text);
            return;
        }

        if (text.contains(highlightText))
        {
            // Only the first match is colored. For example, text "abc" with "b" and "#f00" becomes
            // a<font color='#f00'>b</font>c.
            int startIndex = text.indexOf(highlightText);//找到关键字在内容中的位置
            // The whole string goes through Html.fromHtml, so markup characters in text or
            // highlightText are read as HTML, and highlightCode must be a color value the font tag
            // understands.
            Spanned spannedText = Html.fromHtml(text.substring(0, startIndex) + "<font color='" + highlightCode + "'>" + highlightText + "</font>" + text.substring(startIndex + highlightText.length()));
            textView.setText(spannedText);
        } else
            textView.setText(text);
    }
}
