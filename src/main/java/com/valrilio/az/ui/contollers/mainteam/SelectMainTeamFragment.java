/*
 * Lets the user pick at most one favourite team from grouped team lists and saves that choice to
 * the server. Group data comes from the list cached in AttentionFragment, or from a
 * TeamFollowGroupTask load when that cache is empty. setupTeamGroups then builds a sidebar of
 * groups and a three-column grid of teams. Both adapters share the selectedTeams set and are
 * refreshed after each tap. On confirm, the current choice is compared with the team the page
 * started with, and updateMainTeam is called only when they differ. After a successful save the
 * new data is stored locally and a MainTeamChange event is posted. When the page is embedded in
 * the main-team channel it never finishes its activity and hides the back button; entry and exit
 * are logged as statistics events.
 */
package com.valrilio.az.ui.contollers.mainteam;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.AttentionManager;
import com.valrilio.az.biz.net.api.SearchRequestSigner;
import com.valrilio.az.biz.net.team.TeamFollowGroupTask;
import com.valrilio.az.databinding.FragmentMainTeamSelectBinding;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.event.MainTeamChange;
import com.valrilio.az.entries.menu.Team;
import com.valrilio.az.entries.menu.TeamFollowGroup;
import com.valrilio.az.entries.menu.TeamGroup;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.base.BaseExtLazyFragment;
import com.valrilio.az.ui.contollers.main.MainActivity;
import com.valrilio.az.ui.contollers.menu.attention.AttentionFragment;
import com.valrilio.az.ui.contollers.menu.attention.LeftBarAdapter;
import com.valrilio.az.ui.contollers.menu.attention.TeamAdapter;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.RxUtils;
import com.valrilio.app.utils.ThreadPools;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.alibaba.fastjson.TypeReference;
import com.valrilio.app.utils.StatisticsReporter;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SelectMainTeamFragment extends BaseExtLazyFragment<FragmentMainTeamSelectBinding> {

    /**
     * Bundle key; when true, the page acts as the main-team channel and stays open after
     * confirming.
     */
    public static final String ARG_IS_MAIN_TEAM_CHANNEL = "is_main_team_channel";
    private RecyclerView sidebarRecycler;
    private LeftBarAdapter leftBarAdapter;
    private View clearLayout;
    private View emptyHintLayout;
    private RecyclerView teamRecycler;
    private TeamAdapter teamAdapter;
    private StatusLayoutManager statusLayoutManager;
    /**
     * The same set instance is handed to both LeftBarAdapter and TeamAdapter, so they can mark the
     * chosen team. The click listener clears it before adding, so it holds one team at most.
     */
    private Set<Team> selectedTeams = new HashSet<>();
    private List<TeamGroup> teamGroups = new ArrayList<>();
    /**
     * The team chosen on screen right now; null means no main team is chosen.
     */
    private Team mainTeam;
    private boolean isMainTeamChannel = false;
    /**
     * Used as the hint text in the main-team channel and as the toast shown when confirming there
     * with no team set.
     */
    private final String emptyHint = "设置一个你最喜欢的球队";
    private TextView selectedTeamName;
    /**
     * The main team as the server last knew it: found during setup, then updated after a
     * successful save. onClick compares against it to decide whether a request is needed.
     */
    private Team initialMainTeam;
    private final HFAdapter.OnItemClickListener itemClickListener = new HFAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(HFAdapter adapter, RecyclerView.ViewHolder viewHolder, int position) {
            Team team = teamAdapter.getItem(position);
            
            // Clearing first keeps the selection to a single team, so a tap replaces the old
            // choice rather than adding to it.
            selectedTeams.clear();
            
            // Tapping the team that is already chosen toggles it off, leaving no main team;
            // tapping any other team selects it.
            if (mainTeam != null && TextUtils.equals(mainTeam.getId(), team.getId())) {
                StatisticsReporter.trackEvent(
                        getPage(),
                        "取消选择",
                        new StatisticsParams().setName(mainTeam.getName())
                );
                clearLayout.setVisibility(View.GONE);
                mainTeam = null;
                selectedTeamName.setText("");
            } else {
                mainTeam = team;
                clearLayout.setVisibility(View.VISIBLE);
                selectedTeamName.setText(team.getName());
                selectedTeams.add(team);
                StatisticsReporter.trackEvent(
                        getPage(),
                        "选择球队",
                        new StatisticsParams().setName(mainTeam.getName())
                );
            }
            
            // Both adapters read selectedTeams, so both must redraw after it changes.
            teamAdapter.notifyChanged();
            leftBarAdapter.notifyDataSetChanged();
        }
    };
    private long pageEnterTime;
    private TeamFollowGroupTask loadTask;
    
    @Override
    public FragmentMainTeamSelectBinding createBinding() {
        return FragmentMainTeamSelectBinding.inflate(getLayoutInflater());
    }
    
    @Override
    public void initListener() {
        binding.ibtBack.setOnClickListener(this);
        binding.tvConfirm.setOnClickListener(this);
    }
    
    @Override
    public void initEvent() {
        super.initEvent();
        // Start time for the duration reported in the exit event in onDestroyViewLazy.
        pageEnterTime = System.currentTimeMillis();
        
        statusLayoutManager = new StatusLayoutManager(binding.view);
        
        clearLayout = binding.btnDetail;
        selectedTeamName = binding.tvTitle;
        
        sidebarRecycler = binding.rvLeftBar;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                RecyclerView.VERTICAL, false);
        sidebarRecycler.setLayoutManager(layoutManager);
        
        teamRecycler = binding.rvTeams;
        teamRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        emptyHintLayout = binding.layoutEmpty;
        refreshSubTitle();
    }
    
    /**
     * Replaces the clear button's text only when the manager has a non-empty subtitle; otherwise
     * the layout's own text stays.
     */
    private void refreshSubTitle() {
        String attentionSubtitle = AttentionManager.getInstance().getSubTitle();
        if (!TextUtils.isEmpty(attentionSubtitle)) {
            binding.btnDetail.setText(attentionSubtitle);
        }
    }
    
    @Override
    public void initData() {
        // An empty or missing cache triggers a network load with a loading view; otherwise the
        // cached groups are used right away.
        if (CollectionUtils.isEmpty(AttentionFragment.teamGroups)) {
            statusLayoutManager.showLoading();
            loadTask = new TeamFollowGroupTask(new TeamFollowGroupTask.TeamFollowGroupCallback() {
                @Override
                public void onResult(TeamFollowGroup data) {
                    statusLayoutManager.showContent();
                    // A null result only hides the loading view and leaves the lists unbuilt.
                    if (data != null) {
                        AttentionManager.getInstance().updateLocalAttention(data);
                        teamGroups = data.all == null ? new ArrayList<>() : data.all;
                        // A copy is passed because setupTeamGroups removes leading groups from its
                        // argument; the field and the cache must keep them.
                        setupTeamGroups(new ArrayList<>(teamGroups));
                        refreshSubTitle();
                    }
                }
            });
            loadTask.executeOnExecutor(ThreadPools.cachedExecutor, new Void[0]);
        } else {
            teamGroups = new ArrayList<>(AttentionFragment.teamGroups);
            // Read before setupTeamGroups because that method logs the entry source from this
            // flag. In the loading branch, the block below sets it right after the task starts.
            isMainTeamChannel = getArguments() != null && getArguments().getBoolean(ARG_IS_MAIN_TEAM_CHANNEL);
            setupTeamGroups(new ArrayList<>(teamGroups));
        }
        
        Bundle arguments = getArguments();
        if (arguments != null) {
            isMainTeamChannel = arguments.getBoolean(ARG_IS_MAIN_TEAM_CHANNEL);
            if (isMainTeamChannel) {
                binding.ibtBack.setVisibility(View.GONE);
                binding.tvHint.setText(emptyHint);
            }
        }
    }
    
    private void finishActivityIfNotMain() {
        if (getActivity() != null && !isMainTeamChannel) {
            getActivity().finish();
        }
    }
    
    /**
     * Builds the visible groups from the list and finds the saved main team by the id held in
     * AttentionManager. It then wires both adapters and logs page entry. It removes entries from
     * the list it is given.
     */
    private void setupTeamGroups(@NonNull List<TeamGroup> teamGroups) {
        // Leading "selected" and "my main team" groups are not offered for selection
        if (teamGroups.size() > 0 && TextUtils.equals("已选", teamGroups.get(0).getName())) {
            teamGroups.remove(0);
        }
        if (teamGroups.size() > 0 && TextUtils.equals("我的主队", teamGroups.get(0).getName())) {
            teamGroups.remove(0);
        }
        
        // Groups hidden on the home page and null groups are skipped, so indices here can differ
        // from the source list.
        List<TeamGroup> teamGroupList = new ArrayList<>();
        int selectedPosition = 0;
        String mainTeamId = AttentionManager.getInstance().getMainTeamId();
        boolean hasMainTeam = !TextUtils.isEmpty(mainTeamId);
        for (int i = 0; i < teamGroups.size(); i++) {
            TeamGroup teamGroup = teamGroups.get(i);
            if (teamGroup == null) {
                continue;
            }
            if (teamGroup.isIs_home_hide()) {
                continue;
            }
            List<Team> teams;
            if (teamGroup.getTeams() != null) {
                teams = new ArrayList<>(teamGroup.getTeams());
            } else {
                teams = new ArrayList<>();
            }
            // A leading team named "全部" is dropped from each group, so it is not offered as a
            // choice.
            if (!CollectionUtils.isEmpty(teams) && TextUtils.equals(teams.get(0).getName(),
                    "全部")) {
                teams.remove(0);
            }
            teamGroupList.add(new TeamGroup(teamGroup.getLogo(), teamGroup.getName(), teams));
            
            // Runs backwards so that removing a hidden team at j does not shift the teams still to
            // be checked.
            for (int j = teams.size() - 1; j >= 0; j--) {
                Team t = teams.get(j);
                if (t.isIs_home_hide()) {
                    teams.remove(j);
                }
                if (hasMainTeam && TextUtils.equals(t.getId(), mainTeamId)) {
                    mainTeam = t;
                    initialMainTeam = t;
                    // Index of the group just added. For example, if the main team is in the third
                    // visible group, the size is 3, the index is 2, and both lists open on that
                    // group.
                    selectedPosition = teamGroupList.size() - 1;
                }
            }
        }
        // Puts the saved main team into the shared set before the adapters are built, so it is
        // marked on first draw.
        if (mainTeam != null) {
            selectedTeams.add(mainTeam);
        }
        leftBarAdapter = new LeftBarAdapter(getActivity(),
                getLayoutInflater(),
                teamGroupList,
                selectedTeams,
                selectedPosition);
        sidebarRecycler.setAdapter(leftBarAdapter);
        sidebarRecycler.scrollToPosition(selectedPosition);
        leftBarAdapter.setOnSidebarSelectListener(new LeftBarAdapter.OnSidebarSelectListener() {
            @Override
            public void onSidebarSelected(int position) {
                // The grid shows the teams of one group at a time, chosen by this index, so
                // switching groups resets the grid to its top.
                teamAdapter.setSelectedPosition(position);
                teamAdapter.notifyChanged();
                if (teamRecycler != null) {
                    teamRecycler.scrollToPosition(0);
                }
            }
        });
        
        
        teamAdapter = new TeamAdapter(getActivity(),
                getLayoutInflater(),
                teamGroupList,
                selectedTeams,
                new HashSet<>());
        teamAdapter.setSelectedPosition(selectedPosition);
        teamRecycler.setAdapter(teamAdapter);
        teamAdapter.setOnDataChangedListener(new TeamAdapter.OnDataChangedListener() {
            @Override
            public void onDataChanged() {
                // Shows the empty-hint layout whenever the grid has no items, both after data
                // changes and on first setup below.
                emptyHintLayout.setVisibility(teamAdapter.getItemCountHF() == 0 ? View.VISIBLE : View
                        .GONE);
            }
        });
        
        emptyHintLayout.setVisibility(teamAdapter.getItemCountHF() == 0 ? View.VISIBLE : View
                .GONE);
        teamAdapter.setOnItemClickListener(itemClickListener);
        
        if (mainTeam != null) {
            clearLayout.setVisibility(View.VISIBLE);
            selectedTeamName.setText(mainTeam.getName());
        } else {
            clearLayout.setVisibility(View.GONE);
            selectedTeamName.setText("");
        }
    
        // The entry event reports whether a main team exists, its name (or an empty string), and
        // whether the page came from the channel or the attention page.
        String contentType = mainTeam != null ? "有主队" : "无主队";
        String name = "";
        if (mainTeam != null) {
            name = mainTeam.getName();
        }
        StatisticsReporter.trackPageEvent(
                getPage(),
                "进入页面",
                new StatisticsParams()
                        .setContentType(contentType)
                        .setName(name)
                        .setFrom(isMainTeamChannel ? "主队频道" : "关注页")
        );
    }
    
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.ibt_back) {
            finishActivityIfNotMain();
        } else if (id == R.id.tv_confirm) {
            String targetTeamName = mainTeam != null ? mainTeam.getName() : null;
            StatisticsReporter.trackEvent(
                    getPage(),
                    "点击确认",
                    new StatisticsParams().setName(targetTeamName)
            );
            
            // Both ids are normalised to "" so null and missing compare as equal.
            String targetTeamId = mainTeam != null ? mainTeam.getId() : "";
            if (targetTeamId == null)
                targetTeamId = "";
            
            String initialTeamName = initialMainTeam != null ? initialMainTeam.getId() : "";
            if (initialTeamName == null)
                initialTeamName = "";
            // A request is sent only when the choice changed. If the new choice is empty, the
            // starting team is sent with is_add "0" to remove it. For example, starting team id
            // "12" with its team tapped off gives target "" and sends team_id "12", is_add "0".
            if (!TextUtils.equals(initialTeamName, targetTeamId)) {
                if (TextUtils.isEmpty(targetTeamId)) {
                    updateMainTeam(initialMainTeam, false);
                } else {
                    updateMainTeam(mainTeam, true);
                }
            } else {
                // With no change, the channel page with no team shows the hint toast; any other
                // case just closes the page when allowed.
                if (isMainTeamChannel && TextUtils.isEmpty(initialTeamName)) {
                    ToastUtils.showToast(getContext(), emptyHint);
                } else {
                    finishActivityIfNotMain();
                }
            }
        }
    }
    
    private String getPage() {
        return "选择主队页";
    }
    
    @SuppressLint({"AutoDispose", "CheckResult"})
    private void updateMainTeam(Team team, boolean isAdd) {
        statusLayoutManager.showLoading();
        Map<String, Object> params = new HashMap<>();
        Map<String, String> m = new HashMap<>();
        m.put("team_id", team.getId());
        m.put("is_add", isAdd ? "1" : "0");
        String data = GsonUtils.toJson(m);
        
        SearchRequestSigner.putSignParams(params);
        
        params.put("au", "user");
        params.put("data", data);
        HttpClientProvider.newFormRequest().url("http://api.example/team/updateHomeTeam").setRetry(true).build()
                .params(params).setType(new TypeReference<BaseMesg<TeamFollowGroup>>() {
        }).compose(RxUtils.ioMainTransformer()).subscribe(new Consumer<BaseMesg<TeamFollowGroup>>() {
            @Override
            public void accept(BaseMesg<TeamFollowGroup> mesg) throws Exception {
                statusLayoutManager.showContent();
                // A null response only hides loading and keeps the page open. Errors show a
                // message and close the page.
                if (mesg != null) {
                    if (!TextUtils.isEmpty(mesg.getMsg())) {
                        ToastUtils.showToast(App.getContext(), mesg.getMsg());
                    }
                    // Response data is stored in AttentionManager and broadcast as MainTeamChange,
                    // together with whether a team was added.
                    if (mesg.getData() != null) {
                        TeamFollowGroup teamFollowGroup = mesg.getData();
                        AttentionManager.getInstance().updateLocalAttention(teamFollowGroup);
                        EventBus.getDefault().post(new MainTeamChange(teamFollowGroup, isAdd));
                    }
                    // Updating the baseline means that confirming the same choice again only
                    // closes the page. This matters in the channel, where the page stays open.
                    initialMainTeam = isAdd ? team : null;
                    finishActivityIfNotMain();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                statusLayoutManager.showContent();
                ToastUtils.showToast(App.getContext(), "设置主队失败，请稍后重试");
                // After a failure the page still closes unless it is in the main-team channel,
                // where it stays open with its choice unsaved.
                finishActivityIfNotMain();
            }
        });
    }
    
    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        // Only in the channel, and only when hosted by MainActivity, does resuming ask for the
        // light theme.
        if (isMainTeamChannel) {
            FragmentActivity activity = getActivity();
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).setLightTheme(true);
            }
        }
    }
    
    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
    
        // Cancels the group load if it is still running when the view goes away; the callback
        // would otherwise touch the status view and lists.
        if (loadTask != null && !loadTask.isCancelled()
                && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
        }
        
        String contentType = mainTeam != null ? "有主队" : "无主队";
        String name = "";
        if (mainTeam != null) {
            name = mainTeam.getName();
        }
        // The duration covers the time from initEvent until the view is destroyed. The exit event
        // also carries the final choice, not the saved one.
        String duration = StatisticsReporter.formatDuration(pageEnterTime, System.currentTimeMillis());
        StatisticsReporter.trackPageEvent(
                getPage(),
                "退出页面",
                new StatisticsParams()
                        .setContentType(contentType)
                        .setName(name)
                        .setDuration(duration)
                        .setFrom(isMainTeamChannel ? "主队频道" : "关注页")
        );
    }
}
