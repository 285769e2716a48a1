/*
 * Holds the settings for one guide highlight: the target View given to create, plus position, X
 * and Y offsets, clickability, description and text, each set through a chained setter that
 * returns the same instance. The constructor is private, so instances come only from create, and
 * the getters let other code read the values back. Fields never set keep Java defaults: position 0
 * (GUIDE_BOTTOM), offsets 0, clickable false, strings null.
 */
package com.valrilio.az.utils.guide;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class GuideBuilder {
    /**
     * Robust redirect hook that create checks before building an instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Position values for setPosition; 0 is also the value when setPosition is never called.
     */
    public static final int GUIDE_BOTTOM = 0;
    public static final int GUIDE_TOP = 1;
    public static final int GUIDE_BOTTOM_RIGHT = 2;
    private View view;
    private boolean clickable;
    private String description;
    private int position;
    private int offsetX;
    private int offsetY;
    private String text;

    private GuideBuilder(View view) {
        this.view = view;
    }

    public GuideBuilder setPosition(int position) {
        this.position = position;
        return this;
    }

    public int getPosition() {
        return this.position;
    }

    public int getOffsetX() {
        return this.offsetX;
    }

    public int getOffsetY() {
        return this.offsetY;
    }

    public String getDescription() {
        return this.description;
    }

    public View getView() {
        return this.view;
    }

    public boolean isClickable() {
        return this.clickable;
    }

    public String getText() {
        return this.text;
    }

    public GuideBuilder setOffsetX(int offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    public GuideBuilder setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    public GuideBuilder setText(String text) {
        this.text = text;
        return this;
    }

    public GuideBuilder setDescription(String description) {
        this.description = description;
        return this;
    }

    public GuideBuilder setClickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public static GuideBuilder create(View target) {
        // If a redirect installed in changeQuickRedirect handles the call, its result is returned
        // and no new builder is made.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{target}, null, changeQuickRedirect, true, 34684, new Class[]{View.class}, GuideBuilder.class);
        if (result.isSupported) {
            return (GuideBuilder) result.result;
        }
        return new GuideBuilder(target);
    }
}
