/*
 * Reads colours, colour state lists, resource ids and drawables from theme attributes of a
 * Context. Each attribute lookup writes the wanted attribute into the shared one-element
 * styleAttrHolder array, calls obtainStyledAttributes and recycles the TypedArray in finally. When
 * there is no context or no value, the lookups fall back to 0 for colours, -1 for resource ids and
 * null for state lists or drawables. resolveColor builds a disabled colour, taken from a stateful
 * list or made by scaling alpha by the theme's disabledAlpha. Most of the methods at the end only
 * forward to three of the lookups.
 */
package com.valrilio.app.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

/**
 * 按属性为主题解析的颜色、图标和样式。
 */
public class ThemeResolver {
    /**
     * One reusable TypedValue per thread, so resolveColor does not allocate on every call.
     */
    private static final ThreadLocal<TypedValue> typedValueHolder = new ThreadLocal<>();

    /**
     * A negative attribute id means the state must be absent, so this set matches a view that is
     * not enabled.
     */
    static final int[] STATE_DISABLED = new int[]{-android.R.attr.state_enabled};
    static final int[] STATE_FOCUSED = new int[]{android.R.attr.state_focused};
    static final int[] STATE_ACTIVATED = new int[]{android.R.attr.state_activated};
    static final int[] STATE_PRESSED = new int[]{android.R.attr.state_pressed};
    static final int[] STATE_CHECKED = new int[]{android.R.attr.state_checked};
    static final int[] STATE_SELECTED = new int[]{android.R.attr.state_selected};
    /**
     * Matches only when the view is neither pressed nor focused.
     */
    static final int[] STATE_NOT_PRESSED_NOT_FOCUSED = new int[]{
            -android.R.attr.state_pressed,
            -android.R.attr.state_focused
    };
    /**
     * An empty set matches every state, so it only works as the last, fallback entry.
     */
    static final int[] EMPTY_STATE = new int[]{};

    /**
     * A ColorStateList takes the first entry that matches, so the disabled entry must come before
     * the catch-all. An enabled view skips it and gets defaultColor.
     */
    public static ColorStateList createColorStateList(int defaultColor, int disabledColor) {
        int[][] states = new int[2][];
        int[] colors = new int[2];
        int i = 0;

        // Disabled state
        states[i] = STATE_DISABLED;
        colors[i] = disabledColor;
        i++;

        // Default enabled state
        states[i] = EMPTY_STATE;
        colors[i] = defaultColor;
        i++;

        return new ColorStateList(states, colors);
    }

