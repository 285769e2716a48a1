/*
 * Shows upset picks in a RecyclerView in up to two sections, a recommended list and a history
 * list, each with a header and no footer. notifyDataChanged fills the two lists and the header
 * bean from an UpsetIndexHomeBean and rebuilds the view. Section count, item counts, header text
 * and item binding all follow one rule: section 0 holds recommendations if there are any and
 * history otherwise, and section 1 exists only when both lists have items. Items are locked when
 * the header is not VIP and the item is in section 0, or when the item's hide flag is set, and
 * taps go to the registered OnItemClickListener. Most methods first offer their call to
 * PatchProxy.proxy and return that result instead when it reports isSupported.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.event.UpsetIndexEvent;
import com.valrilio.az.entries.guess.GuessTeamEntity;
import com.valrilio.az.entries.guess.UpsetIndexHomeBean;
import com.valrilio.az.ui.views.recycler.SectionedHFAdapter;
import com.valrilio.app.utils.AppThemeModeManager;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.LabelDecoder;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Type arguments are HeadViewHolder for section headers, MyViewHolder for items, and a plain
 * ViewHolder for footers, which are turned off for every section.
 */
public class CommonUpsetIndexListAdapter extends SectionedHFAdapter<
        CommonUpsetIndexListAdapter.HeadViewHolder,
        CommonUpsetIndexListAdapter.MyViewHolder,
        RecyclerView.ViewHolder>
        implements IDataAdapter<UpsetIndexHomeBean> {

    public static final int SECTION_HEADER = -4097;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Recommended items, replaced on refresh and appended on load-more only when the stored header
     * is VIP.
     */
    private final List<UpsetIndexHomeBean.UpsetItemBean> recommendList = new ArrayList<>();
    /**
     * History items, shown in section 1, or in section 0 when there are no recommendations.
     */
    private final List<UpsetIndexHomeBean.UpsetItemBean> historyList = new ArrayList<>();
    /**
     * Set lazily, together with context and titleColor, by whichever create method runs first,
     * from the parent's context.
     */
    private LayoutInflater inflater;
    private Context context;
    /**
     * Resolved from a theme attribute; it stays 0 until the first holder is created, which always
     * comes before any header is bound.
     */
    private int titleColor; // Section 标题颜色
    /**
     * Replaced on each refresh and null when the bean has no header; its VIP flag drives locking
     * and load-more.
     */
    private UpsetIndexHomeBean.UpsetIndexHeadBean headBean;
    /**
     * Read once when the adapter is constructed, so a later theme switch is not seen by this
     * instance.
     */
    private final boolean darkMode = AppThemeModeManager.getInstance().isNightModeSaved(); // 是否夜间模式
    private CommonUpsetIndexListAdapter.OnItemClickListener itemClickListener; // 点击回调

    @Override
    public UpsetIndexHomeBean getData() {
        // Always null; the adapter keeps the lists and header, not the bean passed in.
        return null;
    }

    @Override
    public boolean isEmpty() {
        // If PatchProxy reports isSupported, its result is returned and the body below is skipped;
        // the other proxied methods open the same way.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4358, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Empty only when both lists are empty.
        return this.recommendList.isEmpty() && this.historyList.isEmpty();
    }

    @Override
    public boolean isHeaderEnabled(int sectionIndex) {
        // Every section gets a header, including a lone section made of history.
        return true;
    }

    @Override
    public boolean isFooterEnabled(int sectionIndex) {
        return false;
    }

    @Override
    public int getSectionItemCount(int sectionIndex) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(sectionIndex)}, this, changeQuickRedirect, false, 4349, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Mirrors getSectionCount: with no recommendations, section 0 is the history section.
        // Example: 0 recommended and 5 history items give section 0 five items.
        if (sectionIndex == 0) {
            if (this.recommendList.isEmpty()) {
                return this.historyList.size();
            } else {
                return this.recommendList.size();
            }
        } else {
            return this.historyList.size();
        }
    }

    @Override
    public int getSectionCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4348, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Two sections only when both lists have items. Example: 3 recommended and 0 history give
        // 1; 3 and 4 give 2; 0 and 0 give 1 section with no items.
        return this.historyList.isEmpty() || this.recommendList.isEmpty() ? 1 : 2;
    }

    @Override
    public void onBindSectionHeaderViewHolder(HeadViewHolder holder, int sectionIndex) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(sectionIndex)}, this, changeQuickRedirect, false, 4352, new Class[]{HeadViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The section 0 title depends on which list it shows; section 1 is always the history
        // title.
        if (sectionIndex == 0) {
            if (this.recommendList.isEmpty()) {
                holder.dateTitleView.setText("历史抓冷");
                return;
            }
            UpsetIndexHomeBean.UpsetIndexHeadBean upsetIndexHeadBean = this.headBean;
            if (upsetIndexHeadBean != null) {
                int total = upsetIndexHeadBean.getTotal();
                // For a total of 12 this builds "最新抓冷 (12场)", ten characters long.
                SpannableStringBuilder temp = new SpannableStringBuilder("最新抓冷 (" + total + "场)");
                // Colors only the count: start 6 skips the four title characters, the space and
                // the bracket, and end length minus 2 drops the closing unit and bracket, so for
                // length 10 the span is 6 to 8 and covers "12". Flag 17 is
                // SPAN_INCLUSIVE_EXCLUSIVE.
                temp.setSpan(new ForegroundColorSpan(this.titleColor), 6, temp.length() - 2, 17);
                holder.dateTitleView.setText(temp);
                return;
            }
            // Without a header there is no total, so the plain title is used.
            holder.dateTitleView.setText("最新抓冷");
            return;
        }
        holder.dateTitleView.setText("历史抓冷");
    }

    @Override
    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int sectionIndex) {
    }

    @Override
    public CommonUpsetIndexListAdapter.MyViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 4351, new Class[]{ViewGroup.class, Integer.TYPE}, CommonUpsetIndexListAdapter.MyViewHolder.class);
        if (result.isSupported) {
            return (CommonUpsetIndexListAdapter.MyViewHolder) result.result;
        }
        // The first create call fills context, inflater and titleColor and later calls reuse them;
        // onCreateSectionHeaderViewHolder has the same block, so either order works.
        if (this.context == null) {
            this.context = parent.getContext();
            this.inflater = LayoutInflater.from(this.context);
            this.titleColor = ThemeResolver.getThemeColor(this.context, R.attr.text_color_f44236_ac3830);
        }
        return new CommonUpsetIndexListAdapter.MyViewHolder(this.inflater.inflate(R.layout.item_upset_index, parent, false));
    }

    @Override
    public void onBindItemViewHolder(CommonUpsetIndexListAdapter.MyViewHolder holder, int sectionIndex, int itemIndex) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(sectionIndex), new Integer(itemIndex)}, this, changeQuickRedirect, false, 4353, new Class[]{CommonUpsetIndexListAdapter.MyViewHolder.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        UpsetIndexHomeBean.UpsetItemBean item;
        // Same list choice as getSectionItemCount, so itemIndex falls within the list the count
        // came from.
        if (sectionIndex == 0 && !this.recommendList.isEmpty()) {
            item = this.recommendList.get(itemIndex);
        } else {
            item = this.historyList.get(itemIndex);
        }

        // Locked when the header is not VIP and the item is in section 0, or when the item's hide
        // flag is set in any section.
        if (this.isHiddenOrLocked(!this.headBean.isIs_vip() && sectionIndex == 0, item.isHide())) {
            // 隐藏内容或者未开通会员的锁定状态
            holder.lockedGroup.setVisibility(View.GONE);
            // Only the lock state changes in this branch; the data views are not rebound.
            holder.blurView.setVisibility(View.VISIBLE);
        } else {
            // Both visibilities are set in each branch because holders are recycled between locked
            // and open items.
            holder.lockedGroup.setVisibility(View.VISIBLE);
            holder.blurView.setVisibility(View.GONE);

            holder.leagueView.setText(item.getLeague());
            String num = item.getNum();
            // An empty or null number hides the view instead of showing a blank.
            if (TextUtils.isEmpty(num)) {
                holder.numView.setVisibility(View.GONE);
            } else {
                holder.numView.setText(num);
                holder.numView.setVisibility(View.VISIBLE);
            }
            holder.timeView.setText(item.getShow_time());
            // TextUtils.equals is null-safe, so a missing cold_hit counts as not hit and hides the
            // label.
            holder.upsetSuccessView.setVisibility(TextUtils.equals("1", item.getCold_hit()) ? View.VISIBLE : View.GONE);

            GuessTeamEntity leftTeam = item.getLeft_team();
            ImageLoader.loadImage(holder.topTeamLogo, leftTeam.getLogo());
            holder.topTeamName.setText(leftTeam.getName());
            holder.topTeamScore.setText(leftTeam.getScore());

            GuessTeamEntity rightTeam = item.getRight_team();
            ImageLoader.loadImage(holder.bottomTeamLogo, rightTeam.getLogo());
            holder.bottomTeamName.setText(rightTeam.getName());
            holder.bottomTeamScore.setText(rightTeam.getScore());

            holder.coldIndexValue.setText(item.getCold().getTitle());
            holder.coldIndexName.setText(item.getRight_bottom());
            holder.hitImage.setVisibility(TextUtils.equals("1", item.getHit()) ? View.VISIBLE : View.GONE);

            // Null or empty odds hide the whole index row.
            this.bindColdIndexes(holder, item.getCurrent_odds());
        }

        // Bound outside the lock branch, so locked items are clickable too and still pass their
        // bean.
        this.bindClickListener(holder, item);
    }

    /**
     * 设置条目点击回调
     */
    private void bindClickListener(MyViewHolder holder, UpsetIndexHomeBean.UpsetItemBean item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 4354, new Class[]{MyViewHolder.class, UpsetIndexHomeBean.UpsetItemBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A new listener per bind captures this item and replaces the one left from the holder's
        // previous item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4359, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The listener field is read at click time, so one set after binding still
                // receives clicks; with none set, a tap does nothing.
                if (CommonUpsetIndexListAdapter.this.itemClickListener != null) {
                    CommonUpsetIndexListAdapter.this.itemClickListener.onItemClick(item);
                }
            }
        });
    }

    /**
     * 绑定爆冷指数
     */
    private void bindColdIndexes(MyViewHolder holder, List<UpsetIndexHomeBean.ColdBean> indexes) {
        if (PatchProxy.proxy(new Object[]{holder, indexes}, this, changeQuickRedirect, false, 4355, new Class[]{MyViewHolder.class, List.class}, Void.TYPE).isSupported) {
            return;
        }

        // Null or empty hides the container; otherwise the first entries fill up to three views
        // and any further entries are dropped.
        if (indexes != null && !indexes.isEmpty()) {
            holder.coldIndexContainer.setVisibility(View.VISIBLE);
            int size = indexes.size();

            // All three are hidden first so a recycled holder keeps no view shown for an earlier
            // item; a list of 2 then shows views 1 and 2 and leaves view 3 hidden.
            holder.coldIndexView1.setVisibility(View.GONE);
            holder.coldIndexView2.setVisibility(View.GONE);
            holder.coldIndexView3.setVisibility(View.GONE);

            if (size == 1) {
                this.bindColdIndex(indexes.get(0), holder.coldIndexView1);
                holder.coldIndexView1.setVisibility(View.VISIBLE);
            } else if (size == 2) {
                this.bindColdIndex(indexes.get(0), holder.coldIndexView1);
                holder.coldIndexView1.setVisibility(View.VISIBLE);

                this.bindColdIndex(indexes.get(1), holder.coldIndexView2);
                holder.coldIndexView2.setVisibility(View.VISIBLE);
            } else if (size >= 3) {
                this.bindColdIndex(indexes.get(0), holder.coldIndexView1);
                holder.coldIndexView1.setVisibility(View.VISIBLE);

                this.bindColdIndex(indexes.get(1), holder.coldIndexView2);
                holder.coldIndexView2.setVisibility(View.VISIBLE);

                this.bindColdIndex(indexes.get(2), holder.coldIndexView3);
                holder.coldIndexView3.setVisibility(View.VISIBLE);
            }
        } else {
            holder.coldIndexContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定单个爆冷指数
     */
    private void bindColdIndex(UpsetIndexHomeBean.ColdBean coldBean, TextView coldIndexView) {
        if (PatchProxy.proxy(new Object[]{coldBean, coldIndexView}, this, changeQuickRedirect, false, 4356, new Class[]{UpsetIndexHomeBean.ColdBean.class, TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        coldIndexView.setText(coldBean.getTitle());

        // Uses dark_color in night mode. Any parse failure, such as a null or malformed string, is
        // swallowed. The view then goes back to the text colors it had when first bound.
        if (coldIndexView.getTag(R.id.tv_index1) == null) {
            // R.id.tv_index1 serves only as a tag key on each of the three views, so each view
            // keeps its own saved colors.
            coldIndexView.setTag(R.id.tv_index1, coldIndexView.getTextColors());
        }
        try {
            // darkMode picks which of the two color strings is parsed.
            int color = Color.parseColor(this.darkMode ? coldBean.getDark_color() : coldBean.getColor());
            coldIndexView.setTextColor(color);
        } catch (Exception e) {
            coldIndexView.setTextColor((ColorStateList) coldIndexView.getTag(R.id.tv_index1));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        // Footers are disabled, so no footer holder is built.
        return null;
    }

    @Override
    public HeadViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 4350, new Class[]{ViewGroup.class, Integer.TYPE}, HeadViewHolder.class);
        if (result.isSupported) {
            return (HeadViewHolder) result.result;
        }
        if (this.context == null) {
            this.context = parent.getContext();
            this.inflater = LayoutInflater.from(this.context);
            this.titleColor = ThemeResolver.getThemeColor(this.context, R.attr.text_color_f44236_ac3830);
        }
        // Header rows use their own layout, separate from item rows.
        return new HeadViewHolder(this.inflater.inflate(R.layout.item_upset_index_section_head, parent, false));
    }


    @Override
    public void notifyDataChanged(UpsetIndexHomeBean bean, boolean isRefresh) {
        if (PatchProxy.proxy(new Object[]{bean, new Byte(isRefresh ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 4357, new Class[]{UpsetIndexHomeBean.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A null bean leaves the data and the views unchanged.
        if (bean == null) {
            return;
        }
        // A refresh replaces the header and both lists. It then posts an UpsetIndexEvent built
        // from the new header's banner, vip data and VIP flag, when the new header is not null.
        if (isRefresh) {
            this.headBean = bean.getHeader();
            this.recommendList.clear();
            this.recommendList.addAll(bean.getRecommendList());
            this.historyList.clear();
            this.historyList.addAll(bean.getHistoryList());
            if (headBean != null) {
                EventBus.getDefault().post(new UpsetIndexEvent(headBean.getBanner(), headBean.getVip(), headBean.isIs_vip()));
            }
        } else {
            // Load-more appends recommendations only for a VIP header; history is appended either
            // way.
            if (this.headBean.isIs_vip()) {
                this.recommendList.addAll(bean.getRecommendList());
            }

            this.historyList.addAll(bean.getHistoryList());
        }

        // Full rebind, since a section can appear or vanish when a list fills or empties.
        this.notifyDataSetChanged();
    }

    /**
     * May be set or cleared at any time; the click handler reads the field when the tap happens.
     */
    public void setOnItemClickListener(CommonUpsetIndexListAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * @param shouldLockItem       应该锁定（不是vip）
     * @param backEndShouldHideItem 服务端要求不要显示
     */
    private boolean isHiddenOrLocked(boolean shouldLockItem, boolean backEndShouldHideItem) {
        // True if either reason applies; the VIP and section test is made by the caller.
        return shouldLockItem || backEndShouldHideItem;
    }

    /**
     * Holds every view of one item row, looked up once when the holder is created.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public static ChangeQuickRedirect changeQuickRedirect;

        private final TextView numView; // 场次
        private final TextView timeView; // 时间
        private final TextView leagueView; // 联赛
        private final TextView upsetSuccessView; // 抓冷成功
        private final ImageView topTeamLogo; // 上方球队图标
        private final TextView topTeamName; // 上方球队名称
        private final TextView topTeamScore; // 上方比分
        private final ImageView bottomTeamLogo; // 下方球队图标
        private final TextView bottomTeamName; // 下方球队名称
        private final TextView bottomTeamScore; // 下方比分
        private final LinearLayout coldIndexContainer; // 爆冷指数容器
        private final TextView coldIndexView1; // 爆冷指数
        private final TextView coldIndexView2;
        private final TextView coldIndexView3;
        private final ImageView hitImage; // 爆冷指数正确图片
        private final TextView coldIndexValue; // 爆冷指数值
        private final TextView coldIndexName; // 爆冷指数名称
        private final TextView blurView;
        private final Group lockedGroup;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.numView = (TextView) itemView.findViewById(R.id.tv_num);
            this.timeView = (TextView) itemView.findViewById(R.id.tv_time);
            this.leagueView = (TextView) itemView.findViewById(R.id.tv_league);
            this.upsetSuccessView = (TextView) itemView.findViewById(R.id.tv_upset_success);
            // This label and the blur hint below are set once per holder, not on each bind,
            // because they do not depend on the item.
            this.upsetSuccessView.setText(LabelDecoder.getUpsetSuccessLabel());
            this.topTeamLogo = (ImageView) itemView.findViewById(R.id.iv_team_top);
            this.topTeamName = (TextView) itemView.findViewById(R.id.tv_team_top);
            this.topTeamScore = (TextView) itemView.findViewById(R.id.tv_score_top);
            this.bottomTeamLogo = (ImageView) itemView.findViewById(R.id.iv_team_bottom);
            this.bottomTeamName = (TextView) itemView.findViewById(R.id.tv_team_bottom);
            this.bottomTeamScore = (TextView) itemView.findViewById(R.id.tv_score_bottom);
            this.coldIndexContainer = (LinearLayout) itemView.findViewById(R.id.ll_index);
            this.coldIndexView1 = (TextView) itemView.findViewById(R.id.tv_index1);
            this.coldIndexView2 = (TextView) itemView.findViewById(R.id.tv_index2);
            this.coldIndexView3 = (TextView) itemView.findViewById(R.id.tv_index3);
            this.hitImage = (ImageView) itemView.findViewById(R.id.iv_hit);
            this.coldIndexValue = (TextView) itemView.findViewById(R.id.tv_index_value);
            this.coldIndexName = (TextView) itemView.findViewById(R.id.tv_index_name);
            this.blurView = (TextView) itemView.findViewById(R.id.tv_blur);
            this.blurView.setText("开通后查看爆冷分值");
            // Group for the views of an open item; it is hidden while the item is locked.
            this.lockedGroup = (Group) itemView.findViewById(R.id.group);
        }
    }

    /**
     * Holds the single title view of a section header.
     */
    public static class HeadViewHolder extends RecyclerView.ViewHolder {

        public static ChangeQuickRedirect changeQuickRedirect;
        private final TextView dateTitleView;

        public HeadViewHolder(View itemView) {
            super(itemView);
            this.dateTitleView = (TextView) itemView.findViewById(R.id.tv_title_date);
        }
    }

    /**
     * Called for a tap on an item row, locked or not.
     */
    public interface OnItemClickListener {
        void onItemClick(UpsetIndexHomeBean.UpsetItemBean itemBean);
    }
}
