/*
 * Loads a league's index page and then pages its video card. refresh fetches "/pg/league/" with
 * the league and user ids. It converts each "video" card's raw list into VideoItemInfo objects and
 * records that card's last_id as the paging cursor. loadMore sends that cursor to "/pg/video/list"
 * and updates it from each response. It wraps each page as a one-card MatchIndexEntity of type
 * "video". hasMoreFlag is set by both methods.
 */
package com.valrilio.az.biz.net.platform;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.platform.MatchIndexEntity;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.utils.http.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MatchIndexDataSource implements IDataSource<MatchIndexEntity> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Gson gson;
    public String leagueId;
    public String userId;
    /**
     * Starts true. refresh sets it from whether a video card had items, and loadMore sets it from
     * the row counts.
     */
    public boolean hasMoreFlag = true;
    /**
     * Cursor for the next video page. It is null until refresh finds a video card.
     */
    public String lastId;

    public MatchIndexDataSource(String vleagueId, String vuserId) {
        leagueId = vleagueId;
        userId = vuserId;
        gson = new Gson();
    }

    @Override
    public boolean hasMore() {
        return hasMoreFlag;
    }

    @Override
    public MatchIndexEntity loadMore() throws Exception {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1994, new Class[0], MatchIndexEntity.class);
        if (patchResult.isSupported) {
            return (MatchIndexEntity) patchResult.result;
        }
        String url = ConfigManager.getConfig().pgame.domain + "/pg/video/list";

        Map<String, Object> params = new HashMap<>();
        params.put("lid", leagueId);
        params.put("last_id", lastId);

        String requst = HttpUtils.getWithParams(url, params);
        JSONObject jobj = new JSONObject(requst);
        String status = jobj.getString("status");
        if ("success".equals(status)) {
            String data = jobj.getString("data");
            JSONObject jsonObject = new JSONObject(data);
            // The cursor is advanced before the row check, so a later loadMore continues from this
            // response even when the list is absent.
            lastId = jsonObject.getString("last_id");
            if (jsonObject.has("define_rows") && jsonObject.has("result_rows")) {
                String defineRows = jsonObject.getString("define_rows");
                String resultRows = jsonObject.getString("result_rows");
                // More pages are assumed only when "result_rows" equals "define_rows" as strings.
                // For example, "20" and "20" keep paging, while "20" and "7" stop it. A missing or
                // empty value also stops it.
                if (!TextUtils.isEmpty(defineRows) && !TextUtils.isEmpty(resultRows) && resultRows.equals(defineRows)) {
                    hasMoreFlag = true;
                } else {
                    hasMoreFlag = false;
                }
            } else {
                hasMoreFlag = false;
            }
            if (jsonObject.has("list")) {
                JSONArray jsonArray = jsonObject.getJSONArray("list");
                String videoShowStr = jsonArray.toString();
                if (!TextUtils.isEmpty(videoShowStr)) {
                    List<VideoItemInfo> videoList = gson.fromJson(videoShowStr, new TypeToken<List<VideoItemInfo>>() {
                    }.getType());
                    MatchIndexEntity.DataBean.ListBeanX cardInfo = new MatchIndexEntity.DataBean.ListBeanX();
                    // The page is wrapped as a single "video" card so callers can treat it like a
                    // card from refresh.
                    cardInfo.type = "video";
                    cardInfo.jsonList = videoList;
                    MatchIndexEntity matchIndexEntity = new MatchIndexEntity();
                    MatchIndexEntity.DataBean dataBean = new MatchIndexEntity.DataBean();
                    matchIndexEntity.data = dataBean;
                    dataBean.list = new ArrayList<>();
                    dataBean.list.add(cardInfo);
                    return matchIndexEntity;
                }
            }
        }
        return null;
    }

    @Override
    public MatchIndexEntity refresh() throws Exception {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1993, new Class[0], MatchIndexEntity.class);
        if (patchResult.isSupported) {
            return (MatchIndexEntity) patchResult.result;
        }
        String url = ConfigManager.getConfig().pgame.domain + "/pg/league/";

        Map<String, Object> params = new HashMap<>();
        params.put("lid", leagueId);
        params.put("uid", userId);

        String requst = HttpUtils.getWithParams(url, params);
        if (!TextUtils.isEmpty(requst)) {
            //将requst  转为实体
            MatchIndexEntity matchIndexEntity = new Gson().fromJson(requst, new TypeToken<MatchIndexEntity>() {
            }.getType());
            // The entity is returned whenever the body is non-empty, even when status is not
            // "success". In that case no cursor or flag is touched.
            if (matchIndexEntity != null && matchIndexEntity.status.equals("success") && matchIndexEntity.data != null && matchIndexEntity.data.list != null && matchIndexEntity.data.list.size() > 0) {
                for (MatchIndexEntity.DataBean.ListBeanX result : matchIndexEntity.data.list) {
                    //type=="video" 视频
                    if (result != null && !TextUtils.isEmpty(result.type) && result.type.equals("video")) {
                        // With several video cards, the last one processed sets both lastId and
                        // hasMoreFlag.
                        lastId = result.last_id;
                        // Re-serialising the loosely typed list and parsing it again produces
                        // typed VideoItemInfo objects for jsonList.
                        String videoShowStr = gson.toJson(result.list);
                        List<VideoItemInfo> videoList = gson.fromJson(videoShowStr, new TypeToken<List<VideoItemInfo>>() {
                        }.getType());
                        result.jsonList = videoList;

                        //当前次请求数据量大于0条，则hasMoreFlag=true  否则=false
                        if (videoList != null && videoList.size() > 0) {
                            hasMoreFlag = true;
                        } else {
                            hasMoreFlag = false;
                        }
                    }
                }
            }
            return matchIndexEntity;
        }
        return null;
    }
}
