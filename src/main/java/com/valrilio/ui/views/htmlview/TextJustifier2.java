package com.valrilio.ui.views.htmlview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.style.CharacterStyle;
import android.text.style.ReplacementSpan;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.utils.ScreenUtils2;

public class TextJustifier2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextJustifier2() {
    }

    public static void justify(SpannableStringBuilder spannableStringBuilder,
                               TextView textView) {
        if (PatchProxy.proxy(new Object[]{spannableStringBuilder,textView}, null, changeQuickRedirect, true, 31696, new Class[]{SpannableStringBuilder.class,TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        Layout layout = createLayout(spannableStringBuilder, textView);
        if (layout == null) {
            return;
        }
        int lineCount = layout.getLineCount();

        if (lineCount < 2) {
            return;
        }
        int lineMaxIdx = lineCount -1;
        try {
            for (int lineIdx = 0; lineIdx < lineMaxIdx; lineIdx++) {
                int lineStart = layout.getLineStart(lineIdx);
                int lineEnd = layout.getLineEnd(lineIdx);
                char endCharacter = spannableStringBuilder.charAt(lineEnd - 1);
                if (endCharacter != '\n') {
                    float widthOfLine = layout.getLineWidth(lineIdx);
                    int charSize = lineEnd - lineStart;
                    float freeSpaceInThisLine = layout.getWidth() - widthOfLine;
                    boolean hasImgSpan = false;
                    for (int i = lineStart; i < lineEnd; i++) {
                        CharacterStyle[] spans = spannableStringBuilder.getSpans(i, i + 1, CharacterStyle.class);
                        if (TextJustifier2.isNonPrintableChar(spannableStringBuilder.charAt(i)) || (spans != null && spans.length > 0)) {
                            charSize--;
                            hasImgSpan = true;
                        }
                    }
                    if (!hasImgSpan || ConfigManager.getConfig().dev.close_disable_justify_when_span_in_line_648) {
                        charSize--;

                        float widthForEachChar = freeSpaceInThisLine / charSize;

                        for (int i = lineStart + 1; i < lineEnd; i++) {
                            CharacterStyle[] spans = spannableStringBuilder.getSpans(i, i + 1, CharacterStyle.class);
                            if (!TextJustifier2.isNonPrintableChar(spannableStringBuilder.charAt(i)) && (spans == null || spans.length <= 0)) {
                                CharSequence tempStr = spannableStringBuilder.subSequence(i, i + 1);
                                final float widthOfChar = Layout.getDesiredWidth(tempStr, textView.getPaint());
                                spannableStringBuilder.setSpan(new JustifySpan(widthForEachChar, widthOfChar), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                    }
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private static Layout createLayout(Spanned result,
                                       TextView textView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result,textView}, null, changeQuickRedirect, true, 31697, new Class[]{Spanned.class,TextView.class}, Layout.class);
        if (proxyResult.isSupported) {
            return (Layout) proxyResult.result;
        }
        int width = ScreenUtils2.getScreenWidth()- ScreenUtils2.dpToPx(App.getContext(), 30);

        if (textView.getPaint() == null){
            return null;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
           StaticLayout.Builder builder = StaticLayout.Builder.obtain(result,
                   0,
                    result.length(),
                   textView.getPaint(),
                   width);
           builder.setAlignment(Layout.Alignment.ALIGN_NORMAL);
           builder.setIncludePad(textView.getIncludeFontPadding());
           builder.setLineSpacing(textView.getLineSpacingExtra(), textView.getLineSpacingMultiplier());
           return builder.build();

        } else {
           return new StaticLayout(result,
                   textView.getPaint(),
                   width,
                   Layout.Alignment.ALIGN_NORMAL,
                   textView.getLineSpacingMultiplier(),
                   textView.getLineSpacingExtra(),
                   textView.getIncludeFontPadding());
       }

    }

    // True for characters outside the usual printable ranges (control characters, surrogates, U+FFFE/U+FFFF)
    public static boolean isNonPrintableChar(final char c) {
        if (c == '\u0000' || c == '\t' || c == '\n' || c == '\r') {
            return false;
        }

        return !((c >= '\u0020' && c <= '\uD7FF') || (c >= '\uE000' && c <= '\uFFFD') || (c >= 0x10000 && c <= 0x10FFFF));
    }

    public static class JustifySpan extends ReplacementSpan {
        public static ChangeQuickRedirect changeQuickRedirect;
        private float extraSpace;
        private float textWidth;

        public JustifySpan(float extraSpace, float textWidth) {
            this.extraSpace = extraSpace;
            this.textWidth = textWidth;
        }

        @Override
        public void draw(Canvas canvas,
                         CharSequence text, int start, int end,
                         float x, int top, int y, int bottom,
                         Paint paint) {
            if (PatchProxy.proxy(new Object[]{canvas, text, new Integer(start), new Integer(end), new Float(x), new Integer(top), new Integer(y), new Integer(bottom), paint}, this, changeQuickRedirect, false, 31698, new Class[]{Canvas.class, CharSequence.class, Integer.TYPE, Integer.TYPE, Float.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Paint.class}, Void.TYPE).isSupported) {
                return;
            }
            canvas.drawText(text, start, end, x + extraSpace, y, paint);
        }

        @Override
        public int getSize(Paint paint, CharSequence text,
                           int start, int end,
                           Paint.FontMetricsInt fm) {
            return (int) (textWidth + extraSpace);
        }
    }
}
