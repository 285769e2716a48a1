/*
 * Spreads the characters of each full line across the view's width to give justified text. justify
 * chooses a path from config and the view's width, and buildLayout lays the text out the way the
 * view would. justifyLines then walks every line except the last, computes the leftover width,
 * divides it evenly over the gaps between characters, and attaches a JustifySpacingSpan to each
 * character after the line's first. Each span reports its glyph width plus the gap as its size and
 * draws its character shifted right by the gap. A line is left as laid out if it ends in a
 * newline, holds a character flagged by isXmlChar, or carries a style other than StyleSpan or
 * ForegroundColorSpan.
 */
package com.valrilio.ui.views.htmlview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.ReplacementSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TextJustifier {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the span classes allowed on a justified character. It is filled once in the static
     * block and only read afterwards.
     */
    private static final List<Class<? extends CharacterStyle>> preservedStyleTypes = new ArrayList<>();

    static {
        preservedStyleTypes.add(StyleSpan.class);
        preservedStyleTypes.add(ForegroundColorSpan.class);
    }

    private TextJustifier() {
    }

    /**
     * Adds spans to the builder in place. Line offsets come from the given layout, so that layout
     * must have been built from this same text.
     */
    private static void justifyLines(SpannableStringBuilder spannableStringBuilder, TextView textView, Layout layout) {
        // When PatchProxy reports the call as supported, the body is skipped; every guarded method
        // in this class follows the same pattern.
        if (PatchProxy.proxy(new Object[]{spannableStringBuilder, textView, layout}, null, changeQuickRedirect, true, 31685, new Class[]{SpannableStringBuilder.class, TextView.class, Layout.class}, Void.TYPE).isSupported) {
            return;
        }
        // buildLayout returns null when the view has no paint, and then nothing is justified.
        if (layout == null) {
            return;
        }
        int lineCount = layout.getLineCount();
        // The last line is never stretched, so text of one line needs no work.
        if (lineCount < 2) {
            return;
        }
        int i = 0;
        while (i < lineCount - 1) {
            try {
                int lineStart = layout.getLineStart(i);
                int lineEnd = layout.getLineEnd(i);
                if (canJustifyLine(spannableStringBuilder, lineStart, lineEnd)) {
                    double desiredWidth = Layout.getDesiredWidth(spannableStringBuilder, lineStart, lineEnd, textView.getPaint());
                    int charCount = lineEnd - lineStart;
                    // The target width is one pixel less than the layout width. Example: layout
                    // width 301 gives 300; a line of 5 characters measuring 280 leaves slack 20,
                    // which spread over 4 gaps gives 5.0 per gap.
                    int width = layout.getWidth() - 1;
                    double lineWidth = width;
                    double slack = lineWidth - desiredWidth;
                    if (slack > 0.0d) {
                        int gapCount = charCount - 1;
                        double gapWidth = slack / ((double) gapCount);
                        double measureWidthWithSpacing = measureWidthWithSpacing(spannableStringBuilder, lineStart, lineEnd, gapWidth, textView.getPaint());
                        // Per-character widths summed with the gap can exceed the target, so the
                        // overshoot is taken back evenly across the gaps. Continuing the example,
                        // a measured 302 lowers each gap by 2/4, to 4.5.
                        if (measureWidthWithSpacing > lineWidth) {
                            gapWidth -= (measureWidthWithSpacing - lineWidth) / ((double) gapCount);
                        }
                        // The line's first character keeps its natural position; every later
                        // character gets a span that reserves the gap before it.
                        int charIndex = lineStart + 1;
                        while (charIndex < lineEnd) {
                            int nextIndex = charIndex + 1;
                            double charWidth = Layout.getDesiredWidth(spannableStringBuilder.subSequence(charIndex, nextIndex), textView.getPaint());
                            // Stays null when the character has no CharacterStyle. Otherwise it
                            // holds the list from collectPreservedStyles, and canJustifyLine has
                            // already ensured that list contains only preserved types.
                            List collectPreservedStyles = null;
                            CharacterStyle[] stylesAt = getStylesAt(spannableStringBuilder, charIndex);
                            if (stylesAt != null && stylesAt.length > 0) {
                                collectPreservedStyles = collectPreservedStyles(stylesAt);
                            }
                            spannableStringBuilder.setSpan(new JustifySpacingSpan(gapWidth, charWidth, lineStart, collectPreservedStyles), charIndex, nextIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            charIndex = nextIndex;
                        }
                    }
                }
                i++;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
    }

    public static void justify(SpannableStringBuilder spannableStringBuilder, TextView textView) {
        // Null text or a null view makes this a no-op. On both paths below the builder is changed
        // in place.
        if (PatchProxy.proxy(new Object[]{spannableStringBuilder, textView}, null, changeQuickRedirect, true, 31686, new Class[]{SpannableStringBuilder.class, TextView.class}, Void.TYPE).isSupported || spannableStringBuilder == null || textView == null) {
            return;
        }
        // When this config switch is on, TextJustifier2 does all the justification instead.
        if (ConfigManager.getConfig().dev.use_old_version_justify_649) {
            TextJustifier2.justify(spannableStringBuilder, textView);
            return;
        }
        // With a measured width, or when waiting for one is turned off by config, the text is
        // justified immediately, and setting it on the view is left to the caller.
        if (ConfigManager.getConfig().dev.disable_get_width_from_text_view_650 || textView.getWidth() > 0) {
            justifyLines(spannableStringBuilder, textView, buildLayout(spannableStringBuilder, textView));
            return;
        }
        // Otherwise the work is deferred to a Runnable posted to the view. That path calls setText
        // itself, so the new spans reach the view.
        textView.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31694, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                try {
                    Layout buildLayout = TextJustifier.buildLayout(spannableStringBuilder, textView);
                    TextJustifier.justifyLines(spannableStringBuilder, textView, buildLayout);
                    textView.setText(spannableStringBuilder);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns the width of start..end when every character after the first carries extra spacing,
     * measuring characters one at a time. Example: three characters of width 10 with spacing 5
     * give (10+5)+(10+5)+10 = 40.
     */
    private static double measureWidthWithSpacing(SpannableStringBuilder spannableStringBuilder, int start, int end, double spacing, TextPaint textPaint) {
        Object[] objArr = {spannableStringBuilder, new Integer(start), new Integer(end), new Double(spacing), textPaint};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 31687, new Class[]{SpannableStringBuilder.class, Integer.TYPE, Integer.TYPE, Double.TYPE, TextPaint.class}, Double.TYPE);
        if (proxy.isSupported) {
            return ((Double) proxy.result).doubleValue();
        }
        double width = 0.0d;
        int index = start + 1;
        while (index < end) {
            int nextIndex = index + 1;
            width = width + Layout.getDesiredWidth(spannableStringBuilder.subSequence(index, nextIndex), textPaint) + spacing;
            index = nextIndex;
        }
        return width + Layout.getDesiredWidth(spannableStringBuilder.subSequence(start, start + 1), textPaint);
    }

    /**
     * Returns the CharacterStyle spans that getSpans reports for the one-character range starting
     * at index.
     */
    private static CharacterStyle[] getStylesAt(SpannableStringBuilder spannableStringBuilder, int index) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{spannableStringBuilder, new Integer(index)}, null, changeQuickRedirect, true, 31688, new Class[]{SpannableStringBuilder.class, Integer.TYPE}, CharacterStyle[].class);
        if (proxy.isSupported) {
            return (CharacterStyle[]) proxy.result;
        }
        return spannableStringBuilder.getSpans(index, index + 1, CharacterStyle.class);
    }

    /**
     * Returns all the styles when every one is an exact preserved type. It returns an empty list
     * as soon as one is not, and also for null or empty input.
     */
    private static List<CharacterStyle> collectPreservedStyles(CharacterStyle[] characterStyleArr) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{characterStyleArr}, null, changeQuickRedirect, true, 31689, new Class[]{CharacterStyle[].class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        ArrayList preservedStyles = new ArrayList();
        if (characterStyleArr == null || characterStyleArr.length == 0) {
            return new ArrayList();
        }
        for (CharacterStyle characterStyle : characterStyleArr) {
            if (!isPreservedStyle(characterStyle)) {
                return new ArrayList();
            }
            preservedStyles.add(characterStyle);
        }
        return preservedStyles;
    }

    private static boolean hasPreservedStyles(SpannableStringBuilder spannableStringBuilder, int index) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{spannableStringBuilder, new Integer(index)}, null, changeQuickRedirect, true, 31692, new Class[]{SpannableStringBuilder.class, Integer.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        CharacterStyle[] stylesAt = getStylesAt(spannableStringBuilder, index);
        // Returns true when the character has at least one style and not all of its styles are
        // preserved types; canJustifyLine then rejects the whole line.
        return stylesAt != null && stylesAt.length > 0 && CollectionUtils.isEmpty(collectPreservedStyles(stylesAt));
    }

    /**
     * 用额外间距绘制单个字符,实现两端对齐
     */
    public static class JustifySpacingSpan extends ReplacementSpan {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final double glyphWidth;
        private final int lineStart;
        /**
         * Holds the preserved styles captured when the span was made, or null; draw applies them
         * to the paint again.
         */
        private final List<CharacterStyle> styles;
        private final double width;

        /**
         * width is the extra spacing, glyphWidth the character's own width.
         */
        public JustifySpacingSpan(double width, double glyphWidth, int lineStart, List<CharacterStyle> styles) {
            this.width = width;
            this.glyphWidth = glyphWidth;
            this.lineStart = lineStart;
            this.styles = styles;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // The fractional total is truncated to an int. For example, glyph 14.6 plus gap 4.5
            // reports 19, so a line can end slightly short of the target.
            return (int) (this.glyphWidth + this.width);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Object[] objArr = {canvas, text, new Integer(start), new Integer(end), new Float(x), new Integer(top), new Integer(y), new Integer(bottom), paint};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 31695, new Class[]{Canvas.class, CharSequence.class, Integer.TYPE, Integer.TYPE, Float.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Paint.class}, Void.TYPE).isSupported) {
                return;
            }
            if (!CollectionUtils.isEmpty(this.styles)) {
                for (CharacterStyle characterStyle : this.styles) {
                    // StyleSpans are skipped here, and every other style in the list updates the
                    // paint; from justifyLines that can only be ForegroundColorSpan.
                    if (!(characterStyle instanceof StyleSpan)) {
                        characterStyle.updateDrawState((TextPaint) paint);
                    }
                }
            }
            // The gap is drawn before the glyph: the character is shifted right by width, leaving
            // the spacing on its left.
            canvas.drawText(text, start, end, (float) (x + this.width), y, paint);
        }
    }

    private static boolean isPreservedStyle(CharacterStyle characterStyle) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{characterStyle}, null, changeQuickRedirect, true, 31690, new Class[]{CharacterStyle.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        Iterator<Class<? extends CharacterStyle>> it = preservedStyleTypes.iterator();
        while (it.hasNext()) {
            // Compares classes exactly, so a subclass of StyleSpan or ForegroundColorSpan counts
            // as not preserved.
            if (it.next() == characterStyle.getClass()) {
                return true;
            }
        }
        return false;
    }

    private static boolean canJustifyLine(SpannableStringBuilder spannableStringBuilder, int start, int end) {
        Object[] objArr = {spannableStringBuilder, new Integer(start), new Integer(end)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 31691, new Class[]{SpannableStringBuilder.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // A line ending in a newline is left as laid out, just like the final line.
        if (spannableStringBuilder.charAt(end - 1) == '\n') {
            return false;
        }
        // Every character is checked, and one flagged by isXmlChar or carrying a style that is not
        // preserved rejects the whole line.
        while (start < end) {
            if (isXmlChar(spannableStringBuilder.charAt(start))) {
                return false;
            }
            if (hasPreservedStyles(spannableStringBuilder, start)) {
                return false;
            }
            start++;
        }
        return true;
    }

    /**
     * Lays out the whole text using the view's paint, text width, line spacing and font padding
     * setting.
     */
    private static Layout buildLayout(Spanned spanned, TextView textView) {
        StaticLayout build;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{spanned, textView}, null, changeQuickRedirect, true, 31693, new Class[]{Spanned.class, TextView.class}, Layout.class);
        if (proxy.isSupported) {
            return (Layout) proxy.result;
        }
        // Without a paint no layout can be measured, so the caller skips justification.
        if (textView.getPaint() == null) {
            return null;
        }
        int width = textView.getWidth() - textView.getCompoundPaddingLeft() - textView.getCompoundPaddingRight();
        int screenWidth = ScreenUtils2.getScreenWidth() - ScreenUtils2.dpToPx(App.getContext(), 30);
        // The view's text area width, i.e. its width minus horizontal padding, is used. When the
        // view has no width yet, the screen width minus 30dp is used instead.
        if (width <= 0) {
            width = screenWidth;
        }
        // API 23 and above use StaticLayout.Builder; older versions use the constructor with the
        // same width, alignment, spacing and padding settings.
        if (Build.VERSION.SDK_INT >= 23) {
            StaticLayout.Builder obtain = StaticLayout.Builder.obtain(spanned, 0, spanned.length(), textView.getPaint(), width);
            obtain.setAlignment(Layout.Alignment.ALIGN_NORMAL);
            obtain.setIncludePad(textView.getIncludeFontPadding());
            obtain.setLineSpacing(textView.getLineSpacingExtra(), textView.getLineSpacingMultiplier());
            build = obtain.build();
        } else {
            build = new StaticLayout(spanned, textView.getPaint(), width, Layout.Alignment.ALIGN_NORMAL, textView.getLineSpacingMultiplier(), textView.getLineSpacingExtra(), textView.getIncludeFontPadding());
        }
        return build;
    }

    /**
     * 字符不在 XML 允许的字符范围内时返回 true('\0' 除外)
     */
    public static boolean isXmlChar(char c) {
        // Example: code 1 is none of the excluded control characters and lies below ' ', so the
        // method returns true; 'A' (65) lies between ' ' and 55295, so it returns false.
        return c != '\0' && c != '\t' && c != '\n' && c != '\r' && (c < ' ' || c > 55295)
                && (c < 57344 || c > 65533) && (c < 65536 || c > 1114111);
    }
}
