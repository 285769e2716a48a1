package com.valrilio.az.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.R;
import com.valrilio.az.biz.net.ThemeResourceCache;

/**
 * The "more" button at the right end of a tab strip. Linked to the strip (setScrollView and then
 * initMenu / initScrollListener / bindScroll), it shows a fading edge while tabs remain hidden to
 * the right and tells the listener whenever the strip scrolls. setTheme switches between the
 * default look and the special theme's icon (looked up by the key given to setMoreIconKey).
 */
public class ScrollerMenuView extends LinearLayout {

    /** Told when the tab strip scrolls; implement whichever form the page uses. */
    public interface MenuMoveListener {
        default void onMenuMove() {
            onMenuMoved();
        }

        default void onMenuMoved() {
            onMenuScrolled();
        }

        default void onMenuScrolled() {
        }
    }

    public interface OnMenuMoveListener extends MenuMoveListener {
    }

    private final View shadowView;
    private final ImageView moreView;
    private ScrollIndicatorView scrollView;
    private MenuMoveListener listener;
    private boolean canScrollMenu = true;
    private String moreIconKey;
    private int backgroundColor;

    public ScrollerMenuView(Context context) {
        this(context, null);
    }

    public ScrollerMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollerMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        shadowView = new View(context);
        shadowView.setVisibility(GONE);
        addView(shadowView, new LayoutParams(Math.round(12 * density), LayoutParams.MATCH_PARENT));
        moreView = new ImageView(context);
        moreView.setScaleType(ImageView.ScaleType.CENTER);
        int pad = Math.round(10 * density);
        moreView.setPadding(pad, 0, pad, 0);
        addView(moreView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        setTheme(false);
    }

    public ImageView getMoreView() {
        return moreView;
    }

    public void setScrollView(ScrollIndicatorView scrollView) {
        this.scrollView = scrollView;
    }

    public void setOnMenuMoveListener(MenuMoveListener listener) {
        this.listener = listener;
    }

    /** Whether the fading edge may show while tabs are hidden to the right. */
    public void setCanScrollMenu(boolean canScrollMenu) {
        this.canScrollMenu = canScrollMenu;
        updateShadow();
    }

    /** Starts following the linked tab strip. */
    public void initMenu() {
        if (scrollView == null) {
            return;
        }
        scrollView.setOnScrollChangedListener(new ScrollIndicatorView.onScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                updateShadow();
                if (listener != null) {
                    listener.onMenuMove();
                }
            }
        });
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                updateShadow();
            }
        });
    }

    public void initScrollListener() {
        initMenu();
    }

    public void bindScroll() {
        initMenu();
    }

    private void updateShadow() {
        boolean show = canScrollMenu && scrollView != null && scrollView.canScrollHorizontally(1);
        shadowView.setVisibility(show ? VISIBLE : GONE);
    }

    public void setMoreIconKey(String key) {
        this.moreIconKey = key;
    }

    /** custom: the special theme's icon on a clear background; otherwise the day/night default. */
    public void setTheme(boolean custom) {
        Drawable icon = null;
        if (custom && moreIconKey != null) {
            icon = ThemeResourceCache.defaultIcons.get(moreIconKey);
        }
        if (icon != null) {
            apply(icon, Color.TRANSPARENT);
        } else {
            apply(ThemeResolver.getThemeDrawableOrNull(getContext(), R.attr.def_ic_more_nor_l),
                    custom ? Color.TRANSPARENT : ThemeResolver.getThemeColor(getContext(), R.attr.bg_color_ffffff_252525));
        }
    }

    public void setThemeWithBg(Drawable icon, int color) {
        apply(icon, color);
    }

    private void apply(Drawable icon, int color) {
        backgroundColor = color;
        moreView.setImageDrawable(icon);
        setBackgroundColor(color);
        GradientDrawable fade = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{color & 0x00FFFFFF, color | 0xFF000000});
        shadowView.setBackground(Color.alpha(color) == 0 ? null : fade);
    }

    public int getMenuBackgroundColor() {
        return backgroundColor;
    }
}
