/*
 * Builds a NinePatchDrawable at runtime from a plain Bitmap by collecting stretch regions and
 * padding, then encoding them into the binary chunk that NinePatchDrawable takes. Callers chain
 * the add and center methods, each of which appends one start/end pair of pixel offsets to the x
 * or y div list, optionally call setPadding, and finish with toDrawable, which runs serialize. The
 * ratio methods scale by the bitmap width or height read in the constructor. serialize edits the
 * div lists in place, filling defaults and removing invalid pairs, so those changes persist in the
 * builder.
 */
package com.valrilio.app.utils.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

public class NinePatchBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These are flat lists of start/end pairs in pixels, and serialize checks them pair by pair
     * from the end.
     */
    private ArrayList<Integer> xDivs = new ArrayList<Integer>();
    private ArrayList<Integer> yDivs = new ArrayList<Integer>();
    private Rect padding = new Rect();

    /**
     * Both stay 0 when the constructor gets a null bitmap, so every ratio and center method then
     * yields offsets based on zero.
     */
    int width;
    int height;

    Bitmap bitmap;
    Resources resources;

    public NinePatchBuilder(Resources resources, Bitmap base) {
        if (base != null) {
            width = base.getWidth();
            height = base.getHeight();
            bitmap = base;
        }
        this.resources = resources;
    }

    /**
     * Appends the pair pos, pos + length, so pos 10 and length 30 stretch the span from 10 to 40.
     */
    public NinePatchBuilder addXRange(int pos, int length) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pos, length}, this, changeQuickRedirect, false, 35265, new Class[]{Integer.TYPE, Integer.TYPE}, NinePatchBuilder.class);
        if (result.isSupported) {
            return (NinePatchBuilder) result.result;
        }
        xDivs.add(pos);
        xDivs.add(pos + length);
        return this;
    }

    public NinePatchBuilder addXPoints(int start, int end) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{start, end}, this, changeQuickRedirect, false, 35266, new Class[]{Integer.TYPE, Integer.TYPE}, NinePatchBuilder.class);
        if (result.isSupported) {
            return (NinePatchBuilder) result.result;
        }
        xDivs.add(start);
        xDivs.add(end);
        return this;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public NinePatchBuilder addYRange(int pos, int length) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pos, length}, this, changeQuickRedirect, false, 35271, new Class[]{Integer.TYPE, Integer.TYPE}, NinePatchBuilder.class);
        if (result.isSupported) {
            return (NinePatchBuilder) result.result;
        }
        yDivs.add(pos);
        yDivs.add(pos + length);
        return this;
    }

    public NinePatchBuilder addYPoints(int start, int end) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{start, end}, this, changeQuickRedirect, false, 35272, new Class[]{Integer.TYPE, Integer.TYPE}, NinePatchBuilder.class);
        if (result.isSupported) {
            return (NinePatchBuilder) result.result;
        }
        yDivs.add(start);
        yDivs.add(end);
        return this;
    }

    /**
     * Fractions are multiplied by width and truncated: with width 200, pos 0.25 and weight 0.5
     * give 50 and 50 + 100 = 150.
     */
    public NinePatchBuilder addXRatioRange(float pos, float weight) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pos, weight}, this, changeQuickRedirect, false, 35267, new Class[]{Float.TYPE, Float.TYPE}, NinePatchBuilder.class);
        if (result.isSupported) {
            return (NinePatchBuilder) result.result;
        }
        int p1 = (int) (pos * width);
        xDivs.add(p1);
        xDivs.add(p1 + (int) (weight * width));
        return this;
    }

    public NinePatchBuilder addXRatioPoints(float start, float end) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{start, end}, this, changeQuickRedirect, false, 35268, new Class[]{Float.TYPE, Float.TYPE}, NinePatchBuilder.class);
        if (result.isSupported) {
            return (NinePatchBuilder) result.result;
        }
        xDivs.add((int) (start * width));
        xDivs.add((int) (end * width));
        return this;
    }

    public NinePatchBuilder addYRatioRange(float pos, float weight) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pos, weight}, this, changeQuickRedirect, false, 35273, new Class[]{Float.TYPE, Float.TYPE}, NinePatchBuilder.class);
        if (result.isSupported) {
            return (NinePatchBuilder) result.result;
        }
        int p1 = (int) (pos * height);

        yDivs.add(p1);
        yDivs.add(p1 + (int) (weight * height));
        return this;
    }

    public NinePatchBuilder addYRatioPoints(float start, float end) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{start, end}, this, changeQuickRedirect, false, 35274, new Class[]{Float.TYPE, Float.TYPE}, NinePatchBuilder.class);
        if (result.isSupported) {
            return (NinePatchBuilder) result.result;
        }
        yDivs.add((int) (start * height));
        yDivs.add((int) (end * height));
        return this;
    }

    /**
     * Places a dimen-pixel band in the vertical middle; with height 100 and dimen 20 the pair is
     * 40, 60. Integer division rounds the start down when the leftover is odd.
     */
    public NinePatchBuilder centerY(int dimen) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dimen}, this, changeQuickRedirect, false, 35275, new Class[]{Integer.TYPE}, NinePatchBuilder.class);
        if (result.isSupported) {
            return (NinePatchBuilder) result.result;
        }
        int p1 = (height - dimen) / 2;
        yDivs.add(p1);
        yDivs.add(p1 + dimen);
        return this;
    }

    public NinePatchBuilder centerX(int dimen) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dimen}, this, changeQuickRedirect, false, 35269, new Class[]{Integer.TYPE}, NinePatchBuilder.class);
        if (result.isSupported) {
            return (NinePatchBuilder) result.result;
        }
        int p1 = (width - dimen) / 2;
        xDivs.add(p1);
        xDivs.add(p1 + dimen);
        return this;
    }

    /**
     * Truncates height * radio first and then centers that band: height 101 and radio 0.5 give
     * dimen 50, start 25 and the pair 25, 75.
     */
    public NinePatchBuilder centerYRatio(float radio) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{radio}, this, changeQuickRedirect, false, 35276, new Class[]{Float.TYPE}, NinePatchBuilder.class);
        if (result.isSupported) {
            return (NinePatchBuilder) result.result;
        }
        int dimen = (int) (height * radio);
        int p1 = (height - dimen) / 2;
        yDivs.add(p1);
        yDivs.add(p1 + dimen);
        return this;
    }

    public NinePatchBuilder centerXRatio(float radio) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{radio}, this, changeQuickRedirect, false, 35270, new Class[]{Float.TYPE}, NinePatchBuilder.class);
        if (result.isSupported) {
            return (NinePatchBuilder) result.result;
        }
        int dimen = (int) (width * radio);
        int p1 = (width - dimen) / 2;
        xDivs.add(p1);
        xDivs.add(p1 + dimen);
        return this;
    }

    public byte[] serialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35279, new Class[0], byte[].class);
        if (result.isSupported) {
            return (byte[]) result.result;
        }
        // With no divs on an axis, the whole span from 0 to width becomes a single stretch region;
        // a zero width makes that pair 0, 0, which the loop below then removes.
        if (xDivs.size() == 0) {
            xDivs.add(0);
            xDivs.add(width);
        }
        if (yDivs.size() == 0) {
            yDivs.add(0);
            yDivs.add(height);
        }
        // Walks the pairs from the end two at a time, so a removal never shifts pairs still to be
        // checked. A pair is dropped when it ends beyond width, starts below 0, or is empty or
        // reversed: with width 100, [10, 40, 90, 120] keeps only 10, 40.
        for (int i = xDivs.size() - 1; i > 0; i -= 2) {
            if (xDivs.get(i) > width || xDivs.get(i - 1) < 0 || xDivs.get(i) <= xDivs.get(i - 1)) {
                xDivs.remove(i);
                xDivs.remove(i - 1);
            }
        }
        for (int i = yDivs.size() - 1; i > 0; i -= 2) {
            if (yDivs.get(i) > height || yDivs.get(i - 1) < 0 || yDivs.get(i) <= yDivs.get(i - 1)) {
                yDivs.remove(i);
                yDivs.remove(i - 1);
            }
        }
        // header ints plus the nine region colors
        int bytes = (8 + 9) * 4;
        // As a worked size, 68 bytes of header and colors plus 4 per div means two x divs and two
        // y divs take 68 + 16 = 84 bytes.
        bytes += (xDivs.size() + yDivs.size()) * 4;
        ByteBuffer buf = ByteBuffer.allocate(bytes).order(ByteOrder.nativeOrder());
        // The header is a flag byte followed by the x div count, the y div count and the color
        // count, each stored in a single byte.
        buf.put((byte) 1);
        buf.put((byte) xDivs.size());
        buf.put((byte) yDivs.size());
        buf.put((byte) 9);
        buf.putInt(0); // skip
        buf.putInt(0); // skip
        // Padding is written left, right, top, bottom, which is not Rect's left, top, right,
        // bottom order.
        buf.putInt(padding.left);
        buf.putInt(padding.right);
        buf.putInt(padding.top);
        buf.putInt(padding.bottom);
        buf.putInt(0); // skip
        for (Integer x : xDivs) {
            buf.putInt(x);
        }
        for (Integer y : yDivs) {
            buf.putInt(y);
        }
        // Fills the nine color slots counted in the header, all with the same value.
        for (int i = 0; i < 9; i++) {
            buf.putInt(0x00000001);
        }
        return buf.array();
    }

    /**
     * The arguments follow Rect's order: left, top, right, bottom.
     */
    public NinePatchBuilder setPadding(int left, int top, int right, int bottom) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{left, top, right, bottom}, this, changeQuickRedirect, false, 35277, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, NinePatchBuilder.class);
        if (result.isSupported) {
            return (NinePatchBuilder) result.result;
        }
        Rect pad = new Rect(left, top, right, bottom);
        return setPadding(pad);
    }

    public NinePatchBuilder setPadding(Rect rect) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rect}, this, changeQuickRedirect, false, 35278, new Class[]{Rect.class}, NinePatchBuilder.class);
        if (result.isSupported) {
            return (NinePatchBuilder) result.result;
        }
        // Padding is taken only when no side exceeds the bitmap's matching dimension; otherwise
        // the call is ignored and the earlier padding, all zero at first, stays. With width 100, a
        // left of 120 rejects the whole rect.
        if (rect != null && rect.left <= width && rect.right <= width
                && rect.top <= height && rect.bottom <= height) {
            // Rect.set copies the values, so later changes to the caller's Rect do not reach the
            // builder.
            padding.set(rect);
        }
        return this;
    }

    public NinePatchDrawable toDrawable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35280, new Class[0], NinePatchDrawable.class);
        if (result.isSupported) {
            return (NinePatchDrawable) result.result;
        }
        // Without a bitmap there is nothing to stretch, so null is returned and serialize never
        // runs. The same padding goes into the chunk and into the drawable's padding argument.
        if (bitmap != null) {
            byte[] data = serialize();
            return new NinePatchDrawable(resources, bitmap, data, padding, null);
        }
        return null;
    }
}
