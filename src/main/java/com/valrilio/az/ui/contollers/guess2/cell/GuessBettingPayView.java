/*
 * Drives the bottom pay bar of a betting-assistant screen: it reads the current selections from a
 * GuessBettingSlipManager and the chosen ways from a GuessBettingWayListView, and from them works
 * out the number of stakes and a min-max odds range. refreshPayInfo is the hub. Multiple changes
 * (the +/- buttons, typed text and setUp) and way changes call it. It redraws the bar, then may
 * ask a server for a result that overrides the local stake count and prize text. Confirming builds
 * a GuessBettingBean from the selections, reports statistics and starts
 * GuessBettingAssistantActivity. A matching reset event later clears the slip. setHelper and
 * setTargetView must be called before any of this has an effect, because most methods return early
 * while helper or wayListView is null.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.nordemex.selector.drawable.DrawableCreator;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.databinding.LayoutGuessBettingPayBinding;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.event.GuessBettingResetEvent;
import com.valrilio.az.entries.guess.GuessBettingAssistantEntry;
import com.valrilio.az.entries.guess.GuessBettingBean;
import com.valrilio.az.entries.guess.GuessBettingDay;
import com.valrilio.az.entries.guess.GuessBettingDetail;
import com.valrilio.az.entries.guess.GuessBettingParameter;
import com.valrilio.az.entries.guess.GuessBettingResult;
import com.valrilio.az.entries.guess.GuessTeamEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.ui.callback.BaseViewCell;
import com.valrilio.az.ui.contollers.guess2.GuessBettingAssistantActivity;
import com.valrilio.az.ui.contollers.guess2.GuessBettingSlipManager;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.SpanUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.AndroidBug5497Workaround;
import com.valrilio.app.utils.GuessUtils;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.RxUtils;
import com.valrilio.app.utils.ParseUtils;
import com.valrilio.app.utils.LabelDecoder;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.alibaba.fastjson.TypeReference;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class GuessBettingPayView extends BaseViewCell<GuessBettingAssistantEntry> implements View.OnClickListener, GuessBettingWayListView.WayListListener, TextWatcher, AndroidBug5497Workaround.KeyboardListener {

    /**
     * When this static redirect is set and PatchProxy reports a call as supported, each guarded
     * method returns at once or returns the proxied value instead of running its own body. While
     * it is null, the methods that check it first run normally.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    LayoutGuessBettingPayBinding binding;
    GuessBettingWayListView wayListView;
    /**
     * Bounds of the combined odds per single stake. Money shown is the bound times 2 times
     * multiple. Both are 0 when there is nothing payable.
     */
    double minOdds, maxOdds;
    /**
     * Prize text from the server. refreshPayInfo clears it before each recalculation so a stale
     * server answer never outlives the selection it was for.
     */
    String resultText;
    long totalStake;
    String title, remark;
    GuessBettingAssistantEntry entry;
    /**
     * Upper bound for multiple. It stays 50 until setUp copies the entry's limit.
     */
    int maxLimit = 50;

    private GuessBettingSlipManager helper;

    private String betType;

    /**
     * Current multiplier, kept between 1 and maxLimit by the buttons, setUp and the text watcher.
     */
    int multiple = 1;

    /**
     * Caret position carried from beforeTextChanged to afterTextChanged, so the caret survives the
     * rewrite of the multiple field.
     */
    int cursorPos;

    boolean cursorAtEnd;

    /**
     * Set by refreshPayInfo when only the single way is chosen and more than one match holds items
     * not flagged highlighted. submitBet then refuses and onClick shows a toast.
     */
    boolean singleGameBlocked;

    public GuessBettingPayView(@NonNull Context context) {
        super(context);
    }

    public GuessBettingPayView(@NonNull Context context, @Nullable AttributeSet set) {
        super(context, set);
    }

    public GuessBettingPayView(@NonNull Context context, @Nullable AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
    }

    /**
     * Inflates the layout attached to this view, fills the two notice texts shown when nothing is
     * payable, and routes the five clickable children to onClick.
     */
    @Override
    public void init2() {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19946, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        binding = LayoutGuessBettingPayBinding.inflate(LayoutInflater.from(getContext()), this, true);

        binding.tvNotice1.setText("至少选择2场比赛或单关比赛" + LabelDecoder.getLabel7());
        binding.tvNotice2.setText("页面固定奖金仅供参考\n请以" + LabelDecoder.getLabel7() + "时固定奖金为准");

        binding.flArrowParent.setOnClickListener(this);
        binding.tvMinus.setOnClickListener(this);
        binding.tvAdd.setOnClickListener(this);
        binding.ivDelete.setOnClickListener(this);
        binding.tvSure.setOnClickListener(this);
    }

    /**
     * Uses no bet type, so the bean built later carries a null type.
     */
    @Override
    public void setUp(@NonNull GuessBettingAssistantEntry data) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 19948, new Class[]{GuessBettingAssistantEntry.class}, Void.TYPE).isSupported) {
            return;
        }
        setUp(data, null);
    }

    public void setUp(@NonNull GuessBettingAssistantEntry data, String betType) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{data, betType}, this, changeQuickRedirect, false, 19949, new Class[]{GuessBettingAssistantEntry.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Keeps the entry because requestResult and submitBet return early while it or its data is
        // null.
        entry = data;

        maxLimit = data.limit;
        title = data.title;
        remark = data.remark;

        // A new limit lower than the current multiple pulls the multiple down to it. For example,
        // limit 20 with multiple 30 becomes 20.
        if (multiple > maxLimit) {
            multiple = maxLimit;
            binding.tvValue.setText(String.valueOf(maxLimit));
        }

        this.betType = betType;

        refreshPayInfo();
    }

    public void setHelper(GuessBettingSlipManager helper) {
        this.helper = helper;
    }

    public void setTargetView(GuessBettingWayListView wayListView) {
        this.wayListView = wayListView;
    }

    /**
     * Handles the pay bar's clicks: the arrow closes the way list, minus and plus step the
     * multiple, delete clears the slip, and confirm submits when enabled.
     */
    @Override
    public void onClick(View v) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19950, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (v == binding.flArrowParent) {
            if (wayListView == null) {
                return;
            }
            wayListView.dismissIfShown();
        } else if (v == binding.tvMinus) {
            // The floor is 1, so minus at 1 stays at 1. setText re-enters afterTextChanged, which
            // returns early because the text already equals multiple, so refreshPayInfo must be
            // called here.
            multiple--;
            if (multiple <= 0) multiple = 1;
            binding.tvValue.setText(String.valueOf(multiple));
            refreshPayInfo();
        } else if (v == binding.tvAdd) {
            // An empty field means the watcher already reset multiple to 1 without showing it, so
            // plus shows 1 instead of jumping to 2.
            if (binding.tvValue.getText() != null && TextUtils.isEmpty(binding.tvValue.getText().toString())){
                multiple = 1;
            }else {
                multiple++;
            }
            if (multiple > maxLimit) multiple = maxLimit;
            binding.tvValue.setText(String.valueOf(multiple));
            refreshPayInfo();
        } else if (v == binding.ivDelete) {
            clear();
            StatisticsReporter.reportEvent(LabelDecoder.getLabel7() + "助手", "点击清空", null);
        } else if (v == binding.tvSure && (binding.tvSure.getTag() instanceof Boolean) && (Boolean) binding.tvSure.getTag()) {
            boolean flag = submitBet();
            boolean isOpened = wayListView != null && wayListView.getVisibility() == View.VISIBLE;
            if (flag && isOpened) {
                // After a successful submit the open way list is closed by reusing the arrow's
                // click path.
                binding.flArrowParent.performClick();
            }
            if (!flag && singleGameBlocked) {
                ToastUtils.show(getContext(), "您选择的部分赛事不支持单关玩法");
            }
        }
    }

    /**
     * Called by the way list with its summary text. The stake count and odds depend on the ways,
     * so everything is recalculated.
     */
    @Override
    public void onWaysReported(String text) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 19953, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        binding.tvSelectWay.setText(text);
        refreshPayInfo();
    }

    /**
     * Points the arrow up while the way list is visible and down once it is hidden.
     */
    @Override
    public void onDismissed() {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19952, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (wayListView == null) return;
        boolean visible = wayListView.getVisibility() == View.VISIBLE;
        binding.ivArrow.setImageDrawable(ThemeResolver.getDrawable(getContext(), visible ? R.attr.ep_ic_arrow_up : R.attr.ep_ic_arrow_down));
    }

    /**
     * Resets the slip through the helper and puts the multiple back to 1. Nothing happens without
     * a helper.
     */
    public void clear() {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19951, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (helper == null) return;
        helper.reset();
        multiple = 1;
        binding.tvValue.setText(String.valueOf(1));
    }

    /**
     * Recomputes totalStake, minOdds, maxOdds and singleGameBlocked from the slip and the ways,
     * redraws the bar, and then asks the server. The early return without a helper leaves the
     * previous display untouched.
     */
    public void refreshPayInfo() {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19954, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (helper == null) return;
        // Stamps this calculation. requestResult sends the stamp, and a response is applied only
        // if it echoes the latest stamp.
        requestTime = String.valueOf(System.currentTimeMillis());
        resultText = null;
        Map<String, GuessBettingSlipManager.MatchSlip> map = helper.getMatches();
        // Pairs of minimum and maximum. all_union_odds spans highlighted items across all matches,
        // and union_odds spans one match. Starting at Integer.MAX_VALUE and 0 lets the first
        // parsed odds replace both ends.
        float[] all_union_odds = {Integer.MAX_VALUE, 0f}, union_odds;
        List<Integer> groupStakes = new ArrayList<>();
        List<Float> minOddst = new ArrayList<>();
        List<Float> maxOddst = new ArrayList<>();

        int count = 0;
        int gameCount = 0;
        boolean isSingle = false;
        boolean hasHighlighted = false;
        // 同赛事
        for (GuessBettingSlipManager.MatchSlip item : map.values()) {
            // 同玩法
            if (item.groups == null || item.groups.size() <= 0) {
                continue;
            }
            union_odds = new float[]{Integer.MAX_VALUE, 0f};
            int groupStake = 0;
            boolean hasSlip = false;
            for (List<GuessBettingSlipManager.BetItem> oddsItem : item.groups.values()) {
                if (CollectionUtils.isEmpty(oddsItem)) continue;
                // Each item in a match is one stake for that match. For example, a match with 2
                // items in one group and 1 in another gives groupStake 3.
                groupStake += oddsItem.size();
                for (GuessBettingSlipManager.BetItem b : oddsItem) {
                    // Highlighted items count as single-way stakes and feed the global range. Any
                    // item not highlighted sets isSingle, which the single-way branch below
                    // checks.
                    if (b.highlighted) {
                        count++;
                        updateOddsRange(b.title, all_union_odds);
                        hasHighlighted = true;
                    } else {
                        isSingle = true;
                    }
                    updateOddsRange(b.title, union_odds);
                }

                hasSlip = true;
            }
            // 非空赛事
            if (groupStake > 0) {
                // The three lists stay index-aligned, with one entry per match that has items.
                // They are the inputs to the combination stake count and the odds products.
                groupStakes.add(groupStake);
                minOddst.add(union_odds[0]);
                maxOddst.add(union_odds[1]);
            }

            if (hasSlip) {
                gameCount++;
            }
        }
        totalStake = 0;
        minOdds = 0;
        maxOdds = 0;
        singleGameBlocked = false;
        if (groupStakes.size() > 0 && wayListView != null) {
            // 根据玩法计算注数以及赔率范围
            List<GuessBettingAssistantEntry.WayItem> ways = wayListView.getWays();
            // Sorts the way list in place by id so that the smallest id comes first and the
            // largest comes last. The checks below rely on this order.
            Collections.sort(ways, new Comparator<GuessBettingAssistantEntry.WayItem>() {
                @Override
                public int compare(GuessBettingAssistantEntry.WayItem o1, GuessBettingAssistantEntry.WayItem o2) {
                    return o1.id - o2.id;
                }
            });
            if (ways.size() == 0) {
                // With no way chosen, the stake count is simply the number of selected items.
                for (int i : groupStakes) {
                    totalStake += i;
                }
            } else {
                int startIndex = 0;
                // A way with id 1 counts each highlighted item as one stake and is then left out
                // of the combinations. For example, ways 1 and 2 with two highlighted items give 2
                // plus whatever sumCombinationProducts returns for way 2.
                if (ways.get(startIndex).id == 1) {
                    totalStake += count;
                    startIndex = 1;
                }
                // 进行排列组合计算 startIndex 是是否计算单关
                List<Integer> waysList = new ArrayList<>();
                for (GuessBettingAssistantEntry.WayItem wayItem : ways.subList(startIndex, ways.size())) {
                    waysList.add(wayItem.id);
                }
                totalStake += helper.sumCombinationProducts(groupStakes.toArray(new Integer[0]), waysList);

                // Largest way id after sorting. If it is 1, the single way is the only way chosen.
                GuessBettingAssistantEntry.WayItem wayItem = ways.get(ways.size() - 1);
                // The maximum is the product of the highest per-match maxima taken as many at a
                // time as the largest way id. The minimum is the product of the lowest per-match
                // minima taken as many at a time as the smallest non-single way id.
                if (wayItem.id != 1) {
                    // 不是单关玩法
                    Collections.sort(maxOddst, new Comparator<Float>() {
                        @Override
                        public int compare(Float o1, Float o2) {
                            PatchProxyResult result = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 19966, new Class[]{Float.class, Float.class}, Integer.TYPE);
                            if (result.isSupported) {
                                return (Integer) result.result;
                            }
                            if (o1 < o2) return 1;
                            if (o1 > o2) return -1;
                            return 0;
                        }
                    });
                    Collections.sort(minOddst);
                    int ss = maxOddst.size();
                    BigDecimal ff = null;
                    // The break after index id-1 multiplies id values at most. For example, maxima
                    // sorted to 3.0, 2.1, 1.8 with way id 2 give 3.0 × 2.1 = 6.3, rounded to 4
                    // places.
                    for (int i = 0; i < ss; i++) {
                        if (i == 0) {
                            ff = new BigDecimal(String.valueOf(maxOddst.get(0)));
                        } else {
                            ff = new BigDecimal(String.valueOf(maxOddst.get(i))).multiply(ff);
                        }
                        if (i >= wayItem.id - 1) break;
                    }
                    if (ff != null) {
                        maxOdds = ff.setScale(4, RoundingMode.HALF_UP).doubleValue();
                    }
                    // With the single way also chosen, one highlighted item can pay more than the
                    // combination, so the larger value is kept.
                    if (startIndex != 0 && hasHighlighted && all_union_odds[1] > maxOdds) {
                        maxOdds = all_union_odds[1];
                    }

                    // startIndex skips way 1, so this is the smallest combination way.
                    wayItem = ways.get(startIndex);
                    ss = minOddst.size();
                    ff = null;
                    for (int i = 0; i < ss; i++) {
                        if (i == 0) {
                            ff = new BigDecimal(String.valueOf(minOddst.get(0)));
                        } else {
                            ff = new BigDecimal(String.valueOf(minOddst.get(i))).multiply(ff);
                        }
                        // Minima sorted to 1.2, 1.5, 2.0 with way id 2 give 1.2 × 1.5 = 1.8.
                        if (i >= wayItem.id - 1) break;
                    }
                    if (ff != null) {
                        minOdds = ff.setScale(4, RoundingMode.HALF_UP).doubleValue();
                    }
                    // Mirrors the maximum case: a single highlighted item with lower odds lowers
                    // the minimum.
                    if (startIndex != 0 && hasHighlighted && all_union_odds[0] < minOdds) {
                        minOdds = all_union_odds[0];
                    }
                } else {
                    // Single way only: the range is taken directly from the highlighted items.
                    maxOdds = all_union_odds[1];
                    minOdds = all_union_odds[0];

                    // Items not highlighted cannot go in a single bet. With one match the bounds
                    // are zeroed, so the bar shows the notices and a disabled button. With several
                    // matches the odds stay shown but singleGameBlocked stops the submit.
                    if (isSingle) {
                        if (gameCount == 1) {
                            maxOdds = 0;
                            minOdds = 0;
                        } else if (gameCount > 1) {
                            singleGameBlocked = true;
                        }
                    }
                }
            }
        }

        // 展示奖金以及选注菜单提示
        if (minOdds > 0 || maxOdds > 0) {
            // Any positive bound counts as a payable selection: the notices give way to the stake
            // line and prize estimate, and the button is enabled through its tag.
            binding.tvNotice1.setVisibility(View.GONE);
            binding.tvNotice2.setVisibility(View.GONE);
            binding.tvWayNum.setVisibility(View.VISIBLE);
            binding.llResult.setVisibility(VISIBLE);

            // Cost is stakes × 2 × multiple. For example, 11 stakes at multiple 3 cost 66.
            binding.tvWayNum.setText(totalStake + "注" + multiple + "倍 " + (totalStake * 2 * multiple) + "元");

            binding.tvCalResult.setText(new SpanUtils().append("预计奖金 ").setForegroundColor(ThemeResolver.getColor(getContext(), R.attr.text_color_333333_d9ffffff)).setFontSize(14, true).append(getMinMaxMoney()).create());
            binding.tvSure.setTag(true);
            binding.tvSure.setBackground(new DrawableCreator.Builder().setCornersRadius(ScreenUtils2.dp2px(getContext(), 23))
                    .setSolidColor(ThemeResolver.getColor(getContext(), R.attr.attr_color_f44236_ac3830)).build());
        } else {
            binding.tvNotice1.setVisibility(View.VISIBLE);
            binding.tvNotice2.setVisibility(View.VISIBLE);
            binding.tvWayNum.setVisibility(View.GONE);
            binding.llResult.setVisibility(View.GONE);

            binding.tvSure.setBackground(new DrawableCreator.Builder().setCornersRadius(ScreenUtils2.dp2px(getContext(), 23))
                    .setSolidColor(ThemeResolver.getColor(getContext(), R.attr.attr_color_cccccc_9c9c9c)).build());
            binding.tvSure.setTag(false);
        }

        // Runs even when nothing is payable, so that the server can answer for the same stamp.
        requestResult();
    }

    /**
     * Widens the [min, max] pair in place with the odds parsed from the title. A title that cannot
     * be parsed counts as 0 and so can lower the minimum.
     */
    private void updateOddsRange(String title, @NonNull float[] array) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{title, array}, this, changeQuickRedirect, false, 19955, new Class[]{String.class, float[].class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(title)) {
            return;
        }
        float odd3 = ParseUtils.parseFloat(title, 0f);
        if (odd3 < array[0]) array[0] = odd3;
        if (odd3 > array[1]) array[1] = odd3;
    }

    private String requestTime;
    private Disposable requestDisposable;

    /**
     * Sends the current ways, multiple and selections to the server when the config flag allows
     * it, and applies the reply to the prize and stake texts.
     */
    private void requestResult() {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19965, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (wayListView == null || entry == null || entry.getData() == null || helper == null) {
            return;
        }
        try {
            // A false flag stops here. If reading the config throws, the exception is swallowed
            // and the request is still sent.
            boolean requestByServer = ConfigManager.getConfig().matchs.ep.helper_by_server;
            if (!requestByServer) return;
        } catch (Exception e) {
            //ignored
        }

        // Only the newest request stays live. The time check in the callback additionally drops
        // any reply that still arrives late.
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
        }
        GuessBettingParameter parameter = new GuessBettingParameter();
        List<GuessBettingAssistantEntry.WayItem> ways2 = wayListView.getWays();
        Collections.sort(ways2, new Comparator<GuessBettingAssistantEntry.WayItem>() {
            @Override
            public int compare(GuessBettingAssistantEntry.WayItem o1, GuessBettingAssistantEntry.WayItem o2) {
                return o1.id - o2.id;
            }
        });
        // The way ids are sent in ascending order, joined with ASCII commas.
        StringBuilder sbb = new StringBuilder();
        int ss = ways2.size();
        for (int j = 0; j < ss; j++) {
            if (j != 0) {
                sbb.append(",");
            }
            sbb.append(ways2.get(j).id);
        }

        parameter.way = sbb.toString();
        parameter.limit = multiple;

        for (GuessBettingSlipManager.MatchSlip item : helper.getMatches().values()) {
            // 同玩法
            if (item.groups == null || item.groups.size() == 0) {
                continue;
            }

            GuessBettingParameter.GuessBettingParameterItem parameterItem = null;
            for (Map.Entry<String, List<GuessBettingSlipManager.BetItem>> oddsItem : item.groups.entrySet()) {
                if (CollectionUtils.isEmpty(oddsItem.getValue())) continue;
                if (parameterItem == null) {
                    parameterItem = new GuessBettingParameter.GuessBettingParameterItem(item.matchId);
                }
                GuessBettingParameter.SelectedMatchOdds odds = new GuessBettingParameter.SelectedMatchOdds(oddsItem.getKey());
                // Each selected item is sent as a list of its title, its selectionId and its
                // highlighted flag as text, in that order.
                for (GuessBettingSlipManager.BetItem b : oddsItem.getValue()) {
                    List<String> items = new ArrayList<>();
                    items.add(b.title);
                    items.add(b.selectionId);
                    items.add(String.valueOf(b.highlighted));
                    odds.selected.add(items);
                }
                parameterItem.selected.add(odds);
            }
            // 非空赛事
            if (parameterItem != null) {
                parameter.list.add(parameterItem);
            }
        }

        // The request is bound to this view's lifecycle and delivers on the main thread, so the
        // callback may touch the views directly.
        requestDisposable = HttpClientProvider.getInstance()
                .url("https://guess.app.example/api/helper/result")
                .post()
                .useCache(true)
                .addParam("time", requestTime)
                .addParam("selected", GsonUtils.toJson(parameter))
                .asObservable(new TypeReference<BaseMesg<GuessBettingResult>>() {

                })
                .compose(RxUtils.ioToMain())
                .compose(RxUtils.bindToLifecycle(this))
                .subscribe(new Consumer<BaseMesg<GuessBettingResult>>() {

                    // Ignores empty replies and replies stamped for an earlier calculation. A
                    // non-empty result replaces the prize text, and non-empty notes replace
                    // totalStake, keeping the old value when they do not parse.
                    @Override
                    public void accept(BaseMesg<GuessBettingResult> result) throws Exception {
                        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 19968, new Class[]{BaseMesg.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (result == null || result.getData() == null) {
                            return;
                        }
                        GuessBettingResult data = result.getData();
                        if (TextUtils.isEmpty(data.time) || !TextUtils.equals(data.time, requestTime)) {
                            return;
                        }
                        if (!TextUtils.isEmpty(data.result)) {
                            resultText = data.result;
                            binding.tvCalResult.setText(new SpanUtils().append("预计奖金 ").setForegroundColor(ThemeResolver.getColor(getContext(), R.attr.text_color_333333_d9ffffff)).setFontSize(14, true).append(getMinMaxMoney()).create());
                        }
                        if (!TextUtils.isEmpty(data.notes)) {
                            totalStake = ParseUtils.parseLong(data.notes, totalStake);
                            binding.tvWayNum.setText(totalStake + "注" + multiple + "倍 " + (totalStake * 2 * multiple) + "元");
                        }
                    }
                });
    }

    /**
     * Prefers the server text. Otherwise it formats both bounds times 2 × multiple with two
     * decimals. For example, min 1.8, max 6.3 and multiple 3 give 10.80-37.80.
     */
    private String getMinMaxMoney() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19957, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return !TextUtils.isEmpty(resultText) ? resultText : (String.format("%.2f", minOdds * 2 * multiple) + "-" + String.format("%.2f", maxOdds * 2 * multiple));
    }

    private long startTime;

    // 提交投注选项
    private boolean submitBet() {
        // Builds the slip bean, reports the confirm event and opens the assistant activity. It
        // returns false without doing anything if the views or data are not ready or if single
        // play is blocked.
        int i = 0;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19956, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (wayListView == null || entry == null || entry.getData() == null || singleGameBlocked || helper == null) {
            return false;
        }

        List<GuessBettingAssistantEntry.WayItem> ways = wayListView.getWays();
        // Computed before sorting. It is true only when the single way is the sole choice, which
        // makes buildMatchDetail skip items not highlighted.
        boolean isSingle = ways.size() == 1 && ways.get(0).id == 1;
        Collections.sort(ways, new Comparator<GuessBettingAssistantEntry.WayItem>() {
            @Override
            public int compare(GuessBettingAssistantEntry.WayItem o1, GuessBettingAssistantEntry.WayItem o2) {
                return o1.id - o2.id;
            }
        });
        StringBuilder sb = new StringBuilder();
        int s = ways.size();
        for (int j = 0; j < s; j++) {
            if (j != 0) {
                sb.append("，");
            }
            sb.append(ways.get(j).t);
        }

        // The same timestamp goes into the bean. resetUserData later matches a reset event against
        // it.
        this.startTime = System.currentTimeMillis();
        GuessBettingBean bean = new GuessBettingBean();
        bean.setmStartTime(this.startTime);
        bean.setType(betType);
        bean.setTitle(TextUtils.isEmpty(title) ? (LabelDecoder.getLabel15() + "足球") : title);
        bean.setWay(sb.toString());
        bean.setMultiple(multiple + "倍");
        bean.setBets(totalStake + "注" + (totalStake * 2 * multiple) + "元");
        bean.setPredict(getMinMaxMoney());
        bean.setRemark(remark);

        // Indexes every listed match by saishi_id and gives each one a running mIndex in
        // day-then-list order. This mutates the match objects so that the details can be sorted
        // back into display order.
        Map<String, GuessBettingDay.GuessBettingMatch> map = new HashMap<>();
        for (GuessBettingDay day : entry.getData()) {
            if (day.list == null) {
                continue;
            }
            for (GuessBettingDay.GuessBettingMatch match : day.list) {
                map.put(match.saishi_id, match);
                match.mIndex = i;
                ++i;
            }
        }

        Set<String> gamesSet = new HashSet<>();
        List<GuessBettingDetail> list = new ArrayList<>();
        String matchIds = "";
        String game = "";
        for (GuessBettingSlipManager.MatchSlip item : helper.getMatches().values()) {
            GuessBettingDay.GuessBettingMatch match;
            if ((match = map.get(item.matchId)) == null) continue;
            // Matches missing from the current data, and matches without usable selections, are
            // left out of both the list and matchIds.
            GuessBettingDetail detail = buildMatchDetail(match, item, isSingle, gamesSet);
            if (detail != null) {
                list.add(detail);
                if (matchIds.length() == 0) {
                    matchIds += item.matchId;
                } else {
                    matchIds += "," + item.matchId;
                }
            }
        }
        // The helper's map order is not the display order, so the details are ordered by the index
        // assigned above.
        Collections.sort(list, new Comparator<GuessBettingDetail>() {
            @Override
            public int compare(GuessBettingDetail o1, GuessBettingDetail o2) {
                return o1.mIndex - o2.mIndex;
            }
        });
        bean.setList(list);

        StatisticsParams params = new StatisticsParams();
        // gamesSet is a HashSet, so the order of the joined categories is not fixed.
        for (String s2 : gamesSet) {
            if (game.length() == 0) {
                game += s2;
            } else {
                game += "," + s2;
            }
        }
        params.setMatchId(matchIds).setSku_desc(sb.toString()).setPrice(String.valueOf(totalStake * 2 * multiple)).setNumber(String.valueOf(multiple)).setTab(game).setFilter_type(GuessUtils.getFilterType(betType));
        StatisticsReporter.reportEvent(LabelDecoder.getLabel7() + "助手", "点击确定", params);

        GuessBettingAssistantActivity.start2(getContext(), bean);
        return true;
    }

    /**
     * Turns one match and its slip into a detail with teams, time, league and one Selected entry
     * per group. Handicap items produce a second entry. It returns null when nothing remains, for
     * example when single-way filtering removes every item.
     */
    private GuessBettingDetail buildMatchDetail(GuessBettingDay.GuessBettingMatch match, GuessBettingSlipManager.MatchSlip slip, boolean isSingleWay, Set<String> games) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{match, slip, new Byte(isSingleWay ? (byte) 1 : (byte) 0), games}, this, changeQuickRedirect, false, 19958, new Class[]{GuessBettingDay.GuessBettingMatch.class, GuessBettingSlipManager.MatchSlip.class, Boolean.TYPE, Set.class}, GuessBettingDetail.class);
        if (result.isSupported) {
            return (GuessBettingDetail) result.result;
        }
        if (!slip.hasSelections()) return null;

        GuessTeamEntity home = new GuessTeamEntity();
        home.logo = match.home_logo;
        home.name = match.home_team;
        GuessTeamEntity guest = new GuessTeamEntity();
        guest.logo = match.visit_logo;
        guest.name = match.visit_team;
        GuessBettingDetail detail = new GuessBettingDetail();
        detail.setLeft_team(home);
        detail.setRight_team(guest);
        detail.setLottery_num(match.lottery_num);
        detail.setMatch_time(match.match_time);
        detail.setLeague(match.league);
        detail.mIndex = match.mIndex;

        List<GuessBettingDetail.Selected> list = new ArrayList<>();
        for (Map.Entry<String, List<GuessBettingSlipManager.BetItem>> group : slip.groups.entrySet()) {
            List<GuessBettingSlipManager.BetItem> value = group.getValue();
            if (CollectionUtils.isEmpty(value)) continue;

            // Sorts the slip's own list in place by ascending odds, so text is built from low to
            // high odds.
            Collections.sort(value, new Comparator<GuessBettingSlipManager.BetItem>() {
                @Override
                public int compare(GuessBettingSlipManager.BetItem o1, GuessBettingSlipManager.BetItem o2) {
                    if (o1.odds > o2.odds) {
                        return 1;
                    } else if (o1.odds == o2.odds) {
                        return 0;
                    } else {
                        return -1;
                    }
                }
            });
            
            String s = "";
            String s2 = "";
            String s3 = "";
            // This local shadows the maxOdds field. It holds the highest odds among the kept items
            // in this group, across plain and handicap items alike.
            double maxOdds = 0f;
            for (GuessBettingSlipManager.BetItem intent : value) {
                if (isSingleWay && !intent.highlighted) continue;
                // Items carrying an oddsLabel are gathered under that label, with the last one
                // seen winning. The rest are gathered under the group key. Each piece is
                // subtitle(title), joined by full-width commas.
                if (!TextUtils.isEmpty(intent.oddsLabel)) {
                    s2 = intent.oddsLabel;
                    if (s3.length() > 0) {
                        s3 += "，";
                    }
                    s3 += intent.subtitle + "(" + intent.title + ")";
                } else {
                    if (s.length() > 0) {
                        s += "，";
                    }
                    s += intent.subtitle + "(" + intent.title + ")";
                }
                if (intent.odds > maxOdds) {
                    maxOdds = intent.odds;
                }
            }
            if (!TextUtils.isEmpty(s)) {
                list.add(new GuessBettingDetail.Selected(group.getKey(), s, maxOdds));
                games.add(group.getKey());
            }
            if (!TextUtils.isEmpty(s2)) {
                list.add(new GuessBettingDetail.Selected(s2, s3, maxOdds));
                // Handicap entries are recorded for statistics under the group key with a handicap
                // prefix, which keeps them apart from the plain group.
                games.add("让球" + group.getKey());
            }
        }

        if (list.size() == 0) return null;
        Collections.sort(list, new Comparator<GuessBettingDetail.Selected>() {
            @Override
            public int compare(GuessBettingDetail.Selected o1, GuessBettingDetail.Selected o2) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 19967, new Class[]{GuessBettingDetail.Selected.class, GuessBettingDetail.Selected.class}, Integer.TYPE);
                if (result.isSupported) {
                    return (Integer) result.result;
                }
                if (o1.getIndex() > o2.getIndex()) {
                    return 1;
                } else if (o1.getIndex() == o2.getIndex()) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
        detail.setSelected(list);
        return detail;
    }

    /**
     * Registration is guarded because attach can happen again without an unregister in between.
     * The text watcher is added here and removed on detach so that the two stay paired.
     */
    @Override
    public void onAttachedToWindow() {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19959, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        binding.tvValue.addTextChangedListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19960, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        binding.tvValue.removeTextChangedListener(this);
    }

    /**
     * Reacts only to the reset for the slip this view last submitted, matched on the timestamp. It
     * goes through the delete click, so the clear also sends the same statistics event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resetUserData(GuessBettingResetEvent event) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 19961, new Class[]{GuessBettingResetEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (startTime != event.mCreateTime) {
            return;
        }
        binding.ivDelete.performClick();
    }

    /**
     * Records the caret and whether it sat at the end. For empty text the position is forced to 1
     * so that it lands after the first typed digit.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(count), new Integer(after)}, this, changeQuickRedirect, false, 19962, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        cursorPos = binding.tvValue.getSelectionStart();
        cursorAtEnd = s == null || s.length() == cursorPos;
        if (s != null && s.length() == 0) {
            cursorPos = 1;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Parses the typed multiple, clamps it to 1 through maxLimit, writes it back and recalculates.
     * setText re-enters this method, and that pass finds the text equal to multiple and only fixes
     * the caret, which ends the loop.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 19963, new Class[]{Editable.class}, Void.TYPE).isSupported) {
            return;
        }
        int newMultiple = 1;
        if (s != null) {
            String text = s.toString();
            // The text already matches the multiple, as after a programmatic setText. When the
            // caret was at the end, it is moved back to the end.
            if (TextUtils.equals(text, String.valueOf(multiple))) {
                if (cursorAtEnd) {
                    cursorPos = String.valueOf(multiple).length();
                }
                clampCursor();
                return;
            }
            newMultiple = ParseUtils.parseInt(text, 1);
            if (newMultiple > maxLimit) {
                newMultiple = maxLimit;
            } else if (newMultiple < 1) {
                newMultiple = 1;
            }

            // The caret shifts by the change in digit count. For example, typing 75 with limit 50
            // after multiple 7 gives 50, one digit longer than 7, so the caret moves from 1 to 2.
            int toAdd = (String.valueOf(newMultiple).length() - String.valueOf(multiple).length());
            cursorPos += toAdd;

            multiple = newMultiple;
            // An emptied field is left empty while editing, even though multiple is already 1. The
            // keyboard-hide handler or the plus button fills it in later.
            if (!TextUtils.isEmpty(text)) {
                binding.tvValue.setText(String.valueOf(newMultiple));
            }
            refreshPayInfo();
        } else {
            multiple = newMultiple;
            binding.tvValue.setText(String.valueOf(1));
            refreshPayInfo();
        }
        clampCursor();
    }

    /**
     * Keeps the caret between 0 and the length of the multiple's text before applying it. Any
     * exception from setSelection is printed and otherwise ignored.
     */
    private void clampCursor() {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19947, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            if (cursorPos < 0) {
                cursorPos = 0;
            } else if (cursorPos > String.valueOf(multiple).length()) {
                cursorPos = String.valueOf(multiple).length();
            }

            binding.tvValue.setSelection(cursorPos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the keyboard closes (height 0) on an empty field, writes 1 back. multiple is already 1
     * at that point, so the watcher only places the caret.
     */
    @Override
    public void onKeyboardVisibilityChanged(int keyboardHeight) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{new Integer(keyboardHeight)}, this, changeQuickRedirect, false, 19964, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (keyboardHeight == 0 && binding.tvValue.getText() != null && TextUtils.isEmpty(binding.tvValue.getText().toString())) {
            binding.tvValue.setText(String.valueOf(1));
        }
    }
}
