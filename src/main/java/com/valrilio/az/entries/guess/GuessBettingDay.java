/*
 * Models one day of betting matches and builds, on demand, the per-option odds data and the expand
 * or collapse state used to display them. A day's generateOdds resets each match's display flags
 * and asks the match to prepare its play styles. A match does that work once, copying its ids and
 * position into each GuessBettingPlayStyle, which flattens its rows of ODDItem into mData with
 * grid spans, a numeric index and single-bet eligibility. GuessBettingMatchTitle groups matches
 * under a date heading and passes its collapsed or expanded state down to them.
 */
package com.valrilio.az.entries.guess;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.ui.contollers.guess2.ExpandableNode;
import com.valrilio.app.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class GuessBettingDay {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String time_title;
    public List<GuessBettingMatch> list;

    /**
     * May run again for the same day. reSet clears the display flags every time, but
     * match.generateOdds returns early after its first run, so odds rows are not appended to mData
     * twice. A null list does nothing.
     */
    public void generateOdds() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2615, new Class[]{}, void.class);
        if (proxy.isSupported) {
            return;
        }
        if (list != null) {
            for (GuessBettingMatch match : list) {
                match.reSet();
                match.generateOdds();
            }
        }
    }

    public static class GuessBettingMatch implements ExpandableNode<GuessBettingMatch, Object> {

        public static ChangeQuickRedirect changeQuickRedirect;

        public String lottery_num;
        public String lottery_num_str;
        public String saishi_id;
        public String league;
        public String league_id;
        public String url;
        public String match_time;
        public String match_time_str;
        public String home_team;
        public String home_rank;
        public String visit_team;
        public String visit_rank;
        public String home_logo;
        public String visit_logo;
        public String analysis;
        public List<GuessBettingPlayStyle> all;

        /**
         * Set on the first generateOdds run and never cleared, not even by reSet, so the play
         * styles are prepared at most once per match object.
         */
        private boolean mGenerateOdds;

        public boolean can_single;
        public boolean mAnalyseShow;
        public int mIndex;
        private boolean mSectionFirst;
        private boolean mShown = true;

        /**
         * Two matches are equal when their saishi_id strings are equal, including when both are
         * null. hashCode uses the same id, or 0 when it is null, so lists and hashed sets agree.
         */
        @Override
        public boolean equals(@Nullable Object obj) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 2617, new Class[]{Object.class}, boolean.class);
            if (proxy.isSupported) {
                return (boolean) proxy.result;
            }
            if (obj instanceof GuessBettingMatch) {
                return TextUtils.equals(this.saishi_id, ((GuessBettingMatch) obj).saishi_id);
            }
            return super.equals(obj);
        }

        @Override
        public int hashCode() {
            return saishi_id != null ? saishi_id.hashCode() : 0;
        }

        /**
         * Numbers the play styles by position: the first in all gets mIndex 0, the next 1, and so
         * on. Each style receives this match's saishi_id and league_id before its own generateOdds
         * runs with can_single.
         */
        public void generateOdds() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2616, new Class[]{}, void.class);
            if (proxy.isSupported) {
                return;
            }
            if (mGenerateOdds)
                return;
            mGenerateOdds = true;
            if (all != null) {
                int i = 0;
                for (GuessBettingPlayStyle style : all) {
                    style.mSaiShiId = saishi_id;
                    style.mLeagueId = league_id;
                    style.mIndex = i;
                    style.generateOdds(can_single);
                    i++;
                }
            }
        }

        @Override
        public GuessBettingMatch getItem() {
            return this;
        }

        /**
         * A match is always a leaf: it reports no children, never shows any, and ignores
         * setChildShow and setChild.
         */
        @Override
        public boolean hasChild() {
            return false;
        }

        @Override
        public boolean isChildShow() {
            return false;
        }

        @Override
        public void setChildShow(boolean childShow) {

        }

        @Override
        public boolean isSectionFirst() {
            return mSectionFirst;
        }

        @Override
        public boolean isTitle() {
            return false;
        }

        @Override
        public boolean isShown() {
            return mShown;
        }

        @Override
        public void setShown(boolean shown) {
            mShown = shown;
        }

        @Override
        public void setSectionFirst() {
            mSectionFirst = true;
        }

        @Override
        public void setChild(List<Object> list) {

        }

        /**
         * Restores the display state of a fresh match: not first in its section, shown, and
         * analysis hidden. Odds data and mGenerateOdds are left untouched.
         */
        public void reSet() {
            mSectionFirst = false;
            mShown = true;
            mAnalyseShow = false;
        }
    }

    /**
     * One way to bet on a match, holding its odds as rows of ODDItem; generateOdds copies them
     * into the flat mData list along with the values a grid needs.
     */
    public static class GuessBettingPlayStyle {

        public List<List<ODDItem>> odds_list;

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Works in two passes over odds_list. The first raises mGridNum to the length of the
         * longest row. The second walks the rows in order and, for each item, decides can_single,
         * sets the alias on row 1, copies ids and title, computes mIndex and appends the item to
         * mData. A null row is skipped but still advances the row number.
         */
        public void generateOdds(boolean can_single) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(can_single ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2625, new Class[]{Boolean.TYPE}, void.class);
            if (proxy.isSupported) {
                return;
            }

            if (odds_list != null) {
                for (List<ODDItem> items : odds_list) {
                    if (items != null && items.size() > mGridNum)
                        mGridNum = items.size();
                }
                boolean spf = isSpf();
                // Offsets this style's indexes by a power of ten of its position in the match:
                // style 0 adds 1, style 1 adds 10, style 2 adds 100.
                double index = Math.pow(10, mIndex);
                int row = 0;
                for (List<ODDItem> column : odds_list) {
                    // Created lazily, so a style whose odds_list is null keeps mData null.
                    if (mData == null)
                        mData = new ArrayList<>();
                    if (column == null) {
                        row++;
                        continue;
                    }
                    int size = column.size();
                    for (int i = 0; i < size; i++) {
                        ODDItem item = column.get(i);
                        // For the style titled 胜平负, only row 0 may be single-bet, and only when
                        // the match allows it. For other styles, can_single is copied from the
                        // match only when goal_1 has entries; otherwise the item keeps the value
                        // it already had.
                        if (spf)
                            item.can_single = row == 0 && can_single;
                        else if (goal1HasData()) {
                            item.can_single = can_single;
                        }
                        // Items in row 1 get mAlias set to all goal_2 strings joined with no
                        // separator; for example ["a", "b"] gives "ab".
                        if (row == 1 && !CollectionUtils.isEmpty(goal_2)) {
                            String alias = "";
                            for (String s : goal_2) {
                                alias += s;
                            }
                            item.mAlias = alias;
                        }
                        // Runs after the rules above, so an item without a selected_id ends up not
                        // single-bet whatever those rules decided.
                        if (TextUtils.isEmpty(item.selected_id))
                            item.can_single = false;
                        item.mSaiShiId = mSaiShiId;
                        item.mLeagueId = mLeagueId;
                        item.mTitle = title;
                        // Example: with mGridNum 3, style mIndex 1 (index 10), row 1 and i 2,
                        // mIndex becomes 3*1 + 10 + 2 = 15.0.
                        item.mIndex = mGridNum * row + index + i;
                        mData.add(item);
                        // The last item of a row takes the remaining grid cells as its span. With
                        // mGridNum 3 and a row of 2 items, the second gets num 3 - 1 = 2, so spans
                        // 1 + 2 fill the row; a full row leaves its last item at 1.
                        if (i == size - 1) {
                            column.get(i).num = mGridNum - i;
                        }
                    }
                    row++;
                }
            }
        }

        public List<String> goal_1;
        /**
         * Gson fills this from either a goal_2 key or a goal key in the JSON.
         */
        @SerializedName(value = "goal_2", alternate = {"goal"})
        public List<String> goal_2;

        public int mGridNum = 1;
        public int mIndex;

        public List<ODDItem> mData;

        public String title;

        public String mLeagueId;
        public String mSaiShiId;

        public boolean isSpf() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2622, new Class[]{}, boolean.class);
            if (proxy.isSupported) {
                return (boolean) proxy.result;
            }
            return TextUtils.equals("胜平负", title);
        }

        public boolean goal1HasData() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2623, new Class[]{}, boolean.class);
            if (proxy.isSupported) {
                return (boolean) proxy.result;
            }
            return !CollectionUtils.isEmpty(goal_1);
        }

        public boolean goal2HasData() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2624, new Class[]{}, boolean.class);
            if (proxy.isSupported) {
                return (boolean) proxy.result;
            }
            return !CollectionUtils.isEmpty(goal_2);
        }
    }

    /**
     * One selectable odds cell; its m-prefixed fields, num and can_single are set by
     * GuessBettingPlayStyle.generateOdds.
     */
    public static class ODDItem {

        public String selected_id;
        public String text1;
        public String text2;

        public boolean can_single = true;

        /**
         * Grid span of the cell: 1 unless it is the last item of a shorter row, which generateOdds
         * widens to fill the row.
         */
        public int num = 1;
        public double mIndex;
        public String mSaiShiId;
        public String mLeagueId;
        public String mTitle;
        public String mAlias;
    }

    /**
     * Date heading row whose children are the matches kept for that date. It always reports itself
     * as a shown title that is first in its section, and it ignores setShown and setSectionFirst.
     */
    public static class GuessBettingMatchTitle implements ExpandableNode<String, GuessBettingMatch> {

        public static ChangeQuickRedirect changeQuickRedirect;

        private List<GuessBettingMatch> mChildList;

        private String title;
        private boolean mChildShow = true;
        public String mDate;


        @Override
        public String getItem() {
            return title;
        }


        @Override
        public boolean hasChild() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2621, new Class[]{}, boolean.class);
            if (proxy.isSupported) {
                return (boolean) proxy.result;
            }
            return !CollectionUtils.isEmpty(mChildList);
        }

        @Override
        public boolean isChildShow() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2618, new Class[]{}, boolean.class);
            if (proxy.isSupported) {
                return (boolean) proxy.result;
            }
            // False when there are no children, even if the heading was left expanded.
            return mChildShow && hasChild();
        }

        /**
         * Stores the flag and copies it into each child's shown flag, so collapsing hides every
         * match under this heading; with no children only the flag changes.
         */
        @Override
        public void setChildShow(boolean childShow) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(childShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2619, new Class[]{Boolean.TYPE}, void.class);
            if (proxy.isSupported) {
                return;
            }
            mChildShow = childShow;
            if (hasChild()) {
                for (GuessBettingMatch match : mChildList) {
                    match.setShown(childShow);
                }
            }
        }

        @Override
        public boolean isSectionFirst() {
            return true;
        }

        @Override
        public boolean isTitle() {
            return true;
        }

        @Override
        public boolean isShown() {
            return true;
        }

        @Override
        public void setShown(boolean shown) {

        }

        @Override
        public void setSectionFirst() {

        }

        /**
         * Keeps its own list: earlier children are cleared, then the given elements are copied in,
         * so later changes to the caller's list do not reach this heading. A null argument leaves
         * it empty.
         */
        @Override
        public void setChild(List<GuessBettingMatch> list) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 2620, new Class[]{List.class}, void.class);
            if (proxy.isSupported) {
                return;
            }
            if (mChildList == null) {
                mChildList = new ArrayList<>();
            } else {
                mChildList.clear();
            }
            if (list != null)
                mChildList.addAll(list);
        }

        public GuessBettingMatchTitle(String title) {
            this.title = title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Either a league row (name and id) or a letter heading (isTitle and letter), depending on
     * which constructor is used; num starts at 1.
     */
    public static class LeagueItem {

        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean isTitle;
        public String league;
        public String letter;
        /**
         * 记录联赛ID
         */
        public String leagueId;
        public int direction;
        public int num = 1;

        /**
         * Equal when the leagueId strings match. Letter headings from the second constructor have
         * a null leagueId, so any two of them compare equal.
         */
        @Override
        public boolean equals(@Nullable Object obj) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 2626, new Class[]{Object.class}, boolean.class);
            if (proxy.isSupported) {
                return (boolean) proxy.result;
            }
            if (obj instanceof LeagueItem) {
                return TextUtils.equals(leagueId, ((LeagueItem) obj).leagueId);
            }
            return super.equals(obj);
        }

        public LeagueItem(String name, String id) {
            league = name;
            leagueId = id;
        }

        public LeagueItem(boolean isTitle, String title) {
            this.isTitle = isTitle;
            letter = title;
        }
    }
}
