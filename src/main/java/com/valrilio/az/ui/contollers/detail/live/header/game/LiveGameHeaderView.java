/*
 * Renders the game-data header shown during a live match. It draws a row of per-game tabs, and for
 * the selected game it shows each team's logo, name, score, economy bar, status counts, event tags
 * and winner mark. It also plays a popup that animates realtime events one at a time. Data arrives
 * through onItem, which hides the view when there are no games and otherwise calls setUp; setUp
 * rebuilds the tabs (keeping the user's tab through selectedLabel), bindGame fills the team
 * widgets, and setEventData queues new realtime events. showNextEvent and playEventAnimation form
 * a loop through the animator's end callback, draining eventQueue while the default tab is
 * selected. init2 must run before any data arrives because it inflates the layout and caches the
 * views; release unregisters listeners and stops a running popup.
 */
package com.valrilio.az.ui.contollers.detail.live.header.game;

import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.nex3z.flowlayout.FlowLayout;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.DetailParamsModel;
import com.valrilio.az.entries.detail.count.game.GameEventBean;
import com.valrilio.az.entries.event.GameEventBus;
import com.valrilio.az.entries.live.LiveGame;
import com.valrilio.az.entries.live.LiveItem;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.detail.DetailInfo2;
import com.valrilio.az.ui.contollers.detail.DetailModel;
import com.valrilio.az.ui.contollers.detail.DetailPresenter;
import com.valrilio.az.ui.contollers.detail.live.header.guess.GameStatusAdapter;
import com.valrilio.az.ui.contollers.detail.live.header.guess.GameTabAdapter;
import com.valrilio.az.ui.contollers.detail.live.header.guess.cell.GuessLiveBaseCell;
import com.valrilio.az.ui.contollers.detail.manager.DetailTabController;
import com.valrilio.az.ui.contollers.detail.top.DetailTopListenerRegistry;
import com.valrilio.az.ui.views.PolygonProgressTextView;
import com.valrilio.app.utils.LabelDecoder;
import com.valrilio.app.utils.ParseUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播中部 游戏数据
 */
public class LiveGameHeaderView extends GuessLiveBaseCell<LiveItem> implements DetailPresenter.OnLiveItemHolderListener {

    /**
     * Each method here starts with a PatchProxy.proxy check against this field; when the result
     * reports isSupported, its result is returned (or the method simply returns) and the body
     * below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private RecyclerView labelsRecycler;

    private TextView leftNameView;

    private TextView rightNameView;

    private ImageView leftLogoView;

    private ImageView rightLogoView;

    private View leftWinView;

    private View rightWinView;

    private TextView leftScoreView;

    private TextView rightScoreView;

    private TextView durationView;

    private View economicLayout;

    private PolygonProgressTextView leftEconomicView;

    private PolygonProgressTextView rightEconomicView;

    private RecyclerView leftStatusRecycler;

    private RecyclerView rightStatusRecycler;

    private FlowLayout leftTagLayout;

    private FlowLayout rightTagLayout;

    private TextView leftLgView;

    private TextView rightLgView;

    private LinearLayout eventLayout;

    private ImageView eventLogoView;

    private ImageView vsIconView;

    private ImageView targetLogoView;

    /**
     * The item last passed to setUp; getSelectTagIndex, setupTabs and isDefaultSelection read its
     * games and default_label, so setUp must store it before the tabs are built.
     */
    private LiveItem liveItem;

    /**
     * 判断是否是默认Tab的Tag
     */
    private String selectedLabel = "";


    public LiveGameHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LiveGameHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveGameHeaderView(Context context) {
        super(context);
    }

