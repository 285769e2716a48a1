/*
 * Shows the team-follow screen: a sidebar of team groups and a three-column grid of the chosen
 * group's teams, both backed by the static teamGroups list. requestData loads the groups on a
 * background task, refills that list in place, recomputes the selected-team sets, then builds the
 * sidebar before the grid. Grid clicks send follow or unfollow requests through updateFollow, and
 * its callback swaps in the server's groups and redraws both lists. Main-team events, account
 * changes and lifecycle callbacks reload or redraw the same state, and page and sub-tab visits are
 * reported with durations and follow state.
 */
package com.valrilio.az.ui.contollers.menu.attention;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.gson.Gson;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.app.biz.AttentionManager;
import com.valrilio.az.biz.net.api.SearchRequestSigner;
import com.valrilio.az.biz.net.team.TeamFollowGroupTask;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.event.MainTeamChange;
import com.valrilio.az.entries.menu.Team;
import com.valrilio.az.entries.menu.TeamFollowGroup;
import com.valrilio.az.entries.menu.TeamGroup;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.ui.contollers.detail.manager.NotificationGuideDialogs;
import com.valrilio.az.ui.contollers.detail.manager.PushDialogManager;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.VoteMarkView;
import com.valrilio.az.ui.views.dialog.DialogCallbacks;
import com.valrilio.az.ui.views.dialog.TwoBtnDialog;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.RxUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.ThreadPools;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.alibaba.fastjson.TypeReference;

