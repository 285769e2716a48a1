/*
 * Shows a league ranking table as a sectioned RecyclerView adapter, with one header row and one
 * row per ranked team; footers are never shown. setData replaces the header labels and the rank
 * rows. setHeaderInfo configures the selector bar and tip icon inside the header, and highlightRow
 * tints one row for four seconds. The header and row layouts choose how many value columns to show
 * from the number of strings supplied, and cells are read through getStringAt, so short lists only
 * leave blanks. The context and inflater are taken from the first parent passed to a create
 * method, and most methods first defer to PatchProxy, returning early when it handles the call.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.data.DataTips;
import com.valrilio.az.entries.data.bean.LeagueRankingBean;
import com.valrilio.az.ui.views.recycler.SectionedHFAdapter;

import java.util.ArrayList;
import java.util.List;

public class NBATeamLeagueRankAdapter extends SectionedHFAdapter<NBATeamLeagueRankAdapter.HeadViewHolder, NBATeamLeagueRankAdapter.MyViewHolder, RecyclerView.ViewHolder> {

    // Robust hotfix redirect
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created together with context on the first createItemViewHolder or createHeaderViewHolder
     * call.
     */
    private LayoutInflater inflater;
    /**
     * The adapter's own copy of the ranked rows; setData clears and refills it, so later changes
     * to the caller's list do not show.
     */
    private final List<LeagueRankingBean.LeagueRankItamBean> rankItems = new ArrayList<>();
    /**
     * Header labels: index 0 is for the rank column, 1 for column1, and the rest for the value
     * columns; an empty list also removes the header row through getHeaderCount.
     */
    private final ArrayList<String> headerCells = new ArrayList<>();

    /**
     * Null until the first view holder is created; the lazy icon getters and bindHeaderTips use
     * it, so they depend on a holder having been created.
     */
    private Context context;
    public static final int SECTION_HEADER = -0x1001;
    /**
     * showHeader, showArrow, headerTitle and tips are written together by setHeaderInfo and read
     * when the header binds.
     */
    private boolean showHeader;
    private boolean showArrow;
    private String headerTitle;
    private DataTips tips;
    /**
     * Cached themed drawable, resolved on first use.
     */
    private Drawable questionIcon;
    private Drawable quickPositionIcon;
    private OnRankItemClickListener clickListener;

    /**
     * Resolves the themed question drawable once and caches it; if the theme yields null, the
     * lookup repeats on each call.
     */
    private Drawable getQuestionIcon() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7865,
                new Class[0], Drawable.class);
        if (result.isSupported) {
            return (Drawable) result.result;
        }
        if (questionIcon == null) {
            questionIcon = ThemeResolver.getThemeDrawableOrNull(context, R.attr.attr_ic_data_question);
        }
        return questionIcon;
    }
    /**
     * Row position to tint, or -1 for none; bindItemViewHolder compares it with each row's
     * position.
     */
    int highlightIndex = -1;

    /**
     * Counts highlightRow calls, so a delayed reset can tell whether a newer highlight has
     * replaced its own.
     */
    private int highlightToken;

    /**
     * Highlights the row at index, then clears it after 4 * 1000 ms. Each call posts its own reset,
     * and only the reset posted by the latest call clears the highlight.
     */
    public void highlightRow(int index){
        if (PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 7880,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        highlightIndex = index;
        notifyDataSetChangedHF();
        // Example: calls at 0 s and 2 s take tokens 1 and 2; the first reset, at 4 s, sees 1 != 2
        // and does nothing, and the second, at 6 s, clears the highlight.
        final int token = ++highlightToken;

        App.getMainHandler().postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7882,
                        new Class[0], void.class).isSupported) {
                    return;
                }
                if (token != highlightToken) {
                    return;
                }
                highlightIndex = -1;
                notifyDataSetChangedHF();
            }
        }, 4 * 1000);
    }


    /**
     * The selector bar, its tip icon and its title are bound only when showHeader is true;
     * otherwise the bar is hidden and the tips and title are left untouched.
     */
    private void updateHeaderSelect(HeadViewHolder holder){
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 7872,
                new Class[]{HeadViewHolder.class}, void.class).isSupported) {
            return;
        }
        if (showHeader) {
            holder.selectLayout.setVisibility(View.VISIBLE);
            bindHeaderTips(holder);
            bindHeaderTitle(holder);
        } else {
            holder.selectLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Uses the same lazy caching as getQuestionIcon, for the arrow shown beside the selector
     * title.
     */
    private Drawable getQuickPositionIcon() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7866,
                new Class[0], Drawable.class);
        if (result.isSupported) {
            return (Drawable) result.result;
        }
        if (quickPositionIcon == null) {
            quickPositionIcon = ThemeResolver.getThemeDrawableOrNull(context, R.attr.ic_data_quick_position);
        }
        return quickPositionIcon;
    }

    @Override
    public int getHeaderCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7867,
                new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Reports at most one header, and none while no header labels are set.
        return headerCells.isEmpty() ? 0 : 1;
    }

    @Override
    public MyViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 7870,
                new Class[]{ViewGroup.class, int.class}, MyViewHolder.class);
        if (result.isSupported) {
            return (MyViewHolder) result.result;
        }
        // Whichever create method runs first captures the context and inflater from its parent;
        // later calls reuse them.
        if (context == null) {
            context = parent.getContext();
            inflater = LayoutInflater.from(context);
        }

        View v = inflater.inflate(R.layout.item_team_league_rank, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public int getItemCount(int section) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{section}, this, changeQuickRedirect, false, 7868,
                new Class[]{int.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Each section reports the full row list, whatever the section index.
        return rankItems.size();
    }

    @Override
    public HeadViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 7869,
                new Class[]{ViewGroup.class, int.class}, HeadViewHolder.class);
        if (result.isSupported) {
            return (HeadViewHolder) result.result;
        }
        if (context == null) {
            context = parent.getContext();
            inflater = LayoutInflater.from(context);
        }

        View v = inflater.inflate(R.layout.item_header_team_league_rank, parent, false);
        return new HeadViewHolder(v);
    }

    @Override
    public RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent, int viewType) {
        // Returns null; isFooterVisible is false for every section.
        return null;
    }

    @Override
    public void bindHeaderViewHolder(HeadViewHolder holder, int section) {
        if (PatchProxy.proxy(new Object[]{holder, section}, this, changeQuickRedirect, false, 7871,
                new Class[]{HeadViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        updateHeaderSelect(holder);

        holder.rankText.setText(getStringAt(headerCells, 0));
        holder.column1.setText(getStringAt(headerCells, 1));

        // Optional columns are hidden first, so a recycled header never keeps columns from a
        // previous bind.
        holder.column2.setVisibility(View.GONE);
        holder.column3.setVisibility(View.GONE);
        holder.column4.setVisibility(View.GONE);


        int cellsSize = headerCells.size();
        // Layout by label count: 3 labels put the third in column4 at 90 dp; 4 labels fill column2
        // and column4, with column4 at 60 dp; 5 or more fill column2 to column4, with column4 at
        // 60 dp, and ignore the rest; 2 or fewer show only the rank and column1 labels.
        if (cellsSize == 3) {
            holder.column4.setText(getStringAt(headerCells, 2));
            holder.column4.setVisibility(View.VISIBLE);
            setViewWidthDp(holder.column4, 90.0f);
        } else if (cellsSize == 4) {
            holder.column2.setText(getStringAt(headerCells, 2));
            holder.column4.setText(getStringAt(headerCells, 3));

            holder.column2.setVisibility(View.VISIBLE);
            holder.column4.setVisibility(View.VISIBLE);
            setViewWidthDp(holder.column4, 60.0f);

        } else if (cellsSize >= 5) {
            holder.column2.setText(getStringAt(headerCells, 2));
            holder.column3.setText(getStringAt(headerCells, 3));
            holder.column4.setText(getStringAt(headerCells, 4));

            holder.column2.setVisibility(View.VISIBLE);
            holder.column3.setVisibility(View.VISIBLE);
            holder.column4.setVisibility(View.VISIBLE);

            setViewWidthDp(holder.column4, 60.0f);
        }
    }

    private void bindHeaderTips(HeadViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 7874,
                new Class[]{HeadViewHolder.class}, void.class).isSupported) {
            return;
        }
        // The tip icon shows only when tips exist with both a non-empty title and non-empty
        // content.
        if (tips == null || TextUtils.isEmpty(tips.content) || TextUtils.isEmpty(tips.title)) {
            holder.questionIcon.setVisibility(View.GONE);
        } else {
            holder.questionIcon.setVisibility(View.VISIBLE);

            String imageUrl = tips.image;
            // Without an image URL, the themed question drawable is used; with one, the icon is
            // resized to tips.width by tips.height dp before the image loads.
            if (TextUtils.isEmpty(imageUrl)) {
                holder.questionIcon.setImageDrawable(getQuestionIcon());
            } else {
                int w = ScreenUtils2.dpToPx(context, tips.width);
                int h = ScreenUtils2.dpToPx(context, tips.height);

                ViewGroup.LayoutParams params = holder.questionIcon.getLayoutParams();
                params.width = w;
                params.height = h;
                holder.questionIcon.setLayoutParams(params);

                ImageLoader.loadImage(context, holder.questionIcon, imageUrl, ImageLoader.getDefaultSetting());
            }
        }
    }

    private void bindHeaderTitle(HeadViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 7873,
                new Class[]{HeadViewHolder.class}, void.class).isSupported) {
            return;
        }
        // With showArrow, the quick-position icon goes on the right at its intrinsic size;
        // otherwise all compound drawables are cleared. A null icon leaves the right side empty.
        holder.selectText.setText(headerTitle);
        if (showArrow) {
            holder.selectText.setCompoundDrawablesWithIntrinsicBounds(null, null, getQuickPositionIcon(), null);
        } else {
            holder.selectText.setCompoundDrawables(null, null, null, null);
        }

    }

    // Sets the view's width in dp
    private void setViewWidthDp(View view, float dp) {
        if (PatchProxy.proxy(new Object[]{view, dp}, this, changeQuickRedirect, false, 7875,
                new Class[]{View.class, float.class}, void.class).isSupported) {
            return;
        }
        // A null view is ignored; otherwise its layout params must be non-null, and the width
        // becomes dp converted to pixels using getContext().
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = ScreenUtils2.dpToPx(getContext(), dp);
        view.setLayoutParams(params);
    }


    /**
     * Bounds-checked read: returns "" for a null list or an index outside 0..size-1, for example
     * index 3 of a three-item list.
     */
    private String getStringAt(List<String> cells, int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cells, index}, this, changeQuickRedirect, false, 7876,
                new Class[]{List.class, int.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        if (cells != null && index >= 0 && cells.size() > index) {
            return cells.get(index);
        }

        return "";
    }

    @Override
    public void bindItemViewHolder(MyViewHolder holder, int section, int position) {
        if (PatchProxy.proxy(new Object[]{holder, section, position}, this, changeQuickRedirect, false, 7877,
                new Class[]{MyViewHolder.class, int.class, int.class}, void.class).isSupported) {
            return;
        }

        // The item's profile and row list are dereferenced below, so both must be non-null.
        final LeagueRankingBean.LeagueRankItamBean item = rankItems.get(position);
        final LeagueRankingBean.ProfileBean profile = item.getProfile();
        // Only the exact string "1" counts as first place, swapping the rank text for the icon and
        // red dot; any other value, including "01", shows as text.
        final String rank = item.getRank();

        //排名图标 or 不显示图标
        boolean isTopRank = TextUtils.equals("1", rank);
        //排名图标
        if (isTopRank) {
            holder.rankIcon.setVisibility(View.VISIBLE);
            holder.rankRedDot.setVisibility(View.VISIBLE);
            holder.rankText.setVisibility(View.GONE);
        } else {
            holder.rankIcon.setVisibility(View.GONE);
            holder.rankRedDot.setVisibility(View.GONE);
            holder.rankText.setVisibility(View.VISIBLE);
            holder.rankText.setText(rank);
        }

        ImageLoader.loadImage(holder.logo.getContext(), holder.logo, profile.getAvatar(), ImageLoader.getDefaultSetting());
        holder.nameText.setText(profile.getName());

        final ArrayList<String> contents = item.getRow();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7881,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                // The listener is read at click time, so a listener set after binding still
                // receives clicks; with none set, clicks do nothing.
                if (clickListener != null){
                    clickListener.onItemClick(view, item);
                }
            }

        });

        // Both branches set a background, so a recycled row never keeps the highlight tint.
        if (highlightIndex == position) {
            holder.itemView.setBackgroundColor(getContext().getResources().getColor(R.color.color_1afff200));
        }else {
            holder.itemView.setBackgroundColor(ThemeResolver.getThemeColor(getContext(), R.attr.bg_color_ffffff_252525));
        }


        // Follows the same reset-then-show pattern as the header: the value columns start hidden.
        holder.column1.setVisibility(View.GONE);
        holder.column2.setVisibility(View.GONE);
        holder.column3.setVisibility(View.GONE);

        int rowSize = contents.size();
        // Layout by value count, with widths matching a header that has two more labels: 1 value
        // goes in column3 at 90 dp; 2 fill column1 and column3, with column3 at 60 dp; 3 or more
        // fill column1 to column3, with column3 at 60 dp, and ignore the rest; an empty row shows
        // no values.
        if (rowSize == 1) {
            holder.column3.setText(getStringAt(contents, 0));
            holder.column3.setVisibility(View.VISIBLE);
            setViewWidthDp(holder.column3, 90.0f);
        } else if (rowSize == 2) {
            holder.column1.setText(getStringAt(contents, 0));
            holder.column3.setText(getStringAt(contents, 1));

            holder.column1.setVisibility(View.VISIBLE);
            holder.column3.setVisibility(View.VISIBLE);
            setViewWidthDp(holder.column3, 60.0f);
        } else if (rowSize > 2) {
            holder.column1.setText(getStringAt(contents, 0));
            holder.column2.setText(getStringAt(contents, 1));
            holder.column3.setText(getStringAt(contents, 2));

            holder.column1.setVisibility(View.VISIBLE);
            holder.column2.setVisibility(View.VISIBLE);
            holder.column3.setVisibility(View.VISIBLE);

            setViewWidthDp(holder.column3, 60.0f);
        }
    }

    /**
     * Replaces both lists in place, treating null as empty, then refreshes the whole list; null or
     * empty cells also remove the header.
     */
    public void setData(List<String> cells, List<LeagueRankingBean.LeagueRankItamBean> items) {
        if (PatchProxy.proxy(new Object[]{cells, items}, this, changeQuickRedirect, false, 7878,
                new Class[]{List.class, List.class}, void.class).isSupported) {
            return;
        }
        headerCells.clear();
        headerCells.addAll(cells == null ? new ArrayList<String>() : cells);

        rankItems.clear();
        rankItems.addAll(items == null ? new ArrayList<LeagueRankingBean.LeagueRankItamBean>() : items);

        notifyDataSetChanged();
    }

    /**
     * Stores the selector settings read by updateHeaderSelect and its helpers, then refreshes so
     * the header rebinds with them.
     */
    public void setHeaderInfo(boolean showHeader, boolean showArrow, String headerTitle, DataTips tips) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(showHeader ? (byte) 1 : (byte) 0), Byte.valueOf(showArrow ? (byte) 1 : (byte) 0), headerTitle, tips},
                this, changeQuickRedirect, false, 7879,
                new Class[]{boolean.class, boolean.class, String.class, DataTips.class}, void.class).isSupported) {
            return;
        }
        this.tips = tips;
        this.showArrow = showArrow;
        this.showHeader = showHeader;
        this.headerTitle = headerTitle;
        notifyDataSetChanged();
    }

    @Override
    public void bindFooterViewHolder(RecyclerView.ViewHolder holder, int section) {
    }

    @Override
    public boolean isSectionEnabled(int section) {
        return true;
    }

    @Override
    public boolean isFooterVisible(int section) {
        return false;
    }

    /**
     * Row holder for item_team_league_rank, which looks up its views once by id.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public final TextView rankText;
        public final ImageView rankIcon;
        public final ImageView rankRedDot;
        public final ImageView logo;
        public final TextView nameText;
        public final TextView column1;
        public final TextView column2;
        public final TextView column3;

        public MyViewHolder(View itemView) {
            super(itemView);
            rankText = (TextView) itemView.findViewById(R.id.tv_rank);
            rankIcon = (ImageView) itemView.findViewById(R.id.iv_rank);
            rankRedDot = (ImageView) itemView.findViewById(R.id.iv_rank_red);
            logo = (ImageView) itemView.findViewById(R.id.iv_logo);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            column1 = (TextView) itemView.findViewById(R.id.tv_column1);
            column2 = (TextView) itemView.findViewById(R.id.tv_column2);
            column3 = (TextView) itemView.findViewById(R.id.tv_column3);
        }
    }

    /**
     * Header holder for item_header_team_league_rank; it has one more value column than the row
     * holder, plus the selector bar views.
     */
    public static class HeadViewHolder extends RecyclerView.ViewHolder {
        public final TextView rankText;
        public final TextView column1;
        public final TextView column2;
        public final TextView column3;
        public final TextView column4;
        public final View selectLayout;
        public final TextView selectText;
        public final ImageView questionIcon;

        public HeadViewHolder(View itemView) {
            super(itemView);
            rankText = (TextView) itemView.findViewById(R.id.tv_rank);
            column1 = (TextView) itemView.findViewById(R.id.tv_column1);
            column2 = (TextView) itemView.findViewById(R.id.tv_column2);
            column3 = (TextView) itemView.findViewById(R.id.tv_column3);
            column4 = (TextView) itemView.findViewById(R.id.tv_column4);

            selectLayout = itemView.findViewById(R.id.layout_select);
            selectText = (TextView) itemView.findViewById(R.id.data_select_tv);
            questionIcon = (ImageView) itemView.findViewById(R.id.data_question_iv);
        }
    }


    /**
     * Passing null turns row clicks into no-ops.
     */
    public void setOnRankItemClickListener(OnRankItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Receives the clicked row view and its ranking item.
     */
    public interface OnRankItemClickListener {
        void onItemClick(View view, LeagueRankingBean.LeagueRankItamBean itemBean);

    }
}
