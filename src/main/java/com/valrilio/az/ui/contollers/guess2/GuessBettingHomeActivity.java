/*
 * Shows a list of match nodes for one selected type, loaded through BettingAssistantSource, and
 * lets the user switch the type from a picker on the title bar and filter leagues through a bottom
 * dialog. One LeagueFilter is shared by the slip manager, the league dialog and convertData, so
 * the filter decides both which nodes are built and which selections survive. The same slip
 * manager is handed to the list adapter, flWayList and guessBettingPay, and reports changes back
 * through onChanged. Each refresh resolves the active type, updates the title, prunes selections
 * against the new entry and sets up both bottom views. Keyboard height changes pad the pay panel
 * and re-anchor the list.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.ISuperDataSource;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.recyclerview.BaseViewHolder;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.biz.net.guess.BettingAssistantSource;
import com.valrilio.az.databinding.ActivityGuessBettingHomeBinding;
import com.valrilio.az.entries.guess.GuessBettingAssistantEntry;
import com.valrilio.az.entries.guess.GuessBettingDay;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.guess.GuessBettingAssistantAdapter;
import com.valrilio.az.ui.contollers.common.base.BaseRefreshActivity;
import com.valrilio.az.ui.contollers.common.base.state.BarStyle;
import com.valrilio.az.ui.contollers.common.base.state.BarStyleFactory;
import com.valrilio.az.ui.contollers.common.base.state.EmptyBarStyle;
import com.valrilio.az.ui.contollers.common.base.refresh.BaseRefreshAdapter;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.CommonTitleBar;
import com.valrilio.az.ui.views.bottompopupview.BottomPopup;
import com.valrilio.app.utils.AndroidBug5497Workaround;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.GuessUtils;
import com.valrilio.app.utils.LabelDecoder;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.StatisticsReporter;

import java.util.ArrayList;
import java.util.List;

/**
 * 猜单助手首页
 */
