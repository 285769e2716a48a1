/*
 * Row of dot indicators that mirrors the pages of a ViewPager. setViewPager registers the view as
 * a page-change listener and creates one dot per page from the adapter's count, each using a
 * selector drawable. The selected page is shown by marking its dot selected and every other dot
 * unselected, once when the pager is attached and again on each onPageSelected.
 */
package com.valrilio.az.ui.views.imagebrowser;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据ViewPager的item数量点切换相应的点的显示状态
 */
public class CircleIndicatorView extends LinearLayout implements ViewPager.OnPageChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    //关联的ViewPager
    private ViewPager viewPager;
    //指示器集合
    private List<View> indicators;
    //每个点的大小
    private int indicatorSize;

    /**
     * Runs initIndicators in the constructor so the dot list and dot size exist before
     * setViewPager is called.
     */
    public CircleIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        initIndicators();
    }

    /**
     * 初始化
     */
    private void initIndicators() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31883, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        indicators = new ArrayList<>();
        //将点的大小为8dp转为px
        indicatorSize = ScreenUtils2.dp2px(getContext(), 8);
    }

    /**
     * 设置关联的ViewPager
     */
    public void setViewPager(ViewPager viewPager) {

        if (PatchProxy.proxy(new Object[]{viewPager}, this, changeQuickRedirect, false, 31884, new Class[]{ViewPager.class}, Void.TYPE).isSupported) {
            return;
        }

        // The pager must already have its adapter, because addIndicators reads the page count from
        // it; the dot count is fixed at the count read here.
        this.viewPager = viewPager;
        this.viewPager.addOnPageChangeListener(this);
        //添加相应数量的点到布局中
        addIndicators();
        // Marks the current page at once, since onPageSelected only fires when the page changes.
        setIndicatorStatus(this.viewPager.getCurrentItem());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * 设置指示器不同状态时的样式
     */
    @Override
    public void onPageSelected(int position) {

        if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 31886, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        setIndicatorStatus(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * 指示器的状态
     */
    public void setIndicatorStatus(int position) {

        if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 31887, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // At most one dot ends up selected: with 4 dots and position 2 only the third is selected,
        // and a position outside 0 to 3 leaves all of them unselected.
        for (int i = 0; i < indicators.size(); i++) {
            if (i == position) {
                indicators.get(i).setSelected(true);
            } else {
                indicators.get(i).setSelected(false);
            }
        }
    }

    /**
     * 添加指示器
     */
    private void addIndicators() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31885, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        PagerAdapter adapter = viewPager.getAdapter();
        // With one page the whole row is hidden, though its single dot is still created; with zero
        // pages no dots are added and the view stays visible.
        if (adapter.getCount() == 1) {
            setVisibility(View.GONE);
        }

        for (int i = 0; i < adapter.getCount(); i++) {
            View view = new View(getContext());
            // Each dot is an 8dp square with 3dp margins on every side, so neighbouring dots sit 8
            // + 3 + 3 = 14dp apart, centre to centre.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
            //每个点的外边距
            int margin = ScreenUtils2.dp2px(getContext(), 3);
            lp.setMargins(margin, margin, margin, margin);
            view.setLayoutParams(lp);
            // The selector drawable changes the dot's look from the selected state that
            // setIndicatorStatus sets.
            view.setBackgroundResource(R.drawable.circle_indicator_selector);
            indicators.add(view);
            addView(view);
        }
    }
}
