/*
 * Binds a list of betting matches grouped under date titles. Clicking a title row toggles its date
 * in expandedDates and redraws the list. A match row shows league and time, an optional analysis
 * panel, two odds grids and a selection count read from the shared GuessBettingSlipManager.
 * getItemViewTypeHF maps each node to a view type, and doCreateViewHolder builds a title holder
 * for TYPE_TITLE and a match holder for every other type. Until setSportType is called, sportType
 * is null and rows bind as non-basketball, so the odds columns keep their base width and the
 * second grid gets no data.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.shizhefei.recyclerview.BaseViewHolder;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.guess.GuessBettingAssistantEntry;
import com.valrilio.az.entries.guess.GuessBettingDay;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.base.refresh.BaseRefreshAdapter;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.ui.contollers.guess2.GuessBettingAllStyleDialog;
import com.valrilio.az.ui.contollers.guess2.GuessBettingSlipManager;
import com.valrilio.az.ui.contollers.guess2.ExpandableNode;
import com.valrilio.az.ui.contollers.guess2.cell.GuessBettingMatchTopView;
import com.valrilio.az.ui.contollers.guess2.cell.GuessBettingOddGridView;
import com.valrilio.az.ui.contollers.guess2.cell.GuessBettingSelectedOdds;
import com.valrilio.az.ui.views.bottompopupview.BottomPopup;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.StatisticsReporter;

import java.util.ArrayList;
import java.util.List;

public class GuessBettingAssistantAdapter extends
        BaseRefreshAdapter<GuessBettingAssistantEntry, ExpandableNode, BaseViewHolder<ExpandableNode>> {
    /**
     * PatchProxy hook: when PatchProxy.isSupport reports a patch for a method's id, that method
     * returns the accessDispatch result and skips its own body. Each guarded method below follows
     * this pattern with its own id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared with the all-play-styles dialog: each match row reads its selection count from it,
     * and each dialog dismissal calls applyDraft(false) on it.
     */
    GuessBettingSlipManager selectionStore;
    String sportType;
    /**
     * Dates whose title rows the user has opened; isDateCollapsed treats any absent date as
     * collapsed, so every date starts collapsed and clearExpandedDates returns to that state. A
     * click adds a date only after a failed remove, so duplicates cannot build up.
     */
    private List<String> expandedDates = new ArrayList<>();
    /**
     * Minimum width in pixels of each odds column, converted from 41dp once with the application
     * context.
     */
    private final int baseOddsWidth = ScreenUtils2.dpToPx(App.getContext(), 41);
    /**
     * Created lazily by ensurePaint on the first basketball bind and then shared by every match
     * holder to measure odds text.
     */
    private Paint textPaint;
    /**
     * Horizontal room added to the measured odds text before it is compared with the current
     * column width.
     */
    private int oddsPadding = ScreenUtils2.dpToPx(App.getContext(), 32);
    /**
     * Only TYPE_TITLE is tested in doCreateViewHolder; TYPE_MATCH just marks match nodes in
     * getItemViewTypeHF.
     */
    private static final int TYPE_TITLE = 100001;
    private static final int TYPE_MATCH = 100002;
    /**
     * Page name sent with every tracking event and passed to ListUtils.jumpTo.
     */
    private String statisticsPage;

    public GuessBettingAssistantAdapter(String statisticsPage,GuessBettingSlipManager selectionStore) {
        this.statisticsPage = statisticsPage;
        this.selectionStore = selectionStore;
    }


    @Override
    public BaseViewHolder<ExpandableNode> doCreateViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 4497,
                new Class[]{ViewGroup.class, int.class}, BaseViewHolder.class)) {
            return (BaseViewHolder<ExpandableNode>) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)},
                    this, changeQuickRedirect, false, 4497, new Class[]{ViewGroup.class, int.class}, BaseViewHolder.class);
        }
        // TYPE_TITLE gets the title holder; TYPE_MATCH and any type returned by the superclass
        // fall through to the match holder.
        if (viewType == TYPE_TITLE) {
            return new BaseViewHolder<ExpandableNode>(R.layout.layout_guess_beeting_title, parent) {

                @Override
                public void onItemChildClick(ExpandableNode x, int position, View childView) {
                    super.onItemChildClick(x, position, childView);
                    // After the base handling, clicks on nodes that are not match titles are
                    // ignored.
                    if (!(x instanceof GuessBettingDay.GuessBettingMatchTitle)) {
                        return;
                    }
                    GuessBettingDay.GuessBettingMatchTitle data = (GuessBettingDay.GuessBettingMatchTitle) x;
                    String date = data.mDate;
                    // remove returns true only when the date was in the list, so one call both
                    // tests and clears it; if it was absent it is added, which toggles membership.
                    // Example: a first click on date D finds it absent, adds it and calls
                    // setChildShow(false); a second click removes it and calls setChildShow(true).
                    boolean isCollapse = expandedDates.remove(date);
                    boolean isExpand = !isCollapse;
                    if (isExpand) {
                        expandedDates.add(date);
                    }
                    x.setChildShow(isCollapse);
                    // Redraws the whole list so every row rebinds, including this title's arrow.
                    notifyDataSetChangedHF();
                }

                @Override
                public void bindData(ExpandableNode x, int position) {
                    GuessBettingDay.GuessBettingMatchTitle data = (GuessBettingDay.GuessBettingMatchTitle) x;
                    // Clicks on the title root are delivered to onItemChildClick above.
                    addOnClickListener(R.id.title_root);
                    ((TextView) getView(R.id.tv_title)).setText(data.getItem());
                    ImageView arrowView = (ImageView) getView(R.id.iv_arrow);
                    // The arrow shows only for titles with children. It points up while the
                    // children are shown and down otherwise.
                    if (data.hasChild()) {
                        arrowView.setVisibility(View.VISIBLE);
                        int attrId = data.isChildShow() ?
                                R.attr.data_lpl_more_up_narrow :
                                R.attr.data_lpl_more_down_narrow;
                        arrowView.setImageDrawable(ThemeResolver.getThemeDrawableOrNull(getContext(), attrId));
                    } else {
                        arrowView.setVisibility(View.GONE);
                    }
                }
            };
        }
        return new BaseViewHolder<ExpandableNode>(R.layout.layout_guess_beeting_item, parent) {

            @Override
            public void onItemChildClick(ExpandableNode x, int position, View childView) {
                super.onItemChildClick(x, position, childView);
                if (!(x instanceof GuessBettingDay.GuessBettingMatch)) {
                    return;
                }
                GuessBettingDay.GuessBettingMatch data = (GuessBettingDay.GuessBettingMatch) x;
                // The analysis flag lives on the data object, so it survives view recycling and is
                // read back in bindData.
                if (childView.getId() == R.id.ll_odds_left) {
                    data.mAnalyseShow = !data.mAnalyseShow;
                    GuessBettingAssistantAdapter.this.notifyDataSetChangedHF();
                    // Only opening the panel is tracked, not closing it.
                    if (data.mAnalyseShow) {
                        StatisticsReporter.trackEvent(statisticsPage,"展开分析",new StatisticsParams().setMatchId(data.saishi_id));
                    }
                } else if (childView.getId() == R.id.tv_goto_match) {
                    ListUtils.jumpTo(getContext(), data.url,statisticsPage);
                    StatisticsReporter.trackEvent(statisticsPage,"点击查看详情",new StatisticsParams().setMatchId(data.saishi_id));
                } else if (childView.getId() == R.id.fl_odds_right) {
                    StatisticsReporter.trackEvent(statisticsPage,"点击全部玩法",new StatisticsParams().setMatchId(data.saishi_id));
                    showAllStyleDialog(data);
                }
            }

            @Override
            public void bindData(ExpandableNode x, int position) {
                // Listeners are registered before the type check, so these children can be clicked
                // even on a non-match node; onItemChildClick then ignores the click.
                addOnClickListener(R.id.ll_odds_left);
                addOnClickListener(R.id.tv_goto_match);
                addOnClickListener(R.id.fl_odds_right);

                if (x instanceof GuessBettingDay.GuessBettingMatch) {

                    GuessBettingDay.GuessBettingMatch data = (GuessBettingDay.GuessBettingMatch) x;
                    // A hidden match is shrunk to zero height and the rest of its binding is
                    // skipped. A shown match is set back to WRAP_CONTENT, because a recycled view
                    // may still carry a zero height from an earlier hidden item. If the view has
                    // no layout params yet, binding continues whatever isShown returns.
                    ViewGroup.LayoutParams itemLayoutParams = itemView.getLayoutParams();
                    if (itemLayoutParams != null) {
                        if (!data.isShown()) {
                            itemLayoutParams.height = 0;
                            itemView.setLayoutParams(itemLayoutParams);
                            return;
                        } else {
                            itemLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            itemView.setLayoutParams(itemLayoutParams);
                        }
                    }
                    ViewGroup.MarginLayoutParams lineViewParams = (ViewGroup.MarginLayoutParams) getView(R.id.line_view).getLayoutParams();
                    // The divider runs to the left edge above the first match of a section and is
                    // inset by 10dp for the others.
                    lineViewParams.leftMargin = (data.isSectionFirst()) ? 0 : ScreenUtils2.dpToPx(getContext(), 10);
                    ((GuessBettingMatchTopView) getView(R.id.ll_top)).setUp(data, true);
                    getView(R.id.iv_single).setVisibility(data.can_single ? View.VISIBLE : View.GONE);
                    ((TextView) getView(R.id.tv_league)).setText(data.league);
                    ((TextView) getView(R.id.tv_date)).setText(data.lottery_num);
                    ((TextView) getView(R.id.tv_time)).setText(data.match_time_str);
                    TextView tvExpand = (TextView) getView(R.id.tv_expand);
                    View llAnalyse = getView(R.id.ll_analyse);
                    // With no analysis text, the toggle keeps the plain label with no arrow and
                    // the panel stays hidden whatever mAnalyseShow holds. Otherwise the arrow, the
                    // label and the panel all follow mAnalyseShow.
                    if (TextUtils.isEmpty(data.analysis)) {
                        tvExpand.setText("分析");
                        tvExpand.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        llAnalyse.setVisibility(View.GONE);
                    } else {
                        tvExpand.setCompoundDrawablesWithIntrinsicBounds(null, null, ThemeResolver.getThemeDrawableOrNull(getContext(), data.mAnalyseShow ?
                                R.attr.ep_ic_arrow_up : R.attr.ep_ic_arrow_down), null);
                        tvExpand.setText(data.mAnalyseShow ? "收起" : "分析");
                        llAnalyse.setVisibility(data.mAnalyseShow ? View.VISIBLE : View.GONE);
                    }
                    ((TextView) getView(R.id.tv_analyse)).setText(data.analysis);

                    // Basketball odds columns widen to fit the longest goal_1 text
                    int baseWidth = baseOddsWidth;
                    // Each non-empty goal_1 entry across all play styles can raise the width, and
                    // the final width is passed to both grids. Example, assuming 2 px per dp and
                    // per sp: the base is 82px and the padding 64px, so an entry measuring 30px
                    // raises the width to 94px.
                    if (TextUtils.equals(sportType, "basketball") && !CollectionUtils.isEmpty(data.all)) {
                        ensurePaint(getContext());
                        for (GuessBettingDay.GuessBettingPlayStyle playStyle : data.all) {
                            if (playStyle.goal1HasData()) {
                                for (String odds : playStyle.goal_1) {
                                    baseWidth = measureWidth(odds, baseWidth);
                                }
                            }
                        }

                    }
                    ((GuessBettingOddGridView) getView(R.id.fl_odds_middle1)).setUp(data, 0, baseWidth, false);
                    ((GuessBettingOddGridView) getView(R.id.fl_odds_middle2)).setUp(TextUtils.equals(sportType, "basketball") ? data : null, 1, baseWidth, false);
                    // The right cell shows how many selections the slip manager holds for this
                    // match id.
                    int selectCount = selectionStore.countSelections(data.saishi_id);
                    ((GuessBettingSelectedOdds) getView(R.id.fl_odds_right)).setUp(Integer.valueOf(selectCount));
                }
            }

            // Builds the shared paint only once; later calls keep the first text size whatever
            // context they pass.
            private void ensurePaint(Context context) {
                if (textPaint == null) {
                    textPaint = new Paint();
                    textPaint.setTextSize(ScreenUtils2.spToPx(context, 12.0F));
                }
            }

            // Empty or null odds leave the width unchanged, and the result never drops below
            // defaultWidth. textPaint is read directly, so ensurePaint must run first.
            private int measureWidth(String odds, int defaultWidth) {
                if (TextUtils.isEmpty(odds)) {
                    return defaultWidth;
                }
                return (int) Math.max(defaultWidth, textPaint.measureText(odds) + oddsPadding);
            }
        };
    }

    @Override
    public int getItemViewTypeHF(int position) {
        ChangeQuickRedirect changeQuickRedirect = GuessBettingAssistantAdapter.changeQuickRedirect;
        Class clazz = Integer.TYPE;
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position)},
                this,
                changeQuickRedirect,
                false,
                4498,
                new Class[]{clazz},
                clazz)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)},
                    this,
                    changeQuickRedirect,
                    false,
                    4498,
                    new Class[]{clazz},
                    clazz)).intValue();
        }

        // Title nodes map to TYPE_TITLE. Other nodes map to TYPE_MATCH only when their wrapped
        // item is a match; anything else takes the superclass type, which doCreateViewHolder still
        // builds as a match holder.
        ExpandableNode item = getDataList().get(position);
        if (item.isTitle()) {
            return TYPE_TITLE;
        }
        Object hfItem = item.getItem();
        if (hfItem instanceof GuessBettingDay.GuessBettingMatch) {
            return TYPE_MATCH;
        }
        return super.getItemViewTypeHF(position);
    }


    /**
     * Read at bind time and passed to each new dialog, so rows bound before this call keep their
     * layout until they rebind.
     */
    public void setSportType(String sportsType) {
        this.sportType = sportsType;
    }

    /**
     * Opens the all-play-styles dialog for one match as a bottom popup that shares selectionStore.
     * Whenever the popup closes, applyDraft(false) is called on the store; onShow does nothing.
     */
    private void showAllStyleDialog(GuessBettingDay.GuessBettingMatch matchData) {
        if (PatchProxy.isSupport(new Object[]{matchData}, this, changeQuickRedirect, false, 4499,
                new Class[]{GuessBettingDay.GuessBettingMatch.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{matchData}, this, changeQuickRedirect, false, 4499,
                    new Class[]{GuessBettingDay.GuessBettingMatch.class}, Void.TYPE);
            return;
        }
        GuessBettingAllStyleDialog dialog = new GuessBettingAllStyleDialog(selectionStore, getContext(), matchData, sportType);
        BottomPopup.with(getContext())
                .setPopupView(dialog)
                .setPopupListener(new BottomPopup.PopupListener() {
                    @Override
                    public void onDismiss() {
                        selectionStore.applyDraft(false);
                    }

                    @Override
                    public void onShow() {

                    }
                })
                .show();
    }

    /**
     * True unless a title click has added the date since the last clearExpandedDates; null or
     * unknown dates count as collapsed.
     */
    public boolean isDateCollapsed(String date) {
        ChangeQuickRedirect changeQuickRedirect = GuessBettingAssistantAdapter.changeQuickRedirect;
        Class clazz = Boolean.TYPE;
        if (PatchProxy.isSupport(new Object[]{date}, this, changeQuickRedirect, false, 4500, new Class[]{String.class}, clazz)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{date}, this, changeQuickRedirect, false, 4500, new Class[]{String.class}, clazz)).booleanValue();
        }

        return !expandedDates.contains(date);
    }

    /**
     * Empties the expanded list so every date reads as collapsed again; nodes' child-show flags
     * are not changed and no redraw is requested.
     */
    public void clearExpandedDates() {
        ChangeQuickRedirect changeQuickRedirect = GuessBettingAssistantAdapter.changeQuickRedirect;
        Class cls = Void.TYPE;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4501, new Class[0], cls)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4501, new Class[0], cls);
            return;
        }

        expandedDates.clear();
    }

    @Override
    public List<ExpandableNode> convertData(GuessBettingAssistantEntry entry) {
        return null;
    }
}
