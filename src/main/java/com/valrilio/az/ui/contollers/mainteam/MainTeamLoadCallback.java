/*
 * Handles the reply to the base request started by loadMainTeam. A failed call, or an unsuccessful
 * or empty reply, shows the empty state with a retry button that calls loadMainTeam again. On
 * success it shows the content, stores the team in MainTeamTabManager before setUp builds the
 * layout, and then posts the reply's pop dialog.
 */
package com.valrilio.az.ui.contollers.mainteam;

import androidx.fragment.app.FragmentManager;

import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.entries.mainteam.MainTeamBaseBean;
import com.valrilio.az.utils.network.callback.GsonCallback;

public class MainTeamLoadCallback extends GsonCallback<BaseInfo<MainTeamBaseBean>> {
    final MainTeamCoordinatorLayout layout;
    final FragmentManager manager;

    MainTeamLoadCallback(MainTeamCoordinatorLayout layout, FragmentManager manager) {
        this.layout = layout;
        this.manager = manager;
    }

    @Override
    public void onFailure(Throwable e) {
        layout.placeholderView.showEmptyWithRetry("暂无数据", "点击重试",
                new ReloadClickListener(this));
    }

    @Override
    public void onSuccess(int code, BaseInfo<MainTeamBaseBean> info) throws Exception {
        if (info == null || !info.isSuccess() || info.getData() == null) {

            layout.placeholderView.showEmptyWithRetry("暂无数据", "点击重试",
                    new RetryClickListener(this));
            return;
        }
        layout.placeholderView.showContent();
        MainTeamBaseBean data = info.getData();
        // The manager is updated first, so sport and tab-index reads made during setUp see this
        // team.
        MainTeamTabManager.getInstance().updateFromBean(data);
        layout.setUp(data, manager);
        layout.postPopDelayed(data.getPop());
    }
}
