/*
 * Fetches JSON describing a match by its id and looks in it for a report URL. If one is present,
 * the host's parameters and data source are pointed at that URL and the MVC helper is refreshed,
 * so the detail content loads from it. The load view captured at construction shows loading before
 * the request, and empty or failure when no URL arrives. The parsed info is also passed to the
 * DetailParamsModel found for the host's activity.
 */
package com.valrilio.az.ui.contollers.detail.content;

import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.ILoadViewFactory;
import com.shizhefei.mvc.MVCHelper;
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.entries.detail.DetailParamsModel;
import com.valrilio.az.entries.detail.DetailUrlInfo;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.az.utils.http.HttpUtils;

/**
 * 详情接口Url异步加载任务
 */
public class DetailUrlLoadTask extends AsyncTask<Void, Void, DetailUrlInfo> {

    private final String matchId;
    private final DetailContentHost host;
    private final boolean showEmptyOnNoData;
    /**
     * This stays null when the host had no MVC helper at construction, and each use checks for
     * that.
     */
    private ILoadViewFactory.ILoadView loadView;

    /**
     * @param showEmptyOnNoData 无数据时是否显示空视图，否则显示失败视图
     */
    public DetailUrlLoadTask(DetailContentHost host, String matchId, boolean showEmptyOnNoData) {
        this.host = host;
        // The load view is read only once, here, so a helper the host swaps in later is not seen
        // by this task.
        MVCHelper<DetailData> mvcHelper = host.getMvcHelper();
        if (null != mvcHelper) {
            this.loadView = mvcHelper.getLoadView();
        }
        this.matchId = matchId;
        this.showEmptyOnNoData = showEmptyOnNoData;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        if (null != loadView) {
            loadView.showLoading();
        }
    }

    @Override
    public DetailUrlInfo doInBackground(Void... params) {
        DetailUrlInfo info = null;
        try {
            String url = "http://m.sports-data.example/json/match/" + matchId + ".htm";
            // Any exception from the request or from parsing is caught and replaced by an empty
            // DetailUrlInfo. On that path onPostExecute gets an object with no report URL and
            // takes the no-data branch.
            info = GsonUtils.fromJson(HttpUtils.get(url), new TypeToken<DetailUrlInfo>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            info = new DetailUrlInfo();
        }
        return info;
    }

    @Override
    public void onPostExecute(DetailUrlInfo info) {
        super.onPostExecute(info);
        DetailParamsModel paramsModel = ManagerLocator.findDetailParams(host.getDetailActivity());
        if (null != paramsModel) {
            paramsModel.updateMatchDetailUrlInfo(info);
        }
        // An empty or null zhanbao_url leads to the else branch. There the empty view appears when
        // showEmptyOnNoData is true, and otherwise the fail view appears with the host's current
        // error.
        if (!TextUtils.isEmpty(info.zhanbao_url)) {
            // The parameter and the news id are updated before refresh(), so the reload uses the
            // new URL.
            host.getParam().setDetailUrl(info.zhanbao_url);
            host.getDataLoader().setNewsId(info.zhanbao_url);
            host.getMvcHelper().refresh();
        } else {
            if (null != loadView) {
                if (showEmptyOnNoData) {
                    loadView.showEmpty();
                } else {
                    loadView.showFail(host.getError());
                }
            }
        }
    }
}
