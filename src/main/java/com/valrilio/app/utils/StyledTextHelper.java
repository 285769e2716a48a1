/*
 * Appends a short accent label after a text and marks it with a rounded-background span, for
 * either an HtmlView or a plain TextView. Both methods fall back to the plain text when the accent
 * is empty, and do nothing without a context or view.
 */
package com.valrilio.app.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.ui.views.htmlview.HtmlView;

public class StyledTextHelper {
    /**
     * Expects setHtml to return a SpannableStringBuilder, since the accent span is set on that
     * returned value before it goes back in with setText.
     */
    public static void setHtmlWithAccent(Context context, HtmlView textView, String text, String accent) {
        if (context == null || textView == null) {
            return;
        }
        if (TextUtils.isEmpty(accent)) {
            textView.setHtml(text);
            return;
        }

        // The accent follows a single space. Its span starts accent.length() before the end of the
        // rendered text, so tags and entities in the text do not shift it.
        SpannableStringBuilder spannable = (SpannableStringBuilder) textView.setHtml(text + " " + accent);
        int len = spannable.length();
        int textColor = context.getResources().getColor(R.color.color_99ffffff);
        int bgColor = context.getResources().getColor(R.color.color_4D5A5C61);
        int start = len - accent.length();
        spannable.setSpan(new RoundBackgroundSpan(bgColor, textColor, 4, false, 11), start, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }

    public static void setTextWithAccent(Context context, TextView textView, String text, String accent) {
        if (context == null || textView == null) {
            return;
        }
        if (TextUtils.isEmpty(accent)) {
            textView.setText(text);
            return;
        }

        SpannableStringBuilder spannable = new SpannableStringBuilder(text + " " + accent);
        int len = spannable.length();
        int textColor = context.getResources().getColor(R.color.color_99ffffff);
        int bgColor = context.getResources().getColor(R.color.color_4D5A5C61);
        // The accent starts one past the separating space: text "Match" and accent "HOT" give
        // "Match HOT", length 9, so the span runs from 6 to 9.
        int start = text.length() + 1;
        spannable.setSpan(new RoundBackgroundSpan(bgColor, textColor, 4, false, 11), start, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }
}
