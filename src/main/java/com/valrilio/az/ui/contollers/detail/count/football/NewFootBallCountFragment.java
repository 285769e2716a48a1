/*
 * Shows pre-match football statistics inside a status layout that switches between loading, empty
 * and content states. When the view is created, it shows the loading state, registers this
 * fragment as the pre-match view's load callback, and starts a load with the current type,
 * matchDate and matchId. Every success or failure comes back through updateContent. updateContent
 * starts a load when there is no content; otherwise, once loading has finished, it shows either
 * the content or a tap-to-refresh empty state. onCreateViewLazy must run before updateContent,
 * because it assigns both views.
 */
package com.valrilio.az.ui.contollers.detail.count.football;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.detail.count.BaseCountFragment;
import com.valrilio.az.ui.contollers.detail.count.cell.BasePreMatchView;
import com.valrilio.az.ui.views.LayoutType;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.app.utils.ThemeResolver;

/**
 * 足球的数据统计
 */
public class NewFootBallCountFragment extends BaseCountFragment implements BasePreMatchView.LoadCallback {

    /**
     * Only set through setType3; subclasses can override getType, and then this field is ignored.
     */
    private int type;
    private NewFootBallPreMatchView preMatchView;
    private StatusLayoutManager stateLayout;

    /**
     * 数据是否被隐藏
     *
     * @return 是否隐藏
     */
    private boolean isPreMatchHidden() {
        // A GONE pre-match view is taken to mean it has nothing to show.
        return preMatchView.getVisibility() == View.GONE;
    }

    /**
     * 刷新赛前数据的展示
     */
    private void refreshPreMatch() {
        // The type must be set before loading, because the view's buildUrl uses it to pick the URL
        // suffix.
        preMatchView.setType(getType());
        preMatchView.load(matchDate, matchId);
    }

    public void updateContent() {
        /*
         * 判断数据和缓存是否为空
         */
        if (!preMatchView.hasContent()) {
            // The load result comes back through onSuccess or onFailure, which call this method
            // again.
            refreshPreMatch();
        } else if (stateLayout != null) {
            // Leaves the current state alone while a load is running; that load's callback will
            // re-enter here when it finishes.
            if (preMatchView.isLoading()) {
                // 当前处于更新状态
                return;
            }

            // 数据都是空的，需要展示无数据状态
            boolean isEmptyLayout = isPreMatchHidden();
            if (isEmptyLayout) {
                stateLayout.showEmptyWithAction("暂无数据\n点击刷新", ThemeResolver.getThemeResourceId(getContext(), R.attr.empty), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The empty state switches back to loading and calls refresh rather than
                        // load; the result again comes back through the callback.
                        stateLayout.showLoading();
                        adjustContentLayout(stateLayout.getLoadingView());
                        preMatchView.refresh(matchDate, matchId);
                    }
                });
                adjustContentLayout(stateLayout.getEmptyView());
            } else {
                // 至少有一块数据需要展示内容
                stateLayout.showContent();
            }
        }
    }

    public int getType() {
        return type;
    }

    public void setType3(int type) {
        this.type = type;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        bindHeaderViews(stateLayout);
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(getLayoutId());
        preMatchView = (NewFootBallPreMatchView) findViewById(R.id.pre_match_view);
        // Built on the container before showLoading, so the spinner covers the content until the
        // first callback arrives.
        stateLayout = new StatusLayoutManager((View) findViewById(R.id.layout_container));
        stateLayout.showLoading();
        stateLayout.setLayoutType(LayoutType.DETAIL_SECOND_TAB);
        // When no dataUrl was supplied, one is built from matchId.
        if (TextUtils.isEmpty(dataUrl)) {
            dataUrl = "https://data.livesports.example/match/" + matchId + ".html";
        }
        // The callback must be registered before the first load, or its result would never reach
        // updateContent.
        preMatchView.setCallBack(this);
        refreshPreMatch();
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // The null check covers a view destroyed before onCreateViewLazy assigned the view.
        if (preMatchView != null) {
            preMatchView.release();
        }
    }

    public int getLayoutId() {
        return R.layout.fragment_newfootballcount;
    }

    @Override
    public void onFailure() {
        updateContent();
    }

    @Override
    public void onSuccess() {
        updateContent();
    }
}
