/*
 * Cut-down forecast card: init2 inflates a single layout and caches its views, and setUp binds
 * only the title and icon before passing the entity to setData. Subclasses own the list, content,
 * body and right-hand views. The entity kept by setUp is what onClick passes to onItemClick when
 * the bottom title is tapped.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.guess.BaseGuessForecastEntity;
import com.valrilio.ui.callback.BaseViewCell;
import com.valrilio.app.utils.image.ImageLoader;

/**
 * Lighter forecast base. Only the title and icon are bound here, and everything else is left to
 * setData. A tap on bottomTitleView reports the last bound data to onItemClick.
 */
public abstract class BaseGuessForecastVipCell<T extends BaseGuessForecastEntity> extends BaseViewCell<T> implements View.OnClickListener {
    public BaseGuessForecastVipCell(@NonNull Context context) {
        super(context);
    }

    public BaseGuessForecastVipCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseGuessForecastVipCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only iconView and titleView are bound here, and the rest are exposed for subclasses to fill
     * in setData. All of them are null until init2 runs.
     */
    protected ImageView iconView;
    protected TextView titleView;
    protected RecyclerView contentList;
    protected TextView bottomTitleView;
    protected ViewGroup contentLayout;
    protected TextView leftContentView;
    protected ViewGroup bodyLayout;
    protected TextView rightContentTitleView;
    protected TextView rightContentSubtitleView;

    @Override
    public void init2() {
        // Inflates with this cell as the parent, so the following findViewById calls find the
        // layout's children.
        FrameLayout.inflate(getContext(), R.layout.cell_base_guess_forecast_vip, this);
        iconView = findViewById(R.id.iv_logo);
        titleView = findViewById(R.id.tv_title);
        contentList = findViewById(R.id.rv_content);
        bottomTitleView = findViewById(R.id.tv_bottom_title);
        contentLayout = findViewById(R.id.layout_content);
        leftContentView = findViewById(R.id.tv_left_content);
        bodyLayout = findViewById(R.id.ly_content);
        rightContentTitleView = findViewById(R.id.tv_right_content_title);
        rightContentSubtitleView = findViewById(R.id.tv_right_content_subtitle);
        // bottomTitleView is the only view given a click listener here, so onClick only reacts to
        // it.
        bottomTitleView.setOnClickListener(this);
        // Turned off so the inner list does not take part in nested scrolling with an outer
        // scrolling parent.
        contentList.setNestedScrollingEnabled(false);
    }

    @Override
    public void onClick(View v) {
        if (v == bottomTitleView) {
            // data is null if the last setUp call got null, so onItemClick must accept null.
            onItemClick(data);
        }
    }

    public abstract void onItemClick(T data);

    @Override
    public void setUp(T data) {
        // Assigned before the null check, so a tap after a null bind passes null to onItemClick.
        this.data = data;
        if (data != null) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
            return;
        }
        titleView.setText(data.getTitle());
        ImageLoader.loadImage(iconView, data.getIcon());
        // Called only for non-null data and after the title and icon are set, so setData may
        // overwrite them.
        setData(this.data);
    }

    private T data;

    public abstract void setData(T data);

}
