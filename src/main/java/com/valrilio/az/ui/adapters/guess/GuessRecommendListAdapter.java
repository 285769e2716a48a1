/*
 * Supplies a paged expert recommendation list that mixes loop banner rows with recommendation
 * rows. notifyDataChanged, the IDataAdapter entry point, receives each page: a refresh replaces
 * the items, and when the data asks for it the two headers are rebuilt. Those headers are a
 * GuessRecommendHeaderCell and a tab strip driven by GuessMainTabAdapter. A click on a
 * recommendation scheme reports an analytics event and opens GuessReadRecommendActivity, passing
 * the tab, the source, the position and the refresh time. The banner page last reported through
 * onPageSelected is handed to each banner holder when it is bound.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessLoopBannerInSaishiEntry;
import com.valrilio.az.entries.guess.GuessMainTypeEntity;
import com.valrilio.az.entries.guess.GuessSaishiEntry;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.equipment.sale.view.LoopViewPager;
import com.valrilio.az.ui.contollers.guess2.GuessPayConfig;
import com.valrilio.az.ui.contollers.guess2.GuessReadRecommendActivity;
import com.valrilio.az.ui.contollers.guess2.cell.GuessRecommendHeaderCell;
import com.valrilio.az.ui.views.linear.LinearHorizontalLayout;
import com.valrilio.app.utils.Analytics;
import com.valrilio.app.utils.ThemeResolver;

import java.util.ArrayList;
import java.util.List;

public class GuessRecommendListAdapter extends HFAdapter implements IDataAdapter<GuessMainTypeEntity.DataBean>, LoopViewPager.OnBannerPageListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A drawable resource id resolved once from a theme attribute. It is reused for row content
     * and the tab strip background, so the rows follow the current theme.
     */
    private final int backgroundColor;
    /**
     * The last banner page reported by the LoopViewPager callback, passed to banner holders on
     * bind.
     */
    private int bannerPosition;
    private String channel;
    private final Context context;
    private GuessRecommendHeaderCell headerCell;
    private LayoutInflater inflater;
    private final List<GuessSaishiEntry> items = new ArrayList<>();
    /**
     * A time value in milliseconds; it is divided by 1000 before it is sent. For example, 65432
     * becomes the "from_time" extra "65".
     */
    private long refreshTime;
    /**
     * The inflated tab header. Keeping it lets a refresh remove the old header before adding a new
     * one, and lets reattachTabLayout put the tab strip back inside it.
     */
    private View tabHeaderView;
    private final String tabName;
    private final String preFrom;
    private final String fromSource;
    private final GuessMainTabAdapter.OnMenuClickListener menuListener;
    private LinearHorizontalLayout<GuessMainTypeEntity.DataBean.MenuBean> tabLayout;
    private GuessMainTabAdapter tabAdapter;

    public GuessRecommendListAdapter(Context context, String preFrom, String tabName, String fromTab, GuessMainTabAdapter.OnMenuClickListener listener, String channel) {
        this.context = context;
        this.preFrom = preFrom;
        this.tabName = tabName;
        this.fromSource = fromTab;
        this.menuListener = listener;
        this.channel = channel;
        this.backgroundColor = ThemeResolver.getThemeResourceId(context, R.attr.bg_color_f7f9fb_121212);
    }

    public GuessSaishiEntry getItem(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 4989, new Class[]{Integer.TYPE}, GuessSaishiEntry.class);
        if (proxy.isSupported) {
            return (GuessSaishiEntry) proxy.result;
        }
        // An out-of-range position returns null instead of throwing. getItemViewTypeHF relies on
        // this to fall back to the default view type.
        try {
            return this.items.get(position);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public int getItemCountHF() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4988, new Class[0], Integer.TYPE);
        return proxy.isSupported ? (int) proxy.result : this.items.size();
    }

    @Override
    public int getItemViewTypeHF(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 4990, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        GuessSaishiEntry item = getItem(position);
        if (item != null) {
            // 106: loop banner, 1090: expert recommendation item
            if (item instanceof GuessLoopBannerInSaishiEntry) {
                return 106;
            }
            return 1090;
        }
        return super.getItemViewTypeHF(position);
    }

    @Override
    public boolean isEmpty() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4985, new Class[0], Boolean.TYPE);
        return proxy.isSupported ? (boolean) proxy.result : getHeadSize() + getItemCountHF() == 0;
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 4987, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (holder instanceof GuessAdapterViewHolder) {
            GuessAdapterViewHolder viewHolder = (GuessAdapterViewHolder) holder;
            // Both the content area and the card base are reset on every bind, so a recycled view
            // never keeps the background from its previous position.
            viewHolder.itemView.findViewById(R.id.ly_content).setBackgroundResource(this.backgroundColor);
            // Only the first row gets the rounded-corner dialog background; every other row gets
            // the plain one.
            viewHolder.itemView.findViewById(R.id.ll_item_expert_base).setBackgroundResource(ThemeResolver.getThemeResourceId(this.context, position == 0 ? R.attr.bg_dialog_corner_10_ffffff_252525 : R.attr.bg_color_ffffff_252525));
            viewHolder.setEntry(this.items.get(position));
            viewHolder.setFrom(this.fromSource);
            viewHolder.setType(3);
            // Positions are shown and reported 1-based: row 0 is sent as "1".
            viewHolder.setPosition(String.valueOf(position + 1));
            // Status is 3 when the entry has no result (null or empty text) and 1 otherwise.
            viewHolder.setStatus(TextUtils.isEmpty(this.items.get(position).getResult()) ? 3 : 1);
            // A new listener is made per bind and captures this bind's final position. The
            // analytics event and the extras below therefore use the row the view currently shows.
            viewHolder.setItemActionListener(new GuessAdapterViewHolder.ItemActionListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onUserClick(boolean passed, String name) {
                    if (PatchProxy.proxy(new Object[]{new Byte(passed ? (byte) 1 : 0), name}, this, changeQuickRedirect, false, 4993, new Class[]{Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    GuessPayConfig.setSecondary("专家频道_推荐列表");
                }

                @Override
                public void onSchemeClick(GuessSaishiEntry entry, boolean showVip, boolean showPay, String schemeId) {
                    if (PatchProxy.proxy(new Object[]{entry, new Byte(showVip ? (byte) 1 : 0), new Byte(showPay ? (byte) 1 : 0), schemeId}, this, changeQuickRedirect, false, 4994, new Class[]{GuessSaishiEntry.class, Boolean.TYPE, Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Analytics parameters carry the 1-based position, the scheme id, the tab and
                    // the source. setPlan then adds the entry's own plan value from getAb.
                    StatisticsParams params = new StatisticsParams().setPosition(String.valueOf(position + 1)).setScheme_id(schemeId).setTab(GuessRecommendListAdapter.this.tabName).setFrom(GuessRecommendListAdapter.this.preFrom);
                    params.setPlan(entry.getAb());
                    Analytics.reporter.report("主页_专家频道", "点击精选方案", params);
                    GuessPayConfig.setSecondary("专家频道_推荐列表");
                    Intent intent = new Intent(GuessRecommendListAdapter.this.context, GuessReadRecommendActivity.class);
                    intent.putExtra("scheme_id", schemeId);
                    // The "from" extra joins a fixed channel prefix to the tab name, while
                    // "from_tab" carries the tab name on its own.
                    intent.putExtra("from", "专家频道_" + GuessRecommendListAdapter.this.tabName);
                    intent.putExtra("from_time", String.valueOf(GuessRecommendListAdapter.this.refreshTime / 1000));
                    intent.putExtra("from_tab", GuessRecommendListAdapter.this.tabName);
                    intent.putExtra("position", String.valueOf(position + 1));
                    intent.putExtra("pre_from", GuessRecommendListAdapter.this.preFrom);
                    GuessRecommendListAdapter.this.context.startActivity(intent);
                }
            });
        } else if (holder instanceof GuessLoopBannerHolder) {
            ((GuessLoopBannerHolder) holder).bindBanner(position, this.items.get(position), this.bannerPosition);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 4986, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxy.isSupported) {
            return (RecyclerView.ViewHolder) proxy.result;
        }
        // The constructor never sets the inflater, so it is created here the first time a view
        // holder is needed.
        if (this.inflater == null) {
            this.inflater = LayoutInflater.from(this.context);
        }
        // The banner holder is given this adapter as its page listener, which is how
        // onPageSelected receives page changes.
        if (viewType == 106) {
            return new GuessLoopBannerHolder(this.inflater.inflate(R.layout.layout_guess_loop_banner, parent, false), this);
        }
        // Any other view type, including the fallback for a position with no item, gets the
        // recommendation row layout.
        return new GuessAdapterViewHolder(this.context, this.channel, this.inflater.inflate(R.layout.adapter_item_expert_commend4, parent, false));
    }

    @Override
    public void notifyDataChanged(GuessMainTypeEntity.DataBean data, boolean isRefresh) {
        if (PatchProxy.proxy(new Object[]{data, new Byte(isRefresh ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 4982, new Class[]{GuessMainTypeEntity.DataBean.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A refresh drops the old items before new ones are appended. Here data.refreshHeader is
        // read without a null check, so data must be non-null on a refresh.
        if (isRefresh) {
            this.items.clear();
            if (data.refreshHeader) {
                // The header cell is rebuilt before the tab header on each refresh that asks for
                // headers.
                addHeaderCell(data);
                addTabHeader(data);
            }
        }
        // On a page that is not a refresh, the new list is appended after the existing items,
        // which is how later pages extend the list.
        if (!(data == null || data.list == null)) {
            this.items.addAll(data.list);
        }
        notifyDataSetChangedHF();
    }

    public void addTabHeader(GuessMainTypeEntity.DataBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 4984, new Class[]{GuessMainTypeEntity.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The previous tab header is removed first, so repeated refreshes do not stack several tab
        // strips.
        if (this.tabHeaderView != null) {
            removeHeader(this.tabHeaderView);
        }
        // Inflated with no parent because the header container attaches it when addHeader is
        // called.
        this.tabHeaderView = LayoutInflater.from(this.context).inflate(R.layout.item_guess_recommend_tabview, (ViewGroup) null, false);
        this.tabLayout = this.tabHeaderView.findViewById(R.id.ly_tab);
        this.tabLayout.setBackgroundResource(this.backgroundColor);
        // A new tab adapter is built only when the data carries a menu. Otherwise the fresh tab
        // strip gets no adapter here, while tabAdapter still refers to the one from an earlier
        // refresh.
        if (!(data.screen == null || data.screen.menu == null)) {
            this.tabAdapter = new GuessMainTabAdapter(this.context);
            this.tabAdapter.setMenuListener(this.menuListener, data.screen.sub_menu);
            this.tabAdapter.setData(data.screen.menu);
            this.tabLayout.setAdapter(this.tabAdapter);
        }
        addHeader(this.tabHeaderView);
    }

    public void addHeaderCell(GuessMainTypeEntity.DataBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 4983, new Class[]{GuessMainTypeEntity.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same replacement step as for the tab header: the old cell is removed before a new one is
        // built and added.
        if (this.headerCell != null) {
            removeHeader(this.headerCell);
        }
        this.headerCell = new GuessRecommendHeaderCell(this.context, this.tabName);
        // setFrom runs before setUp, so the source is already set when the cell is filled from the
        // data.
        this.headerCell.setFrom(preFrom);
        this.headerCell.setUp(data);
        addHeader(this.headerCell);
    }

    public void reattachTabLayout() {
        // Does nothing before addTabHeader has created a tab header.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4991, new Class[0], Void.TYPE).isSupported || this.tabHeaderView == null) {
            return;
        }
        // Reattaching happens only when the header root is a FrameLayout. The header is emptied
        // first, then the tab strip is added back into it.
        if (this.tabHeaderView instanceof FrameLayout) {
            FrameLayout tabHeaderLayout = (FrameLayout) this.tabHeaderView;
            tabHeaderLayout.removeAllViews();
            if (this.tabLayout != null) {
                // A view can have only one parent, so the tab strip is detached from wherever it
                // currently sits. removeAllViews also removes any other children of that parent.
                if (this.tabLayout.getParent() != null) {
                    ((ViewGroup) this.tabLayout.getParent()).removeAllViews();
                }
                tabHeaderLayout.addView(this.tabLayout);
            }
        }
    }

    public void setRefreshTime(long refreshTime2) {
        this.refreshTime = refreshTime2;
    }

    public LinearHorizontalLayout<GuessMainTypeEntity.DataBean.MenuBean> getTabLayout() {
        return this.tabLayout;
    }

    public void setTabsVisible(boolean tabVisible) {
        // Forwards the state to the tab adapter's arrow. The call does nothing until addTabHeader
        // has created a tab adapter.
        if (!PatchProxy.proxy(new Object[]{new Byte(tabVisible ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 4992, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported && this.tabAdapter != null) {
            this.tabAdapter.setArrowUp(tabVisible);
        }
    }

    /**
     * Always returns null; the adapter keeps only the item list, not the last DataBean it
     * received.
     */
    @Override
    public GuessMainTypeEntity.DataBean getData() {
        return null;
    }

    /**
     * Only records the page. Banner holders see the new index the next time they are bound.
     */
    @Override
    public void onPageSelected(int bannerPosition2) {
        this.bannerPosition = bannerPosition2;
    }
}
