/*
 * Shows football match statistics for one team at a time in a sectioned RecyclerView. Section 0
 * holds the important rows, drawn as two-sided bars under a header with a team selector. Section 1
 * holds the other rows as striped text lines. New data arrives through notifyDataChanged, which
 * stores the team list in mData and calls applyData to re-pick selectedTeam by key and refresh;
 * picks made in the selector come back through onSelected. Section counts, sizes, visibility and
 * row binding all read selectedTeam, so nothing shows until a team is picked. Refreshes use a
 * DiffUtil result over a flattened key list when the shown team and the list's key order stay the
 * same, and a full redraw otherwise.
 */
package com.valrilio.az.ui.contollers.detail.count.football;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.football.CountData;
import com.valrilio.az.entries.detail.count.football.StaticsBean;
import com.valrilio.az.entries.detail.count.football.TeamStaticsBean;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.ui.contollers.detail.count.football.cell.FootballPopSelector;
import com.valrilio.az.ui.contollers.detail.count.nba.v2.adapter.DataPartNotifyCalBack;
import com.valrilio.az.ui.views.recycler.SectionedHFAdapter;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.ThemeResolver;

import java.util.List;

/**
 * Serves as the data adapter holding a single CountData and as the listener of the team selector
 * shown in the top header.
 */
public class FootballTechAdapter extends SectionedHFAdapter<RecyclerView.ViewHolder, RecyclerView.ViewHolder, RecyclerView.ViewHolder> implements IDataAdapter<CountData>, FootballPopSelector.OnTeamSelectedListener {
    /**
     * When PatchProxy reports a call as supported through this redirect, each guarded method
     * returns the proxied result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private LayoutInflater mInflater;
    /**
     * Starts as an empty CountData and is never replaced; only its mList is swapped, so getData
     * and isEmpty never see a null holder.
     */
    private CountData mData = new CountData();
    /**
     * Background colours for even and odd rows of the other section, read once from theme
     * attributes in the constructor.
     */
    private int evenColor;
    private int oddColor;

    /**
     * Item view types: 100 for rows of section 0 and 101 for rows of section 1;
     * createItemViewHolder maps each to its row holder.
     */
    public static final int SECTION_COUNT_TOP_ITEM = 100;
    public static final int SECTION_COUNT_BOTTOM_ITEM = 101;
    /**
     * Header view types returned by getHeaderViewType for sections 0 and 1.
     */
    private static final int HEADER_TYPE_TOP = 10;
    private static final int HEADER_TYPE_BOTTOM = 11;
    /**
     * Team whose rows are shown; null means no sections at all. It is set by applyData and
     * onSelected.
     */
    private TeamStaticsBean selectedTeam;

