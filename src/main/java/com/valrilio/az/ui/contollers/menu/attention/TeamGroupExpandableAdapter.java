/*
 * Backs an expandable list of team groups: each group header shows an icon, the group name and how
 * many of its teams are followed, and each child row is a checkable team name. The adapter keeps
 * the caller's group list and both selection sets by reference and only reads them, so checks and
 * counts follow whatever the sets hold when a row is bound. Most overridden methods first hand
 * their arguments to PatchProxy.proxy and return its value when isSupported is set; otherwise they
 * run the body shown. Group and child positions index straight into groups and into each group's
 * team list.
 */
package com.valrilio.az.ui.contollers.menu.attention;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.menu.Team;
import com.valrilio.az.entries.menu.TeamGroup;
import com.valrilio.az.ui.views.image.NetworkImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TeamGroupExpandableAdapter extends BaseExpandableListAdapter {
	/**
	 * Static and shared by every instance; it is passed to each PatchProxy.proxy call made by this
	 * class.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	private List<TeamGroup> groups;
	/**
	 * Teams followed one by one. Membership checks use Team's equals and hashCode.
	 */
	private Set<Team> selectedTeams;
	/**
	 * Names of groups followed as a whole, matched against TeamGroup.getName().
	 */
	private Set<String> selectedGroups;
	private LayoutInflater inflater;
	/**
	 * Fallback drawable for any group name not found in groupIconMap.
	 */
	private static final int otherGroupIconRes = R.drawable.team_11;
	/**
	 * Maps an exact group name to the drawable used as both the default image and the error image
	 * of the header icon.
	 */
	private static final Map<String, Integer> groupIconMap = new HashMap<>();

	static {
		groupIconMap.put("篮球", R.drawable.team_1);
		groupIconMap.put("足球", R.drawable.team_2);
		groupIconMap.put("NBA", R.drawable.team_3);
		groupIconMap.put("CBA", R.drawable.team_4);
		groupIconMap.put("英超", R.drawable.team_5);
		groupIconMap.put("西甲", R.drawable.team_6);
		groupIconMap.put("意甲", R.drawable.team_7);
		groupIconMap.put("德甲", R.drawable.team_8);
		groupIconMap.put("中超", R.drawable.team_9);
		groupIconMap.put("国家队", R.drawable.team_10);
		groupIconMap.put("其他", R.drawable.team_11);
		groupIconMap.put("已关注", R.drawable.team_12);
		groupIconMap.put("国家队", R.drawable.team_13);
		groupIconMap.put("中乙", R.drawable.team_14);
		groupIconMap.put("中甲", R.drawable.team_15);
	}

	/**
	 * The context parameter is not stored. The inflater builds both row layouts.
	 */
	public TeamGroupExpandableAdapter(
			Context context, LayoutInflater inflater,
			List<TeamGroup> groups,
			Set<Team> selectedTeams,
			Set<String> selectedGroups) {
		this.groups = groups;
		this.selectedTeams = selectedTeams;
		this.inflater = inflater;
		this.selectedGroups = selectedGroups;
	}
	
	@Override
	public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
		// The boolean is passed boxed as a Byte (1 or 0), while the signature array still declares
		// Boolean.TYPE.
		PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Integer(childPosition), new Byte(isLastChild ? (byte) 1 : (byte) 0), convertView, parent}, this, changeQuickRedirect, false, 23066, new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class}, View.class);
		if(result.isSupported) {
			return (View)result.result;
		} else {
			// A recycled row already comes from item_attention_child, so inflation happens only
			// when none is supplied. The cast below assumes the layout root is a CheckedTextView.
			if(convertView == null){
				convertView = inflater.inflate(R.layout.item_attention_child,
						parent, false);
			}
			CheckedTextView itemView = (CheckedTextView) convertView;
			Team team = groups.get(groupPosition).getTeams().get(childPosition);
			itemView.setText(team.getName());
			// A child named "全部" stands for the whole group, so its check comes from
			// selectedGroups by group name. Every other child is checked by its own membership in
			// selectedTeams.
			if("全部".equals(team.getName())){
				itemView.setChecked(
						selectedGroups.contains(groups.get(groupPosition).getName()));
			}else{
				itemView.setChecked(selectedTeams.contains(team));
			}
			return convertView;
		}
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition)}, this, changeQuickRedirect, false, 23063, new Class[]{Integer.TYPE}, Integer.TYPE);
		if(result.isSupported) {
			return ((Integer)result.result).intValue();
		} else {
			// The count is the raw size of the team list, including any "全部" entry the list holds.
			return groups.get(groupPosition).getTeams().size();
		}
	}

	@Override
	public String getGroup(int groupPosition) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition)}, this, changeQuickRedirect, false, 23067, new Class[]{Integer.TYPE}, String.class);
		if(result.isSupported) {
			return (String)result.result;
		} else {
			return groups.get(groupPosition).getName();
		}
	}

	@Override
	public int getGroupCount() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23062, new Class[0], Integer.TYPE);
		if(result.isSupported) {
			return ((Integer)result.result).intValue();
		} else {
			return groups.size();
		}
	}

	/**
	 * Ids are plain positions, so the same id repeats across groups; for example, children (0,2)
	 * and (1,2) both get 2. hasStableIds returns false to match.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Byte(isExpanded ? (byte) 1 : (byte) 0), convertView, parent}, this, changeQuickRedirect, false, 23065, new Class[]{Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class}, View.class);
		if(result.isSupported) {
			return (View)result.result;
		} else {
			if(convertView == null){
				convertView = inflater.inflate(R.layout.item_attention_head,
						parent, false);
			}
			TeamGroup group = groups.get(groupPosition);
			TextView nameTextView = (TextView) convertView.findViewById(R.id.item_attentionHead_name_textView);
			CheckedTextView tipCheckedTextView = (CheckedTextView) convertView.findViewById(R.id.item_attentionHead_tip_checkedTextView);
			NetworkImageView networkImageView = (NetworkImageView) convertView.findViewById(R.id.item_attentionHead_networkImageView);
			// The icon is chosen by name before setImageUrl is called. For example, "NBA" gives
			// team_3, and an unmapped name gives team_11.
			if(groupIconMap.containsKey(group.getName())){
				networkImageView.setErrorImageResId(groupIconMap.get(group.getName()));
				networkImageView.setDefaultImageResId(groupIconMap.get(group.getName()));
			}else{
				networkImageView.setErrorImageResId(otherGroupIconRes);
				networkImageView.setDefaultImageResId(otherGroupIconRes);
			}
			networkImageView.setImageUrl(group.getLogo());
			nameTextView.setText(group.getName());

			//是否全部关注
			if(selectedGroups.contains(groups.get(groupPosition).getName())){
				tipCheckedTextView.setText("已关注全部");
			} else{
				// Counts this group's teams that are in selectedTeams. With three matches the tip
				// reads "已关注3个"; with none it is cleared.
				int attentionCount = 0;
				for(Team team : groups.get(groupPosition).getTeams()){
					if(selectedTeams.contains(team))
						attentionCount++;
				}
				if(attentionCount == 0){
					tipCheckedTextView.setText("");
				}else{
					tipCheckedTextView.setText("已关注" + attentionCount + "个");
				}
			}
			// The tip's checked state mirrors whether the group is expanded, not its follow state.
			tipCheckedTextView.setChecked(isExpanded);

			return convertView;
		}
	}
	
	@Override
	public void onGroupCollapsed(int groupPosition) {
		if(PatchProxy.proxy(new Object[]{new Integer(groupPosition)}, this, changeQuickRedirect, false, 23064, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		} else {
			super.onGroupCollapsed(groupPosition);
		}
	}
	
	@Override
	public boolean hasStableIds() {
		return false;
	}
	
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every child reports itself selectable, so child clicks are delivered.
		return true;
	}

	@Override
	public Team getChild(int groupPosition, int childPosition) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Integer(childPosition)}, this, changeQuickRedirect, false, 23068, new Class[]{Integer.TYPE, Integer.TYPE}, Team.class);
		if(result.isSupported) {
			return (Team)result.result;
		} else {
			// Returns the same Team that getChildView binds at this position.
			return groups.get(groupPosition).getTeams().get(childPosition);
		}
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}
}
