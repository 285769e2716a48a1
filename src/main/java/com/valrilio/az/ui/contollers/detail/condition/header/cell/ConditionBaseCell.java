/*
 * Gives every match-condition cell a vertical LinearLayout base plus shared helpers that reach the
 * detail screen's state through ManagerLocator. The helpers read match parameters, open links, and
 * switch detail tabs while logging analytics events. Each one looks up what it needs from the
 * view's Context at call time, so results depend on where the cell is attached.
 */
package com.valrilio.az.ui.contollers.detail.condition.header.cell;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.valrilio.app.utils.Analytics;
import com.valrilio.az.entries.detail.DetailParamsModel;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.ui.callback.CellContract;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.manager.DetailTabManager;
import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;

public abstract class ConditionBaseCell<T> extends LinearLayout implements CellContract<T> {

    public ConditionBaseCell(Context context) {
        super(context);
    }

    public ConditionBaseCell(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Stops early on a null context or empty URL, when the tab manager reports a visible tab for
     * the URL, or when WebToAppPage handles it as a local page. Only after those checks does it
     * start WebActivity. FLAG_ACTIVITY_NEW_TASK lets the start succeed from a non-Activity
     * context.
     */
    public void openUrl(String url) {
        Context context = getContext();
        if (context == null || TextUtils.isEmpty(url)) return;
        DetailTabManager manager = ManagerLocator.findTabManager(context);
        if (manager != null && manager.isTabVisible(url)) return;
        if (WebToAppPage.openLocalPage(context, url)) return;
        WebParameter para = new WebParameter(url);
        Intent i = new Intent(context, WebActivity.class);
        i.putExtra("web_parameter", para);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    /**
     * Returns null when no detail parameters are found for this context; getDetailUrl and
     * getDetailType follow the same rule.
     */
    public String getMatchId() {
        DetailParamsModel model = ManagerLocator.findDetailParams(getContext());
        if (model != null) {
            return model.getMatchId();
        }
        return null;
    }

    /**
     * True only when the view's own Context is a DetailActivity whose hasDataTab is true. A
     * wrapped Context fails the instanceof check and yields false.
     */
    public boolean isNewStyle() {
        Context context = getContext();
        if (context instanceof DetailActivity) {
            DetailActivity detailActivity = (DetailActivity) context;
            return detailActivity.hasDataTab();
        }
        return false;
    }

    public String getDetailUrl() {
        DetailParamsModel model = ManagerLocator.findDetailParams(getContext());
        if (model != null) {
            return model.getDetailParamUrl();
        }
        return null;
    }

    public String getDetailType() {
        DetailParamsModel model = ManagerLocator.findDetailParams(getContext());
        if (model != null) {
            return model.getType();
        }
        return null;
    }

    /**
     * Walks only the direct children and asks each nested cell to refresh, which repeats down the
     * tree; children that are not cells are skipped.
     */
    public void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ConditionBaseCell) {
                ((ConditionBaseCell) child).refresh();
            }
        }
    }

    /**
     * Without a tab manager nothing happens and no event is logged. openReplay and viewFullText
     * share this shape and differ only in the manager call and the event name.
     */
    public void showMoreData() {
        DetailTabManager manager = ManagerLocator.findTabManager(getContext());
        if (manager != null) {
            manager.selectDefaultTab();
            Analytics.onEvent("综合内页", "赛况_更多数据", new StatisticsParams().setSaikuang(getMatchId(), getDetailUrl(), getDetailType()));
        }
    }

    public void openReplay() {
        DetailTabManager manager = ManagerLocator.findTabManager(getContext());
        if (manager != null) {
            manager.clearSelection();
            Analytics.onEvent("综合内页", "赛况_录像", new StatisticsParams().setSaikuang(getMatchId(), getDetailUrl(), getDetailType()));
        }
    }

    //查看全文
    public void viewFullText() {
        DetailTabManager manager = ManagerLocator.findTabManager(getContext());
        if (manager != null) {
            manager.reset();
            Analytics.onEvent("综合内页", "赛况_查看全文", new StatisticsParams().setSaikuang(getMatchId(), getDetailUrl(), getDetailType()));
        }
    }
}
