/*
 * Pages a user's scheme records from the guess service, driven by a next_id cursor that the server
 * returns. refresh clears nextId before fetching. loadMore fetches with the current cursor and
 * returns only that page, leaving accumulation to the caller. fetchRecords posts usercode,
 * odds_type, type and next_id with common params. Its Fetcher reads next_id and list_text from the
 * response's data object, then converts list with Gson.
 */
package com.valrilio.az.biz.net.detail;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.guess.GuessRecordListEntry;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.json.JSONObject;

public class SchemeRecordDataSource implements IDataSource<List<GuessRecordListEntry>> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * nextId and listText are overwritten from each parsed response. An empty nextId means the
     * first page before a request and the last page after one.
     */
    public String oddsType, nextId, type;
    public String listText, userCode;


    @Override
    public boolean hasMore() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1430, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return !TextUtils.isEmpty(nextId);
    }

    @Override
    public List<GuessRecordListEntry> loadMore() throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1428, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // No cursor reset here; the page after the current nextId is returned by itself.
        return fetchRecords();
    }

    @Override
    public List<GuessRecordListEntry> refresh() throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1427, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        nextId = "";
        return fetchRecords();
    }

    public SchemeRecordDataSource(String oddsType, String userCode,String type) {
        this.oddsType = oddsType;
        this.type = type;
        this.userCode = userCode;
    }

    /**
     * Does not reset nextId, so a later loadMore continues the old cursor under the new type;
     * refresh starts over.
     */
    public void setType(String type) {
        this.type = type;
    }

    private List<GuessRecordListEntry> fetchRecords() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1429, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        try {
            final Response response = HttpClientProvider.newRequest().url("https://guess.scoreboard.example/api/users/schemeListV2").withCommonParams(true)
                    .post().addParam("usercode", userCode).addParam("odds_type", oddsType).addParam("type", type).addParam("next_id", nextId).execute();
            final String data = response.body().string();
            return GuessHelper.parseResponse(new GuessHelper.Fetcher<List<GuessRecordListEntry>>() {
                @Override
                public List<GuessRecordListEntry> fetch() throws Exception {
                    PatchProxyResult fetchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1431, new Class[0], List.class);
                    if (fetchResult.isSupported) {
                        return (List) fetchResult.result;
                    }
                    JSONObject json = new JSONObject(data);
                    JSONObject jsonData = json.getJSONObject("data");
                    // The cursor is advanced as a side effect of parsing, so hasMore reflects the
                    // page just received.
                    nextId = jsonData.getString("next_id");
                    listText = jsonData.getString("list_text");
                    return new Gson().fromJson(jsonData.getString("list"), new TypeToken<List<GuessRecordListEntry>>() {
                    }.getType());
                }
            }, response, data);
        } catch (Exception e) {
            // Request and parse errors become an empty page instead of an exception. nextId keeps
            // its last assigned value, so after a refresh that fails before next_id is read,
            // hasMore is false.
            e.printStackTrace();
            return new ArrayList<>();
        }
    }
}