    /**
     * Picks the tab to show: the user's selectedLabel if set, otherwise the item's default_label,
     * matched against each game's label, falling back to the last game when nothing matches.
     * Example: labels ["1","2","3"] with selectedLabel empty and default_label "2" give 1, while
     * default_label "9" gives 2. An empty games list would give -1, which onItem avoids by only
     * calling setUp for non-empty lists.
     */
    private int getSelectTagIndex() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15255, new Class[0], int.class);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        String label = TextUtils.isEmpty(selectedLabel) ? liveItem.default_label : selectedLabel;
        for (int j = 0; j < liveItem.games.size(); j++) {
            LiveGame game = liveItem.games.get(j);
            if (TextUtils.equals(game.getLabel(), label)) {
                return j;
            }
        }
        return liveItem.games.size() - 1;
    }

    /**
     * True when the user has not picked a tab or picked the one equal to default_label; while
     * liveItem is null only an empty selectedLabel counts. setEventData and showNextEvent use it
     * so realtime event popups appear only on the default tab.
     */
    public boolean isDefaultSelection() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15256, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return TextUtils.isEmpty(selectedLabel) || liveItem != null && TextUtils.equals(liveItem.default_label, selectedLabel);
    }

    /**
     * Builds a fresh tab adapter over the current games on every setUp, so a refreshed item
     * replaces the old tabs; the chosen tab survives refreshes only through selectedLabel, not
     * through adapter state.
     */
    private void setupTabs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15254, new Class[0], void.class).isSupported) {
            return;
        }
        List<LiveGame> games = liveItem.games;
        final GameTabAdapter tabAdapter = new GameTabAdapter<LiveGame>(games) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String getTabTitle(int index) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 15271, new Class[]{int.class}, String.class);
                if (proxyResult.isSupported) {
                    return (String) proxyResult.result;
                }
                // games is the list captured when setupTabs ran, so titles and clicks refer to
                // that snapshot until the next setupTabs installs a new adapter.
                return games.get(index).getLabel();
            }
        };
        labelsRecycler.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickListener(new HFAdapter.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(HFAdapter adapter, RecyclerView.ViewHolder item, int position) {
                if (PatchProxy.proxy(new Object[]{adapter, item, new Integer(position)}, this, changeQuickRedirect, false, 15272, new Class[]{HFAdapter.class, RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Store the label first so later refreshes reselect this tab through
                // getSelectTagIndex, and so isDefaultSelection turns false when it differs from
                // the default, which stops event popups.
                selectedLabel = games.get(position).getLabel();
                tabAdapter.setSelectedIndex(position);
                bindGame(games.get(position));
                labelsRecycler.scrollToPosition(position);
            }
        });
        // Initial selection does the same steps as a click but leaves selectedLabel unchanged, so
        // an untouched view keeps following default_label.
        int index = getSelectTagIndex();
        tabAdapter.setSelectedIndex(index);
        bindGame(games.get(index));
        labelsRecycler.scrollToPosition(index);
    }

    /**
     * 设置比分颜色，根据胜利队伍进行设置
     */
    private void setScoreTextColor(LiveGame.WinnerInfo winnerInfo) {
        if (PatchProxy.proxy(new Object[]{winnerInfo}, this, changeQuickRedirect, false, 15259, new Class[]{LiveGame.WinnerInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (winnerInfo == null || TextUtils.isEmpty(winnerInfo.getWin())) {
            leftScoreView.setTextColor(ThemeResolver.getThemeColor(getContext(), R.attr.text_color_333333_d9ffffff));
            rightScoreView.setTextColor(ThemeResolver.getThemeColor(getContext(), R.attr.text_color_333333_d9ffffff));
        } else {
            if (TextUtils.equals("left", winnerInfo.getWin())) {
                leftScoreView.setTextColor(ThemeResolver.getThemeColor(getContext(), R.attr.text_color_333333_d9ffffff));
                rightScoreView.setTextColor(ThemeResolver.getThemeColor(getContext(), R.attr.text_color_999fac_73ffffff));
            } else {
                leftScoreView.setTextColor(ThemeResolver.getThemeColor(getContext(), R.attr.text_color_999fac_73ffffff));
                rightScoreView.setTextColor(ThemeResolver.getThemeColor(getContext(), R.attr.text_color_333333_d9ffffff));
            }
        }
    }

    /**
     * 设置队伍信息以及比分
     */
    private void setTeamInfo(LiveGame game) {
        if (PatchProxy.proxy(new Object[]{game}, this, changeQuickRedirect, false, 15258, new Class[]{LiveGame.class}, Void.TYPE).isSupported) {
            return;
        }
        LiveGame.WinnerInfo winnerInfo = game.getData().getMatch();
        LiveGame.TeamInfo leftInfo = game.getData().getLeft();
        LiveGame.TeamInfo rightInfo = game.getData().getRight();

        // Logos are only loaded for a non-empty address; otherwise the view keeps whatever image
        // it held, including one from a previously bound game.
        if (!TextUtils.isEmpty(leftInfo.getLogo())) {
            ImageLoader.loadImage(leftLogoView.getContext(), leftLogoView, leftInfo.getLogo(), ImageLoader.homeDefaultSetting);
        }
        if (!TextUtils.isEmpty(rightInfo.getLogo())) {
            ImageLoader.loadImage(rightLogoView.getContext(), rightLogoView, rightInfo.getLogo(), ImageLoader.homeDefaultSetting);
        }

        leftNameView.setText(leftInfo.getName());
        rightNameView.setText(rightInfo.getName());

        leftEconomicView.setText(leftInfo.getG());
        rightEconomicView.setText(rightInfo.getG());

        // gr is parsed as a float, and a missing or unparsable value becomes 0 progress.
        leftEconomicView.setProgress(ParseUtils.parseFloatOrDefault(leftInfo.getGr(), 0f));
        rightEconomicView.setProgress(ParseUtils.parseFloatOrDefault(rightInfo.getGr(), 0f));

        leftEconomicView.setColor(getTeamColor(game.getData().getLeft_color()));
        rightEconomicView.setColor(getTeamColor(game.getData().getRight_color()));

        // Both names are reset to the muted color first so a previous game's winner highlight does
        // not carry over; the winner block below then recolors one of them.
        rightNameView.setTextColor(ThemeResolver.getThemeColor(getContext(), R.attr.text_color_999fac_73ffffff));
        leftNameView.setTextColor(ThemeResolver.getThemeColor(getContext(), R.attr.text_color_999fac_73ffffff));

        leftScoreView.setText(String.valueOf(leftInfo.getKh()));
        rightScoreView.setText(String.valueOf(rightInfo.getKh()));

        // The economy row is hidden only when neither side has a positive gr; for example "0" and
        // "abc" both parse to 0 and hide it, while "0.4" on either side shows it.
        if (ParseUtils.parseFloatOrDefault(leftInfo.getGr(), 0f) <= 0 && ParseUtils.parseFloatOrDefault(rightInfo.getGr(), 0f) <= 0) {
            economicLayout.setVisibility(GONE);
        } else {
            economicLayout.setVisibility(VISIBLE);
        }

        // Duration is only updated when match info exists, so otherwise the text from the previous
        // bind remains.
        if (winnerInfo != null) {
            durationView.setText(winnerInfo.getTime());
        }

        leftLgView.setText(leftInfo.getLg());
        rightLgView.setText(rightInfo.getLg());

        leftLgView.setVisibility(!TextUtils.isEmpty(leftInfo.getLg()) ? View.VISIBLE : View.GONE);
        rightLgView.setVisibility(!TextUtils.isEmpty(rightInfo.getLg()) ? View.VISIBLE : View.GONE);

        leftLgView.setTextColor(getTeamColor(game.getData().getLeft_color()));
        rightLgView.setTextColor(getTeamColor(game.getData().getRight_color()));

        // "left" shows the left win mark and colors the left name with its team color; any other
        // non-empty value picks the right side; no winner hides both marks.
        if (winnerInfo != null && !TextUtils.isEmpty(winnerInfo.getWin())) {
            if (TextUtils.equals("left", winnerInfo.getWin())) {
                leftWinView.setVisibility(View.VISIBLE);
                rightWinView.setVisibility(View.GONE);
                leftNameView.setTextColor(getTeamColor(game.getData().getLeft_color()));
            } else {
                leftWinView.setVisibility(View.GONE);
                rightWinView.setVisibility(View.VISIBLE);
                rightNameView.setTextColor(getTeamColor(game.getData().getRight_color()));
            }
        } else {
            leftWinView.setVisibility(View.GONE);
            rightWinView.setVisibility(View.GONE);
        }
        setScoreTextColor(winnerInfo);
    }

    /**
     * 设置标签Label，包括增加标签动作
     */
    private void setTeamLabel(LiveGame game) {
        // The tag layouts are cleared first because addTagViews only appends; without
        // removeAllViews each rebind would stack duplicate tags.
        if (PatchProxy.proxy(new Object[]{game}, this, changeQuickRedirect, false, 15251, new Class[]{LiveGame.class}, Void.TYPE).isSupported) {
            return;
        }
        leftTagLayout.removeAllViews();
        rightTagLayout.removeAllViews();

        List<LiveGame.TagsBean> leftList = game.getData().getLeft().getTags();
        List<LiveGame.TagsBean> rightList = game.getData().getRight().getTags();

        addTagViews(leftTagLayout, leftList, game.getData().getLeft_color());
        addTagViews(rightTagLayout, rightList, game.getData().getRight_color());
    }

    /**
     * Inflates one adapter_game_label view per tag, with no parent, and styles its background,
     * text color and icon by the team color string ("blue" versus anything else) and, for the
     * icon, the tag type through getEventIcon.
     */
    private void addTagViews(FlowLayout layout, List<LiveGame.TagsBean> tags, String color) {
        if (PatchProxy.proxy(new Object[]{layout, tags, color}, this, changeQuickRedirect, false, 15252, new Class[]{FlowLayout.class, List.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        for (int j = 0; j < tags.size(); j++) {
            LiveGame.TagsBean bean = tags.get(j);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_game_label, null);
            ImageView imageView = view.findViewById(R.id.iv_icon);
            TextView tagView = view.findViewById(R.id.tv_name);
            tagView.setText(bean.getName());
            view.setBackgroundResource(getTeamTagBackground(color));
            tagView.setTextColor(getTeamColor(color));
            imageView.setImageDrawable(getEventIcon(color, bean.getType()));
            layout.addView(view);
        }
    }

    /**
     * New adapters are created on each bind; the right recycler was given a reverse layout in
     * init2, so the same three items appear mirrored on that side.
     */
    private void setTeamStatus(LiveGame game) {
        if (PatchProxy.proxy(new Object[]{game}, this, changeQuickRedirect, false, 15253, new Class[]{LiveGame.class}, Void.TYPE).isSupported) {
            return;
        }
        List<GameStatusAdapter.StatusItem> leftList = buildStatusItems(game.getData().getLeft());
        List<GameStatusAdapter.StatusItem> rightList = buildStatusItems(game.getData().getRight());

        GameStatusAdapter leftAdapter = new GameStatusAdapter(leftList);
        GameStatusAdapter rightAdapter = new GameStatusAdapter(rightList);
        leftStatusRecycler.setAdapter(leftAdapter);
        rightStatusRecycler.setAdapter(rightAdapter);
    }

    /**
     * The current popup animation; non-null after the first popup, checked so only one popup plays
     * at a time and so release can cancel it.
     */
    private AnimatorSet animatorSet;

    /**
     * Read once in init2 from settings; it selects the night variants of event images in
     * showNextEvent, so a later change of the setting is not seen by this view.
     */
    private boolean nightMode;

    /**
     * Starts the view GONE until onItem finds games, inflates layout_live_game into this
     * LinearLayout and caches each child view, so it must run before setUp, bindGame or any event
     * method touches those fields. The event popup starts INVISIBLE rather than GONE, so it keeps
     * its layout space while hidden.
     */
    @Override
    public void init2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15247, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setVisibility(GONE);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        inflate(getContext(), R.layout.layout_live_game, this);
        setBackgroundColor(ThemeResolver.getThemeColor(getContext(), R.attr.bg_color_ffffff_252525));

        labelsRecycler = findViewById(R.id.recycler_labels);
        leftNameView = findViewById(R.id.tv_left_name);
        rightNameView = findViewById(R.id.tv_right_name);
        leftLogoView = findViewById(R.id.iv_left_logo);
        rightLogoView = findViewById(R.id.iv_right_logo);
        leftScoreView = findViewById(R.id.tv_score_left);
        rightScoreView = findViewById(R.id.tv_score_right);

        economicLayout = findViewById(R.id.layout_economic);

        leftEconomicView = findViewById(R.id.progress_left_economic);
        rightEconomicView = findViewById(R.id.progress_right_economic);
        durationView = findViewById(R.id.tv_duration);
        leftStatusRecycler = findViewById(R.id.recycler_left_tower_status);
        rightStatusRecycler = findViewById(R.id.recycler_right_tower_status);
        leftTagLayout = findViewById(R.id.flayout_left_tower_label);
        rightTagLayout = findViewById(R.id.flayout_right_tower_label);
        leftWinView = findViewById(R.id.iv_left_win);
        rightWinView = findViewById(R.id.iv_right_win);
        leftLgView = findViewById(R.id.tv_left_lg);
        rightLgView = findViewById(R.id.tv_right_lg);

        TextView eventView = findViewById(R.id.tv_event);
        eventLayout = findViewById(R.id.ly_event);
        eventLayout.setVisibility(INVISIBLE);
        eventLogoView = findViewById(R.id.iv_logo);
        vsIconView = findViewById(R.id.iv_vs);
        targetLogoView = findViewById(R.id.iv_logo_target);

        // Tapping the event text switches the detail page to its default tab, posts the current
        // tab index as a sticky GameEventBus, then reports a click statistic when detail params
        // exist. Because the post is sticky, a subscriber that registers after the tab switch
        // still receives the index.
        eventView.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15270, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                Context context = getContext();
                if (context == null) {
                    return;
                }
                DetailTabController manager = ManagerLocator.findDetailTabController(context);
                if (manager != null) {
                    manager.selectDefaultTab();
                }
                int index = getSelectTagIndex();
                EventBus.getDefault().postSticky(new GameEventBus(index));
                DetailParamsModel paramsModel = ManagerLocator.findDetailParams(context);
                if (paramsModel != null) {
                    StatisticsParams params = new StatisticsParams()
                            .setMatchId(paramsModel.getMatchId())
                            .setType("game")
                            .setUrl(paramsModel.getDetailParamUrl())
                            .setFrom("直播");
                    params.setHome_team(paramsModel.getHostName());
                    params.setVisit_team(paramsModel.getVisitName());
                    StatisticsReporter.trackEvent("综合内页", "点击关键事件", params);
                }
            }
        });

        labelsRecycler.setNestedScrollingEnabled(true);
        labelsRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        leftStatusRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The right status list uses reverse layout so its items run from the outer edge inward,
        // mirroring the left list.
        rightStatusRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, true));

        // 15 dp of side padding, converted to pixels for the screen density.
        int margin = ScreenUtils2.dpToPx(getContext(), 15);
        setPadding(margin, 0, margin, 0);

        nightMode = LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false);
    }

    /**
     * Order matters: store the item, rebuild the tabs (which binds the selected game), then feed
     * realtime events; setEventData relies on isDefaultSelection, which reads liveItem.
     */
    @Override
    public void setUp(LiveItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 15248, new Class[]{LiveItem.class}, Void.TYPE).isSupported) {
            return;
        }
        this.liveItem = item;
        setupTabs();
        setEventData(item);
    }

    /**
     * 绑定数据
     */
    private void bindGame(LiveGame game) {
        if (PatchProxy.proxy(new Object[]{game}, this, changeQuickRedirect, false, 15257, new Class[]{LiveGame.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            setTeamInfo(game);
            setTeamStatus(game);
            setTeamLabel(game);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * fill TeamData
     */
    private List<GameStatusAdapter.StatusItem> buildStatusItems(LiveGame.TeamInfo teamInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{teamInfo}, this, changeQuickRedirect, false, 15260, new Class[]{LiveGame.TeamInfo.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List<GameStatusAdapter.StatusItem> result = new ArrayList<>();
        GameStatusAdapter.StatusItem towerItem = new GameStatusAdapter.StatusItem(teamInfo.getKt(), "塔");
        GameStatusAdapter.StatusItem KbItem = new GameStatusAdapter.StatusItem(teamInfo.getKb(), "小龙");
        GameStatusAdapter.StatusItem KdItem = new GameStatusAdapter.StatusItem(teamInfo.getKd(), LabelDecoder.getLabel10());
        result.add(towerItem);
        result.add(KbItem);
        result.add(KdItem);
        return result;
    }

    @Override
    public void onItem(LiveItem liveItem) {
        if (PatchProxy.proxy(new Object[]{liveItem}, this, changeQuickRedirect, false, 15261, new Class[]{LiveItem.class}, Void.TYPE).isSupported) {
            return;
        }
        if (liveItem == null) {
            return;
        }
        try {
            if (liveItem != null && liveItem.games != null && !liveItem.games.isEmpty()) {
                setUp(liveItem);
                if (getVisibility() != View.VISIBLE && visibleListener != null) {
                    visibleListener.onVisibilityChanged(true);
                }
                setVisibility(View.VISIBLE);
            } else {
                if (getVisibility() == View.VISIBLE && visibleListener != null) {
                    visibleListener.onVisibilityChanged(false);
                }
                setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15262, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.release();
        DetailTopListenerRegistry topListenerRegistry = getDetailTopDataUpdateMonitor();
        if (topListenerRegistry != null) {
            topListenerRegistry.unregister();
        }
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
    }

    /**
     * "blue" maps to one theme color and every other value, null included, to the other; it colors
     * economy bars, lg text, winner names and tag text.
     */
    private int getTeamColor(String teamColor) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{teamColor}, this, changeQuickRedirect, false, 15263, new Class[]{String.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        if (TextUtils.equals("blue", teamColor)) {
            return ThemeResolver.getThemeColor(getContext(), R.attr.primary_color_f44236_ac3830);
        }
        return ThemeResolver.getThemeColor(getContext(), R.attr.attr_color_ec516b_a03c4d);
    }

    private int getTeamTagBackground(String teamColor) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{teamColor}, this, changeQuickRedirect, false, 15264, new Class[]{String.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        if (TextUtils.equals("blue", teamColor)) {
            return ThemeResolver.getThemeResourceId(getContext(), R.attr.bg_blue_team_game_tag);
        }
        return ThemeResolver.getThemeResourceId(getContext(), R.attr.bg_red_team_game_tag);
    }

    /**
     * Chooses the blue or red themed icon for each known event type; any other type returns an
     * empty ColorDrawable so the tag shows no icon.
     */
    private Drawable getEventIcon(String teamColor, String eventType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{teamColor, eventType}, this, changeQuickRedirect, false, 15265, new Class[]{String.class, String.class}, Drawable.class);
        if (proxyResult.isSupported) {
            return (Drawable) proxyResult.result;
        }
        boolean isBlue = TextUtils.equals(teamColor, "blue");
        switch (eventType) {
            case "blood":
                return isBlue ?
                        ThemeResolver.getThemeDrawableOrNull(getContext(), R.attr.bg_blue_team_blood) :
                        ThemeResolver.getThemeDrawableOrNull(getContext(), R.attr.bg_red_team_blood);
            case "kill":
                return isBlue ?
                        ThemeResolver.getThemeDrawableOrNull(getContext(), R.attr.bg_blue_team_kill) :
                        ThemeResolver.getThemeDrawableOrNull(getContext(), R.attr.bg_red_team_kill);
            case "dragon":
                return isBlue ?
                        ThemeResolver.getThemeDrawableOrNull(getContext(), R.attr.bg_blue_team_small_dragon) :
                        ThemeResolver.getThemeDrawableOrNull(getContext(), R.attr.bg_red_team_small_dragon);
            case "blue_dragon":
                return isBlue ?
                        ThemeResolver.getThemeDrawableOrNull(getContext(), R.attr.bg_blue_team_big_dragon) :
                        ThemeResolver.getThemeDrawableOrNull(getContext(), R.attr.bg_red_team_big_dragon);
            case "tower":
                return isBlue ?
                        ThemeResolver.getThemeDrawableOrNull(getContext(), R.attr.bg_blue_team_tower) :
                        ThemeResolver.getThemeDrawableOrNull(getContext(), R.attr.bg_red_team_tower);
        }
        return new ColorDrawable();
    }


    /**
     * Pending realtime events. setEventData pushes each to the front and showNextEvent takes from
     * the back, so they play in list order: for [A, B, C] the deque becomes C, B, A and A is shown
     * first.
     */
    private final LinkedList<GameEventBean> eventQueue = new LinkedList<>();

    /**
     * Returns while a popup is playing; the animation's end callback calls this again, which forms
     * the playback loop. Leaving the default tab empties the queue, so pending events are dropped
     * rather than shown later. An empty sub_hero_id uses the plain image load for the target logo,
     * otherwise the transformed load.
     */
    public void showNextEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15266, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (animatorSet != null && animatorSet.isRunning()) {
            return;
        }
        if (!isDefaultSelection()) {
            eventQueue.clear();
        }
        if (eventQueue != null && eventQueue.size() > 0) {
            GameEventBean bean = eventQueue.removeLast();
            ImageLoader.loadImage(eventLogoView, bean.getHeroLogo(nightMode));
            if (TextUtils.isEmpty(bean.sub_hero_id)) {
                ImageLoader.loadImage(targetLogoView, bean.getSubLogo(nightMode));
            } else {
                ImageLoader.loadTransformed(targetLogoView, bean.getSubLogo(nightMode));
            }
            ImageLoader.loadImage(vsIconView, nightMode ? bean.kill_n : bean.kill);
            // The last queued event lingers 2000 ms before fading, while earlier ones fade at once
            // so a backlog moves quickly. Example: with two events queued, the first is shown with
            // size 1 and delay 0, the second with size 0 and delay 2000.
            playEventAnimation(eventLayout, 1000, eventQueue.size() == 0 ? 2000 : 0);
        }
    }

    /**
     * With duration 1000: scale X, scale Y and alpha rise from 0 to 1 over 600 ms; after the Y
     * scale ends, alpha falls to 0 while translationY moves from 0 to 20 px over 400 ms, both
     * delayed by nextDelay when positive; then translationY snaps back to 0 so the next popup
     * starts in place. Durations use integer math, e.g. 1000 * 6 / 10 = 600.
     */
    public void playEventAnimation(final View view, long duration, long nextDelay) {
        if (PatchProxy.proxy(new Object[]{view, new Long(duration), new Long(nextDelay)}, this, changeQuickRedirect, false, 15267, new Class[]{View.class, Long.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (animatorSet != null && animatorSet.isRunning()) {
            return;
        }
        view.setVisibility(VISIBLE);
        ObjectAnimator scaleUpX = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f);
        scaleUpX.setDuration(duration * 6 / 10);

        ObjectAnimator scaleUpY = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f);
        scaleUpY.setDuration(duration * 6 / 10);

        ObjectAnimator show = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        show.setDuration(duration * 6 / 10);

        ObjectAnimator hide = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        hide.setDuration(duration * 4 / 10);

        ObjectAnimator bottom = ObjectAnimator.ofFloat(view, "translationY", 0, 20);
        bottom.setDuration(duration * 4 / 10);
        if (nextDelay > 0) {
            hide.setStartDelay(nextDelay);
            bottom.setStartDelay(nextDelay);
        }
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", 20, 0);
        translationY.setDuration(0);
        animatorSet = new AnimatorSet();
        animatorSet.play(scaleUpX).with(scaleUpY).with(show);
        animatorSet.play(bottom).with(hide).after(scaleUpY);
        animatorSet.play(translationY).after(bottom);
        animatorSet.addListener(new Animator.AnimatorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 15273, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Hide the popup, then try the next event; this callback is what drains the queue
                // one popup at a time.
                view.setVisibility(INVISIBLE);
                showNextEvent();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }


    /**
     * realtime_event_code of the last item whose events were considered; an item with the same
     * code is skipped so repeated deliveries do not replay its events.
     */
    private String realtimeEventCode;

    /**
     * Null items are ignored. The code is stored even when the item has no events or a non-default
     * tab is selected, so those events are never queued later; when events are queued they are all
     * added before playback starts, and exceptions are caught and printed.
     */
    public void setEventData(LiveItem liveItem) {
        if (PatchProxy.proxy(new Object[]{liveItem}, this, changeQuickRedirect, false, 15249, new Class[]{LiveItem.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (liveItem != null && !TextUtils.equals(liveItem.realtime_event_code, realtimeEventCode)) {
                realtimeEventCode = liveItem.realtime_event_code;
                if (liveItem.realtime_event != null && liveItem.realtime_event.size() > 0 && isDefaultSelection()) {
                    for (GameEventBean eventBean : liveItem.realtime_event) {
                        eventQueue.addFirst(eventBean);
                    }
                    showNextEvent();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one logo listener per side that loads a TeamLogo into that side's logo view, falling
     * back to ImageLoader with an empty address and the default home setting when the logo is
     * null, and returning early if the view field is still unset. Only when a registry exists: the
     * left descriptor goes to addTopListener, the right descriptor to removeTopListener, and this
     * view is passed as the presenter of a DetailModel to addSideListener.
     */
    public void registerDetailListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15250, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DetailTopListenerRegistry topListenerRegistry = getDetailTopDataUpdateMonitor();
        DetailPresenter.OnLogoListener homeTeamLogoListener = new DetailPresenter.OnLogoListener() {
            @Override
            public void onLogo(DetailPresenter.TeamLogo teamLogo) {
                if (PatchProxy.proxy(new Object[]{teamLogo}, LiveGameHeaderView.this, changeQuickRedirect, false, 15269, new Class[]{DetailPresenter.TeamLogo.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (leftLogoView == null) {
                    return;
                }
                if (teamLogo != null) {
                    teamLogo.load(getContext(), leftLogoView);
                } else {
                    ImageLoader.loadImage(leftLogoView.getContext(), leftLogoView, "", ImageLoader.homeDefaultSetting);
                }
            }
        };
        DetailPresenter.OnLogoListener awayTeamLogoListener = new DetailPresenter.OnLogoListener() {
            @Override
            public void onLogo(DetailPresenter.TeamLogo teamLogo) {
                if (PatchProxy.proxy(new Object[]{teamLogo}, LiveGameHeaderView.this, changeQuickRedirect, false, 15268, new Class[]{DetailPresenter.TeamLogo.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (rightLogoView == null) {
                    return;
                }
                if (teamLogo != null) {
                    teamLogo.load(getContext(), rightLogoView);
                } else {
                    ImageLoader.loadImage(rightLogoView.getContext(), rightLogoView, "", ImageLoader.homeDefaultSetting);
                }
            }
        };
        if (null != topListenerRegistry) {
            DetailInfo2 detailInfo = new DetailInfo2.DetailInfoBuilder()
                    .setView(leftLogoView)
                    .setTitle("综合内页_直播")
                    .setListener(homeTeamLogoListener)
                    .build();
            topListenerRegistry.addTopListener(detailInfo);

            detailInfo = new DetailInfo2.DetailInfoBuilder()
                    .setView(rightLogoView)
                    .setTitle("综合内页_直播")
                    .setListener(awayTeamLogoListener)
                    .build();
            topListenerRegistry.removeTopListener(detailInfo);


            DetailModel detailModel = new DetailModel.DetailModelBuilder()
                    .setPresenter(this)
                    .build();
            topListenerRegistry.addSideListener(detailModel);
        }


    }

    /**
     * Optional observer told only when onItem switches this view between shown and hidden; while
     * null, no notice is sent.
     */
    private OnVisibleChangedListener visibleListener;

    public void setOnVisibleChangedListener(OnVisibleChangedListener listener) {
        this.visibleListener = listener;
    }

    /**
     * Called with true when onItem makes the header visible and false when it hides it.
     */
    public interface OnVisibleChangedListener {
        void onVisibilityChanged(boolean isVisible);
    }
}
