/*
 * A title bar showing a title, a subtitle, an optional title icon and a tips logo, filled from a
 * CommonTitleBean through setUp. init2 inflates layout_data_titlebar from the constructor and
 * wires the logo's click. Tapping the logo opens a DataTipsInfoDialog with the bean's tips, then
 * reports a click event using the params from setStatisticsData and the team-or-player flag from
 * setFromTeam. setUp writes the bean's title into those params as the name, so setStatisticsData
 * should come first, or its fresh copy drops that name. The show, hide and text setters change
 * single parts after setUp.
 */
package com.valrilio.az.ui.contollers.data.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.CommonTitleBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.ui.callback.CellContract;
import com.valrilio.az.ui.views.dialog.DataTipsInfoDialog;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.image.ImageLoader;

public class DataTitleBar extends FrameLayout implements CellContract<CommonTitleBean>, View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The last non-null bean from setUp; the logo click reads its tips.
     */
    private CommonTitleBean titleBean;
    private TextView titleText;
    private TextView subTitleText;
    private ImageView logoView;
    /**
     * Chooses the page label in the click report: the team page when true, the player page when
     * false, which is the default.
     */
    private boolean fromTeam;
    /**
     * Starts as an empty StatisticsParams and is only ever replaced by a new copy, never by null.
     */
    private StatisticsParams statisticsParams = new StatisticsParams();
    private ImageView titleIconView;

    public DataTitleBar(@NonNull Context context) {
        this(context, null);
    }

    public DataTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DataTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init2();
    }

    public void hideLogo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9974, new Class[0], Void.TYPE).isSupported)
            return;
        logoView.setVisibility(GONE);
    }

    /**
     * Runs from the constructor; the views found here must exist before any setter below is
     * called.
     */
    @Override
    public void init2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9967, new Class[0], Void.TYPE).isSupported)
            return;
        inflate(getContext(), R.layout.layout_data_titlebar, DataTitleBar.this);

        titleText = findViewById(R.id.tv_title);
        subTitleText = findViewById(R.id.tv_sub_title);
        logoView = findViewById(R.id.iv_logo);
        logoView.setOnClickListener(this);
        titleIconView = findViewById(R.id.iv_title);
    }

    public void hideSubTitle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9972, new Class[0], Void.TYPE).isSupported)
            return;
        subTitleText.setVisibility(GONE);
    }

    public void hideTitle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9969, new Class[0], Void.TYPE).isSupported)
            return;
        titleText.setVisibility(GONE);
    }

    public void showLogo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9973, new Class[0], Void.TYPE).isSupported)
            return;
        logoView.setVisibility(VISIBLE);
    }

    public void showSubTitle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9971, new Class[0], Void.TYPE).isSupported)
            return;
        subTitleText.setVisibility(VISIBLE);
    }

    public void showTitle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9970, new Class[0], Void.TYPE).isSupported)
            return;
        titleText.setVisibility(VISIBLE);
    }

    /**
     * Reads the text currently in the view, set by setSubTitle or setUp, not a value kept from the
     * bean.
     */
    public String getSubTitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9978, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return subTitleText.getText().toString();
    }

    public String getTitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9977, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return titleText.getText().toString();
    }

    public TextView getTitleView() {
        return titleText;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9980, new Class[]{View.class}, Void.TYPE).isSupported)
            return;
        // Only the logo uses this listener. Nothing happens outside an Activity context or without
        // a bean carrying tips, and the event is reported only after the dialog is shown.
        if (v == logoView) {
            if (getContext() instanceof Activity) {
                if (titleBean == null || titleBean.getTipsBean() == null) return;
                new DataTipsInfoDialog((Activity) getContext(), titleBean.getTipsBean()).show();
                StatisticsReporter.reportEvent(fromTeam ? "球队资料页" : "球员资料页", "点击备注图标", statisticsParams);
            }
        }
    }

    public void setFromTeam(boolean fromTeam) {
        this.fromTeam = fromTeam;
    }

    /**
     * Copies only id, tid, tab and type, so a name written earlier by setUp is not carried over;
     * null leaves the current params in place.
     */
    public void setStatisticsData(StatisticsParams params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 9979, new Class[]{StatisticsParams.class}, Void.TYPE).isSupported)
            return;
        if (params != null) {
            StatisticsParams e = new StatisticsParams();
            e.setId(params.id);
            e.setTid(params.tid);
            e.setTab(params.tab);
            e.setType(params.type);
            this.statisticsParams = e;
        }
    }

    public void setSubTitle(String subTitle) {
        if (PatchProxy.proxy(new Object[]{subTitle}, this, changeQuickRedirect, false, 9976, new Class[]{String.class}, Void.TYPE).isSupported)
            return;
        subTitleText.setText(subTitle);
    }

    public void setTitle(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 9975, new Class[]{String.class}, Void.TYPE).isSupported)
            return;
        titleText.setText(title);
    }

    @Override
    public void setUp(CommonTitleBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 9968, new Class[]{CommonTitleBean.class}, Void.TYPE).isSupported)
            return;
        // A null bean hides the whole bar and leaves titleBean and the texts as they were.
        if(bean == null){
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        this.titleBean = bean;
        // The name stored here is what goes out with the logo-click report.
        if (statisticsParams != null) {
            statisticsParams.setName(bean.getTitle());
        }
        titleText.setText(bean.getTitle());
        subTitleText.setText(bean.getSubTitle());
        // Each text part is hidden when empty, so a bean with only a title shows a single line.
        titleText.setVisibility(TextUtils.isEmpty(bean.getTitle()) ? GONE : VISIBLE);
        subTitleText.setVisibility(TextUtils.isEmpty(bean.getSubTitle()) ? GONE : VISIBLE);
        // The logo, which opens the tips dialog, is shown only when the bean carries tips.
        logoView.setVisibility(titleBean.getTipsBean() == null ? GONE : VISIBLE);
        titleIconView.setVisibility(TextUtils.isEmpty(bean.getTitleIcon()) ? GONE : VISIBLE);
        // Loaded even when the icon string is empty; the icon view is hidden in that case.
        ImageLoader.loadImage(titleIconView,bean.getTitleIcon());
    }
}
