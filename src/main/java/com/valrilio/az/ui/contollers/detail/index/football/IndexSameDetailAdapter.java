/*
 * Shows a same-odds analysis as one RecyclerView list. notifyDataChanged flattens an
 * IndexSameAnalysisBean into a mixed items list: a stats block, then each group's header followed
 * by its match rows, or a single empty-state marker. getItemViewTypeHF recovers each entry's kind
 * by instanceof. onBindViewHolderHF then builds the row's views in code inside the one ll_root
 * LinearLayout that every view type inflates. Each bind helper starts with removeAllViews, so a
 * recycled holder never keeps children from a row of another kind. The context field is captured
 * from the first container in onCreateViewHolderHF, and the bind, divider and color helpers all
 * read it.
 */
package com.valrilio.az.ui.contollers.detail.index.football;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.index.IndexSameAnalysisBean;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.ui.contollers.detail.view.HorLinearLayout2TextViewS;
import com.valrilio.az.ui.contollers.detail.view.VerLinearLayout2TextViewS;
import com.valrilio.az.ui.contollers.guess2.GuessMemberChanceHeaderCell;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

public class IndexSameDetailAdapter extends HFAdapter implements IDataAdapter<IndexSameAnalysisBean> {
    /**
     * View type codes for the items list. TYPE_EMPTY is also stored in items itself, as a boxed
     * Integer marker.
     */
    private static final int TYPE_STATS = 10000;
    private static final int TYPE_HEADER = 10001;
    private static final int TYPE_ROW = 10002;
    private static final int TYPE_EMPTY = 10003;

    /**
     * Set once, from the first container passed to onCreateViewHolderHF. Every bind helper and
     * parseTextColor depend on it being set already.
     */
    private Context context;
    /**
     * Flattened rows of mixed types: Stats, DetailHeader, DetailItemRow, or the TYPE_EMPTY
     * Integer. Their order is the display order.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * When true, a clearing load that has no stats data while a chance header is visible shows
     * only the empty-state row.
     */
    private boolean showEmptyState;

    public IndexSameDetailAdapter(boolean showEmptyState) {
        this.showEmptyState = showEmptyState;
    }

