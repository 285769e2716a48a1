/*
 * Turns a list of shapes into one bitmap. The builder collects the context and pixel size, and
 * setData replaces the shapes. render paints them in list order with one reused ActionShapeDrawer,
 * so later shapes cover earlier ones.
 */
package com.valrilio.az.ui.views.count.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.valrilio.az.ui.views.count.ActionShape;

import java.util.ArrayList;
import java.util.List;

/** Renders a list of {@link ActionShape}s (pixel coordinates) into a width×height bitmap. */
public class ActionRenderer {
    private final Context context;
    private final int width;
    private final int height;
    private final List<ActionShape> data = new ArrayList<>();
    private final ActionShapeDrawer drawer = new ActionShapeDrawer();

    ActionRenderer(Context context, int width, int height) {
        this.context = context;
        // Sizes below 1 become 1, so Bitmap.createBitmap in render never receives a zero or
        // negative size.
        this.width = Math.max(1, width);
        this.height = Math.max(1, height);
    }

    public void setData(List<ActionShape> shapes) {
        data.clear();
        if (shapes != null) {
            data.addAll(shapes);
        }
    }

    /**
     * Returns the live list, so changes made to it show up in the next render.
     */
    public List<ActionShape> getData() {
        return data;
    }

    public Bitmap render() {
        // Each call allocates a fresh ARGB_8888 bitmap, so nothing drawn by an earlier render
        // carries over.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (ActionShape shape : data) {
            drawer.bind(context, canvas, shape).draw();
        }
        return bitmap;
    }

    public static class Builder {
        private Context context;
        private int width;
        private int height;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public ActionRenderer build() {
            return new ActionRenderer(context, width, height);
        }
    }
}
