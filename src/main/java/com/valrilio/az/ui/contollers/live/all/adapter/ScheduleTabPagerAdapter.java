/*
 * Supplies a pager indicator with two schedule pages, a football fragment and a basketball
 * fragment, both built once in the constructor around the same filter helper, plus a tab view for
 * each page. The constructor resolves the theme text colours and the three segment backgrounds up
 * front. getViewForTab inflates or reuses a CheckedTextView, sets its title and hands it to
 * updateTabStyle, which picks the left, middle or right shape by position and the checked look by
 * comparing with currentPosition. setCurrentPosition has to be called before tabs are redrawn for
 * a new selection to show.
 */
package com.valrilio.az.ui.contollers.live.all.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.fragment.app.FragmentManager;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.live.all.BaseScheduleFragment;
import com.valrilio.az.ui.contollers.live.all.MatchScheduleBasketBallFragment;
import com.valrilio.az.ui.contollers.live.all.MatchScheduleFootballFragment;
import com.valrilio.az.ui.contollers.live.all.helper.MatchListFilter;
import com.valrilio.app.utils.ThemeResolver;

import java.util.ArrayList;
import java.util.List;

public class ScheduleTabPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    /**
     * List order is the page order: index 0 is football and index 1 is basketball, so getCount
     * returns 2.
     */
    private final List<BaseScheduleFragment> fragments = new ArrayList<>();
    private final LayoutInflater inflater;
    public final int selectedTextColor;
    public final int normalTextColor;
    public final int primaryColor;
    private final int leftBackground;
    private final int rightBackground;
    private final int middleBackground;
    private final MatchListFilter dataHelper;
    private final boolean quickSelectEnabled;
    /**
     * Starts at 0, so the first tab shows as checked until setCurrentPosition is called.
     */
    private int currentPosition;

    /**
     * 构造方法
     *
     * @param context 上下文
     * @param manager 管理
     */
    public ScheduleTabPagerAdapter(Context context, FragmentManager manager, String liveIds, MatchListFilter onClickLeaugueCallback, boolean quickSelectEnabled) {
        super(manager);
        inflater = LayoutInflater.from(context);
        selectedTextColor = ThemeResolver.getThemeColor(context, R.attr.attr_color_ffffff_b3ffffff);
        normalTextColor = ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff);
        primaryColor = ThemeResolver.getThemeColor(context, R.attr.primary_color_f44236_ac3830);
        leftBackground = ThemeResolver.resolveResourceId(context, R.attr.all_label_left_circle);
        rightBackground = ThemeResolver.resolveResourceId(context, R.attr.all_label_right_circle);
        middleBackground = ThemeResolver.resolveResourceId(context, R.attr.all_label_rectangle);
        this.dataHelper = onClickLeaugueCallback;
        this.quickSelectEnabled = quickSelectEnabled;
        // Fragments are created eagerly here, so getCount and getFragmentForPage work as soon as
        // the adapter exists.
        addFragments(liveIds);
    }

    private void addFragments(String liveIds) {
        // 添加fragments
        fragments.add(MatchScheduleFootballFragment.newInstance(liveIds, dataHelper, false));
        fragments.add(MatchScheduleBasketBallFragment.newInstance("", "", dataHelper));
    }

    /**
     * Positions 0 to 3 give an empty string and any other position gives null.
     */
    public String getTabLabel(int position) {
        switch (position) {
            case 0:
                return "";
            case 1:
                return "";
            case 2:
                return "";
            case 3:
                return "";
            default:
                return null;
        }
    }

    public void setCurrentPosition(int position) {
        this.currentPosition = position;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // A reused convertView is only relabelled and restyled, not inflated again; the layout
        // root must be a CheckedTextView or the cast throws.
        CheckedTextView textView = (CheckedTextView) (convertView == null ? inflater.inflate(R.layout.item_all_select_label, container, false) : convertView);
        textView.setText(getTabTitle(position));
        updateTabStyle(position, textView);
        return textView;
    }

    @Override
    public BaseScheduleFragment getFragmentForPage(int position) {
        return fragments.get(position);
    }

    public String getTabTitle(int position) {
        String tabLabel = getTabLabel(position);
        // An empty label stays empty and a null label is returned as null, so the title always
        // equals the label.
        return TextUtils.equals(tabLabel, "") ? "" : tabLabel;
    }

    /**
     * 更新选中样式
     *
     * @param position 位置
     * @param textView 文本控件TextView
     */
    public void updateTabStyle(int position, CheckedTextView textView) {
        // With the two pages here, position 0 gets the left shape and position 1, equal to
        // getCount() - 1, gets the right shape; the middle shape only appears with three or more
        // pages, and a single page would get the left shape because that check runs first.
        if (position == 0) {
            textView.setBackgroundResource(leftBackground);
        } else if (position == getCount() - 1) {
            textView.setBackgroundResource(rightBackground);
        } else {
            textView.setBackgroundResource(middleBackground);
        }
        // Text colour and checked state change together, so the colour and any checked-state
        // drawable stay in step.
        if (position == currentPosition) {
            textView.setTextColor(selectedTextColor);
            textView.setChecked(true);
        } else {
            textView.setTextColor(normalTextColor);
            textView.setChecked(false);
        }
    }
}
