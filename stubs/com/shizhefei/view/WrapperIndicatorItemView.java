/*
 * Stand-in for ViewPagerIndicator's WrapperIndicatorItemView: a tab view that holds the view given
 * to setAttachView and is told about selection and pager scrolling (see IPagerTitleView).
 */
package com.shizhefei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.shizhefei.view.indicator.IPagerTitleView;

public class WrapperIndicatorItemView extends FrameLayout implements IPagerTitleView {

    public WrapperIndicatorItemView(Context context) {
        super(context);
    }

    public WrapperIndicatorItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapperIndicatorItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows view as this tab's content, then lets initView find its parts. */
    public void setAttachView(View view) {
        removeAllViews();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view);
        initView(view);
    }

    /** Called with the attached view; subclasses find their parts here. */
    public void initView(View convertView) {
    }

    @Override
    public void onSelected(int index, int totalCount) {
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }
}
