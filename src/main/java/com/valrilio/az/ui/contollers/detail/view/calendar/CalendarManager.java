package com.valrilio.az.ui.contollers.detail.view.calendar;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.menu.Team;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The team filter of the match lists, one per list type: 0 is the schedule (headline) list, 1 the
 * finished-match list. It keeps the teams the user may pick (loaded from the type's team url for
 * the current tab) and the teams picked, saved per type so the schedule list reads them back on
 * its next load. A filter value of "0" means no team is picked.
 */
public class CalendarManager {

    public static final int TYPE_SCHEDULE = 0;
    public static final int TYPE_RECORD = 1;

    private static final CalendarManager[] instances = {new CalendarManager(TYPE_SCHEDULE), new CalendarManager(TYPE_RECORD)};

    private final int type;
    private final Set<Team> selected = new LinkedHashSet<>();
    private final List<Team> options = new ArrayList<>();
    private String tabLabel;
    private OptionsListener optionsListener;

    /**
     * Told when the team choices of the current tab have been loaded.
     */
    public interface OptionsListener {
        void onOptionsLoaded(List<Team> options);
    }

    private CalendarManager(int type) {
        this.type = type;
        reload();
    }

    /**
     * The manager of a list type; any type other than 1 is the schedule list's.
     */
    public static CalendarManager getInstance(int type) {
        return instances[type == TYPE_RECORD ? TYPE_RECORD : TYPE_SCHEDULE];
    }

    public static CalendarManager get(int type) {
        return getInstance(type);
    }

    public static CalendarManager forType(int type) {
        return getInstance(type);
    }

    /**
     * The team names joined with commas, as the statistics report them ("" for none).
     */
    public static String joinNames(Collection<Team> teams) {
        StringBuilder builder = new StringBuilder();
        if (teams != null) {
            for (Team team : teams) {
                if (team == null || TextUtils.isEmpty(team.getName())) {
                    continue;
                }
                if (builder.length() > 0) {
                    builder.append(',');
                }
                builder.append(team.getName());
            }
        }
        return builder.toString();
    }

    public static String formatSelection(Collection<Team> teams) {
        return joinNames(teams);
    }

    /**
     * Whether this list type has a team filter in the config (its team url is set).
     */
    public boolean isFilterEnabled() {
        return !TextUtils.isEmpty(getTeamUrl());
    }

    private String getTeamUrl() {
        try {
            if (type == TYPE_RECORD) {
                return ConfigManager.getConfig().record_match.filter.team_url;
            }
            return ConfigManager.getConfig().all_sections.match_sections.api.team_select;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The most teams that may be picked at once.
     */
    public int getMaxCount() {
        try {
            return ConfigManager.getConfig().record_match.filter.team_num;
        } catch (Exception e) {
            return 10;
        }
    }

    public void setTabLabel(String tabLabel) {
        this.tabLabel = tabLabel;
    }

    public String getTabLabel() {
        return tabLabel;
    }

    public void setOptionsListener(OptionsListener optionsListener) {
        this.optionsListener = optionsListener;
    }

    public List<Team> getOptions() {
        return new ArrayList<>(options);
    }

    /**
     * Loads the teams that may be picked on the given tab; picked teams that are offered again are
     * marked picked in the answer.
     */
    public void loadTeams(String tabLabel) {
        setTabLabel(tabLabel);
        String url = getTeamUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        HttpClientProvider.newCallBuilder()
                .url(url + (url.contains("?") ? "&" : "?") + "label=" + (tabLabel == null ? "" : tabLabel))
                .get()
                .enqueue(new GsonCallback<BaseMesg<List<Team>>>() {
                    @Override
                    public void onSuccess(int code, BaseMesg<List<Team>> mesg) throws Exception {
                        if (mesg == null || mesg.getData() == null || !TextUtils.equals(mesg.getStatus(), BaseMesg.SUCCESS)) {
                            return;
                        }
                        options.clear();
                        for (Team team : mesg.getData()) {
                            if (team != null) {
                                team.setIs_selected(selected.contains(team));
                                options.add(team);
                            }
                        }
                        if (optionsListener != null) {
                            optionsListener.onOptionsLoaded(getOptions());
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                    }
                });
    }

    /**
     * Replaces the picked teams and saves them.
     */
    public void setSelectedTeams(Collection<Team> teams) {
        selected.clear();
        if (teams != null) {
            for (Team team : teams) {
                if (team != null) {
                    selected.add(team);
                }
            }
        }
        save();
    }

    public Set<Team> getSelectedTeams() {
        return new LinkedHashSet<>(selected);
    }

    public Set<Team> getSelection() {
        return getSelectedTeams();
    }

    public Set<Team> getSelectedFilters() {
        return getSelectedTeams();
    }

    public List<Team> getItems() {
        return new ArrayList<>(selected);
    }

    /**
     * The picked teams that are the user's home team.
     */
    public Set<Team> getMainTeams() {
        Set<Team> teams = new LinkedHashSet<>();
        for (Team team : selected) {
            if (team.isIs_home_team()) {
                teams.add(team);
            }
        }
        return teams;
    }

    /**
     * The other picked teams.
     */
    public Set<Team> getFavoriteTeams() {
        Set<Team> teams = new LinkedHashSet<>();
        for (Team team : selected) {
            if (!team.isIs_home_team()) {
                teams.add(team);
            }
        }
        return teams;
    }

    /**
     * The ids of the picked teams, as the filtered finished-match request sends them.
     */
    public List<String> getTeams() {
        List<String> ids = new ArrayList<>();
        for (Team team : selected) {
            ids.add(TextUtils.isEmpty(team.getId()) ? team.getKey() : team.getId());
        }
        return ids;
    }

    /**
     * The picked team ids joined with commas, or "0" when none is picked.
     */
    public String getValue() {
        if (selected.isEmpty()) {
            return "0";
        }
        return TextUtils.join(",", getTeams());
    }

    public String getFilterId() {
        return getValue();
    }

    public void clearSelection() {
        setSelectedTeams(null);
    }

    public void clear() {
        clearSelection();
    }

    /**
     * Drops the picked teams (a plain refresh of the list shows it unfiltered again).
     */
    public void reset() {
        clearSelection();
    }

    /**
     * Starts a new pick on the given tab from the saved choice.
     */
    public void reset(String tabLabel) {
        setTabLabel(tabLabel);
        reload();
    }

    /**
     * Reads the saved choice back.
     */
    public void reload() {
        selected.clear();
        try {
            String json = LocalStorageProvider.recordStorage().get(storageKey(), "");
            if (!TextUtils.isEmpty(json)) {
                List<Team> teams = GsonUtils.fromJson(json, new TypeToken<List<Team>>() {
                }.getType());
                if (teams != null) {
                    for (Team team : teams) {
                        if (team != null) {
                            selected.add(team);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void save() {
        try {
            LocalStorageProvider.recordStorage().putAndCommit(storageKey(), GsonUtils.toJson(new ArrayList<>(selected)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String storageKey() {
        return "calendar_team_filter_" + type;
    }
}
