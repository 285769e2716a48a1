/*
 * Handles the image tag by inserting an object-replacement character and attaching a
 * PaddedImageSpan to it. The span's drawable comes either from a local resource id or from a src
 * loaded asynchronously, with width, height and margins taken from tag attributes. For a remote
 * image, this handler is told when loading finishes and asks the host view to lay out and redraw.
 */
package com.valrilio.ui.views.htmlview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.CharacterStyle;

import androidx.annotation.NonNull;

import com.valrilio.az.base.core.App;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;

import java.util.HashMap;

public class ImageTagHandler extends SpanTagHandler implements AsyncImageDrawable.LoadListener {

    /**
     * Uses the host view's context, and falls back to the application context when no host is
     * attached.
     */
    private Context getContext() {
        if (this.host != null) {
            return this.host.getContext();
        }
        return App.getContext();
    }

    public static final String WIDTH_KEY = "width";
    public static final String HEIGHT_KEY = "height";
    public static final String LEFT_MARGIN_KEY = "left-m";
    public static final String RIGHT_MARGIN_KEY = "right-m";
    public static final String LOCAL_KEY = "local";
    public static final String SRC_KEY = "src";

    @NonNull
    @Override
    public String getTagName() {
        return HtmlRegister.ZBB_IMG.getTag();
    }

    @Override
    public boolean isIgnored(Editable editable) {
        int position = editable.length();
        // 以对象替换字符占位，用来承载图片 span
        editable.append("\uFFFC");
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the one-character image
        // span.
        editable.setSpan(createStyle(attributes), position, editable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return true;
    }

    @Override
    public CharacterStyle createStyle(HashMap attributes) {
        Drawable drawable = null;
        PaddedImageSpan ret = null;
        // Each missing dimension is 0, so an image without width or height gets empty bounds.
        int width = parseDimension(attributes, WIDTH_KEY);
        int height = parseDimension(attributes, HEIGHT_KEY);
        int leftMargin = parseDimension(attributes, LEFT_MARGIN_KEY);
        int rightMargin = parseDimension(attributes, RIGHT_MARGIN_KEY);
        if (attributes.containsKey(LOCAL_KEY)) {
            String value = (String) attributes.get(LOCAL_KEY);
            // A non-numeric local value throws NumberFormatException here, outside the try blocks.
            int resId = Integer.valueOf(value);
            try {
                drawable = ThemeResolver.getThemeDrawable(getContext(), resId);
            } catch (Exception e) {
                try {
                    // If the strict lookup throws, the OrNull variant is tried; if that also
                    // fails, drawable stays null and null is returned.
                    drawable = ThemeResolver.getThemeDrawableOrNull(getContext(), resId);
                } catch (Exception e1) {
                    // ignore
                }
            }
            if (drawable != null) {
                drawable.setBounds(0, 0, width, height);
                ret = new PaddedImageSpan(drawable, leftMargin, rightMargin, 2);
            }
            return ret;
        }
        String src = (String) attributes.get(SRC_KEY);
        // Bounds are set again in updateDrawable so the loaded image draws at the tag's width and
        // height before the base class receives it.
        AsyncImageDrawable asyncImageDrawable = new AsyncImageDrawable(App.getContext(), src, width, height) {
            @Override
            public void updateDrawable(Drawable drawable) {
                if (drawable != null) {
                    drawable.setBounds(0, 0, width, height);
                }
                super.updateDrawable(drawable);
            }
        };
        // The listener is registered before load so onLoaded can reach this handler and refresh
        // the host.
        asyncImageDrawable.setListener(this);
        asyncImageDrawable.load();
        return new PaddedImageSpan(asyncImageDrawable, leftMargin, rightMargin, 2);
    }

    /**
     * 解析尺寸参数
     * dp 与 pt 按 dp 换算为像素，其余按 px 直接取值
     */
    private int parseDimension(HashMap attributes, String key) {
        // Example: "12dp" splits to "12" and goes through dpToPx, "8pt" is converted exactly like
        // "8dp", and both "40px" and "40" give 40 raw pixels.
        if (!attributes.containsKey(key)) return 0;
        String value = (String) attributes.get(key);
        if (value.contains("dp")) {
            String valueArray = value.split("dp")[0];
            return ScreenUtils2.dpToPx(App.getContext(), Integer.valueOf(valueArray));
        } else if (value.contains("pt")) {
            String valueArray = value.split("pt")[0];
            return ScreenUtils2.dpToPx(App.getContext(), Integer.valueOf(valueArray));
        }
        String valueArray = value.split("px")[0];
        return Integer.valueOf(valueArray);
    }

    @Override
    public void onLoaded(Drawable drawable) {
        if (this.host != null) {
            // requestLayout measures the text again with the loaded image, and invalidate redraws
            // it.
            this.host.requestLayout();
            this.host.invalidate();
        }
    }

    @Override
    public CharacterStyle createStyle(Editable text, @NonNull HashMap attributes) {
        return null;
    }
}
