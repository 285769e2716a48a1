/*
 * Holds a color, a size and an x/y offset as public fields, filled through Builder because the
 * constructor is private.
 */
package com.valrilio.az.ui.views;

import androidx.annotation.ColorInt;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ViewStyle {
    @ColorInt
    public int color;
    public int size;
    public int offsetX;
    public int offsetY;

    private ViewStyle() {
    }

    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int color;
        private int offsetX;
        private int offsetY;
        /**
         * Fields that are never set stay 0 and are copied as 0.
         */
        private int size;

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public Builder setSize(int size) {
            this.size = size;
            return this;
        }

        public Builder setOffset(int offsetX, int offsetY) {
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            return this;
        }

        public ViewStyle build() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28719, new Class[0], ViewStyle.class);
            if (proxy.isSupported) {
                return (ViewStyle) proxy.result;
            }
            // Each build returns a new ViewStyle with the current values, so one Builder can
            // produce several styles, and later setter calls do not touch styles already built.
            ViewStyle viewStyle = new ViewStyle();
            viewStyle.size = this.size;
            viewStyle.color = this.color;
            viewStyle.offsetX = this.offsetX;
            viewStyle.offsetY = this.offsetY;
            return viewStyle;
        }
    }
}
