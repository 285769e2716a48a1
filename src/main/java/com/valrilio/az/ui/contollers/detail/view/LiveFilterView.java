/*
 * Draws a horizontal filter entry whose label and icon show how many filters are selected for its
 * type in CalendarManager. initViews resolves two icons and two text colours from the theme,
 * inflates the layout and finds the label and icon views. updateFilterState redraws only while the
 * view is visible, and setVisibility triggers that redraw whenever the view becomes visible. A
 * view whose visibleAllowed is false ignores requests to become visible.
 */
package com.valrilio.az.ui.contollers.detail.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.detail.view.calendar.CalendarManager;
import com.valrilio.app.utils.ThemeResolver;

public class LiveFilterView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int TYPE_RECOMMEND = 0;
    public static final int TYPE_RECORDMATCH = 1;
    /**
     * Read once per instance from CalendarManager instance 1, whatever filterType is set later.
     */
    private final boolean visibleAllowed = CalendarManager.getInstance(1).isFilterEnabled();
    private int filterType;
    private ImageView iconView;
    private Drawable noFilterIcon;
    private int highlightTextColor;
    private int normalTextColor;
    private Drawable hasFilterIcon;
    private TextView titleView;

    public interface FilterActionListener {
        void onApply();

        void onOpen();

        void onReset();
    }

    public LiveFilterView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17213, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setOrientation(HORIZONTAL);
        this.noFilterIcon = ThemeResolver.getThemeDrawableOrNull(getContext(), R.attr.attr_ic_home_no_filter);
        this.hasFilterIcon = ThemeResolver.getThemeDrawableOrNull(getContext(), R.attr.attr_ic_home_has_filter);
        this.normalTextColor = ThemeResolver.getThemeColor(getContext(), R.attr.text_color_333333_d9ffffff);
        this.highlightTextColor = ThemeResolver.getThemeColor(getContext(), R.attr.primary_color_f44236_ac3830);
        LinearLayout.inflate(getContext(), R.layout.layout_filter_view, this);
        this.titleView = (TextView) findViewById(R.id.tv_filter);
        this.iconView = (ImageView) findViewById(R.id.iv_filter);
    }

    /**
     * Only stores the type; unlike updateFilterState it does not redraw the label.
     */
    public void setType(int type) {
        this.filterType = type;
    }

    public LiveFilterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LiveFilterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void updateFilterState(int type) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(type)}, this, changeQuickRedirect, false, 17214, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.filterType = type;
        // A hidden view only records the type here; setVisibility(VISIBLE) redraws it later from
        // the stored filterType.
        if (getVisibility() == View.VISIBLE) {
            // Example: three selected filters give the label 筛选(3) in the highlight colour with
            // the has-filter icon; zero gives the plain label, the normal colour and the no-filter
            // icon.
            int filterSize = CalendarManager.getInstance(type).getSelectedFilters().size();
            if (filterSize > 0) {
                this.titleView.setText("筛选(" + filterSize + ")");
                this.titleView.setTextColor(this.highlightTextColor);
                this.iconView.setImageDrawable(this.hasFilterIcon);
                return;
            }
            this.titleView.setText("筛选");
            this.titleView.setTextColor(this.normalTextColor);
            this.iconView.setImageDrawable(this.noFilterIcon);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(visibility)}, this, changeQuickRedirect, false, 17215, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The view is never shown while filtering is disabled.
        if (!this.visibleAllowed && visibility == 0) {
            return;
        }
        // 0 is View.VISIBLE; super runs first because updateFilterState checks getVisibility and
        // would skip the redraw otherwise.
        if (visibility == 0) {
            super.setVisibility(visibility);
            updateFilterState(this.filterType);
            return;
        }
        // INVISIBLE and GONE pass straight through, with no redraw.
        super.setVisibility(visibility);
    }
}
