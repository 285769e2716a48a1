/*
 * Places a tip bubble with caller-given text above one tab of a ScrollIndicatorView and hides it
 * when the paired ViewPager selects that tab. bind must run first to store the pager and indicator
 * and register for page changes. showBubble then anchors to the given tab unless that tab is
 * already current. Nothing is saved between calls, so each call can show the bubble again.
 */
package com.valrilio.az.ui.views.dialog.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;

public class DataFixedBubbleTipView extends FrameLayout implements ViewPager.OnPageChangeListener {
    /**
     * When PatchProxy.proxy reports isSupported for this redirect, the guarded method returns
     * early, with the proxied result where it has one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ScrollIndicatorView indicatorView;
    private TextView tipText;
    private ViewPager viewPager;
    /**
     * Anchor tab compared with the pager's current item; showBubble sets it.
     */
    private int currentPosition;

    public DataFixedBubbleTipView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DataFixedBubbleTipView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public DataFixedBubbleTipView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Every constructor calls this, so tipText exists before showBubble.
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31105, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        inflate(this.getContext(), R.layout.dialog_data_bubble, this);
        tipText = findViewById(R.id.tv_bubble_tip);

    }

    private boolean isCurrentPage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31109, new Class[]{}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Reads viewPager, so bind must have run.
        return viewPager.getCurrentItem() == currentPosition;
    }

    public void bind(ViewPager viewPager, ScrollIndicatorView indicatorView) {
        if (PatchProxy.proxy(new Object[]{viewPager, indicatorView}, this, changeQuickRedirect, false, 31106, new Class[]{ViewPager.class, ScrollIndicatorView.class}, Void.TYPE).isSupported) {
            return;
        }
        this.viewPager = viewPager;
        this.indicatorView = indicatorView;
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 31108, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Hides once the pager reaches the anchor tab; selecting any other page keeps the bubble.
        if (isCurrentPage()) {
            setVisibility(GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * 显示固定角标
     */
    public void showBubble(String text,int position) {
        if (PatchProxy.proxy(new Object[]{text,new Integer(position)}, this, changeQuickRedirect, false, 31107, new Class[]{String.class,Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Set before the current-page check, so both that check and later page selections use the
        // new tab.
        currentPosition = position;
        View itemView = indicatorView.getItemView(position);
        // If the user is already on that tab, the bubble is hidden, which also clears one left by
        // an earlier call.
        if (isCurrentPage()) {
            setVisibility(GONE);
            return;
        }
        // The bubble keeps its previous visibility when the indicator has no view for the tab.
        if (itemView == null) {
            return;
        }
        tipText.setText(text);
        final int[] locations = new int[2];
        itemView.getLocationOnScreen(locations);
        //设置布局位置
        final MarginLayoutParams layoutParams = (MarginLayoutParams) getLayoutParams();
        // Left margin is the tab's screen x plus half its width, e.g. x 40 and width 100 give 90;
        // the cast requires MarginLayoutParams from the parent.
        layoutParams.leftMargin = (locations[0] + itemView.getMeasuredWidth() / 2);
        setVisibility(VISIBLE);
    }
}
