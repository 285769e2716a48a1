/*
 * Adapts a flat list of teams to checkable rows that show each team's name. A row is checked when
 * its team is in the selectedTeams set, which is held by reference and read on every bind.
 * getCount and getView first consult PatchProxy.proxy and return its value when isSupported is
 * set.
 */
package com.valrilio.az.ui.contollers.menu.attention;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.menu.Team;

import java.util.List;
import java.util.Set;

public class TeamListAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<Team> teams;
    private Set<Team> selectedTeams;
    private LayoutInflater inflater;

    /**
     * The context is not stored. The list and the set are kept as given, not copied.
     */
    public TeamListAdapter(Context context, List<Team> teams, Set<Team> selectedTeams,
                           LayoutInflater inflater) {
        this.teams = teams;
        this.selectedTeams = selectedTeams;
        this.inflater = inflater;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22987, new Class[0], Integer.TYPE);
        if(result.isSupported) {
            return ((Integer)result.result).intValue();
        }
        else {
            return teams.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 22986, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if(result.isSupported) {
            return (View)result.result;
        }
        // Inflates only when no recycled row is supplied. The cast assumes the root of
        // item_attention is a CheckedTextView.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_attention,
                    parent, false);
        }
        CheckedTextView itemView = (CheckedTextView) convertView;
        Team team = teams.get(position);
        // The checked state is set on every bind, so a recycled row never keeps the previous
        // team's check.
        itemView.setChecked(selectedTeams.contains(team));
        itemView.setText(team.getName());
        return convertView;
    }
}
