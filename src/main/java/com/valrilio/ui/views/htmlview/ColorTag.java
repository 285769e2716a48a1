/*
 * Colours text from a color tag that carries separate day and night colours. Opening the tag
 * stores both attribute values in fields, and applying it reads the saved night mode to choose
 * one. The chosen value is parsed and attached as a foreground span over the tag's range.
 */
package com.valrilio.ui.views.htmlview;

import android.graphics.Color;
import android.os.Parcel;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;

import com.valrilio.app.utils.AppThemeModeManager;

import org.xml.sax.XMLReader;

/**
 * 颜色标签按模式切换
 */
public class ColorTag extends HtmlTag {
    private String fontDayColor;
    private String fontNightColor;

    @Override
    public void openTag(Editable output, XMLReader xmlReader) {
        this.fontDayColor=getAttribute(xmlReader, "font-day");
        this.fontNightColor=getAttribute(xmlReader, "font-night");
    }

    @Override
    public void applySpan(int start, int end, Editable output, XMLReader xmlReader) {
        // If the current mode's colour is empty, no span is added at all; the other mode's colour
        // is not used as a fallback.
        if (AppThemeModeManager.getInstance().isNightModeSaved() && !TextUtils.isEmpty(fontNightColor)){
            setColorSpan(output,fontNightColor,start,end);
        } else if (!AppThemeModeManager.getInstance().isNightModeSaved() && !TextUtils.isEmpty(fontDayColor)){
            setColorSpan(output,fontDayColor,start,end);
        }
    }

    @Override
    public Class<?>[] getSpanClasses() {
        return new Class[]{MyFontColorSpan.class};
    }

    private void setColorSpan(Editable output,String colorText,int start,int end) {
        try {
            // Color.parseColor throws for text it cannot read, so a bad colour value leaves the
            // range uncoloured.
            output.setSpan(new MyFontColorSpan(Color.parseColor(colorText)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception ignored) {
        }
    }

    @Override
    public String getTagName() {
        return "color";
    }

    /**
     * A subclass of its own, so these spans can be told apart by class from other foreground
     * colour spans, as getSpanClasses reports.
     */
    public static class MyFontColorSpan extends ForegroundColorSpan {

        public MyFontColorSpan(int color) {
            super(color);
        }

        public MyFontColorSpan(@NonNull Parcel src) {
            super(src);
        }
    }
}