    /**
     * Returns the disabled colour for the attribute.
     */
    public static int resolveColor(Context context, @AttrRes int attr) {
        ColorStateList csl = getThemeColorStateList(context, attr);
        if (csl != null && csl.isStateful()) {
            // If the CSL is stateful, we'll assume it has a disabled state and use it
            return csl.getColorForState(STATE_DISABLED, csl.getDefaultColor());
        } else {
            // Else, we'll generate the color using disabledAlpha from the theme
            TypedValue tv = obtainTypedValue();
            // Else retrieve the value from the theme, and calculate the color
            context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, tv, true);
            // With disabledAlpha 0.5 and an opaque colour of alpha 255, the result alpha is
            // Math.round(127.5), which is 128.
            return getThemeColorWithAlpha(context, attr, tv.getFloat());
        }
    }

   

    /**
     * Takes a drawable resource id directly; no attribute lookup is done here.
     */
    public static Drawable getThemeDrawable(Context context, @DrawableRes int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    /**
     * Passing a null AttributeSet makes the value come from the theme alone. If the attribute
     * points to a colour state list, getColor gives its default colour; an unset attribute gives
     * 0.
     */
    public static int getThemeColor(Context context, @AttrRes int attr) {
        TypedArray array = null;
        try {
            styleAttrHolder[0] = attr;
            array = context == null ? null : context.obtainStyledAttributes(null, styleAttrHolder);
            if (array == null) {
                return 0;
            }
            return array.getColor(0, 0);
        } finally {
            if (array != null) {
                array.recycle();
            }
        }
    }


    /**
     * Returns null when the attribute is unset. A plain colour comes back as a single-colour list
     * that is not stateful, which sends resolveColor down its alpha path.
     */
    public static ColorStateList getThemeColorStateList(Context context, @AttrRes int attr) {
        TypedArray array = null;
        try {
            styleAttrHolder[0] = attr;
            array = context == null ? null : context.obtainStyledAttributes(null, styleAttrHolder);
            if (array == null) {
                return null;
            }
            return array.getColorStateList(0);
        } finally {
            if (array != null) {
                array.recycle();
            }
        }
    }

    /**
     * Returns -1 when there is no context or the attribute holds no resource reference.
     */
    public static int getThemeResourceId(Context context, @AttrRes int attr) {
        TypedArray array = null;
        try {
            styleAttrHolder[0] = attr;
            array = context == null ? null : context.obtainStyledAttributes(null, styleAttrHolder);
            if (array == null) {
                return -1;
            }
            return array.getResourceId(0, -1);
        } finally {
            if (array != null) {
                array.recycle();
            }
        }
    }


    /**
     * An unset attribute gives null, but an exception while loading gives an empty ColorDrawable
     * instead of being thrown.
     */
    public static Drawable getThemeDrawableOrNull(Context context, @AttrRes int attr) {
        TypedArray array = null;
        try {
            styleAttrHolder[0] = attr;
            array = context == null ? null : context.obtainStyledAttributes(null, styleAttrHolder);
            if (array == null) {
                return null;
            }
            Drawable dabDrawable = array.getDrawable(0);
            return dabDrawable;
        } catch (Exception e) {
            return new ColorDrawable();
        } finally {
            if (array != null) {
                array.recycle();
            }
        }
    }


    /**
     * Created lazily the first time each thread asks for one.
     */
    private static TypedValue obtainTypedValue() {
        TypedValue tv = typedValueHolder.get();
        if (tv == null) {
            tv = new TypedValue();
            typedValueHolder.set(tv);
        }
        return tv;
    }

    static int getThemeColorWithAlpha(Context context, @AttrRes int attr, float alpha) {
        int color = getThemeColor(context, attr);
        // Scales the colour's own alpha rather than replacing it; an alpha of 128 with a factor of
        // 0.5 becomes 64.
        return ColorUtils.setAlphaComponent(color, Math.round(Color.alpha(color) * alpha));
    }

    /**
     * Shared by every lookup, and each call overwrites slot 0 before reading it.
     */
    private static final int[] styleAttrHolder = new int[1];


/**
 * Same as getThemeResourceId, but resolved against the theme of the inflater's own context. A null
 * inflater or a null context gives -1.
 */
public static int getInflaterThemeResourceId(LayoutInflater inflater, int attr) {
    TypedArray array = null;
    try {
        styleAttrHolder[0] = attr;
        array = inflater == null ? null : inflater.getContext() == null ? null : inflater.getContext().obtainStyledAttributes(null, styleAttrHolder);
        if (array == null) {
            return -1;
        }
        return array.getResourceId(0, -1);
    } finally {
        if (array != null) {
            array.recycle();
        }
    }
}

    /**
     * Takes a colour resource id, not an attribute, despite the parameter name.
     */
    public static int getColorRes(Context context, @ColorRes int attr) {
        return ContextCompat.getColor(context, attr);
    }

    // The theme lookups under the other names callers use: colours (getThemeColor), resource ids
    // (getThemeResourceId) and drawables (getThemeDrawableOrNull) of theme attributes.

    public static int getAttrColor(Context context, @AttrRes int attr) {
        return getThemeColor(context, attr);
    }

    public static int getColor(Context context, @AttrRes int attr) {
        return getThemeColor(context, attr);
    }

    public static int resolveAttrColor(Context context, @AttrRes int attr) {
        return getThemeColor(context, attr);
    }

    public static int resolveColorAttr(Context context, @AttrRes int attr) {
        return getThemeColor(context, attr);
    }

    /**
     * Reads the attribute as a colour, so a value that is not a colour is not returned as a plain
     * integer.
     */
    public static int resolveAttrValue(Context context, @AttrRes int attr) {
        return getThemeColor(context, attr);
    }

    public static int getAttrResId(Context context, @AttrRes int attr) {
        return getThemeResourceId(context, attr);
    }

    public static int resolveResourceId(Context context, @AttrRes int attr) {
        return getThemeResourceId(context, attr);
    }

    public static int getAttrResourceId(Context context, @AttrRes int attr) {
        return getThemeResourceId(context, attr);
    }

    public static int getResourceId(Context context, @AttrRes int attr) {
        return getThemeResourceId(context, attr);
    }

    public static int resolveAttrResId(Context context, @AttrRes int attr) {
        return getThemeResourceId(context, attr);
    }

    public static int getThemeResId(Context context, @AttrRes int attr) {
        return getThemeResourceId(context, attr);
    }

    public static int getAttrResource(Context context, @AttrRes int attr) {
        return getThemeResourceId(context, attr);
    }

    /**
     * Returns the resource id of the icon, not a drawable.
     */
    public static int getAttrIcon(Context context, @AttrRes int attr) {
        return getThemeResourceId(context, attr);
    }

    /**
     * Returns a resource id, as does resolveAttribute, not the attribute's raw value.
     */
    public static int resolveAttr(Context context, @AttrRes int attr) {
        return getThemeResourceId(context, attr);
    }

    public static int resolveAttribute(Context context, @AttrRes int attr) {
        return getThemeResourceId(context, attr);
    }

    /**
     * Can give an empty ColorDrawable on failure, as can the other two drawable names below.
     */
    public static Drawable getAttrDrawable(Context context, @AttrRes int attr) {
        return getThemeDrawableOrNull(context, attr);
    }

    public static Drawable getDrawable(Context context, @AttrRes int attr) {
        return getThemeDrawableOrNull(context, attr);
    }

    public static Drawable resolveDrawable(Context context, @AttrRes int attr) {
        return getThemeDrawableOrNull(context, attr);
    }
}