import io.reactivex.functions.Consumer;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AttentionFragment extends LazyFragment implements View.OnClickListener {

    /**
     * Name that onRefresh expects on group 0 before it shows the "no followed teams" hint for an
     * empty grid.
     */
    public static final String selectedLabel = "已选";
    /**
     * Name that onRefresh expects on group 1 for the main-team hint and top bar; grid clicks are
     * ignored in any group whose name contains it.
     */
    public static final String myTeamLabel = "我的主队";

    /**
     * Static, so every instance of this fragment shares it; both adapters receive this same list
     * object, which is why the code clears and refills it instead of assigning a new list. It is
     * cleared when the view is destroyed.
     */
    public static List<TeamGroup> teamGroups = new ArrayList<>();

    private LinearLayout contentLayout;
    private RecyclerView sidebarRecycler;
    private RecyclerView teamRecycler;
    private LeftBarAdapter leftBarAdapter;
    private AttentionTeamAdapter teamAdapter;
    private View mainTeamTopView;
    private View topGoMainTeamView;
    private View hintLayout;
    private View goMainTeamView;
    private TextView hintText;
    /**
     * Wraps contentLayout to switch between the loading state shown at creation and the content
     * state shown when a load returns.
     */
    private StatusLayoutManager contentStateView;
    /**
     * Holds the latest load so onDestroyViewLazy can cancel it if it is still running; each
     * requestData call replaces it.
     */
    private TeamFollowGroupTask teamFollowTask;

    /**
     * Name and index of the group open in the grid, set by selectGroup and used for sub-tab
     * reporting; the name is null when the index has no group.
     */
    private String currentGroupName;
    private int currentGroupIndex;
    /**
     * Start times for the sub-tab and page visits, read by the exit trackers to format durations.
     */
    private long subtabEnterTime;
    private long pageEnterTime;
    /**
     * Follow state at page entry and at sub-tab entry, reported as the "before" type on exit.
     */
    private boolean hadFollowOnEnter;
    private boolean lastFollowState;

    /**
     * Selected teams other than the "全部" entries. This same set object is handed to
     * LeftBarAdapter, so it is refilled in place and never reassigned.
     */
    private Set<Team> selectedTeams = new HashSet<>();
    /**
     * Selected "全部" entries, kept apart so they do not count toward the follow state used in
     * reporting.
     */
    private Set<Team> allSelectedTeams = new HashSet<>();

    /**
     * Time of the last accepted grid click, used for the 500 ms debounce.
     */
    private long lastClickTime = 0;

    /**
     * Rebuilds both sets from scratch by scanning every team of every non-null, non-empty group.
     * For example, a group whose "全部" entry and two other teams are selected adds one team to
     * allSelectedTeams and two to selectedTeams.
     */
    private void updateSelectedTeams() {
        selectedTeams.clear();
        allSelectedTeams.clear();
        for (TeamGroup teamGroup : teamGroups) {
            if (teamGroup == null || CollectionUtils.isEmpty(teamGroup.getTeams())) {
                continue;
            }
            for (Team team : teamGroup.getTeams()) {
                if (team.isIs_selected()) {
                    if (TextUtils.equals(team.getName(), "全部")) {
                        allSelectedTeams.add(team);
                    } else {
                        selectedTeams.add(team);
                    }
                }
            }
        }
    }

    /**
     * Recomputes the sets before notifying the adapters, so both lists draw from current
     * selection; it needs both adapters to exist.
     */
    private void refreshViews() {
        refreshSelectedTeams();
        leftBarAdapter.notifyDataSetChanged();
        teamAdapter.refresh();
    }

    /**
     * Stores the entry time and whether any non-"全部" team is followed, so trackPageExit can
     * compare follow state before and after the visit.
     */
    private void trackPageEnter() {
        pageEnterTime = System.currentTimeMillis();
        hadFollowOnEnter = selectedTeams != null && !selectedTeams.isEmpty();
        StatisticsParams params = new StatisticsParams();
        params.setTab("球队");
        trackEvent("进入页面", params);
    }

    /**
     * Reports the visit length, the follow state at entry as the type and the state at exit as the
     * content type, then moves a hosting AttentionActivity back to tab 0.
     */
    private void trackPageExit() {
        long now = System.currentTimeMillis();
        String duration = StatisticsReporter.formatDuration(pageEnterTime, now);
        StatisticsParams params = new StatisticsParams();
        params.setType(hadFollowOnEnter ? "有关注" : "无关注");
        // Overwritten here so the exit state becomes the baseline if the page is entered again
        // without trackPageEnter resetting it.
        hadFollowOnEnter = selectedTeams != null && !selectedTeams.isEmpty();
        params.setContentType(hadFollowOnEnter ? "有关注" : "无关注");
        params.setTab("球队");
        params.setDuration(duration);
        trackEvent("退出页面", params);
        if (getActivity() instanceof AttentionActivity) {
            ((AttentionActivity) getActivity()).setCurrentTab(0);
        }
    }

    /**
     * Starts a fresh load on the cached pool; it also runs on account change, so an earlier task
     * is only replaced here, not cancelled.
     */
    private void requestData() {
        teamFollowTask = new TeamFollowGroupTask(new TeamFollowGroupTask.TeamFollowGroupCallback() {
            @Override
            public void onResult(TeamFollowGroup teamFollowGroup) {
                // Content is shown even on a null result, in which case the lists are left as they
                // were.
                contentStateView.showContent();
                if (teamFollowGroup != null) {
                    // The local follow cache is updated before the shared list is refilled.
                    AttentionManager.getInstance().updateLocalAttention(teamFollowGroup);
                    teamGroups.clear();
                    if (teamFollowGroup.all != null) {
                        teamGroups.addAll(teamFollowGroup.all);
                    }
                    // The sets must be filled before choosing the start group, because that choice
                    // depends on selectedTeams.
                    refreshSelectedTeams();
                    // Without any followed team, open the third group instead of the first
                    int selectedPosition = selectedTeams.size() > 0 ? 0 : teamGroups.size() >= 3 ? 2 : 0;
                    // Example: with no followed teams and five groups the start position is 2,
                    // with two groups it is 0, and with any followed team it is 0. The sidebar is
                    // built first because setupTeamGrid ends in selectGroup, which reads
                    // leftBarAdapter.
                    setupLeftBar(selectedPosition);
                    setupTeamGrid(selectedPosition);
                }
            }
        });
        teamFollowTask.executeOnExecutor(ThreadPools.cachedExecutor);
    }

    /**
     * Public entry point that just recomputes the selected-team sets.
     */
    public void refreshSelectedTeams() {
        updateSelectedTeams();
    }

    /**
     * Runs on the main thread. The shared list is replaced only when the event carries a non-empty
     * group list, and if the adapters have not been built yet only the sets are recomputed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainTeamChanged(MainTeamChange teamChange) {
        TeamFollowGroup followGroup = teamChange.mEntity;
        if (!CollectionUtils.isEmpty(followGroup.all)) {
            teamGroups.clear();
            teamGroups.addAll(followGroup.all);
        }
        refreshSelectedTeams();
        if (leftBarAdapter == null || teamAdapter == null) {
            return;
        }
        leftBarAdapter.notifyDataSetChanged();
        teamAdapter.refresh();
    }

    @Override
    public void onClick(View view) {
        // Both views open main-team selection; only the reported click label tells them apart.
        if (goMainTeamView == view || topGoMainTeamView == view) {
            StatisticsReporter.reportClick("关注", view == goMainTeamView ? "点击添加主队" : "点击编辑主队", null);
            ListUtils.startActivity(view.getContext(), SelectMainTeamActivity.class, "关注");
        }
    }

    /**
     * Inflates the layout, wires the two main-team buttons, registers for events only if not
     * already registered, then shows loading before starting the first load.
     */
    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_attention);
        mainTeamTopView = findViewById(R.id.ll_main_team_top);
        topGoMainTeamView = findViewById(R.id.tv_top_go_main_team);
        topGoMainTeamView.setOnClickListener(this);
        hintLayout = findViewById(R.id.ly_hint);
        hintText = (TextView) findViewById(R.id.tv_hint);
        goMainTeamView = findViewById(R.id.tv_go_main_team);
        goMainTeamView.setOnClickListener(this);
        contentLayout = (LinearLayout) findViewById(R.id.ly_content);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        contentStateView = new StatusLayoutManager(contentLayout);
        contentStateView.showLoading();
        requestData();
        // Account changes trigger a reload through dataChangeListener.
        AccountManager.addListener(dataChangeListener);
    }

    /**
     * Undoes what onCreateViewLazy set up, cancels the load only if it is still unfinished, and
     * clears the shared list so the next view starts empty.
     */
    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        EventBus.getDefault().unregister(this);
        AccountManager.removeListener(dataChangeListener);
        if (teamFollowTask != null && !teamFollowTask.isCancelled() && teamFollowTask.getStatus() != AsyncTask.Status.FINISHED) {
            teamFollowTask.cancel(true);
        }
        teamGroups.clear();
    }

    @Override
    public void onFragmentStopLazy() {
        super.onFragmentStopLazy();
    }

    /**
     * Closes the open sub-tab before the page, so both exit events go out. Before the first load
     * builds leftBarAdapter, only the page exit is reported.
     */
    @Override
    public void onPauseLazy() {
        super.onPauseLazy();
        if (leftBarAdapter != null) {
            int selectedCount = leftBarAdapter.getSelectedTeamCount(currentGroupIndex);
            trackSubtabExit(selectedCount != 0);
        }
        trackPageExit();
    }

    /**
     * Each resume starts a new page visit for reporting.
     */
    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        trackPageEnter();
    }

    /**
     * Reads currentGroupName, so it must run after selectGroup has set the new name.
     */
    private void trackSubtabEnter(boolean hasFollow) {
        subtabEnterTime = System.currentTimeMillis();
        lastFollowState = hasFollow;
        StatisticsParams params = new StatisticsParams();
        params.setTab("球队");
        params.setSubtab(currentGroupName);
        trackEvent("进入页面", params);
    }

    /**
     * Closes the previous sub-tab only when one was open, meaning a name was set by an earlier
     * selection, then opens the new one and points the grid at it. Example: selecting position 2
     * with only two groups leaves the name null, so the next call reports no exit.
     */
    private void selectGroup(int position) {
        if (!TextUtils.isEmpty(currentGroupName)) {
            int selectedCount = leftBarAdapter.getSelectedTeamCount(currentGroupIndex);
            trackSubtabExit(selectedCount != 0);
        }
        currentGroupIndex = position;
        currentGroupName = position < teamGroups.size() && teamGroups.get(position) != null ? teamGroups.get(position).getName() : null;
        // The follow state for the new sub-tab comes from the sidebar's selected count for that
        // group.
        int selectedCount = leftBarAdapter.getSelectedTeamCount(position);
        boolean hasFollow = selectedCount != 0;
        trackSubtabEnter(hasFollow);
        subtabEnterTime = System.currentTimeMillis();
        // The group is set before refresh, so the grid redraws with the new group's teams.
        teamAdapter.setSelectedGroup(position);
        teamAdapter.refresh();
    }

    /**
     * Each call creates a new layout manager and adapter on the sidebar, so a reload rebuilds it
     * with defaultPosition as the highlighted group.
     */
    public void setupLeftBar(int defaultPosition) {
        sidebarRecycler = contentLayout.findViewById(R.id.sidebar_recy);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        sidebarRecycler.setLayoutManager(linearLayoutManager);
        leftBarAdapter = new LeftBarAdapter(getActivity(), getLayoutInflater(), teamGroups, selectedTeams, defaultPosition);
        sidebarRecycler.setAdapter(leftBarAdapter);
        leftBarAdapter.setShowTeamNum(true);
        leftBarAdapter.notifyDataSetChanged();
        // A sidebar tap switches the grid's group and scrolls the grid back to its first item.
        leftBarAdapter.setOnSidebarSelectListener(new LeftBarAdapter.OnSidebarSelectListener() {
            @Override
            public void onSidebarSelected(int position) {
                selectGroup(position);
                if (teamRecycler != null) {
                    teamRecycler.scrollToPosition(0);
                }
            }
        });
    }

    /**
     * Builds the three-column grid with item animations turned off, attaches click and refresh
     * listeners, and opens defaultPosition last, because selectGroup needs teamAdapter.
     */
    public void setupTeamGrid(int defaultPosition) {
        teamRecycler = contentLayout.findViewById(R.id.team_recy);
        teamRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        disableItemAnimations(teamRecycler);
        teamAdapter = new AttentionTeamAdapter(getActivity(), getLayoutInflater(), teamGroups);
        teamRecycler.setAdapter(teamAdapter);
        teamAdapter.setOnItemClickListener(itemClickListener);
        teamAdapter.setUpdateListener(new AttentionTeamAdapter.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Chooses at most one of three states: a hint for the empty followed-teams tab, a
                // hint plus an add button for the empty main-team tab, or the top bar for a
                // non-empty main-team tab. Example: group 1 named myTeamLabel with no items shows
                // hintLayout and goMainTeamView and hides mainTeamTopView.
                boolean showSelectedMainTeam = false;
                boolean showMyHomeTeam = false;
                boolean showMainTeamTop = false;
                if (teamAdapter.getItemCountHF() == 0) {
                    // The group-name checks keep these states to the intended tabs even if the
                    // group order changes.
                    boolean isCurrentSelectedTab = leftBarAdapter.getSelectedPosition() == 0 && !teamGroups.isEmpty() && selectedLabel.equals(teamGroups.get(0).getName());
                    boolean isCurrentMyHomeTeamTab = leftBarAdapter.getSelectedPosition() == 1 && teamGroups.size() > 1 && myTeamLabel.equals(teamGroups.get(1).getName());
                    if (isCurrentSelectedTab) {
                        showSelectedMainTeam = true;
                        showMyHomeTeam = false;
                    } else if (isCurrentMyHomeTeamTab) {
                        showSelectedMainTeam = false;
                        showMyHomeTeam = true;
                    }
                } else {
                    boolean isCurrentMyHomeTeamTab = leftBarAdapter.getSelectedPosition() == 1 && myTeamLabel.equals(teamGroups.get(1).getName());
                    if (isCurrentMyHomeTeamTab) {
                        showMainTeamTop = true;
                    }
                }

                // The hint text changes only when a hint is shown; otherwise the layout is hidden
                // below and its old text is not visible.
                if (showSelectedMainTeam) {
                    hintText.setText("你还没有添加关注的球队哦\n快去添加吧");
                } else if (showMyHomeTeam) {
                    hintText.setText("添加主队将获得更多主队信息和赛程");
                }

                goMainTeamView.setVisibility(showMyHomeTeam ? View.VISIBLE : View.GONE);
                hintLayout.setVisibility(showSelectedMainTeam || showMyHomeTeam ? View.VISIBLE : View.GONE);
                mainTeamTopView.setVisibility(showMainTeamTop ? View.VISIBLE : View.GONE);
            }
        });
        selectGroup(defaultPosition);
    }

    /**
     * Turns a grid tap into a follow or unfollow request, with a confirmation when a main team
     * would be dropped.
     */
    private final HFAdapter.OnItemClickListener itemClickListener = new HFAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(HFAdapter ha, RecyclerView.ViewHolder viewHolder, int position) {

            TeamGroup selectedGroup = leftBarAdapter.getSelectedGroup();
            // Teams in the main-team group are not toggled from here.
            if (selectedGroup != null && !TextUtils.isEmpty(selectedGroup.getName()) && selectedGroup.getName().contains(myTeamLabel)) {
                return;
            }
            try {
                long nowClickTime = System.currentTimeMillis();
                // Ignore clicks within 500 ms of the previous one
                if ((nowClickTime - lastClickTime) > 500) {
                    lastClickTime = nowClickTime;
                    // Looks up the team by sidebar and grid position; a bad index throws into the
                    // catch below, so the tap is dropped.
                    TeamGroup group = teamGroups.get(leftBarAdapter.getSelectedPosition());
                    Team team = group.getTeams().get(position);
                    // The tap flips the current selection: an unselected team is followed, a
                    // selected one is unfollowed.
                    final boolean isFollow = !team.isIs_selected();
                    if ("全部".equals(team.getName())) {
                        if (isFollow) {
                            // "全部" follows pass position -1, so on success the lists redraw right
                            // away with no vote animation.
                            updateFollow(team, followCallback, -1, true);
                            trackFollowClick(team.getName(), true);
                            PushDialogManager.obtain(getActivity())
                                    .showIntervalSystemDialog(NotificationGuideDialogs.teamGuideDialog("关注"));
                        } else {
                            // Unfollowing "全部" in a group that holds the main team asks for
                            // confirmation first, since the main team is named in the prompt.
                            Team homeTeam = findHomeTeam(group);
                            if (homeTeam != null) {
                                showUnfollowConfirm(homeTeam.getName() + "是你的主队，取消关注将会把主队一起取消，是否取消关注", new Runnable() {
                                    @Override
                                    public void run() {
                                        cancelFollowTeam(team);
                                    }
                                });
                            } else {
                                cancelFollowTeam(team);
                            }
                        }
                    } else {
                        if (isFollow) {
                            PushDialogManager.obtain(getActivity())
                                    .showIntervalSystemDialog(NotificationGuideDialogs.teamGuideDialog("关注"));
                            // A regular follow passes its grid position, so on success that cell's
                            // vote animation plays before the lists redraw.
                            updateFollow(team, followCallback, position, true);
                            trackFollowClick(team.getName(), true);
                        } else if (team.isIs_home_team()) {
                            showUnfollowConfirm(team.getName() + "是你的主队，取消关注将会把主队一起取消，是否取消关注", new Runnable() {
                                @Override
                                public void run() {
                                    unfollowTeam(team);
                                }
                            });
                        } else {
                            unfollowTeam(team);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Result callback for updateFollow: success passes the server's groups and the grid position
     * given to the request, or -1.
     */
    public interface FollowCallback {

        void onFollowSuccess(TeamFollowGroup group, int position);

        void onFollowFailure(String msg, Throwable t);
    }

    /**
     * The shared callback for all follow requests from this screen.
     */
    private FollowCallback followCallback = new FollowCallback() {
        @Override
        public void onFollowSuccess(TeamFollowGroup group, int position) {
            // The shared list is replaced only when the server returned a non-empty group list.
            if (!CollectionUtils.isEmpty(group.all)) {
                teamGroups.clear();
                teamGroups.addAll(group.all);
            }
            if (position != -1) {
                // Only a cell currently laid out has a holder; for one, the redraw waits until its
                // vote animation ends.
                AttentionTeamAdapter.TeamHolder holder = (AttentionTeamAdapter.TeamHolder) teamRecycler.findViewHolderForAdapterPosition(position);
                if (holder != null) {
                    holder.voteView.setOnAnimListener(new VoteMarkView.VoteAnimListener() {
                        @Override
                        public void onAnimEnd() {
                            refreshViews();
                        }
                    });
                    holder.voteView.startAnim();
                }
            } else {
                refreshViews();
            }
        }

        // Recomputes the sets from the current groups. A ConnectException gets a network toast, a
        // cause whose message is "Canceled" gets none, and otherwise the server message or a
        // default is shown. The plain Throwable from updateFollow has a null message, so it always
        // toasts.
        @Override
        public void onFollowFailure(String msg, Throwable t) {
            updateSelectedTeams();
            if (t instanceof ConnectException) {
                ToastUtils.show(getContext(), "网络不给力，请稍后重试!");
            } else if (t != null && !TextUtils.equals(t.getMessage(), "Canceled")) {
                ToastUtils.show(getContext(), TextUtils.isEmpty(msg) ? "请求失败!" : msg);
            }
        }
    };

    /**
     * Sets every animation duration to zero and turns off change animations when the animator is a
     * SimpleItemAnimator; an exception here, such as a missing animator, is printed and ignored.
     */
    public void disableItemAnimations(RecyclerView recyclerView) {
        try {
            recyclerView.getItemAnimator().setAddDuration(0);
            recyclerView.getItemAnimator().setChangeDuration(0);
            recyclerView.getItemAnimator().setMoveDuration(0);
            recyclerView.getItemAnimator().setRemoveDuration(0);
            if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
                ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the sub-tab visit with the follow state at entry as the type and hasFollowAfter as
     * the content type, then stores hasFollowAfter as the new baseline.
     */
    private void trackSubtabExit(boolean hasFollowAfter) {
        long now = System.currentTimeMillis();
        String duration = StatisticsReporter.formatDuration(subtabEnterTime, now);
        StatisticsParams params = new StatisticsParams();
        params.setType(lastFollowState ? "有关注" : "无关注");
        lastFollowState = hasFollowAfter;
        params.setContentType(hasFollowAfter ? "有关注" : "无关注");
        params.setTab("球队");
        params.setSubtab(currentGroupName);
        params.setDuration(duration);
        trackEvent("退出页面", params);
    }

    /**
     * Sends an unfollow with position -1, so success redraws without animation, and reports the
     * click.
     */
    private void unfollowTeam(Team team) {
        updateFollow(team, followCallback, -1, false);
        trackFollowClick(team.getName(), false);
    }

    /**
     * Reports a follow or unfollow tap with the open sub-tab name.
     */
    private void trackFollowClick(String teamName, boolean isFollow) {
        StatisticsParams params = new StatisticsParams();
        params.setTab("球队");
        params.setSubtab(currentGroupName);
        params.setName(teamName);
        trackEvent(isFollow ? "点击关注" : "取消关注", params);
    }

    /**
     * Returns the first team flagged as the main team, or null when there is none or the team list
     * is null.
     */
    private Team findHomeTeam(TeamGroup group) {
        if (group.getTeams() != null) {
            for (Team team : group.getTeams()) {
                if (team.isIs_home_team()) {
                    return team;
                }
            }
        }
        return null;
    }

    /**
     * Posts a signed form request whose data field is a JSON object with the team id, the current
     * main-team id, is_add "1" or "0", and is_show_all "1". The response is parsed as BaseMesg of
     * TeamFollowGroup and handled on the main thread.
     */
    @SuppressLint("AutoDispose")
    public void updateFollow(final Team team, final FollowCallback callback, final int position, boolean isAdd) {
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("team_id", team.getId());
        dataMap.put("home_team_id", AttentionManager.getInstance().getMainTeamId());
        dataMap.put("is_add", isAdd ? "1" : "0");
        dataMap.put("is_show_all", "1");
        String json = new Gson().toJson(dataMap);
        // The signing entries go into params first; "au" and "data" are added after.
        SearchRequestSigner.putSignParams(params);
        params.put("au", "user");
        params.put("data", json);
        HttpClientProvider.newFormRequest()
                .url("https://follow.teamapp.example/team/updateFollow")
                .cache(true)
                .post()
                .params(params)
                .responseType(new TypeReference<BaseMesg<TeamFollowGroup>>() {
                })
                .compose(RxUtils.ioMainTransformer()).subscribe(new Consumer<BaseMesg<TeamFollowGroup>>() {
            @Override
            public void accept(BaseMesg<TeamFollowGroup> teamFollowGroupBaseMesg) throws Exception {

                // A successful reply with data updates the local cache before the callback, so
                // both see the same groups. A successful reply with no data passes the server
                // message as a failure, and any other reply fails with an empty message.
                if (teamFollowGroupBaseMesg != null && teamFollowGroupBaseMesg.isStatusSuccess()) {
                    if (teamFollowGroupBaseMesg.getData() != null) {
                        AttentionManager.getInstance().updateLocalAttention(teamFollowGroupBaseMesg.getData());
                        callback.onFollowSuccess(teamFollowGroupBaseMesg.getData(), position);
                    } else {
                        callback.onFollowFailure(teamFollowGroupBaseMesg.getMsg(), new Throwable());
                    }
                } else {
                    callback.onFollowFailure("", new Throwable());
                }
            }
        }, new Consumer<Throwable>() {
            // Transport or parsing errors reach the callback with their own throwable, so
            // onFollowFailure can tell a ConnectException apart.
            @Override
            public void accept(Throwable throwable) throws Exception {
                callback.onFollowFailure("", throwable);
            }
        });
    }

    /**
     * Same request and report as unfollowTeam; the "全部" paths call this one.
     */
    private void cancelFollowTeam(Team team) {
        updateFollow(team, followCallback, -1, false);
        trackFollowClick(team.getName(), false);
    }

    /**
     * The left button, labelled for unfollowing, runs onConfirm; the right button only closes the
     * dialog. Touches outside it do not cancel it, so the user must pick one.
     */
    private void showUnfollowConfirm(String title, Runnable onConfirm) {
        new TwoBtnDialog.Builder(getContext())
                .setContent(title)
                .setCancelText("取消关注")
                .setCancelTextColor(ThemeResolver.getThemeColor(getContext(), R.attr.text_color_7b7e86_a6ffffff))
                .setConfirmText("再考虑下")
                .setClickListener(new DialogCallbacks.DualButtonCallback() {
                    @Override
                    public void onLeft() {
                        if (onConfirm != null) {
                            onConfirm.run();
                        }
                    }

                    @Override
                    public void onRight() {

                    }
                })
                .setCancelable(false)
                .build()
                .show();
    }

    /**
     * Reports only when hosted by AttentionActivity and params is non-null, stamping the
     * activity's current tab name as the source.
     */
    private void trackEvent(String action, StatisticsParams params) {
        AttentionActivity activity = null;
        if (getActivity() instanceof AttentionActivity) {
            activity = (AttentionActivity) getActivity();
        }
        if (activity == null || params == null) {
            return;
        }
        params.setFrom(activity.getCurrentTabName());
        StatisticsReporter.reportEvent("关注", action, params);
    }

    /**
     * Reloads the groups whenever the account changes; logout triggers nothing here.
     */
    AccountManager.Listener dataChangeListener = new AccountManager.Listener() {
        @Override
        public void onAccountChanged(String token) {
            requestData();
        }

        @Override
        public void onLogout() {
        }
    };

    /**
     * Listener contract carrying a follow change with the selected sets, the vote view and the
     * main team, or an error with its cause and message.
     */
    public interface FollowChangeListener {

        void onTeamFollowChanged(Team team, int position, Collection<Team> selectedTeams, Collection<Team> allSelectedTeams, boolean isFollow, VoteMarkView voteMarkView, Team mainTeam);

        void onTeamFollowError(Team team, boolean isFollow, Team mainTeam, Throwable throwable, String msg);
    }
}
