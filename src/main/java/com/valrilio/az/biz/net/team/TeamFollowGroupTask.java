/*
 * Fetches the current user's followed-team groups in the background and hands the result to a
 * callback. doInBackground signs an otherwise empty parameter map, posts it and parses the reply
 * through parseTeamFollowGroup. onPostExecute then passes the TeamFollowGroup to the listener, or
 * null when the request or parsing failed.
 */
package com.valrilio.az.biz.net.team;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.biz.net.api.SearchRequestSigner;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.menu.Team;
import com.valrilio.az.entries.menu.TeamFollowGroup;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.az.utils.http.HttpUtils;

import java.util.HashMap;
import java.util.Map;

public class TeamFollowGroupTask extends AsyncTask<Void, Team, TeamFollowGroup> {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * May be null, in which case onPostExecute skips the callback.
	 */
	private TeamFollowGroupCallback listener;

	public TeamFollowGroupTask(TeamFollowGroupCallback listener) {
		this.listener = listener;
	}

	@Override
	public TeamFollowGroup doInBackground(Void... params) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 1323, new Class[]{Void[].class}, TeamFollowGroup.class);
		if (proxyResult.isSupported) {
			return (TeamFollowGroup) proxyResult.result;
		}

		TeamFollowGroup teamFollowGroup = null;
		try {
			String url = "https://follow.matchhub.example/team/getUserFollow";
			Map<String, Object> args = new HashMap<>();
			// The request carries only the parameters that the signer adds to this map.
			SearchRequestSigner.putSignParams(args);

			String response = HttpUtils.post(url, args);
			teamFollowGroup = parseTeamFollowGroup(response);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return teamFollowGroup;
	}

	public TeamFollowGroup parseTeamFollowGroup(String response) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1324, new Class[]{String.class}, TeamFollowGroup.class);
		if (proxyResult.isSupported) {
			return (TeamFollowGroup) proxyResult.result;
		}
		try {
			BaseMesg<TeamFollowGroup> mesg = GsonUtils.fromJson(response, new TypeToken<BaseMesg<TeamFollowGroup>>() {
			}.getType());
			// A null message makes getData throw. The catch turns that, and any parse error, into
			// a null result.
			return mesg.getData();
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public void onPostExecute(TeamFollowGroup teamFollowGroup) {
		if (PatchProxy.proxy(new Object[]{teamFollowGroup}, this, changeQuickRedirect, false, 1325, new Class[]{TeamFollowGroup.class}, void.class).isSupported) {
			return;
		}

		super.onPostExecute(teamFollowGroup);
		if (null != listener) {
			listener.onResult(teamFollowGroup);
		}
	}

	/**
	 * onResult receives null when the request or the parsing failed, so implementers must handle
	 * that case.
	 */
	public interface TeamFollowGroupCallback {
		void onResult(TeamFollowGroup teamFollowGroup);
	}

}
