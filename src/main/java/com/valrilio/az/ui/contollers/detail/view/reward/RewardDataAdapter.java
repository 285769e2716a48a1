/*
 * Shows a list of RewardBean entries, one reward table per list item, and takes its data from an
 * IDataAdapter-driven loader. notifyDataChanged replaces the whole item list, and only on a
 * refresh. getData and isEmpty report the items currently held. For each item, the layout from
 * getLayoutId is inflated and bindView passes the bean to the RewardItemView inside it.
 */
package com.valrilio.az.ui.contollers.detail.view.reward;

import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.RewardBean;
import com.valrilio.az.ui.views.linear.LinearAdapter2;
import com.valrilio.app.utils.CollectionUtils;

import java.util.List;

public class RewardDataAdapter extends LinearAdapter2<RewardBean> implements IDataAdapter<List<RewardBean>> {
    /**
     * When this redirect is set and PatchProxy reports isSupported, each guarded method returns
     * the proxied result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public RewardDataAdapter(Context context) {
        super(context);
    }

    @Override
    public boolean isEmpty() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17618, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return CollectionUtils.isEmpty(getItems());
    }

    @Override
    public void notifyDataChanged(List<RewardBean> list, boolean isRefresh) {
        if (PatchProxy.proxy(new Object[]{list, new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 17616, new Class[]{List.class, boolean.class}, void.class).isSupported) {
            return;
        }
        // Non-refresh calls and null lists are ignored, so the current items stay as they are;
        // only a refresh with data replaces the items and redraws.
        if (isRefresh && list != null) {
            setItems(list);
            notifyDataChanged();
        }
    }

    @Override
    public List<RewardBean> getData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17617, new Class[0],
                List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        return getItems();
    }

    @Override
    public void bindView(int position, RewardBean rewardBean, View itemView) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), rewardBean, itemView}, this, changeQuickRedirect, false,
                17619, new Class[]{int.class, RewardBean.class, View.class}, void.class).isSupported) {
            return;
        }
        // item_reward_data must contain a RewardItemView with id reward_view, otherwise this
        // lookup yields null and setReward fails.
        RewardItemView rewardItemView = itemView.findViewById(R.id.reward_view);
        rewardItemView.setReward(rewardBean);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_reward_data;
    }
}
