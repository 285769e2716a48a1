/*
 * Pages schedule data backward and forward by date from a base URL that must already carry a query
 * string, since parameters are appended with "&". Each request appends the cursor date, the server
 * time in seconds and a signature computed from both. The response is then parsed into the AllBean
 * that getData returns. execute and refresh use the backward cursor, loadMore uses the forward
 * one, and hasMore follows nextDate. The response's use_next value is kept for getUseNext and
 * drops to 0 when parsing yields null.
 */
package com.valrilio.az.biz.net.live2;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.live.AllBean;
import com.valrilio.az.utils.http.HttpUtils;

public class PagedScheduleDataSource extends BaseDataSource {

    private String baseUrl;
    private AllBean data;

    private boolean firstLoad = true;
    private String prevDate;
    private String nextDate;
    private int useNext;

    @Override
    public AllBean getData() {
        return data;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public int getUseNext() {
        return useNext;
    }

    @Override
    public boolean hasMore() {
        return !TextUtils.isEmpty(nextDate);
    }

    public void resetPaging() {
        firstLoad = true;
        prevDate = null;
        nextDate = null;
    }

    /**
     * A null cursor becomes an empty string, so the first call, with both cursors still null,
     * sends "date=" with no value and signs that same empty date.
     */
    private String getPageDate(boolean less) {
        String pageDate = "";
        if (less) {
            if (prevDate != null) {
                pageDate = prevDate;
            }
        } else {
            if (nextDate != null) {
                pageDate = nextDate;
            }
        }
        return pageDate;
    }

    @Override
    public AllBean execute() throws Exception {
        return fetchPage(true);
    }

    @Override
    public AllBean loadMore() throws Exception {
        return fetchPage(false);
    }

    @Override
    public AllBean refresh() throws Exception {
        return fetchPage(true);
    }

    /**
     * The first call seeds both cursors. Later calls move only the cursor for their direction.
     * Once loaded, an empty cursor for the call's direction (prevDate for execute and refresh,
     * nextDate for loadMore) makes it return an empty bean without a request.
     */
    private AllBean fetchPage(boolean less) throws Exception {
        if (!firstLoad && TextUtils.isEmpty(less ? prevDate : nextDate)) {
            return new AllBean();
        }

        // Server time in milliseconds is cut to whole seconds; for example 12345678 becomes 12345.
        long timestamp = ConfigManager.getServerTime() / 1000;
        String pageDate = getPageDate(less);
        // The same pageDate and timestamp go into both the query and the signature, so the two
        // must be computed from identical values.
        String url = baseUrl + "&date=" + pageDate + "&timestamp=" + timestamp + "&sign=" + Zhibo8Utils
                .e(App.getContext(), pageDate, timestamp);
        // url is reused to hold the response body.
        url = HttpUtils.fetch(url);
        // data is replaced even by a null parse, so getData then returns null while this method
        // returns an empty bean.
        data = new Gson().fromJson(url, AllBean.class);
        if (data != null) {
            if (firstLoad) {
                prevDate = data.getPrev_date();
                nextDate = data.getNext_date();
                firstLoad = false;
            } else if (less) {
                prevDate = data.getPrev_date();
            } else {
                nextDate = data.getNext_date();
            }
            useNext = data.getUse_next();
        } else {
            useNext = 0;
        }
        return data!=null? data: new AllBean();
    }
}
