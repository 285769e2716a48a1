/*
 * Lets the user pick pass ways for the current betting slip. A way's id is compared with the
 * number of matches that have selections, and id 1 also depends on whether highlighted bet items
 * exist. updateSelection scans the manager's match slips, drops chosen ways that no longer fit,
 * and picks an automatic default (singleWay) when nothing was chosen by hand. The grid adapter
 * calls toggleWay, isWayEnabled and isWaySelected through WayChangeHandler, and reportWays sends
 * the joined names to the WayListListener. setHelper must come before setUp or refresh, and setUp
 * needs init2 to have created the adapter.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.shizhefei.recyclerview.BaseViewHolder;
import com.nordemex.selector.drawable.DrawableCreator;
import com.valrilio.az.R;
import com.valrilio.az.databinding.LayoutGuessBettingWayListBinding;
import com.valrilio.az.entries.guess.GuessBettingAssistantEntry;
import com.valrilio.ui.callback.BaseViewCell;
import com.valrilio.az.ui.contollers.common.base.refresh.BaseRefreshAdapter;
import com.valrilio.az.ui.contollers.guess2.GuessBettingSlipManager;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 竞彩主界面
 * 过关方式选择界面
 */
public class GuessBettingWayListView extends BaseViewCell<GuessBettingAssistantEntry> implements View.OnClickListener, WayChangeHandler {
    LayoutGuessBettingWayListBinding binding;
    /**
     * The automatically chosen way. It is kept apart from the hand-picked list so it can follow
     * the match count.
     */
    GuessBettingAssistantEntry.WayItem singleWay;
    List<GuessBettingAssistantEntry.WayItem> selectedWays = new ArrayList<>();
    List<GuessBettingAssistantEntry.WayItem> allWays = new ArrayList<>();
    Adapter adapter;
    GuessBettingSlipManager controller;
    WayListListener listener;
    /**
     * Cached by updateSelection and read by isWayEnabled during binding.
     */
    boolean hasSingle, hasMixed;
    int matchCount;

    public GuessBettingWayListView(@NonNull Context context) {
        super(context);
    }

    //刷新
    private void updateSelection() {
        // Without ways or a manager, the cached flags and choices are left as they were.
        if (allWays.size() == 0 || controller == null) {
            return;

        }

        boolean singleMatch, mixedMatch;//是否单关，综合过关
        int currentSelectedCount = 0;//已选比赛场数
        singleMatch = mixedMatch = false;
        // A match counts as selected once any of its group lists is non-empty. Highlighted items
        // set singleMatch and other items set mixedMatch. The early breaks only skip the item
        // scan, so every match is still counted. Example: one match with a highlighted item plus
        // one with a plain item gives count 2 with both flags set.
        for (GuessBettingSlipManager.MatchSlip item : controller.getMatches().values()) {
            if (item == null) continue;
            Map<String, List<GuessBettingSlipManager.BetItem>> selectedOdds = item.groups;
            boolean isSelected = false;

            if (selectedOdds != null && selectedOdds.size() > 0) {
                for (List<GuessBettingSlipManager.BetItem> items : selectedOdds.values()) {
                    if (CollectionUtils.isEmpty(items)) continue;
                    if (!singleMatch || !mixedMatch) {
                        for (GuessBettingSlipManager.BetItem item1 : items) {
                            if (item1.highlighted) {
                                singleMatch = true;
                            } else {
                                mixedMatch = true;
                            }
                            if (singleMatch && mixedMatch) break;
                        }
                    }
                    isSelected = true;
                    if (singleMatch && mixedMatch)
                        break; //两种都已出现，无需继续遍历
                }
            }
            if (isSelected) {
                currentSelectedCount++;
            }
        }
        hasSingle = singleMatch;
        matchCount = currentSelectedCount;
        hasMixed = mixedMatch;
        //过滤掉已经不合法的选择
        if (selectedWays.size() > 0) {
            // Walks backwards so removing an entry does not skip the next one.
            for (int i = selectedWays.size() - 1; i >= 0; i--) {
                GuessBettingAssistantEntry.WayItem selectedWay = selectedWays.get(i);
                // Drops ways whose id exceeds the match count, id 1 when no highlighted item
                // exists, and id 1 when a single match holds plain items. Example: ways {2,3}
                // chosen, then a match is removed so the count is 2, and way 3 is dropped.
                if (selectedWay.id > currentSelectedCount || (selectedWay.id == 1 && !singleMatch) || (selectedWay.id == 1 && currentSelectedCount == 1 && mixedMatch)) {
                    selectedWays.remove(i);
                }
            }
        }
        //没有手动选择的过关方式时，按已选场数自动选择默认方式，比如选了3场就是第3项
        if (selectedWays.size() == 0) {
            // One match with only highlighted items takes allWays[0]. A count n from 2 up to
            // allWays.size() takes allWays[n-1], so 3 matches take index 2. Any other count leaves
            // no default.
            if (currentSelectedCount == 1 && singleMatch && !mixedMatch) {//只有单关时取第一项
                singleWay = allWays.get(0);
            } else if (currentSelectedCount > 1 && currentSelectedCount <= allWays.size()) {
                singleWay = allWays.get(currentSelectedCount - 1);
            } else {
                singleWay = null;
            }
        } else { //否则的话，就是选了selectedWays
            singleWay = null;
        }

    }

