/*
 * A bottom popup that lists every play style of one match, each with its own odds grid, while
 * working on a draft bet slip that it takes from the slip manager. The constructor creates the
 * draft, builds the views and then fills the adapter. For basketball, the shared odds column is
 * widened to fit the longest goal_1 title. Pressing confirm sets a flag and then dismisses.
 * Dismissal reports a statistics tag built from the draft's bet groups when confirmed, and hands
 * the flag to applyDraft, so any other way of closing applies with false. Most methods first ask
 * PatchProxy whether a patch handles the call, and return its result if it does.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.recyclerview.BaseViewHolder;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.guess.GuessBettingDay;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.base.refresh.BaseRefreshAdapter;
import com.valrilio.az.ui.contollers.guess2.cell.GuessBettingMatchTopView;
import com.valrilio.az.ui.contollers.guess2.cell.GuessBettingOddGridView;
import com.valrilio.az.ui.views.bottompopupview.BottomPopupView;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.LabelDecoder;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.List;
import java.util.Map;

public class GuessBettingAllStyleDialog extends BottomPopupView implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Narrowest width the odds column can have; text measurement can only widen it from here.
     */
    private final int defaultColumnWidth = ScreenUtils2.dpToPx(App.getContext(), 41);
    private Paint textPaint;
    /**
     * Added to each measured title width so the text is not laid out edge to edge in its column.
     */
    private int extraPadding = ScreenUtils2.dpToPx(App.getContext(), 32);
    GuessBettingMatchTopView topView;
    GuessBettingDay.GuessBettingMatch match;
    GuessBettingSlipManager.MatchSlip betInfo;
    GuessBettingSlipManager controller;
    Adapter adapter;
    String sportType;
    /**
     * Set only by the confirm button and read once in dismiss to decide both the statistics event
     * and the argument to applyDraft.
     */
    boolean confirmed;
    public GuessBettingAllStyleDialog(@NonNull GuessBettingSlipManager controller,
                                      @NonNull Context context,
                                      @NonNull GuessBettingDay.GuessBettingMatch match,
                                      String sportType) {
        super(context);
        this.controller = controller;
        this.match = match;
        // The draft must exist before any view is shown, because the odds grids edit the slip and
        // dismiss later reads betInfo.groups.
        this.betInfo = controller.createDraft(match.saishi_id, match.league_id);
        this.sportType = sportType;
        // initViews must run first: setupData uses topView, adapter and textPaint, which are all
        // assigned there.
        initViews();
        setupData();
    }

    /**
     * Returns the larger of currentMax and the text's 12sp width plus extraPadding, so repeated
     * calls keep a running maximum. For example, with currentMax 100 and a title measuring 90 with
     * padding 64, the result is 154. Empty or null text leaves currentMax unchanged.
     */
    private int measureTextWidth(String text, int currentMax) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text, new Integer(currentMax)}, this, changeQuickRedirect, false, 18449, new Class[]{String.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (TextUtils.isEmpty(text)) {
            return currentMax;
        }
        // The int cast drops any fractional pixel from the float measurement.
        return (int) Math.max(currentMax, textPaint.measureText(text) + extraPadding);
    }

    private void setupData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18448, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        topView.setUp(match);
        int oddsColumnWidth = this.defaultColumnWidth;//odds column
        // Only basketball titles are measured; every other sport, or a match with no play styles,
        // keeps the default width.
        if (TextUtils.equals(this.sportType, "basketball") && !CollectionUtils.isEmpty(this.match.all)) {
            for (GuessBettingDay.GuessBettingPlayStyle style : this.match.all) {
                // goal1HasData guards the loop, so goal_1 is only iterated when the style reports
                // data for it.
                if (style.goal1HasData())
                    for (String title : style.goal_1) {
                        oddsColumnWidth = measureTextWidth(title, oddsColumnWidth);
                    }
            }
        }
        // The single computed width goes to the adapter together with the list, so every row's
        // grid uses the same column width.
        adapter.setPlayStyles(this.match.all, oddsColumnWidth);
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18447, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Measurement uses a plain Paint at 12sp, so widths follow that size rather than any
        // styled TextView.
        textPaint = new Paint();
        textPaint.setTextSize(ScreenUtils2.spToPx(getContext(), 12.0F));
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_sure).setOnClickListener(this);
        topView = findViewById(R.id.tv_title);
        RecyclerView recyclerView = findViewById(R.id.rv_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter = new Adapter());
    }

    @Override
    public int getMaxHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18450, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Outside an Activity the plain screen height is used. Inside one, the real height is used
        // with the navigation bar removed when present. The status bar and 40dp are then
        // subtracted in both cases. For example, a real height of 2400, a nav bar of 120, a status
        // bar of 80 and 40dp of 120 give 2080.
        int screenHeight = ScreenUtils2.getScreenHeight();
        if (getContext() instanceof Activity) {
            screenHeight = ScreenUtils2.getRealScreenHeight((Activity) getContext());
            if (hasNavigationBar()) {
                screenHeight -= ScreenUtils2.getNavigationBarHeight(getContext());
            }
        }
        return (screenHeight - ScreenUtils2.getStatusBarHeight(getContext())) - ScreenUtils2.dpToPx(getContext(), 40);
    }

    public static final class Adapter extends BaseRefreshAdapter<Object, GuessBettingDay.GuessBettingPlayStyle,
            BaseViewHolder<GuessBettingDay.GuessBettingPlayStyle>> {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * One width shared by all view holders, read at bind time rather than captured when a
         * holder is created.
         */
        int oddsWidth;

        private Adapter() {}

        public void setPlayStyles(List<GuessBettingDay.GuessBettingPlayStyle> playStyles, int oddsWidth) {
            if (PatchProxy.proxy(new Object[]{playStyles, new Integer(oddsWidth)}, this, changeQuickRedirect, false, 18453, new Class[]{List.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // The width is stored before setDataList so that rows bound by the data change already
            // see the new value.
            this.oddsWidth = oddsWidth;
            super.setDataList(playStyles);
        }

        @Override
        public BaseViewHolder<GuessBettingDay.GuessBettingPlayStyle> doCreateViewHolder(ViewGroup parent,
                                                                                        int viewType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 18454, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
            if (result.isSupported) {
                return (BaseViewHolder) result.result;
            }
            return new BaseViewHolder<GuessBettingDay.GuessBettingPlayStyle>(R.layout.layout_guess_beeting_all_style_item,
                    parent) {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void bindData(GuessBettingDay.GuessBettingPlayStyle data, int position) {
                    if (PatchProxy.proxy(new Object[]{data, new Integer(position)}, this, changeQuickRedirect, false, 18455, new Class[]{GuessBettingDay.GuessBettingPlayStyle.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    TextView tvTitle1 = getView(R.id.tv_title1);
                    tvTitle1.setText(data.title);
                    GuessBettingOddGridView fl_odds = getView(R.id.fl_odds);
                    // Every row's grid receives the adapter's current oddsWidth, which keeps
                    // columns aligned across play styles.
                    fl_odds.setUp(data, oddsWidth, true);
                }
            };
        }

        @Override
        public List<GuessBettingDay.GuessBettingPlayStyle> convertData(Object o) {
            return null;
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_guess_betting_all_style;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18451, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Cancel only dismisses; confirmed stays false, so applyDraft receives false.
        if (v.getId() == R.id.tv_sure) {
            confirmed = true;
            dismiss();
        } else if (v.getId() == R.id.tv_cancel) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18452, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // For each non-empty group, items with an oddsLabel count as handicap and the others as
        // standard, and the scan stops once both kinds are seen. A standard entry adds the key and
        // a handicap entry adds "让球" plus the key, joined by commas. For example, group A with
        // only unlabeled items and group B with both kinds give "A,B,让球B".
        if (confirmed) {
            String tag = "";
            Map<String, List<GuessBettingSlipManager.BetItem>> betGroups = betInfo.groups;//投注分组信息
            if (betGroups != null) {
                for (Map.Entry<String, List<GuessBettingSlipManager.BetItem>> itemEntry : betGroups.entrySet()) {
                    if (!CollectionUtils.isEmpty(itemEntry.getValue())) {
                        boolean hasSpiltsToGoal = false;
                        boolean hasNormal = false;
                        for (GuessBettingSlipManager.BetItem d : itemEntry.getValue()) {
                            if (!TextUtils.isEmpty(d.oddsLabel)) {//让球
                                hasSpiltsToGoal = true;
                            } else {
                                hasNormal = true;
                            }
                            if (hasSpiltsToGoal && hasNormal) {
                                break;
                            }
                        }
                        if (hasNormal) {
                            //标准盘
                            if (tag.length() == 0) {
                                tag += itemEntry.getKey();
                            } else {
                                tag += "," + itemEntry.getKey();
                            }
                        }
                        if (hasSpiltsToGoal) {
                            //让球盘
                            if (tag.length() == 0) {
                                tag += "让球" + itemEntry.getKey();
                            } else {
                                tag += ",让球" + itemEntry.getKey();
                            }
                        }
                    }
                }
            }
            // No event is sent when no group held any item, even though the user confirmed.
            if (!TextUtils.isEmpty(tag)) {
                StatisticsReporter.trackEvent(LabelDecoder.getEventPrefix() + "助手", "确定全部玩法", new StatisticsParams().setTab(tag).setMatchId(betInfo.matchId));
            }
        }
        // Runs on every dismissal that goes through this method, confirmed or not, and must come
        // before super.dismiss so the draft is settled while the popup still exists.
        controller.applyDraft(confirmed);
        super.dismiss();
    }
}