    public FootballTechAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        evenColor = ThemeResolver.getThemeColor(context, R.attr.bg_color_ffffff_252525);
        oddColor = ThemeResolver.getThemeColor(context, R.attr.bg_color_f7f9fb_121212);
    }

    /**
     * Only the top header carries content: it gets every team, the current pick and this adapter
     * as listener, so a pick in the selector calls onSelected. The bottom header has no views to
     * fill.
     */
    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder topHeaderVH, int sectionIndex) {
        if (PatchProxy.proxy(new Object[]{topHeaderVH, new Integer(sectionIndex)}, this, changeQuickRedirect, false, 13393, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (topHeaderVH instanceof HeaderViewHolderTop) {
            HeaderViewHolderTop viewHolderTop = (HeaderViewHolderTop) topHeaderVH;
            viewHolderTop.mDataSelectTv.setUp(mData.mList, selectedTeam, this);
        }
    }

    public void bindPlaceholderHeader(RecyclerView.ViewHolder placeholderHeaderVH, int sectionIndex) {
    }

    /**
     * Section 0 counts the important rows of selectedTeam and section 1 its other rows. A null
     * list, a missing team or any other section index gives 0.
     */
    @Override
    public int getSectionItemCount(int section) {
        int count = 0;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(section)}, this, changeQuickRedirect, false, 13390, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (selectedTeam == null) {
            return count;
        }
        int ret = count;
        switch (section) {
            case 0:
                if (selectedTeam.important != null) {
                    ret = selectedTeam.important.size();
                }
                break;
            case 1:
                if (selectedTeam.other != null) {
                    ret = selectedTeam.other.size();
                }
                break;
        }
        return ret;
    }

    public boolean isSectionSticky(int section) {
        return false;
    }

    @Override
    public int getHeaderViewType(int section) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(section)}, this, changeQuickRedirect, false, 13394, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Sections 0 and 1 map to the two header types that createHeaderViewHolder inflates.
        if (section == 0) {
            return HEADER_TYPE_TOP;
        } else if (section == 1) {
            return HEADER_TYPE_BOTTOM;
        }
        return super.getHeaderViewType(section);
    }

    /**
     * Nothing is visible without a team. Section 1 is hidden when the other list is null or empty,
     * which matches getSectionCount reporting a single section in that case.
     */
    @Override
    public boolean isSectionVisible(int section) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(section)}, this, changeQuickRedirect, false, 13391, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (selectedTeam == null) {
            return false;
        }
        return !(section == 1 && ListUtils.sizeOf(selectedTeam.other) <= 0);
    }

    /**
     * Empty unless at least one team in the list, not only the selected one, has an important or
     * an other row; a null list counts as empty.
     */
    @Override
    public boolean isEmpty() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13403, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (mData.mList != null) {
            for (TeamStaticsBean item : mData.mList) {
                if (ListUtils.sizeOf(item.important) > 0 || ListUtils.sizeOf(item.other) > 0) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Compares the section index against the header view type values 10 and 11 and otherwise
     * defers to the base class.
     */
    @Override
    public boolean isHeaderSection(int section) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(section)}, this, changeQuickRedirect, false, 13395, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (section == HEADER_TYPE_TOP || section == HEADER_TYPE_BOTTOM) {
            return true;
        }
        return super.isHeaderSection(section);
    }

    /**
     * Example: a team with 5 important and 3 other rows gives 2 sections; with no other rows it
     * gives 1, even when its important list is empty too.
     */
    @Override
    public int getSectionCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 13389, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        if (selectedTeam == null) {
            return 0;
        } else if (ListUtils.sizeOf(selectedTeam.other) > 0) {
            return 2;
        }
        return 1;
    }

    @Override
    public CountData getData() {
        return mData;
    }

    /**
     * Keeps the same team selected across updates by matching its key in the new list. It falls
     * back to the first team when the key is gone, and to null when the list is null or empty.
     */
    private void applyData(CountData data, boolean detectChanged) {
        if (PatchProxy.proxy(new Object[]{data, new Byte(detectChanged ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13400, new Class[]{CountData.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Key and object are captured before selectedTeam is replaced, because the refresh choice
        // below compares the old team with the new one.
        String selectedKey = selectedTeam != null ? selectedTeam.key : null;
        TeamStaticsBean oldTeam = selectedTeam;
        if (data.mList != null) {
            TeamStaticsBean matched = null;
            for (TeamStaticsBean item : data.mList) {
                if (TextUtils.equals(item.key, selectedKey)) {
                    matched = item;
                    break;
                }
            }

            // Example: old key away with new list [home, away] keeps away; new list [home]
            // switches to home; an empty list gives null.
            selectedTeam = matched == null && data.mList.size() > 0 ? data.mList.get(0) : matched;
        } else {
            selectedTeam = null;
        }

        // A diff is dispatched only when the shown team keeps its key, or when either side is
        // null, and detectChanged is set. Switching to a team with another key, or detectChanged
        // being false, redraws everything.
        if (oldTeam == null || selectedTeam == null || TextUtils.equals(oldTeam.key, selectedTeam.key)) {
            if (detectChanged) {
                // The diff runs over the flattened header-plus-rows key lists of the two team
                // objects and is dispatched to this adapter as finer-grained notifications.
                DiffUtil.DiffResult diffResult = calculateTeamDiff(oldTeam, selectedTeam);
                diffResult.dispatchUpdatesTo(this);
            } else {
                notifyDataSetChangedSafely();
            }
        } else {
            notifyDataSetChangedSafely();
        }
    }


    public RecyclerView.ViewHolder createUnusedViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * Unknown item types yield null; getSectionItemViewType produces 100 or 101 for sections 0 and
     * 1.
     */
    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int itemViewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(itemViewType)}, this, changeQuickRedirect, false, 13397, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        if (itemViewType == SECTION_COUNT_TOP_ITEM) {
            return new ViewHolderTopValue(mInflater.inflate(R.layout.item_football_count_important, parent, false));
        } else if (itemViewType == SECTION_COUNT_BOTTOM_ITEM) {
            return new ViewHolderBottomValue(mInflater.inflate(R.layout.item_football_count_other, parent, false));
        }
        return null;
    }

    /**
     * Any header type other than HEADER_TYPE_TOP gets the plain bottom header.
     */
    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int headerViewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(headerViewType)}, this, changeQuickRedirect, false, 13392, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        if (headerViewType == HEADER_TYPE_TOP) {
            return new HeaderViewHolderTop(mInflater.inflate(R.layout.layout_football_count_head_tech, parent, false));
        } else {
            return new HeaderViewHolderBottom(mInflater.inflate(R.layout.item_footballcount_head_other, parent, false));
        }
    }


    /**
     * position is the offset within the section, so it indexes straight into important or other.
     * Any exception while binding, such as an index past the list end, is swallowed and leaves the
     * holder showing what it held before.
     */
    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder vh, int section, int position) {
        if (PatchProxy.proxy(new Object[]{vh, new Integer(section), new Integer(position)}, this, changeQuickRedirect, false, 13398, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (vh instanceof ViewHolderTopValue) {
                ((ViewHolderTopValue) vh).bindStats(selectedTeam.important.get(position));
            } else if (vh instanceof ViewHolderBottomValue) {
                ((ViewHolderBottomValue) vh).bindRow(selectedTeam.other.get(position), position, evenColor, oddColor);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Section 0 rows use the bar layout type and section 1 rows the striped text type; other
     * sections defer to the base class.
     */
    @Override
    public int getSectionItemViewType(int section, int offset) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(section), new Integer(offset)}, this, changeQuickRedirect, false, 13396, new Class[]{Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (section == 0) {
            return SECTION_COUNT_TOP_ITEM;
        } else if (section == 1) {
            return SECTION_COUNT_BOTTOM_ITEM;
        }
        return super.getSectionItemViewType(section, offset);
    }

    /**
     * Wraps the full redraw so that an exception thrown by notifyDataSetChanged, for example
     * during a layout pass, is dropped instead of propagated.
     */
    private void notifyDataSetChangedSafely() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13405, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            notifyDataSetChanged();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void notifyDataChanged(CountData countData, boolean isRefresh) {
        if (PatchProxy.proxy(new Object[]{countData, new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13399, new Class[]{CountData.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int oldSite = mData.mList != null ? mData.mList.size() : 0;
        int newSite = countData != null && countData.mList != null ? countData.mList.size() : 0;
        boolean sizeChanged = (oldSite != newSite);
        // Example: old keys [home, away] and new keys [home, away] leave sizeChanged false, so the
        // selected team's rows are diffed. New keys [away, home] or [home] set it true.
        if (!sizeChanged && newSite > 0) {
            for (int i = 0; i < newSite; i++) {
                TeamStaticsBean oldKey = mData.mList.get(i);
                TeamStaticsBean newKey = countData.mList.get(i);
                if (!TextUtils.equals(oldKey.key, newKey.key)) {
                    sizeChanged = true;
                    break;
                }
            }
        }

        // A null CountData or a null list leaves mData and selectedTeam untouched. Otherwise the
        // new list is stored first, so later onSelected calls search it.
        if (countData != null && countData.mList != null) {
            mData.mList = countData.mList;
            applyData(countData, !sizeChanged);
        }
    }

    /**
     * Builds the diff between the flattened rows of two teams. The list is one "important" header,
     * then the important rows, then an "other" header and the other rows when that list is
     * non-empty. For example, 5 important and 3 other rows give 1 + 5 + 1 + 3 = 10 positions.
     */
    public DiffUtil.DiffResult calculateTeamDiff(TeamStaticsBean oldTeam, TeamStaticsBean newTeam) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{oldTeam, newTeam}, this, changeQuickRedirect, false, 13401, new Class[]{TeamStaticsBean.class, TeamStaticsBean.class}, DiffUtil.DiffResult.class);
        if (result.isSupported) {
            return (DiffUtil.DiffResult) result.result;
        }

        return DiffUtil.calculateDiff(new DataPartNotifyCalBack() {
            @Override
            public String getOldContent(int pos) {
                PatchProxyResult result1 = PatchProxy.proxy(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 13406, new Class[]{Integer.TYPE}, String.class);
                if (result1.isSupported) {
                    return (String) result1.result;
                }
                return getItemKey(oldTeam, pos);
            }

            @Override
            public String getNewContent(int pos) {
                PatchProxyResult result1 = PatchProxy.proxy(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 13407, new Class[]{Integer.TYPE}, String.class);
                if (result1.isSupported) {
                    return (String) result1.result;
                }
                return getItemKey(newTeam, pos);
            }

            @Override
            public int getNewListSize() {
                PatchProxyResult result1 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13409, new Class[0], Integer.TYPE);
                if (result1.isSupported) {
                    return (Integer) result1.result;
                }
                // Counts the leading important header even when the important list is null, and
                // adds the other header only when there is at least one other row, matching the
                // positions getItemKey recognises.
                if (newTeam == null) {
                    return 0;
                }
                int count = 1;
                if (newTeam.important != null) {
                    count += newTeam.important.size();
                }
                if (ListUtils.sizeOf(newTeam.other) > 0) {
                    count += newTeam.other.size() + 1;
                }
                return count;
            }

            @Override
            public int getOldListSize() {
                PatchProxyResult result1 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13408, new Class[0], Integer.TYPE);
                if (result1.isSupported) {
                    return (Integer) result1.result;
                }
                // Same count for the team shown before the update. A null team gives an empty
                // list, so the diff becomes pure insertions or removals.
                if (oldTeam == null) {
                    return 0;
                }
                int count = 1;
                if (oldTeam.important != null) {
                    count += oldTeam.important.size();
                }
                if (ListUtils.sizeOf(oldTeam.other) > 0) {
                    count += oldTeam.other.size() + 1;
                }
                return count;
            }
        });
    }

    // Key of the row at pos in the flattened list (section headers included); null when there is none.
    private String getItemKey(TeamStaticsBean team, int pos) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{team, new Integer(pos)}, this, changeQuickRedirect, false, 13402, new Class[]{TeamStaticsBean.class, Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (team == null) {
            return null;
        }

        try {
            // Example with 5 important and 3 other rows: pos 0 is the important header, pos 1 to 5
            // map to important 0 to 4, pos 6 is the other header, and pos 7 to 9 map to other 0 to
            // 2, computed as pos minus 2 minus 5.
            if (pos == 0) {
                return "important";
            } else if (team.important != null && team.important.size() > pos - 1) {
                StaticsBean item = team.important.get(pos - 1);
                return "important-" + item.getString();
            } else if (team.important != null && team.important.size() + 1 == pos) {
                // The other header exists only when other has rows. An empty list yields null
                // here, and the list sizes stop before this position in that case.
                if (CollectionUtils.isEmpty(team.other)) {
                    return null;
                }
                return "other";
            } else if (team.other != null && team.other.size() > pos - 2 - (team.important != null ? team.important.size() : 0)) {
                StaticsBean item = team.other.get(pos - 2 - (team.important != null ? team.important.size() : 0));
                return "other-" + item.getString();
            }
        } catch (Exception ignored) {
        }

        // Positions past both lists, and any exception from indexing or from getString, end here
        // with null.
        return null;
    }

    /**
     * Holds the team selector found in the top header layout; bindHeaderViewHolder fills it.
     */
    public static class HeaderViewHolderTop extends RecyclerView.ViewHolder {
        public FootballPopSelector mDataSelectTv;

        public HeaderViewHolderTop(@NonNull View itemView) {
            super(itemView);
            mDataSelectTv = (FootballPopSelector) itemView.findViewById(R.id.data_select_tv);
        }
    }

    /**
     * The bottom header has no bound fields; its layout is shown as inflated.
     */
    public static class HeaderViewHolderBottom extends RecyclerView.ViewHolder {

        public HeaderViewHolderBottom(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Row of section 0: the two values flank a description, and each side has a pair of views
     * whose LinearLayout weights split that side into a filled part and the rest.
     */
    public static class ViewHolderTopValue extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        TextView leftTv;
        TextView rightTv;
        TextView middleTv;
        View leftProgress;
        View leftProgressRight;
        View rightProgress;
        View rightProgressLeft;

        public ViewHolderTopValue(@NonNull View itemView) {
            super(itemView);
            leftTv = (TextView) itemView.findViewById(R.id.tv_left);
            rightTv = (TextView) itemView.findViewById(R.id.tv_right);
            middleTv = (TextView) itemView.findViewById(R.id.tv_center);
            leftProgress = itemView.findViewById(R.id.left_progress_view);
            leftProgressRight = itemView.findViewById(R.id.left_progress_other);
            rightProgress = itemView.findViewById(R.id.right_progress_view);
            rightProgressLeft = itemView.findViewById(R.id.right_progress_other);
        }

        /**
         * Weights come from left_val and right_val when left_val is set, and otherwise from the
         * displayed left and right texts. Example: 60 and 40 give a total of 100 and ratios 0.6
         * and 0.4, so leftProgress gets 0.6, leftProgressRight 0.4, rightProgress 0.4 and
         * rightProgressLeft 0.6.
         */
        public void bindStats(StaticsBean item) {
            if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 13411, new Class[]{StaticsBean.class}, Void.TYPE).isSupported) {
                return;
            }
            leftTv.setText(item.left);
            rightTv.setText(item.right);
            middleTv.setText(item.desc);

            float leftW;
            float rightW;

            if (TextUtils.isEmpty(item.left_val)) {
                leftW = parseWeight(item.left);
                rightW = parseWeight(item.right);
            } else {
                leftW = parseWeight(item.left_val);
                rightW = parseWeight(item.right_val);
            }

            LinearLayout.LayoutParams leftPrsparams = (LinearLayout.LayoutParams) leftProgress.getLayoutParams();
            LinearLayout.LayoutParams leftPrsparams1 = (LinearLayout.LayoutParams) leftProgressRight.getLayoutParams();
            LinearLayout.LayoutParams rightPrsparams = (LinearLayout.LayoutParams) rightProgress.getLayoutParams();
            LinearLayout.LayoutParams rightPrsparams1 = (LinearLayout.LayoutParams) rightProgressLeft.getLayoutParams();

            float total = rightW + leftW;

            float leftRatio = leftW / total;
            float rightRatio = 1.0f - leftRatio;

            // When both weights are 0 the ratio is NaN, so it is not used: both filled views get
            // weight 0 and their partners weight 1.
            if (total != 0) {
                leftPrsparams.weight = leftRatio;
                leftPrsparams1.weight = rightRatio;
                rightPrsparams.weight = rightRatio;
                rightPrsparams1.weight = leftRatio;
            } else {
                leftPrsparams.weight = 0f;
                leftPrsparams1.weight = 1.0f;
                rightPrsparams.weight = 0f;
                rightPrsparams1.weight = 1.0f;
            }

            // Setting the params back makes each view lay out again with its new weight.
            leftProgress.setLayoutParams(leftPrsparams);
            leftProgressRight.setLayoutParams(leftPrsparams1);
            rightProgress.setLayoutParams(rightPrsparams);
            rightProgressLeft.setLayoutParams(rightPrsparams1);
        }

        /**
         * Any text Float.parseFloat rejects, including null, empty text or text with units, counts
         * as 0.
         */
        private float parseWeight(String num) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{num}, this, changeQuickRedirect, false, 13412, new Class[]{String.class}, Float.TYPE);
            if (result.isSupported) {
                return (Float) result.result;
            }
            float weight = 0f;
            try {
                weight = Float.parseFloat(num);
            } catch (Exception ignored) {
            }
            return weight;
        }
    }

    /**
     * Row of section 1: plain three-column text on alternating backgrounds.
     */
    public static class ViewHolderBottomValue extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        TextView leftTv;
        TextView rightTv;
        TextView middleTv;
        RelativeLayout mRoot;

        public ViewHolderBottomValue(@NonNull View itemView) {
            super(itemView);
            mRoot = (RelativeLayout) itemView.findViewById(R.id.rl_root);
            leftTv = (TextView) itemView.findViewById(R.id.tv_left);
            rightTv = (TextView) itemView.findViewById(R.id.tv_right);
            middleTv = (TextView) itemView.findViewById(R.id.tv_center);
        }

        public void bindRow(StaticsBean item, int position, int evenRowColor, int oddRowColor) {
            if (PatchProxy.proxy(new Object[]{item, new Integer(position), new Integer(evenRowColor), new Integer(oddRowColor)}, this, changeQuickRedirect, false, 13410, new Class[]{StaticsBean.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }

            leftTv.setText(item.left);
            rightTv.setText(item.right);
            middleTv.setText(item.desc);
            // position is the offset within the section, so the first other row always takes
            // evenRowColor.
            if (position % 2 == 0) {
                mRoot.setBackgroundColor(evenRowColor);
            } else {
                mRoot.setBackgroundColor(oddRowColor);
            }
        }
    }

    @Override
    public void onSelected(TeamStaticsBean team) {
        if (PatchProxy.proxy(new Object[]{team}, this, changeQuickRedirect, false, 13404, new Class[]{TeamStaticsBean.class}, Void.TYPE).isSupported) {
            return;
        }

        selectedTeam = team;
        applyData(mData, false);
    }
}
