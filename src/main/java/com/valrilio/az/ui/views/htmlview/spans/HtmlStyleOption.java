/*
 * Renders the text inside square brackets as a bitmap and wraps it in a CenteredImageSpan. It
 * inflates a layout, sets its title TextView, measures and lays it out off-screen, then takes its
 * drawing cache. Any exception is printed and the method returns null.
 */
package com.valrilio.az.ui.views.htmlview.spans;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.CharacterStyle;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.az.ui.views.CenteredImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 将方括号中的文字绘制成自定义样式的图片 Span
 */
public class HtmlStyleOption implements HtmlNode {

    private final String tag;

    public HtmlStyleOption(String tag) {
        this.tag = tag;
    }

    @Override
    public ImageSpan createSpan(Context context, String result) {
        try {
            // The match is non-greedy and the loop keeps the last pair, so "[a][b]" gives "b";
            // text without brackets is used unchanged.
            Pattern p = Pattern.compile("\\[(.*?)]");
            Matcher m = p.matcher(result);
            while (m.find()) {
                result = m.group(1);
            }
            View view = LayoutInflater.from(context).inflate(R.layout.view_user_equiment_cache_view, null);
            TextView textView = view.findViewById(R.id.tv_title);
            textView.setText(result);
            // An UNSPECIFIED spec with size 0 lets the view take its natural width and height for
            // the text.
            int measuredWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(measuredWidth, measuredWidth);
            // Layout has to follow measure so the drawing cache has a non-zero size to render.
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.buildDrawingCache();
            Bitmap bitmap = view.getDrawingCache();
            Drawable drawable = new BitmapDrawable(bitmap);
            // If the drawing cache comes back null, getWidth throws and the catch returns null.
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            CenteredImageSpan centeredImageSpan = new CenteredImageSpan(drawable);
            return centeredImageSpan;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String getTag() {
        return this.tag;
    }

    @Override
    public boolean isInline() {
        return true;
    }

    @Override
    public CharacterStyle[] getStyles() {
        return ReadyChecker.createStyles(this);
    }
}
