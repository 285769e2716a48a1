/*
 * TextView that removes the brackets around each [word] segment of its text and draws that segment
 * at half size.
 */
package com.valrilio.az.ui.contollers.equipment.sale.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * [***]特殊文本 格式化
 */
public class FormatSpecialTextView extends SpecialTextView {

    public FormatSpecialTextView(Context context) {
        super(context);
    }

    public FormatSpecialTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FormatSpecialTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setContent(String content) {
        try {
            // \w+ matches only letters, digits and underscores, so brackets around other text are
            // not treated as tags.
            String regex = "\\[\\w+\\]";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(content);
            List<TagMatch> matchList = new ArrayList<>();
            while (matcher.find()) {
                TagMatch tag = new TagMatch();
                tag.start = matcher.start();
                tag.end = matcher.end();
                tag.tag = content.substring(matcher.start(), matcher.end());
                tag.content = content.substring(matcher.start() + 1, matcher.end() - 1);
                matchList.add(tag);
            }
            String text = content.replaceAll("\\[", "").replaceAll("\\]", "");
            SpannableString spannableString = new SpannableString(text);
            // Each earlier tag removed two bracket characters, so the k-th tag starts 2k positions
            // earlier in the stripped text, and its span is the match length minus 2. For example,
            // "ab[cd]e[fg]" becomes "abcdefg" with spans at 2..4 and 5..7.
            for (int k = 0; k < matchList.size(); k++) {
                TagMatch tagMatch = matchList.get(k);
                int length = tagMatch.end - tagMatch.start - 2;
                int start = tagMatch.start - (k * 2);
                spannableString.setSpan(new RelativeSizeSpan(0.5f), start, start + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            setText(spannableString);
        } catch (Exception e) {
            setText(content);
        }
    }

    /**
     * Holds one match: its offsets in the original content, the bracketed text and the inner text.
     * Only the offsets are read when building spans.
     */
    public static class TagMatch {
        int start;
        int end;
        String tag;
        String content = "";

        TagMatch() {}
    }
}
