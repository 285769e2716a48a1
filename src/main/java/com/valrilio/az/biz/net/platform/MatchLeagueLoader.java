/*
 * Loads paged league lists for a list view, filtered by the type, city and status given through
 * the setters, with a longitude and latitude pair sent on every request. refresh loads the first
 * page. It uses the league list endpoint when any filter is set and the index endpoint otherwise.
 * loadMore then pages through the league list using last_id. Both methods clear moreAvailable
 * before the request and set it again only when a non-empty list arrives, so hasMore turns false
 * after an exception, a non-success status or an empty page.
 */
package com.valrilio.az.biz.net.platform;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.platform.MatchCityEntity;
import com.valrilio.az.entries.platform.MatchSquareEntity;
import com.valrilio.az.utils.http.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MatchLeagueLoader implements IDataSource<MatchSquareEntity> {
    /**
     * Static hook passed to PatchProxy.proxy at the top of loadMore and refresh; when the proxy
     * reports isSupported, its result is returned and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Filters: a null value leaves the matching query parameter out of the request.
     */
    private MatchSquareEntity.TypeBean type;
    private MatchSquareEntity.StatusesBean status;

    private MatchCityEntity.City city;

    /**
     * Both coordinates start at 0.0 and are sent as they stand on every request.
     */
    private double latitude;
    private double longitude;

    private boolean moreAvailable = true;
    /**
     * Paging cursor for loadMore. refresh sets it from the id of the last list item, and loadMore
     * sets it from the response's last_id. When it is null or empty, last_id is not sent.
     */
    private String lastId;

    public MatchLeagueLoader(Context context) {
        init(context);
    }

    private void init(Context context) {
    }

    public void setCity(MatchCityEntity.City city) {
        this.city = city;
    }

    @Override
    public boolean hasMore() {
        return moreAvailable;
    }

    public void setStatus(MatchSquareEntity.StatusesBean status) {
        this.status = status;
    }


    @Override
    public MatchSquareEntity loadMore() throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2010, new Class[0], MatchSquareEntity.class);
        if (proxyResult.isSupported) {
            return (MatchSquareEntity) proxyResult.result;
        }
        // Cleared first so that a thrown exception or a non-success status leaves hasMore false.
        moreAvailable = false;
        String listUrl = ConfigManager.getConfig().pgame.domain + "/pg/league/list";
        Map<String, Object> param = new HashMap<>();
        if (type != null) {
            param.put("type", type.type);
        }

        if (city != null) {
            param.put("area_code", city.city_code);
        }

        if (status != null) {
            param.put("status", status.k);
        }
        if (!TextUtils.isEmpty(lastId)) {
            param.put("last_id", lastId);
        }

        param.put("longitude", longitude);
        param.put("latitude", latitude);
        String jsonResult = HttpUtils.get(listUrl, param);
        JSONObject jsonObject = new JSONObject(jsonResult);
        // getString throws a JSONException when status is absent, and the exception reaches the
        // caller. From here the local status string hides the status field, which was already read
        // above.
        String status = jsonObject.getString("status");
        if ("success".equals(status)) {
            jsonResult = jsonObject.getString("data");
            Gson gson = new Gson();
            MatchSquareEntity entity = gson.fromJson(jsonResult, new TypeToken<MatchSquareEntity>() {
            }.getType());
            if (entity != null) {
                if (entity.list != null && entity.list.size() > 0) {
                    moreAvailable = true;
                }
            }
            // lastId follows last_id even when the page is empty. It becomes null when data did
            // not parse, so the next loadMore asks without a cursor.
            if(entity != null) {
                lastId = entity.last_id;
            }else{
                lastId = null;
            }
            return entity;
        }
        // On a non-success status, an empty entity is returned and lastId keeps its old value.
        return new MatchSquareEntity();
    }

    @Override
    public MatchSquareEntity refresh() throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2009, new Class[0], MatchSquareEntity.class);
        if (proxyResult.isSupported) {
            return (MatchSquareEntity) proxyResult.result;
        }
        moreAvailable = false;
        Map<String, Object> param = new HashMap<>();
        if (type != null) {
            param.put("type", type.type);
        }

        if (city != null) {
            param.put("area_code", city.city_code);
        }

        if (status != null) {
            param.put("status", status.k);
        }

        // without any filter the index page is loaded instead of the league list
        String listUrl;
        // Checked before the coordinates are added below; adding them first would make the map
        // never empty and the index endpoint unreachable. Example: with no type, city or status
        // the request goes to /pg/index/index, while a city alone sends area_code to
        // /pg/league/list.
        if (param.size() > 0) {
            listUrl = ConfigManager.getConfig().pgame.domain + "/pg/league/list";
        } else {
            listUrl = ConfigManager.getConfig().pgame.domain + "/pg/index/index";
        }

        param.put("longitude", longitude);
        param.put("latitude", latitude);

        // No last_id is sent here, so refresh always starts from the first page.
        String jsonResult = HttpUtils.get(listUrl, param);
        JSONObject jsonObject = new JSONObject(jsonResult);
        String status = jsonObject.getString("status");
        if ("success".equals(status)) {
            jsonResult = jsonObject.getString("data");
            Gson gson = new Gson();
            MatchSquareEntity entity = gson.fromJson(jsonResult, new TypeToken<MatchSquareEntity>() {
            }.getType());
            if (entity != null) {
                if (entity.list != null && entity.list.size() > 0) {
                    // Here the cursor comes from the last item's id, not from the response's
                    // last_id as in loadMore.
                    lastId = entity.list.get(entity.list.size() - 1).id;
                    moreAvailable = true;
                }
            }
            return entity;
        }
        return new MatchSquareEntity();
    }

    public void setType(MatchSquareEntity.TypeBean type) {
        this.type = type;
    }

}