    /**
     * Returns true as soon as any header or footer is VISIBLE; otherwise it reports whether items
     * has any entries.
     */
    public boolean hasVisibleContent() {
        List<View> views = getHeaders();
        views.addAll(getFooters());
        for (View view : views) {
            if (view.getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return !isEmpty();
    }

    public void clearHeadersAndFooters() {
        List<View> headers = getHeaders();
        // Walks each list from its last index down to 0, so no entry is skipped even if the list
        // shrinks as views are removed.
        for (int i = headers.size() - 1; i >= 0; i--) {
            removeHeader(headers.get(i));
        }
        List<View> footers = getFooters();
        for (int i = footers.size() - 1; i >= 0; i--) {
            removeFooter(footers.get(i));
        }
    }

    /**
     * Empties only the backing list and sends no notification, so the caller must refresh the
     * adapter afterwards.
     */
    public void clearItems() {
        items.clear();
    }

    /**
     * Only a VISIBLE GuessMemberChanceHeaderCell counts. Other header types, and hidden chance
     * headers, are ignored.
     */
    private boolean hasVisibleChanceHeader() {
        List<View> headers = getHeaders();
        for (View header : headers) {
            if (header instanceof GuessMemberChanceHeaderCell && header.getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    @Override
    public IndexSameAnalysisBean getData() {
        return null;
    }

    @Override
    public void notifyDataChanged(IndexSameAnalysisBean data, boolean willClear) {
        // With willClear false the new rows are appended after the existing ones, so one load can
        // extend an earlier one.
        if (willClear) {
            items.clear();
        }
        // A null bean still refreshes the view. After a clearing load this shows an empty list.
        if (data == null) {
            notifyDataSetChangedHF();
            return;
        }
        // The stats block, when present, comes first, ahead of every group.
        if (data.stats != null) {
            items.add(data.stats);
        }
        // Keeps each header directly above its own match rows. For groups A and B the order is
        // A-header, A's matches, B-header, B's matches. A group with a null header contributes
        // only its rows.
        if (ListUtils.getSize(data.details) > 0) {
            for (IndexSameAnalysisBean.DetailsItem item : data.details) {
                if (item.header != null) {
                    items.add(item.header);
                }
                if (ListUtils.getSize(item.matchs) > 0) {
                    items.addAll(item.matchs);
                }
            }
        }
        //没有统计数据且会员头部可见时，只展示空状态
        boolean hasStats = data.stats != null && data.stats.has_data;
        // The empty state can only replace a clearing load, never an appended one. For example,
        // with willClear and showEmptyState true, stats null and a visible chance header, items
        // becomes just [TYPE_EMPTY] and every detail row is dropped.
        if (willClear && showEmptyState && !hasStats && hasVisibleChanceHeader()) {
            items.clear();
            items.add(TYPE_EMPTY);
        }
        notifyDataSetChangedHF();
    }

    @Override
    public boolean isEmpty() {
        // Treats a null list as empty, matching the zero count returned by getItemCountHF.
        return items == null ? true : items.isEmpty();
    }

    @Override
    public int getItemViewTypeHF(int position) {
        Object object = items.get(position);
        if (object instanceof IndexSameAnalysisBean.Stats) {
            return TYPE_STATS;
        } else if (object instanceof IndexSameAnalysisBean.DetailHeader) {
            return TYPE_HEADER;
        } else if (object instanceof IndexSameAnalysisBean.DetailItemRow) {
            return TYPE_ROW;
        } else if (object instanceof Integer && TYPE_EMPTY == (Integer) object) {
            return TYPE_EMPTY;
        }
        // Any other object falls back to the base type. onBindViewHolderHF sends that type to its
        // default branch, which draws nothing.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCountHF() {
        return items != null ? items.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup container, int viewType) {
        // Captured lazily, so the first created holder supplies the context that all later binds
        // use.
        if (context == null) {
            context = container.getContext();
        }
        // viewType is ignored here. Every row inflates the same layout, and its content is built
        // in code during binding.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_index_same_detail, container, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from items, so the cast in each branch matches the object stored
        // at this position.
        int type = getItemViewTypeHF(position);
        Object object = items.get(position);
        switch (type) {
            case TYPE_STATS:
                bindStats((IndexSameAnalysisBean.Stats) object, (MyViewHolder) holder);
                break;
            case TYPE_HEADER:
                bindDetailHeader((IndexSameAnalysisBean.DetailHeader) object, (MyViewHolder) holder);
                break;
            case TYPE_ROW:
                bindDetailItemRow((IndexSameAnalysisBean.DetailItemRow) object, (MyViewHolder) holder);
                break;
            case TYPE_EMPTY:
                bindEmptyView((MyViewHolder) holder);
                break;
            default:
                break;
        }
    }

    private void bindEmptyView(MyViewHolder holder) {
        LinearLayout layoutRoot = holder.rootLayout;
        // The root is reused across view types, so it must be cleared before new views are added.
        layoutRoot.removeAllViews();
        layoutRoot.setOrientation(LinearLayout.VERTICAL);
        // With attachToRoot set to true, inflate returns layoutRoot itself, so the half-screen
        // minimum height is applied to the root container.
        View content = LayoutInflater.from(context).inflate(R.layout.layout_empty_content, layoutRoot, true);
        content.setMinimumHeight(ScreenUtils2.getScreenHeight() / 2);
    }

    /**
     * Builds an optional 30dp title row from item.items, then one 60dp row for each data entry
     * whose row list is non-empty, with horizontal dividers between the rows.
     */
    private void bindStats(IndexSameAnalysisBean.Stats item, MyViewHolder holder) {
        LinearLayout layoutRoot = holder.rootLayout;
        layoutRoot.removeAllViews();
        layoutRoot.setOrientation(LinearLayout.VERTICAL);
        LinearLayout header = new LinearLayout(context);
        LinearLayout.LayoutParams headerParams;
        LinearLayout.LayoutParams boardParams;
        int itemsSize = ListUtils.getSize(item.items);
        if (itemsSize > 0) {
            headerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils2.dpToPx(context, 30));
            layoutRoot.addView(header, headerParams);
            for (int i = 0; i < itemsSize; i++) {
                boardParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                // The first column weighs 105 and the others 90 each. With four titles, the first
                // column gets 105/375, about 28% of the width.
                boardParams.weight = (i == 0) ? 105 : 90;
                addTextCell(context, header, boardParams, item.items.get(i));
            }
        }
        int dataSize = ListUtils.getSize(item.data);
        if (dataSize > 0) {
            int index = 0;
            for (IndexSameAnalysisBean.StatsRowItem row : item.data) {
                int rowSize = ListUtils.getSize(row.row);
                int colorSize = ListUtils.getSize(row.color);
                if (rowSize > 0) {
                    // index counts every data entry, including skipped empty ones. If the first
                    // entry is empty, the first row actually drawn still gets a divider above it.
                    if (index != 0) {
                        addHorizontalDivider(context, layoutRoot);
                    }
                    LinearLayout rowLayout = new LinearLayout(context);
                    headerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils2.dpToPx(context, 60));
                    layoutRoot.addView(rowLayout, headerParams);
                    List<String> inRows;
                    List<String> inColors;
                    String v1 = null;
                    String v2 = null;
                    String color1 = null;
                    String color2 = null;
                    // Each column j takes up to two strings from row.row.get(j) and their colors
                    // from row.color.get(j). Strings or colors that are missing stay null.
                    for (int j = 0; j < rowSize; j++) {
                        boardParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                        boardParams.weight = (j == 0) ? 105 : 90;
                        inRows = row.row.get(j);
                        // Reset for each column so that values and colors from the previous column
                        // cannot carry over.
                        inColors = null;
                        v1 = null;
                        v2 = null;
                        color1 = null;
                        color2 = null;
                        // The color list may be shorter than the row list. Columns beyond its end
                        // get null colors, which parseTextColor turns into the theme text color.
                        if (colorSize > j) {
                            inColors = row.color.get(j);
                        }
                        int tempSize = ListUtils.getSize(inRows);
                        if (tempSize > 0) {
                            v1 = inRows.get(0);
                            if (tempSize > 1) {
                                v2 = inRows.get(1);
                            }
                        }
                        tempSize = ListUtils.getSize(inColors);
                        if (tempSize > 0) {
                            color1 = inColors.get(0);
                            if (tempSize > 1) {
                                color2 = inColors.get(1);
                            }
                        }
                        // addValueCell adds nothing when v1 is empty, so the remaining cells in
                        // that row share the freed width.
                        addValueCell(context, rowLayout, boardParams, v1, v2, color1, color2);
                    }
                }
                index++;
            }
        }

    }

    private void bindDetailHeader(IndexSameAnalysisBean.DetailHeader item, MyViewHolder holder) {
        LinearLayout layoutRoot = holder.rootLayout;
        layoutRoot.removeAllViews();
        // Shows the group title and subtitle on one line, in a 30dp strip with 15dp left padding.
        HorLinearLayout2TextViewS header = new HorLinearLayout2TextViewS(context);
        header.setBackgroundColor(ThemeResolver.getThemeColor(context, R.attr.bg_color_f7f9fb_121212));
        header.setValue(item.title, item.sub_title);
        header.setTextSize(12, 12);
        header.setTextColor(ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff),
                ThemeResolver.getThemeColor(context, R.attr.text_color_999fac_73ffffff));
        header.setMargin2View(ScreenUtils2.dpToPx(context, 8));
        header.setPadding(ScreenUtils2.dpToPx(context, 15), 0, 0, 0);
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils2.dpToPx(context, 30));
        layoutRoot.addView(header, headerParams);
    }

    /**
     * Lays out a match row as weighted columns: league/date 80, home/away 95, score 25, odds 145
     * and result 30, for a total of 375. Each pair of columns is separated by a 1dp vertical
     * divider.
     */
    private void bindDetailItemRow(IndexSameAnalysisBean.DetailItemRow item, MyViewHolder holder) {
        int height = ScreenUtils2.dpToPx(context, 60);
        LinearLayout layoutRoot = holder.rootLayout;
        layoutRoot.removeAllViews();
        layoutRoot.setOrientation(LinearLayout.HORIZONTAL);
        VerLinearLayout2TextViewS leagueTime = new VerLinearLayout2TextViewS(context);
        // With no profile, the row keeps its column shape but shows blank text.
        if (item.profile != null) {
            leagueTime.setValue(item.profile.league, item.profile.date);
        } else {
            leagueTime.setValue("", "");
        }
        leagueTime.setMargin2View(ScreenUtils2.dpToPx(context, 8));
        leagueTime.setPadding(ScreenUtils2.dpToPx(context, 15), 0, 0, 0);
        leagueTime.setTextColor(ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff),
                ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff));
        leagueTime.setTextSize(12, 12);
        LinearLayout.LayoutParams ltp = new LinearLayout.LayoutParams(0, height);
        ltp.weight = 80;
        layoutRoot.addView(leagueTime, ltp);
        addVerticalDivider(context, layoutRoot);
        VerLinearLayout2TextViewS homeAway = new VerLinearLayout2TextViewS(context);
        if (item.profile != null) {
            homeAway.setValue(item.profile.home, item.profile.away);
        } else {
            homeAway.setValue("", "");
        }
        homeAway.setMargin2View(ScreenUtils2.dpToPx(context, 8));
        homeAway.setPadding(ScreenUtils2.dpToPx(context, 12), 0, 0, 0);
        homeAway.setTextColor(ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff),
                ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff));
        homeAway.setTextSize(12, 12);
        ltp = new LinearLayout.LayoutParams(0, height);
        ltp.weight = 95;
        layoutRoot.addView(homeAway, ltp);
        addVerticalDivider(context, layoutRoot);
        ltp = new LinearLayout.LayoutParams(0, height);
        ltp.weight = 25;
        VerLinearLayout2TextViewS goalScoreView;
        if (item.profile != null) {
            goalScoreView = createTwoLineView(context, item.profile.home_score, item.profile.away_score, Gravity.CENTER);
        } else {
            goalScoreView = createTwoLineView(context, "", "", Gravity.CENTER);
        }
        layoutRoot.addView(goalScoreView, ltp);
        addVerticalDivider(context, layoutRoot);
        boolean addOdds = false;
        // Odds are drawn only when there are exactly two entries whose row lists have the same
        // non-zero length. Each column then shows odds1's value above odds2's.
        if (ListUtils.getSize(item.odds) == 2) {
            IndexSameAnalysisBean.Odds odds1 = item.odds.get(0);
            IndexSameAnalysisBean.Odds odds2 = item.odds.get(1);
            int oddsSize = ListUtils.getSize(odds1.row);
            int oddsOtherSize = ListUtils.getSize(odds2.row);
            int oddsColorSize = ListUtils.getSize(odds1.color);
            int oddsOtherColorSize = ListUtils.getSize(odds2.color);
            if (oddsSize > 0 && oddsSize == oddsOtherSize) {
                addOdds = true;
                for (int i = 0; i < oddsSize; i++) {
                    ltp = new LinearLayout.LayoutParams(0, height);
                    // The weight uses integer division. Three columns get 48 each, for 144 in
                    // total, and two columns get 72 each.
                    ltp.weight = 145 / oddsSize;
                    VerLinearLayout2TextViewS odds;
                    // Only the first odds column is centered; the other columns are left-aligned.
                    if (i == 0) {
                        odds = createTwoLineView(context, odds1.row.get(i), odds2.row.get(i), Gravity.CENTER);
                    } else {
                        odds = createTwoLineView(context, odds1.row.get(i), odds2.row.get(i), Gravity.LEFT);
                    }
                    // Each line's color is looked up separately. A missing or unparseable color
                    // falls back to the theme text color.
                    odds.setTextColor(parseTextColor(i < oddsColorSize ? odds1.color.get(i) : ""),
                            parseTextColor(i < oddsOtherColorSize ? odds2.color.get(i) : ""));
                    layoutRoot.addView(odds, ltp);
                }
            }
        }
        // An empty spacer of weight 145 keeps the result column in the same position when no odds
        // are drawn.
        if (!addOdds) {
            ltp = new LinearLayout.LayoutParams(0, height);
            ltp.weight = 145;
            layoutRoot.addView(new View(context), ltp);
        }


        addVerticalDivider(context, layoutRoot);

        VerLinearLayout2TextViewS result = new VerLinearLayout2TextViewS(context);
        result.setValue1(item.result != null ? item.result.v : "");
        result.setTextSize1(12);
        result.setTextColor1(parseTextColor(item.result != null ? item.result.color : ""));
        result.setTextGravity(Gravity.CENTER, Gravity.CENTER);
        // The result shows only its first line; the second text view is hidden.
        result.setTextVisibility(View.VISIBLE, View.GONE);
        result.setGravity(Gravity.CENTER);
        ltp = new LinearLayout.LayoutParams(0, height);
        ltp.weight = 30;
        layoutRoot.addView(result, ltp);
    }

    /**
     * Adds a centered 12sp title cell in the theme's secondary text color.
     */
    private void addTextCell(Context context, ViewGroup root, LinearLayout.LayoutParams params, String text) {
        TextView textView = new TextView(context);
        textView.setTextSize(12f);
        textView.setTextColor(ThemeResolver.getThemeColor(context, R.attr.text_color_999fac_73ffffff));
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        root.addView(textView, params);
    }

    private void addValueCell(Context context, ViewGroup root, LinearLayout.LayoutParams params,
                              String v1, String v2, String color1, String color2) {
        VerLinearLayout2TextViewS text = new VerLinearLayout2TextViewS(context);
        // An empty first value adds no view at all. A missing second value gives a single centered
        // line with the second text view hidden.
        if (!TextUtils.isEmpty(v1)) {
            if (!TextUtils.isEmpty(v2)) {
                text.setValue(v1, v2);
                text.setTextSize(12, 12);
                text.setMargin2View(ScreenUtils2.dpToPx(context, 8));
            } else {
                text.setValue1(v1);
                text.setTextSize1(12);
                text.setTextVisibility(View.VISIBLE, View.GONE);
            }
            text.setTextColor(parseTextColor(color1), parseTextColor(color2));
            text.setTextGravity(Gravity.CENTER, Gravity.CENTER);
            text.setGravity(Gravity.CENTER);
            root.addView(text, params);
        }
    }

    private VerLinearLayout2TextViewS createTwoLineView(Context context, String v1, String v2, int gravity) {
        VerLinearLayout2TextViewS view = new VerLinearLayout2TextViewS(context);
        view.setGravity(Gravity.CENTER);
        view.setValue(v1, v2);
        // Hides each line whose text is empty, so a single value stays alone in the cell.
        view.setTextVisibility(TextUtils.isEmpty(v1) ? View.GONE : View.VISIBLE, TextUtils.isEmpty(v2) ? View.GONE : View.VISIBLE);
        view.setMargin2View(ScreenUtils2.dpToPx(context, 8));
        // The colors come from the adapter's context field, while sizes use the context parameter.
        view.setTextColor(ThemeResolver.getThemeColor(this.context, R.attr.text_color_333333_d9ffffff),
                ThemeResolver.getThemeColor(this.context, R.attr.text_color_333333_d9ffffff));
        view.setTextSize(12, 12);
        view.setTextGravity(gravity, gravity);
        return view;
    }

    /**
     * Adds a full-width, 1dp separator drawn in the theme background color.
     */
    private void addHorizontalDivider(Context context, ViewGroup root) {
        View divider = new View(context);
        ViewGroup.LayoutParams dividerParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils2.dpToPx(context, 1));
        divider.setBackgroundColor(ThemeResolver.getThemeColor(context, R.attr.bg_color_f7f9fb_121212));
        root.addView(divider, dividerParams);
    }

    /**
     * Adds a 1dp-wide, 30dp-tall separator between columns of a 60dp row.
     */
    private void addVerticalDivider(Context context, ViewGroup root) {
        View divider = new View(context);
        ViewGroup.LayoutParams dividerParams = new ViewGroup.LayoutParams(
                ScreenUtils2.dpToPx(context, 1), ScreenUtils2.dpToPx(context, 30));
        divider.setBackgroundColor(ThemeResolver.getThemeColor(context, R.attr.bg_color_f7f9fb_121212));
        root.addView(divider, dividerParams);
    }

    /**
     * Turns a color string into a color int. Empty strings, and any string that Color.parseColor
     * rejects, give the theme's primary text color instead.
     */
    private int parseTextColor(String colorString) {
        try {
            if (TextUtils.isEmpty(colorString)) {
                return ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff);
            }
            return Color.parseColor(colorString);
        } catch (Exception e) {
            return ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff);
        }
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout rootLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            // item_index_same_detail must contain a LinearLayout with the id ll_root; every bind
            // helper draws into it.
            rootLayout = (LinearLayout) itemView.findViewById(R.id.ll_root);
        }
    }


}
