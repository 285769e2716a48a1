/*
 * Keeps the user's followed teams and leagues in two tables of the main database. saveTeams and
 * saveLeagues append rows with insertAll, so replacing the whole set means calling clearAttention
 * first. The getters turn a null result into an empty list to honour @NonNull.
 */
package com.valrilio.az.biz.db.dao;

import android.content.Context;

import androidx.annotation.NonNull;

import com.shizhefei.db.DBExecutor;
import com.valrilio.az.biz.db.DatabaseProvider;
import com.valrilio.az.entries.menu.AttentionLeague;
import com.valrilio.az.entries.menu.AttentionTeam;

import java.util.ArrayList;
import java.util.List;

public class AttentionDao {
    private final DBExecutor executor;

    public AttentionDao(Context context) {
        executor = DatabaseProvider.getMainExecutor(context);
    }

    public void clearAttention() {
        try {
            // Both deletes share one try, so if the team delete throws, the league table is left
            // unchanged.
            executor.deleteAll(AttentionTeam.class);
            executor.deleteAll(AttentionLeague.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveTeams(List<AttentionTeam> teams) {
        executor.insertAll(teams);
    }

    public void saveLeagues(List<AttentionLeague> leagues) {
        executor.insertAll(leagues);
    }

    @NonNull
    public List<AttentionTeam> getTeams() {
        List<AttentionTeam> list = executor.findAll(AttentionTeam.class);
        return list == null ? new ArrayList<>() : list;
    }

    @NonNull
    public List<AttentionLeague> getLeagues() {
        List<AttentionLeague> list = executor.findAll(AttentionLeague.class);
        return list == null ? new ArrayList<>() : list;
    }
}
