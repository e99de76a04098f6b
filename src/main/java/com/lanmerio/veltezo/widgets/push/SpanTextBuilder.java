/*
 * Builds text that ends with a vertically centred icon.
 */
package com.lanmerio.veltezo.widgets.push;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.lanmerio.ypcommondefinemodule.util.AppContext;

public class SpanTextBuilder {

	public static SpannableString build(String currentInfo, int resId) {
		return buildSpannedText(currentInfo, resId);
	}

	private static SpannableString buildSpannedText(String text, int resId) {
		if (text == null) {
			text = "";
		}
		// Two spaces are appended and the icon replaces only the last one; null text yields two
		// spaces with the icon at index 1.
		text += "  ";
		Context context = AppContext.getContext();

		int startIndex = text.length();

		SpannableString spannedText = new SpannableString(text);
		ImageSpan span = new CenteredImageSpan(context, resId);
		spannedText.setSpan(span, startIndex - 1, startIndex, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

		return spannedText;
	}
}
