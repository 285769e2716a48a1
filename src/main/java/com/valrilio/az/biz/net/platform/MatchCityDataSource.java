/*
 * Builds the city picker data in one step. refresh first asks "/pg/district/get_city" with common
 * account parameters for the local city, and keeps any failure there from stopping the load. It
 * then loads the full list from "/pg/web/cities.html" and attaches the local city to it.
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
import com.valrilio.az.ui.contollers.menu.account.AccountBindHelper;
import com.valrilio.az.utils.http.HttpUtils;

import java.util.HashMap;

import org.json.JSONObject;

// 城市列表数据源
public class MatchCityDataSource implements IDataSource<MatchCityEntity> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;

    public MatchCityDataSource(Context context) {
        this.context = context;

    }

    /**
     * A single-page source: hasMore is always false and loadMore returns null.
     */
    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public MatchCityEntity loadMore() throws Exception {
        return null;
    }

    @Override
    public MatchCityEntity refresh() throws Exception {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1992, new Class[0], MatchCityEntity.class);
        if (patchResult.isSupported) {
            return (MatchCityEntity) patchResult.result;
        }
        MatchCityEntity.City city = new MatchCityEntity.City();
        // Errors while finding the local city are only printed. city then stays an empty City and
        // the full list still loads.
        try {
            HashMap params = new HashMap<>();
            AccountBindHelper.addCommonParams(context, params);

            //1、获取本地城市
            String nurl = ConfigManager.getConfig().pgame.domain + "/pg/district/get_city";
            String nurljson = HttpUtils.requestWithParams(nurl, params);
            JSONObject jobj = new JSONObject(nurljson);
            String status = jobj.getString("status");

            if ("success".equals(status)) {
                String data = jobj.getString("data");
                JSONObject jsonObject = new JSONObject(data);
                //计算城市code
                city.city_code = jsonObject.getString("area_code");
                city.name = jsonObject.getString("area_name");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //2、获取全部城市列表
        String url = ConfigManager.getConfig().pgame.domain + "/pg/web/cities.html";
        String json = HttpUtils.get(url);
        JSONObject jobj = new JSONObject(json);
        String status = jobj.getString("status");

        if ("success".equals(status)) {
            String data = jobj.getString("data");
            if (!TextUtils.isEmpty(json)) {
                MatchCityEntity indexEntity = new Gson().fromJson(data, new TypeToken<MatchCityEntity>() {
                }.getType());
                // The local city from step 1 is attached to the parsed list, possibly with null
                // fields.
                indexEntity.localCity = city;
                return indexEntity;
            }
        }
        return null;
    }

}
