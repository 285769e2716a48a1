/*
 * Pages NBA schedule data in both date directions from a settable base URL. Each fetch appends one
 * cursor date to the URL and parses the NBA-specific response. It then copies leagues, cursors and
 * matches into a new AllBean that getData returns. execute and refresh page backward using
 * prevDate, loadMore pages forward using nextDate, and hasMore reports whether a forward cursor
 * exists. resetPaging returns the source to its first-load state so the next call seeds both
 * cursors again.
 */
package com.valrilio.az.biz.net.live2;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.valrilio.az.entries.live.AllBean;
import com.valrilio.az.entries.live.DataSaishiNbaBean;
import com.valrilio.az.ui.contollers.data.DataFragmentUtils;
import com.valrilio.az.utils.http.HttpUtils;

public class PagedNbaDataSource extends BaseDataSource {

    private String baseUrl;
    private AllBean data;

    private boolean firstLoad = true;
    private String prevDate;
    private String nextDate;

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


    public void resetPaging() {
        firstLoad = true;
        prevDate = null;
        nextDate = null;
    }

    @Override
    public boolean hasMore() {
        return !TextUtils.isEmpty(nextDate);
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
     * The first load uses the same empty-cursor guard and cursor rules as
     * PagedScheduleDataSource.
     */
    private AllBean fetchPage(boolean less) throws Exception {
        // Example: if the first page came back with an empty prev_date, later execute or refresh
        // calls return an empty bean without making a request.
        if (!firstLoad && TextUtils.isEmpty(less ? prevDate : nextDate)) {
            return new AllBean();
        }
        // Only the requested direction's cursor is sent and the other is an empty string. On the
        // first call prevDate is still null and is passed as it is.
        String content = HttpUtils.fetch(DataFragmentUtils.appendDateParams(baseUrl, less ? prevDate : "", less ? "" : nextDate));
        DataSaishiNbaBean result = new Gson().fromJson(content, DataSaishiNbaBean.class);
        // A null parse returns an empty bean and leaves the cursors, firstLoad and the cached data
        // as they were.
        if (result == null) {
            return new AllBean();
        }
        data = new AllBean();
        data.setLeagues(result.getLeagues());
        data.setPrev_date(result.getPrev_date());
        data.setNext_date(result.getNext_date());
        data.setMatcheList(result.getMatches());
        if (data != null) {
            // The first successful page seeds both cursors. Later pages move only the cursor for
            // their own direction, so paging backward never changes nextDate and hasMore.
            if (firstLoad) {
                prevDate = data.getPrev_date();
                nextDate = data.getNext_date();
                firstLoad = false;
            } else if (less) {
                prevDate = data.getPrev_date();
            } else {
                nextDate = data.getNext_date();
            }
        }
        return data != null ? data : new AllBean();
    }
}
