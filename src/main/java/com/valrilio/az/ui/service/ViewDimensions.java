/*
 * Keeps process-wide width, height and frame size in static fields that callers set and read.
 * Height starts at two thirds of the screen height, while width and the frame size stay 0 until
 * set.
 */
package com.valrilio.az.ui.service;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.utils.ScreenUtils2;

public class ViewDimensions {
    // 最大宽度
    public static final int MAX_WIDTH = 188;
    // 最小宽度
    public static final int MIN_WIDTH = 44;
    public static final int MAX_WIDTH_MIN = 118;

    public static ChangeQuickRedirect changeQuickRedirect;

    private static float width;
    private static float height;


    public static final float TWO_THIRDS_SCREEN_WIDTH;
    static {
        float screenHeight = ScreenUtils2.getScreenHeight();
        // Float math, so nothing is truncated: a screen height of 1920 gives 1280, and 1000 gives
        // about 666.67.
        TWO_THIRDS_SCREEN_WIDTH = screenHeight * 2 / 3;
    }


    private static float frameWidth;
    private static float frameHeight;

    static {
        // Static blocks run in source order, so the constant above is already assigned when height
        // reads it.
        height = ViewDimensions.TWO_THIRDS_SCREEN_WIDTH;
    }


    public static boolean enabled = true;

    public static void setWidth(float width) {
        ViewDimensions.width = width;
    }

    public static void setHeight(float height) {
        ViewDimensions.height = height;
    }


    public static float getWidth() {
        return ViewDimensions.width;
    }

    public static float getHeight() {
        return ViewDimensions.height;
    }

    public static void setFrameSize(float frameWidth, float frameHeight) {
        ViewDimensions.frameWidth = frameWidth;
        ViewDimensions.frameHeight = frameHeight;
    }

    public static void setSize(float width, float height) {
        // Only setSize passes through the PatchProxy check; the single setters write the fields
        // directly.
        if (PatchProxy.proxy(new Object[]{new Float(width), new Float(height)}, null, changeQuickRedirect, true, 28338, new Class[]{Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        setWidth(width);
        setHeight(height);
    }

    public static float getFrameWidth() {
        return frameWidth;
    }

    public static float getFrameHeight() {
        return frameHeight;
    }
}
