/*
 * Declares what the detail-content helpers need from their container. This covers switching
 * between loading and content, the data source and MVC helper that reload the page, the request
 * parameters and the owning activity. It also receives the vote, detail and news objects that
 * background tasks produce. DetailLoadCallback, DetailUrlLoadTask and NewsRefreshTask drive the
 * screen only through this interface.
 */
package com.valrilio.az.ui.contollers.detail.content;

import com.shizhefei.mvc.MVCHelper;
import com.valrilio.az.biz.net.detail.NewsDetailDataSource;
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.entries.detail.DetailObject;
import com.valrilio.az.entries.detail.NewsInfo;
import com.valrilio.az.entries.vote.VoteObject;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.DiscussView;
import com.valrilio.az.ui.views.StateView;

/**
 * 详情内容的容器
 */
public interface DetailContentHost {

    void showLoading2();

    void showContent();

    NewsDetailDataSource getDataLoader();

    MVCHelper<DetailData> getMvcHelper();

    DetailParam getParam();

    void setTitle(String title);

    DetailActivity getDetailActivity();

    DiscussView.DiscussPresenter getTabController();

    StateView getStateView();

    void setVoteObject(VoteObject object);

    void setDetailObject(DetailObject object);

    /**
     * DetailUrlLoadTask hands this to the fail view when no report URL comes back.
     */
    Exception getError();

    void setNewsInfo(NewsInfo info);
}