public class GuessBettingHomeActivity
        extends BaseRefreshActivity<ActivityGuessBettingHomeBinding, ExpandableNode, GuessBettingAssistantEntry> implements GuessBettingSlipManager.ChangeListener, GuessBettingLeagueDialog.OnConfirmListener, AndroidBug5497Workaround.OnKeyboardHeightListener, GuessBettingSlipManager.ManagerProvider {

    /**
     * Passed to the PatchProxy.proxy checks in this class; the anonymous classes below declare
     * their own field of the same name for their checks.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Rebuilt on each showTypePicker call; the finish and cancel button listeners read this field,
     * so it must hold the current picker when they fire.
     */
    private OptionsPickerView picker;
    /**
     * Replaced with the entry's type list on each refresh that has types; the title click handler
     * copies it and opens the picker only when it has two or more entries.
     */
    private List<GuessBettingAssistantEntry.TitleType> titleTypes = new ArrayList<>();
    /**
     * Starts as the "extra_params1" extra and may be null; a refresh replaces it with the value of
     * the matching type, or of the first type when none matches.
     */
    private String selectedType;
    /**
     * The same instance is given to slipManager, the league dialog and generateItems in
     * convertData; clearState and onDestroy empty it.
     */
    private LeagueFilter filterState = new LeagueFilter();
    /**
     * Last non-null entry seen on a refresh; while it is null, the filter icon and onConfirm do
     * not use it.
     */
    private GuessBettingAssistantEntry currentEntry;
    // Selection manager shared with the adapter and the bottom views
    private GuessBettingSlipManager slipManager = new GuessBettingSlipManager(filterState);
    /**
     * Created in initView, started in onResume and stopped in onPause; those null checks cover
     * calls that come before initView.
     */
    private AndroidBug5497Workaround keyboardWorkaround;
    /**
     * Guards the "enter page" event so it is sent for the first refresh of this activity instance
     * only.
     */
    private boolean statsReported;
    /**
     * Set on each onResume; onPause measures the exit event's duration from it.
     */
    long resumeTime;
    /**
     * The "from" extra, attached to the enter and exit statistics events.
     */
    private String from;

    /**
     * preInitView calls this ahead of super.preInitView(), so both fields are set before the base
     * class continues its setup.
     */
    private void initIntent() {
        // When PatchProxy reports the call as supported, the method returns here and skips its own
        // body; most methods and callbacks below open with the same check, each under its own
        // numeric id.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18484, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        selectedType = getIntent().getStringExtra("extra_params1");
        from = getIntent().getStringExtra("from");
    }

    /**
     * Puts the type and source into the extras that initIntent reads back; either may be null, and
     * a null type lets the first type of the first refresh win.
     */
    public static void open(Context context, String type, String from) {
        if (PatchProxy.proxy(new Object[]{context, type, from}, null, changeQuickRedirect, true, 18481, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, GuessBettingHomeActivity.class);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK on Android.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("extra_params1", type);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    /**
     * Resets everything tied to the previous type: expanded dates in the adapter, the league
     * filter, the selections and the pay panel. showTypePicker runs it just before
     * mvcHelper.refresh().
     */
    private void clearState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18489, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The instanceof test is also false when no adapter exists yet, so this step is skipped
        // then.
        if (mvcHelper.getAdapter() instanceof GuessBettingAssistantAdapter) {
            ((GuessBettingAssistantAdapter) mvcHelper.getAdapter()).clearExpandedDates();
        }
        filterState.clear();
        slipManager.clear();
        binding.guessBettingPay.clear();
    }

    /**
     * Page name used for statistics events and handed to the adapter; initView puts the same text
     * in the title bar.
     */
    private String getPageName() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18493, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : LabelDecoder.getLabel7() + "助手";
    }

    /**
     * Called by the league dialog on confirm. It drops selections the new filter made unavailable,
     * then rebuilds the rows from the cached entry through convertData, which applies filterState,
     * so no network load happens; flWayList is refreshed last.
     */
    @Override
    public void onConfirm() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18501, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        slipManager.removeUnavailable();

        if (mvcHelper.getAdapter() instanceof GuessBettingAssistantAdapter
                && currentEntry != null) {
            ((GuessBettingAssistantAdapter) mvcHelper.getAdapter()).setDataList(convertData(currentEntry));
        }
        binding.flWayList.refresh();


    }


    @Override
    public void initData() {

    }

    @Override
    public PullToRefreshRecylerview createPullToRefresh() {
        return binding.recycleview;
    }

    /**
     * Built once with the selectedType known at that time; later type changes call setType on this
     * source rather than creating a new one.
     */
    @Override
    public ISuperDataSource<GuessBettingAssistantEntry> createDataSource() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18490, new Class[0], ISuperDataSource.class);
        return proxy.isSupported ? (ISuperDataSource) proxy.result : new BettingAssistantSource(selectedType);
    }

    /**
     * Returns an adapter bound to the page name and the shared slip manager. Its overrides restore
     * each date header's state on every list update and, on a refresh, sync the title, the type
     * list, the selections and the bottom views before the base class handles the data.
     */
    @Override
    public BaseRefreshAdapter<GuessBettingAssistantEntry, ExpandableNode, BaseViewHolder<ExpandableNode>> createDataAdapter2() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18492, new Class[0], BaseRefreshAdapter.class);
        if (proxy.isSupported) {
            return (BaseRefreshAdapter) proxy.result;
        }
        return new GuessBettingAssistantAdapter(getPageName(), slipManager) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void addDataList(List<? extends ExpandableNode> list) {
                if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 18513, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }

                // Before the base class takes the list, each date title node gets the adapter's
                // isDateCollapsed result for its mDate through setChildShow, so rebuilt nodes keep
                // the state the user set; a null list skips the loop but is still passed on.
                if (list != null) {
                    for (ExpandableNode node : list) {
                        if (node instanceof GuessBettingDay.GuessBettingMatchTitle) {
                            node.setChildShow(isDateCollapsed(((GuessBettingDay.GuessBettingMatchTitle) node).mDate));
                        }
                    }
                }
                super.addDataList(list);

                // With no items after appending, flWayList is hidden and the pay panel is hidden
                // too; the pay panel becomes visible again once the count is above 0.
                if (getItemCountHF() == 0) {
                    binding.flWayList.setVisibility(View.GONE);
                }
                binding.guessBettingPay.setVisibility(getItemCountHF() <= 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void setDataList(List<? extends ExpandableNode> list) {
                if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 18514, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (list != null) {
                    for (ExpandableNode node : list) {
                        if (node instanceof GuessBettingDay.GuessBettingMatchTitle) {
                            node.setChildShow(isDateCollapsed(((GuessBettingDay.GuessBettingMatchTitle) node).mDate));
                        }
                    }
                }
                super.setDataList(list);
            }

            @Override
            public List<ExpandableNode> convertData(GuessBettingAssistantEntry data) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 18511, new Class[]{GuessBettingAssistantEntry.class}, List.class);
                return proxy.isSupported ? (List) proxy.result : GuessBettingHomeActivity.this.convertData(data);
            }

            @Override
            public void notifyDataChanged(GuessBettingAssistantEntry data, boolean isRefresh) {
                if (PatchProxy.proxy(new Object[]{data, new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18512, new Class[]{GuessBettingAssistantEntry.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (isRefresh && data != null) {
                    if (CollectionUtils.sizeOf(data.type) > 0) {
                        GuessBettingAssistantEntry.TitleType firstType = data.type.get(0);
                        for (GuessBettingAssistantEntry.TitleType titleType : data.type) {
                            if (TextUtils.equals(titleType.value, selectedType)) {
                                firstType = titleType;
                                break;
                            }
                        }
                        selectedType = firstType.value;
                        binding.titlebar.setCenterText(firstType.title);
                        binding.titlebar.getCenterTextView().setCompoundDrawablesWithIntrinsicBounds(0, 0, data.type.size() < 2 ? 0 : ThemeResolver.getThemeResourceId(GuessBettingHomeActivity.this, R.attr.date_ic_downarrow), 0);
                        titleTypes.clear();
                        titleTypes.addAll(data.type);
                    } else {
                        binding.titlebar.getCenterTextView().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    }
                }
                // Runs on every notification, refresh or load-more, with or without data, using
                // the type resolved above.
                setSportType(selectedType);
                if (isRefresh && data != null) {
                    // Selections not present in the new entry are pruned before flWayList and the
                    // pay panel are set up from it; the entry is then cached for onConfirm and the
                    // filter dialog.
                    slipManager.pruneToEntry(data);
                    binding.flWayList.setUp(data);
                    binding.guessBettingPay.setUp(data, selectedType);
                    GuessBettingHomeActivity.this.currentEntry = data;

                }
                // Sent after the type is resolved, so filter_type names the type actually shown.
                if (isRefresh && !statsReported) {
                    statsReported = true;
                    StatisticsReporter.onPageEvent(GuessBettingHomeActivity.this.getPageName(), "进入页面", new StatisticsParams().setFrom(from).setFilter_type(GuessUtils.getSportName(selectedType)));
                }
                // Base handling runs last, after selectedType, the selections and currentEntry are
                // updated.
                super.notifyDataChanged(data, isRefresh);

            }
        };
    }


    /**
     * After base setup, turns pull gestures off, so reloads come from mvcHelper.refresh() in the
     * type picker. The title arrow is shown by default until the first refresh decides whether
     * more than one type exists.
     */
    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18486, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initView();

        keyboardWorkaround = new AndroidBug5497Workaround(this, false);
        keyboardWorkaround.setOnKeyboardHeightListener(this);
        // The status bar height in pixels becomes the title bar's top margin.
        int statusHeightPx = ScreenUtils2.getStatusBarHeight(this);
        ((ViewGroup.MarginLayoutParams) binding.titlebar.getLayoutParams()).topMargin = statusHeightPx;
        pullToRefresh.setMode(PullToRefreshBase.Mode.DISABLED);
        binding.titlebar.setLeftIcon(ThemeResolver.getThemeDrawableOrNull(this, R.attr.def_ic_balckback_nor));
        binding.titlebar.setCenterText(LabelDecoder.getLabel7() + "助手");

        TextView centerView = binding.titlebar.getCenterTextView();
        centerView.setCompoundDrawablePadding(ScreenUtils2.dpToPx(this, 2));
        centerView.setCompoundDrawablesWithIntrinsicBounds(0, 0, ThemeResolver.getThemeResourceId(this, R.attr.date_ic_downarrow), 0);

        binding.recycleview.setBackgroundResource(ThemeResolver.getThemeResourceId(this, R.attr.bg_corner_4_color_f7f9fb_1f1f1f));
        binding.titlebar.setRightIcon(ThemeResolver.getThemeDrawableOrNull(this, R.attr.drawable_ep_ic_screen));

        // flWayList reports its visibility to the pay panel, and the pay panel targets flWayList;
        // both get the slip manager shared with the adapter.
        binding.flWayList.setVisibleCallback(binding.guessBettingPay);
        binding.guessBettingPay.setHelper(slipManager);
        binding.guessBettingPay.setTargetView(binding.flWayList);
        binding.flWayList.setHelper(slipManager);
    }

    /**
     * Besides the title bar clicks, registers this activity with the slip manager so its changes
     * reach onChanged.
     */
    @Override
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18487, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        binding.titlebar.setOnItemClickListener(new CommonTitleBar.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override

            public void onLeftIconClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18508, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                finish();
            }

            @Override

            public void onCenterClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18509, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The type list is copied so the picker's indices keep pointing at the list it was
                // shown with, even if a refresh replaces titleTypes while it is open; with fewer
                // than two types nothing opens.
                List<String> words = new ArrayList<>();
                List<GuessBettingAssistantEntry.TitleType> copy = new ArrayList<>(titleTypes);

                if (copy.size() <= 1) {
                    return;
                }

                // Preselects the current type: with types [A, B] and selectedType equal to B's
                // value, words is [A's title, B's title] and defPosition is 1; no match leaves 0.
                int defPosition = 0;
                for (GuessBettingAssistantEntry.TitleType type : copy) {
                    words.add(type.title);
                    if (TextUtils.equals(selectedType, type.value)) {
                        defPosition = copy.indexOf(type);


                    }
                }
                showTypePicker(words, defPosition, copy);
            }

            @Override

            public void onRightIconClick(View view) {
                // Opens the league dialog only once an entry has loaded; the click event is logged
                // either way.
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18510, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (currentEntry != null) {
                    showLeagueDialog(currentEntry);
                }
                StatisticsReporter.onClickEvent(getPageName(), "点击筛选", null);

            }

            @Override
            public void onRightTextClick(View view) {

            }


            @Override
            public void onLeftTextClick(View view) {

            }
        });
        slipManager.setListener(this);
    }

    /**
     * Slip manager callback: a full notifyDataSetChangedHF redraws the selection state of each
     * row, then flWayList is refreshed.
     */
    @Override
    public void onChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18499, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mvcHelper.getAdapter() instanceof HFAdapter) {
            ((HFAdapter) mvcHelper.getAdapter()).notifyDataSetChangedHF();
        }
        binding.flWayList.refresh();
    }

    /**
     * Gives views that go through ManagerProvider the same manager the adapter and bottom views
     * share.
     */
    @Override
    public GuessBettingSlipManager getManager() {
        return slipManager;
    }

    @Override
    public void preInitView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18483, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        initIntent();
        super.preInitView();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18494, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Empties the shared filter after the base class has torn down.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18498, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onDestroy();
        filterState.clear();

    }

    /**
     * Stops keyboard tracking while hidden and sends the exit event with the time since the latest
     * onResume.
     */
    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18496, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        if (keyboardWorkaround != null) {
            keyboardWorkaround.stop();
        }
        StatisticsReporter.onPageEvent(getPageName(), "退出页面", new StatisticsParams().setFrom(from).setDuration(StatisticsReporter.getDuration(resumeTime, System.currentTimeMillis())));
    }

    /**
     * Asks the factory for an EmptyBarStyle instance.
     */
    @Override
    public BarStyle initSwipeBack() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18497, new Class[0], BarStyle.class);
        return proxy.isSupported ? (BarStyle) proxy.result : BarStyleFactory.createStyle(EmptyBarStyle.class);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18495, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        if (keyboardWorkaround != null) {
            keyboardWorkaround.start();
        }
        resumeTime = System.currentTimeMillis();
    }

    /**
     * Builds the helper itself: it takes binding.recycleview as the pull-to-refresh view, stores
     * its inner RecyclerView in the base field and sets the layout manager before creating the
     * helper. The load view factory's showNomore blanks the text and hides the footer, so the end
     * of the list shows no footer.
     */
    @Override
    public MVCHelper<GuessBettingAssistantEntry> createMvcHelper() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18485, new Class[0], MVCHelper.class);
        if (proxy.isSupported) {
            return (MVCHelper) proxy.result;
        }
        pullToRefresh = createPullToRefresh();
        RecyclerView recyclerView = pullToRefresh.getRefreshableView();
        this.recyclerView = recyclerView;
        RecyclerView.LayoutManager layoutManager = createLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        MvcHelperFactory.LoadingViewFactory loadingFactory = new MvcHelperFactory.LoadingViewFactory();
        return MvcHelperFactory.createHelper(pullToRefresh, loadingFactory,
                new MvcHelperFactory.DefaultLoadViewFactory() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void showNomore() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18507, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        super.showNomore();
                        textView.setText("");
                        footView.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public BaseViewHolder<ExpandableNode> createViewHolder(ViewGroup parent, int position) {
        return null;
    }

    /**
     * Null data yields an empty list; otherwise generateItems applies filterState, so the league
     * filter decides which nodes appear.
     */
    @Override
    public List<ExpandableNode> convertData(GuessBettingAssistantEntry data) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 18491, new Class[]{GuessBettingAssistantEntry.class}, List.class);
        return proxy.isSupported ? (List) proxy.result : (data != null) ? data.generateItems(filterState) : new ArrayList<ExpandableNode>();
    }

    /**
     * Passes the keyboard height to the pay panel and uses it as the panel's bottom padding. With
     * height 0 the list's bottom is tied to the top of guess_betting_pay with no margin; with any
     * other height that constraint is removed (-1) and the list's bottom margin becomes the
     * panel's measured height, which still reflects the last layout pass, not the padding just
     * set.
     */
    @Override
    public void onKeyboardHeightChanged(int height) {
        if (PatchProxy.proxy(new Object[]{new Integer(height)}, this, changeQuickRedirect, false, 18502, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        binding.guessBettingPay.onKeyboardVisibilityChanged(height);
        binding.guessBettingPay.setPadding(binding.guessBettingPay.getPaddingLeft(), binding.guessBettingPay.getPaddingTop(), binding.guessBettingPay.getPaddingRight(), height);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.recycleview.getLayoutParams();
        if (height == 0) {
            params.bottomToTop = R.id.guess_betting_pay;
            params.bottomMargin = 0;
        } else {
            params.bottomToTop = -1;
            params.bottomMargin = binding.guessBettingPay.getMeasuredHeight();
        }
    }

    /**
     * Inflates the view binding for this screen.
     */
    @Override
    public ActivityGuessBettingHomeBinding applyTheme() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18482, new Class[0], ActivityGuessBettingHomeBinding.class);
        return proxy.isSupported ? (ActivityGuessBettingHomeBinding) proxy.result : ActivityGuessBettingHomeBinding.inflate(getLayoutInflater());
    }

    /**
     * The dialog gets the shared filter, this activity as its confirm listener and the loaded
     * entry, and also serves as the popup's listener.
     */
    private void showLeagueDialog(GuessBettingAssistantEntry data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 18500, new Class[]{GuessBettingAssistantEntry.class}, Void.TYPE).isSupported) {
            return;
        }
        GuessBettingLeagueDialog dialog = new GuessBettingLeagueDialog(filterState, this, data, this);
        BottomPopup.with(this)
                .setPopupView(dialog)
                .setPopupListener(dialog)
                .show();
    }

    /**
     * Builds a new picker on each call. The options callback checks that options1 is a valid index
     * into copy and acts only when the chosen type differs: with copy [A, B] and A active,
     * choosing index 1 sets selectedType, title and source type to B, clears the state and
     * refreshes, while choosing A again does nothing.
     */
    private void showTypePicker(@NonNull List<String> words, int defPosition, List<GuessBettingAssistantEntry.TitleType> copy) {
        if (PatchProxy.proxy(new Object[]{words, new Integer(defPosition), copy}, this, changeQuickRedirect, false, 18488, new Class[]{List.class, Integer.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        }

        picker = new OptionsPickerView.Builder(this, (options1, option2, options3, v) -> {
            if (PatchProxy.proxy(new Object[]{copy, new Integer(options1), new Integer(option2), new Integer(options3), v}, this, changeQuickRedirect, false, 18506, new Class[]{List.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, View.class}, Void.TYPE).isSupported) {
                return;
            }
            //返回的分别是三个级别的选中位置
            if (copy.size() > options1 && options1 >= 0) {
                if (!TextUtils.equals(selectedType, copy.get(options1).value)) {
                    selectedType = copy.get(options1).value;
                    binding.titlebar.setCenterText(copy.get(options1).title);
                    if (mvcHelper.getDataSource() instanceof BettingAssistantSource) {
                        ((BettingAssistantSource) mvcHelper.getDataSource()).setType(selectedType);
                    }
                    clearState();
                    mvcHelper.refresh();
                }
            }
        })
                .setLayoutRes(R.layout.pop_select, v -> {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18503, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                    TextView ivCancel = (TextView) v.findViewById(R.id.tv_cancel);
                    tvSubmit.setOnClickListener(vw -> {
                        if (PatchProxy.proxy(new Object[]{vw}, this, changeQuickRedirect, false, 18505, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        picker.returnData();

                        picker.dismiss();
                    });
                    ivCancel.setOnClickListener(vw -> {
                        if (PatchProxy.proxy(new Object[]{vw}, this, changeQuickRedirect, false, 18504, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        picker.dismiss();
                    });
                }).setTextColorCenter(ThemeResolver.getThemeColor(this, R.attr.primary_color_f44236_ac3830))
                .setBgColor(ThemeResolver.getThemeColor(this, R.attr.bg_color_ffffff_252525))
                .setDividerColor(ThemeResolver.getThemeColor(this, R.attr.bg_color_ffffff_252525))
                .build();
        // Makes the picker background transparent and hides the two divider lines; if any of these
        // views is missing, the exception is ignored and the picker still shows.
        try {
            View optionspicker = picker.findViewById(R.id.optionspicker);
            optionspicker.setBackgroundColor(getColor(R.color.color_00000000));
            View lineTopButton = picker.findViewById(R.id.line_top_button);
            View lineMiddleButton = picker.findViewById(R.id.line_middle_button);
            lineTopButton.setVisibility(View.GONE);
            lineMiddleButton.setVisibility(View.GONE);
        } catch (Exception ignored) {
        }

        // Fills a single column with the type titles and preselects the current type before
        // showing.
        picker.setPicker(words);

        picker.setSelectOptions(defPosition);

        picker.show();

    }




}