    //把用户的选择进行隐射
    private void reportWays() {
        if (listener == null) return;
        // With nothing chosen, a fixed placeholder label is reported instead of an empty string.
        if (selectedWays.size() == 0 && singleWay == null) {
            listener.onWaysReported("过关方式");
            return;
        }
        List<GuessBettingAssistantEntry.WayItem> reportWays = new ArrayList<>();
        reportWays.addAll(selectedWays);
        if (singleWay != null) {
            reportWays.add(singleWay);
        }
        // Sorted by ascending id, then the t values are joined with commas. Example: chosen ids 3
        // and 2 report as t of 2, t of 3.
        java.util.Collections.sort(reportWays, new Comparator<GuessBettingAssistantEntry.WayItem>() {
            @Override
            public int compare(GuessBettingAssistantEntry.WayItem x, GuessBettingAssistantEntry.WayItem y) {
                return x.id - y.id;
            }
        });
        StringBuilder resultWayText = new StringBuilder();
        for (int i = 0, len = reportWays.size(); i < len; i++) {
            if (i != 0)
                resultWayText.append(",");
            resultWayText.append(reportWays.get(i).t);
        }
        listener.onWaysReported(resultWayText.toString());
    }

    @Override
    public void init2() {
        binding = LayoutGuessBettingWayListBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.recycleWayList.setLayoutManager(new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false));
        binding.recycleWayList.setAdapter(adapter = new Adapter(this));
        binding.tvCancel.setOnClickListener(this);
        binding.rlRoot.setOnClickListener(this);
        binding.llContent.setOnClickListener(this);
    }

    @Override
    public void toggleWay(GuessBettingAssistantEntry.WayItem item) {
        // Disabled ways ignore taps.
        if (!isWayEnabled(item)) return;
        if (isWaySelected(item)) {
            if (selectedWays.contains(item)) {
                selectedWays.remove(item);
            } else {
                // Deselecting the automatic way only clears singleWay. If the hand-picked list is
                // still empty, the next updateSelection picks it again.
                singleWay = null;
            }
        } else {
            selectedWays.add(item);
            if (singleWay != null) {
                // Picking another way turns the current default into a hand-picked one, so both
                // stay selected.
                selectedWays.add(singleWay); //自动选择的方式也要保留
                singleWay = null;
            }
        }
        adapter.notifyDataSetChangedHF();
        reportWays();
    }

    //当前的选择按照匹配数目进行调整排除
    @Override
    public boolean isWayEnabled(GuessBettingAssistantEntry.WayItem way) {
        // Example: with matchCount 3, hasSingle set and no mixed items, ids 1 to 3 are enabled and
        // 4 is not. With a mixed item and one match, id 1 is disabled.
        return (way.id == 1 && hasSingle && !(hasMixed && matchCount <= 1)) || (way.id > 1 && way.id <= matchCount);
    }

    @Override
    public boolean isWaySelected(GuessBettingAssistantEntry.WayItem way) {
        // The automatic way matches by id, while hand-picked ways match through contains.
        return selectedWays.contains(way) || (singleWay != null && singleWay.id == way.id);
    }


    @Override
    public void setUp(GuessBettingAssistantEntry data) {
        // allWays is replaced only when data.way is non-null, but the adapter always receives
        // data.way as given. updateSelection runs first so the rebinding sees fresh flags.
        if (data.way != null) {
            allWays.clear();
            allWays.addAll(data.way);
        }
        updateSelection();
        adapter.setDataList(data.way);
        reportWays();
    }

    /**
     * Call after the slip changes, so the flags, the grid and the reported text all update.
     */
    public void refresh() {
        updateSelection();
        adapter.notifyDataSetChangedHF();
        reportWays();
    }



    public void dismissIfShown() {
        // Flips visibility: it hides the panel when it is visible and shows it otherwise.
        // onDismissed fires in both cases.
        setVisibility(getVisibility() == VISIBLE ? GONE : VISIBLE);
        if (listener != null)
            listener.onDismissed();
    }

    /**
     * Returns the hand-picked ways first, then the automatic one, without duplicates and unsorted.
     */
    public List<GuessBettingAssistantEntry.WayItem> getWays() {
        List<GuessBettingAssistantEntry.WayItem> reportWays = new ArrayList<>();
        for (GuessBettingAssistantEntry.WayItem way : selectedWays) {
            if (reportWays.contains(way)) continue;
            reportWays.add(way);
        }
        if (singleWay != null && !reportWays.contains(singleWay)) {
            reportWays.add(singleWay);
        }
        return reportWays;
    }

    @Override
    public void onClick(View v) {
        // llContent is registered too but matches neither branch, so taps on the content do
        // nothing instead of closing the panel.
        if (v == binding.tvCancel || v == binding.rlRoot) {
            setVisibility(GONE);
            if (listener != null)
                listener.onDismissed();
        }
    }


    public void setHelper(GuessBettingSlipManager controller) {
        this.controller = controller;
    }

    public void setVisibleCallback(WayListListener listener) {
        this.listener = listener;
    }

    public GuessBettingWayListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuessBettingWayListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public interface WayListListener {
        void onWaysReported(String ways);

        void onDismissed();
    }

    /**
     * Binds each way as a rounded text chip and forwards chip taps to the view through
     * WayChangeHandler.
     */
    public static final class Adapter extends BaseRefreshAdapter<Object, GuessBettingAssistantEntry.WayItem, BaseViewHolder<GuessBettingAssistantEntry.WayItem>> {

        @NonNull
        WayChangeHandler listener;

        public Adapter(@NonNull WayChangeHandler changeHandler) {
            this.listener = changeHandler;
        }

        @Override
        public List<GuessBettingAssistantEntry.WayItem> convertData(Object params) {
            return null;
        }

        @Override
        public BaseViewHolder<GuessBettingAssistantEntry.WayItem> doCreateViewHolder(ViewGroup parent, int viewType) {
            return new BaseViewHolder<GuessBettingAssistantEntry.WayItem>(R.layout.layout_guess_betting_pay_item, parent) {
                @Override
                public void bindData(GuessBettingAssistantEntry.WayItem way, int position) {
                    addOnClickListener(R.id.tv_root);
                    TextView textView = (TextView) this.itemView;
                    DrawableCreator.Builder builder = new DrawableCreator.Builder().setCornersRadius(ScreenUtils2.dpToPx(getContext(), 4));
                    int textColor, bgColor;
                    // There are three states: disabled uses the muted colors, enabled but not
                    // chosen uses the plain colors, and chosen uses the accent color with a 1dp
                    // stroke. The disabled check runs first, so an invalid way never looks
                    // selected.
                    if (!listener.isWayEnabled(way)) {
                        textColor = ThemeResolver.getThemeColor(getContext(), R.attr.text_color_999fac_73ffffff);
                        bgColor = ThemeResolver.getThemeColor(getContext(), R.attr.divider_color_efefef_333333);
                    } else if (!listener.isWaySelected(way)) {
                        textColor = ThemeResolver.getThemeColor(getContext(), R.attr.text_color_333333_d9ffffff);
                        bgColor = ThemeResolver.getThemeColor(getContext(), R.attr.bg_color_f7f9fb_121212);
                    } else {
                        textColor = ThemeResolver.getThemeColor(getContext(), R.attr.attr_color_f44236_ac3830);
                        bgColor = ThemeResolver.getThemeColor(getContext(), R.attr.attr_color_19f44236_19b83b33);
                        builder.setStrokeColor(textColor).setStrokeWidth(ScreenUtils2.dpToPx(getContext(), 1));
                    }
                    textView.setTextColor(textColor);
                    builder.setSolidColor(bgColor);
                    textView.setBackground(builder.build());
                    textView.setText(way.t);
                }

                @Override
                public void onItemChildClick(GuessBettingAssistantEntry.WayItem data, int position, View child) {
                    super.onItemChildClick(data, position, child);
                    if (child.getId() == R.id.tv_root) {
                        // toggleWay rebinds the whole list, so every chip's enabled and selected
                        // state is redrawn.
                        listener.toggleWay(data);
                    }
                }
            };
        }
    }
}
