/*
 * Shows a row of followed items plus one trailing entry that opens the full follow list. Positions
 * below followList.size() are content rows bound from a FollowInfoBean; the last position is the
 * fixed "all" entry with a themed icon and label. Tapping a content row reports a click event,
 * then opens its url in a native page when one matches or in WebActivity otherwise. Tapping the
 * "all" entry reports a click and opens AttentionActivity. The list is held by reference, so the
 * caller's changes show after a redraw.
 */
package com.valrilio.az.ui.adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.live.FollowInfoBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.menu.attention.AttentionActivity;
import com.valrilio.az.ui.views.UserVerifyLabelView;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.List;

public class LiveFollowInfoAdapter extends HFAdapter {
    /**
     * Patch hook: when PatchProxy.proxy finds a loaded patch for a method, the patch's result is
     * returned and the body below it is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The view types that getItemViewTypeHF returns, written there as the literals 1 and 2.
     */
    public static final int TYPE_CONTENT = 1;
    public static final int TYPE_ALL = 2;

    /**
     * The caller's list, kept by reference rather than copied.
     */
    private final List<FollowInfoBean> followList;


    public LiveFollowInfoAdapter(List<FollowInfoBean> followList) {
        this.followList = followList;
    }

    /**
     * Sends a click event with the bean's type, url and name; the list field is the 1-based rank,
     * e.g. index 0 is sent as "1".
     */
    private void reportFollowClick(FollowInfoBean followInfoBean, int index) {
        if (PatchProxy.proxy(new Object[]{followInfoBean, new Integer(index)}, this, changeQuickRedirect, false, 3579,
                new Class[]{FollowInfoBean.class, int.class}, void.class).isSupported) {
            return;
        }
        StatisticsParams params = new StatisticsParams();
        params.setTab("关注");
        params.setType(followInfoBean.getType());
        params.setUrl(followInfoBean.getUrl());
        params.setList(String.valueOf(index + 1));
        params.setTitle(followInfoBean.getName());
        StatisticsReporter.reportEvent("主页频道", "点击关注对象", params);
    }

    /**
     * Reports a click on the trailing entry with a fixed title and the same 1-based rank, then
     * opens AttentionActivity on TAB_QIUDUI, so it navigates as well as reporting.
     */
    private void reportAllFollowClick(int index) {
        if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 3577,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        StatisticsParams params = new StatisticsParams();
        params.setTab("关注");
        params.setList(String.valueOf(index + 1));
        params.setTitle("全部关注");
        StatisticsReporter.reportEvent("主页频道", "点击关注对象", params);
        AttentionActivity.start(getContext(), AttentionActivity.TAB_QIUDUI, "主页频道_关注");
    }

    /**
     * Returns null for the trailing "all" position and any later one; only content positions map
     * to a bean.
     */
    public FollowInfoBean getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 3582,
                new Class[]{int.class}, FollowInfoBean.class);
        if (result.isSupported) {
            return (FollowInfoBean) result.result;
        }
        if (position >= this.followList.size()) {
            return null;
        }
        return this.followList.get(position);
    }

    @Override // com.shizhefei.recyclerview.HFAdapter
    public int getItemCountHF() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3580, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The extra last item is the "all" entry
        return this.followList.size() + 1;
    }

    @Override // com.shizhefei.recyclerview.HFAdapter
    public int getItemViewTypeHF(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false,
                3581, new Class[]{int.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // With three follows the count is 4: positions 0 to 2 are content (1) and position 3 is
        // the "all" entry (2). An empty list yields only the "all" entry, at position 0.
        if (position < getItemCountHF() - 1) {
            return 1;
        }
        return 2;
    }

    @Override // com.shizhefei.recyclerview.HFAdapter
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 3576,
                new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        ViewHolder mainholder = (ViewHolder) holder;
        if (getItemViewTypeHF(position) == 1) {
            FollowInfoBean bean = this.followList.get(position);
            // 0 and 8 are View.VISIBLE and View.GONE, so the home marker shows only when isIs_home
            // is true.
            mainholder.mainTeamIcon.setVisibility(bean.isIs_home() ? 0 : 8);
            mainholder.nameView.setText(bean.getName());
            ImageLoader.loadImage(mainholder.avatar, bean.getImage());
            mainholder.verifyLabel.setType(bean.getU_verified(), bean.getAuth_type());
            mainholder.itemView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3583,
                            new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    // position is captured when the row is bound and is used as the rank in the
                    // report.
                    onFollowItemClick(bean, position);
                }
            });
        } else {
            // A recycled holder may have shown a content row, so the home marker and the verify
            // label are hidden here.
            mainholder.mainTeamIcon.setVisibility(View.GONE);
            mainholder.avatar.setImageResource(ThemeResolver.getThemeResourceId(getContext(), R.attr.def_ic_all_nor));
            mainholder.nameView.setText(R.string.full_attention);
            mainholder.verifyLabel.setVisibility(View.GONE);
            mainholder.itemView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 3584,
                            new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    reportAllFollowClick(position);
                }
            });
        }
    }

    @Override // com.shizhefei.recyclerview.HFAdapter
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect,
                false, 3575, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // Both view types share one layout; the binder tells them apart.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_live_follow_item, parent, false));
    }

    /**
     * Reports the click first, then navigates to the bean's url.
     */
    private void onFollowItemClick(FollowInfoBean bean, int position) {
        if (PatchProxy.proxy(new Object[]{bean, new Integer(position)}, this, changeQuickRedirect, false, 3578,
                new Class[]{FollowInfoBean.class, int.class}, void.class).isSupported) {
            return;
        }
        reportFollowClick(bean, position);
        // Fall back to the in-app web page when no native page handles the url
        if (!WebToAppPage.openLocalPage(getContext(), bean.getUrl())) {
            // The url reaches WebActivity inside a WebParameter stored under the "web_parameter"
            // extra.
            WebParameter parameter = new WebParameter(bean.getUrl());
            Intent intent = new Intent(getContext(), WebActivity.class);
            intent.putExtra("web_parameter", parameter);
            getContext().startActivity(intent);
        }
    }

    /**
     * Holds the views used both by the content rows and by the trailing "all" entry.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        View mainTeamIcon;
        TextView nameView;
        UserVerifyLabelView verifyLabel;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.mainTeamIcon = itemView.findViewById(R.id.iv_main_team);
            this.avatar = itemView.findViewById(R.id.iv_avatar);
            this.nameView = itemView.findViewById(R.id.tv_name);
            this.verifyLabel = itemView.findViewById(R.id.iv_user_v);
        }
    }
}
