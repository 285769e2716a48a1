/*
 * Holds one in-memory follow list behind the shared INSTANCE. updateLocalAttention swaps in the
 * server's group; followTeam and unfollowTeam post on the IO pool and edit that group only on a
 * "success" reply. Every change ends in notifyChanged. Readers copy the volatile group into a
 * local before checking it, so a swap midway cannot mix two lists. Listeners are static, shared by
 * all callers, and guarded by their own lock.
 */
package com.valrilio.app.biz;

import android.text.TextUtils;

import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.ThreadPools;
import com.valrilio.az.biz.net.api.SearchRequestSigner;
import com.valrilio.az.entries.menu.Team;
import com.valrilio.az.entries.menu.TeamFollowGroup;
import com.valrilio.az.utils.http.HttpUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The teams the user follows and the main (home) team, as the follow list last gave them.
 * Following or unfollowing a team posts to the follow service and, on success, updates the local
 * list; listeners hear of every change (with whether a main team is set).
 */
public class AttentionManager {

    public static final String FOLLOW_URL = "https://follow.service.example/team/add";
    public static final String UNFOLLOW_URL = "https://follow.service.example/team/del";

    public interface OnChangeListener {
        void onChanged(boolean hasMainTeam);
    }

    public interface RequestCallback2 {
        void onFinished();
    }

    private static final AttentionManager INSTANCE = new AttentionManager();
    private static final List<OnChangeListener> listeners = new ArrayList<>();
    private volatile TeamFollowGroup group;

    public static AttentionManager getInstance() {
        return INSTANCE;
    }

    public static void addListener(OnChangeListener listener) {
        synchronized (listeners) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public static void removeListener(OnChangeListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    private void notifyChanged() {
        List<OnChangeListener> copy;
        synchronized (listeners) {
            // Listeners are called on a copy, outside the lock, so a listener may add or remove
            // listeners from inside onChanged.
            copy = new ArrayList<>(listeners);
        }
        // Computed once so that every listener sees the same answer.
        boolean hasMain = getMainTeam() != null;
        for (OnChangeListener l : copy) {
            l.onChanged(hasMain);
        }
    }

    /**
     * Takes the follow list the server gave.
     */
    public void updateLocalAttention(TeamFollowGroup data) {
        if (data == null) {
            // A null list is ignored: the previous group stays and no listener is told.
            return;
        }
        group = data;
        notifyChanged();
    }

    public Team getMainTeam() {
        TeamFollowGroup g = group;
        return g == null ? null : g.home_team;
    }

    public String getMainTeamId() {
        TeamFollowGroup g = group;
        if (g == null) {
            return "";
        }
        // The explicit home_team_id field is preferred, with the home_team object's id as the
        // fallback; the result is "" when neither exists.
        if (!TextUtils.isEmpty(g.getHome_team_id())) {
            return g.getHome_team_id();
        }
        return g.home_team != null ? g.home_team.getId() : "";
    }

    public boolean isMainTeam(String teamId) {
        // An empty id never matches, even when no main team is set and getMainTeamId returns "".
        return !TextUtils.isEmpty(teamId) && TextUtils.equals(teamId, getMainTeamId());
    }

    public String getSubTitle() {
        TeamFollowGroup g = group;
        return g == null ? "" : g.getSub_title();
    }

    public boolean hasAttention() {
        TeamFollowGroup g = group;
        return g != null && g.teams != null && !g.teams.isEmpty();
    }

    public boolean isTeamFollowed(String teamId) {
        TeamFollowGroup g = group;
        if (TextUtils.isEmpty(teamId) || g == null || g.teams == null) {
            return false;
        }
        for (Team team : g.teams) {
            // A team matches on either its id or its team_id field.
            if (team != null && (TextUtils.equals(teamId, team.getId()) || TextUtils.equals(teamId, team.getTeam_id()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether any of the comma separated team ids is followed.
     */
    public boolean isFollowed(String labelIds) {
        if (TextUtils.isEmpty(labelIds)) {
            return false;
        }
        // Ids are trimmed, so "12, 34" checks "12" and then "34", stopping at the first followed
        // one; empty pieces never match.
        for (String id : labelIds.split(",")) {
            if (isTeamFollowed(id.trim())) {
                return true;
            }
        }
        return false;
    }

    public boolean containsLabelIds(String labelIds) {
        return isFollowed(labelIds);
    }

    public void followTeam(String teamId, RequestCallback2 callback) {
        request(FOLLOW_URL, teamId, true, callback);
    }

    public void unfollowTeam(String teamId, RequestCallback2 callback) {
        request(UNFOLLOW_URL, teamId, false, callback);
    }

    private void request(final String url, final String teamId, final boolean follow, final RequestCallback2 callback) {
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            public Boolean doInBackground(Void... params) {
                try {
                    Map<String, Object> args = new HashMap<>();
                    args.put("team_id", teamId);
                    SearchRequestSigner.putSignParams(args);
                    String body = HttpUtils.post(url, args);
                    // Success needs a JSON body whose status is exactly "success"; network errors,
                    // parse errors and any other reply all count as failure.
                    return "success".equals(new JSONObject(body).optString("status"));
                } catch (Exception e) {
                    return false;
                }
            }

            @Override
            public void onPostExecute(Boolean ok) {
                if (Boolean.TRUE.equals(ok)) {
                    // The local list changes only on success. callback is called in either case
                    // and receives no result, so a caller re-reads the state to learn the outcome.
                    applyLocal(teamId, follow);
                }
                if (callback != null) {
                    callback.onFinished();
                }
            }
        }.executeOnExecutor(ThreadPools.ioExecutor);
    }

    private void applyLocal(String teamId, boolean follow) {
        TeamFollowGroup g = group;
        // A follow that arrives before any server list starts from an empty group.
        if (g == null) {
            g = new TeamFollowGroup();
            group = g;
        }
        if (follow) {
            // Duplicates are skipped. The new Team carries only the id, so it has no name or
            // home-team data until the next server list.
            if (!isTeamFollowed(teamId)) {
                Team team = new Team();
                team.setId(teamId);
                g.teams.add(team);
            }
        } else {
            java.util.Iterator<Team> it = g.teams.iterator();
            while (it.hasNext()) {
                Team team = it.next();
                // Removes every entry that matches on id or team_id, not just the first.
                if (team != null && (TextUtils.equals(teamId, team.getId()) || TextUtils.equals(teamId, team.getTeam_id()))) {
                    it.remove();
                }
            }
        }
        // Listeners hear of the change even when nothing was added or removed.
        notifyChanged();
    }
}
