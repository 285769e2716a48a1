/*
 * Loads a team's schedule from a URL supplied by the caller, paging by match timestamps. The first
 * refresh sends only tid, sets the paging cursor to the last item's match_timestamp and remembers
 * the first item's timestamp. Later refreshes send that remembered timestamp with previous=1 and
 * leave paging alone. loadMore sends the cursor with previous=0 and moves it to the last item of
 * each page. hasMore stays false until a first refresh returns rows.
 */
package com.valrilio.az.biz.net.platform;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.platform.MatchTeamScheduleEntity;
import com.valrilio.az.utils.http.HttpUtils;

import java.util.HashMap;
import java.util.Map;

public class MatchTeamScheduleLoader implements IDataSource<MatchTeamScheduleEntity> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts false and is set by loadMore or by the first refresh that returns rows.
     */
    private boolean moreAvailable;
    /**
     * match_time sent by loadMore: the match_timestamp of the last item of the newest page loaded.
     */
    private long matchTimeCursor = 0;
    private long previousTimestamp;
    /**
     * First item's timestamp from the latest non-empty refresh. A value of 0 means no rows have
     * loaded yet, so if the first item's timestamp is itself 0, the next refresh acts as a first
     * load again.
     */
    private long latestTimestamp = 0;
    private String url;
    private String teamId;


    public MatchTeamScheduleLoader(String teamId, String url) {
        this.teamId = teamId;
        this.url = url;
    }

    @Override
    public boolean hasMore() {
        return moreAvailable;
    }

    @Override
    public MatchTeamScheduleEntity loadMore() throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2013, new Class[0], MatchTeamScheduleEntity.class);
        if (proxyResult.isSupported) {
            return (MatchTeamScheduleEntity) proxyResult.result;
        }

        Map<String, Object> param = new HashMap<>();
        param.put("tid", teamId);
        param.put("match_time", matchTimeCursor);
        param.put("previous", 0);
        String response = HttpUtils.get(url, param);
        Gson gson = new Gson();
        MatchTeamScheduleEntity scheduleEntity = gson.fromJson(response, new TypeToken<MatchTeamScheduleEntity>() {
        }.getType());
        // An empty or unparsable page leaves the cursor and moreAvailable as they were.
        if (scheduleEntity!= null&& scheduleEntity.data!=null &&scheduleEntity.data.list != null && scheduleEntity.data.list.size() > 0) {
            matchTimeCursor = scheduleEntity.data.list.get(scheduleEntity.data.list.size() - 1).match_timestamp;
            // More pages are assumed only when both counts are non-zero and define_rows is no
            // larger than result_rows. Example: 20 and 20 give true, 20 and 12 give false, and a 0
            // in either gives false.
            moreAvailable = scheduleEntity.data.define_rows != 0 && scheduleEntity.data.result_rows != 0 && (scheduleEntity.data.define_rows <= scheduleEntity.data.result_rows)?true:false;
        }
        return scheduleEntity;
    }

    @Override
    public MatchTeamScheduleEntity refresh() throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2012, new Class[0], MatchTeamScheduleEntity.class);
        if (proxyResult.isSupported) {
            return (MatchTeamScheduleEntity) proxyResult.result;
        }

        Map<String, Object> param = new HashMap<>();
        param.put("tid", teamId);
        // after the first load, only ask for matches newer than the latest one
        if(latestTimestamp>0) {
            param.put("match_time", latestTimestamp);
            param.put("previous", 1);
        }
        String response = HttpUtils.get(url, param);
        Gson gson = new Gson();
        MatchTeamScheduleEntity scheduleEntity = gson.fromJson(response, new TypeToken<MatchTeamScheduleEntity>() {
        }.getType());
        if (scheduleEntity!= null&& scheduleEntity.data!=null &&scheduleEntity.data.list != null && scheduleEntity.data.list.size() > 0) {
            // Only the first load sets paging state; later refreshes add newer matches without
            // moving the cursor.
            if(latestTimestamp == 0) {
                matchTimeCursor = scheduleEntity.data.list.get(scheduleEntity.data.list.size() - 1).match_timestamp;
                moreAvailable = scheduleEntity.data.define_rows != 0 && scheduleEntity.data.result_rows != 0 && (scheduleEntity.data.define_rows <= scheduleEntity.data.result_rows)?true:false;
            }
            // Taken from the first item, the one the following refresh sends as match_time.
            latestTimestamp = scheduleEntity.data.list.get(0).match_timestamp;
        }

        return scheduleEntity;
    }
}
