/*
 * Feeds a paged list of subscribed experts' rankings to a list controller. The rank of the last
 * returned item is the cursor for the next page. refresh resets the cursor and loadMore continues
 * from it; both copy the fetched items into a fresh entry. hasMoreData is written both inside the
 * response parser and after it returns, and a page with fewer than 10 items is treated as the
 * last.
 */
package com.valrilio.az.biz.net.follower;

import com.google.gson.Gson;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.guess.GuessExpertCommendEntry;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.az.utils.http.client.HttpClientProvider;

import okhttp3.Response;

import org.json.JSONObject;

public class ExpertCommendDataSource implements IDataSource<GuessExpertCommendEntry> {

    /**
     * Sent as last_rank. It is empty after refresh, and afterwards holds the rank of the last item
     * of the latest non-empty page.
     */
    private String lastRank;
    private boolean hasMoreData = true;

    @Override
    public boolean hasMore() {
        return hasMoreData;
    }

    @Override
    public GuessExpertCommendEntry loadMore() throws Exception {

        GuessExpertCommendEntry entity = requestExperts();
        GuessExpertCommendEntry entity2 = new GuessExpertCommendEntry();
        // For example, a page of 10 items keeps hasMore true, a page of 7 ends paging, and a null
        // or empty list ends it as well. loadMore returns only the items, not the prompt.
        if (entity != null && entity.getList() != null && entity.getList().size() > 0) {
            entity2.getList().addAll(entity.getList());
            hasMoreData = entity.getList().size() >= 10;
        } else {
            hasMoreData = false;
        }


        return entity2;
    }

    @Override
    public GuessExpertCommendEntry refresh() throws Exception {
        lastRank = "";
        GuessExpertCommendEntry entity = requestExperts();
        GuessExpertCommendEntry entity2 = new GuessExpertCommendEntry();
        entity2.getList().clear();
        if (entity != null && entity.getList() != null && entity.getList().size() > 0) {
            entity2.getList().addAll(entity.getList());
            hasMoreData = entity.getList().size() >= 10;
        } else {
            hasMoreData = false;
        }
        // Only refresh copies the prompt across, and only when a reply entry was parsed.
        if (entity != null) {
            entity2.setPrompt(entity.getPrompt());
        }
        return entity2;
    }

    /**
     * The body is read before the parse so the same text can go both into the fetcher and, with
     * the response, into GuessHelper.executeForResponse.
     */
    private GuessExpertCommendEntry requestExperts() throws Exception {
        Response response = HttpClientProvider.newDataRequest()
                       .asParams()
                       .url("https://guess.sportsdata.example/api/rank/subscribeList")
                       .add("last_rank", lastRank)
                       .execute();
        final String body = response.body().string();

       return GuessHelper.executeForResponse(new GuessHelper.Fetcher<GuessExpertCommendEntry>() {
            @Override
            public GuessExpertCommendEntry fetch() throws Exception {
                JSONObject jsonObject = new JSONObject(body);
                GuessExpertCommendEntry entity = new Gson().fromJson(jsonObject.getString("data"), GuessExpertCommendEntry.class);
                if (entity != null && entity.getList() != null && !entity.getList().isEmpty()){
                    // The cursor advances only when parsing produced a non-empty list. An empty
                    // page leaves it unchanged and stops further paging.
                    lastRank = entity.getList().get(entity.getList().size() - 1).getRank();
                }
                else {
                    hasMoreData = false;
                }
                return entity;
            }
        }, response, body);
    }
}
