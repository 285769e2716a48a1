/*
 * Loads one betting-assistant entry for a given type as an Observable: refresh sends a GET with
 * the current type as a query parameter, decodes the reply as a BaseMesg wrapper and emits only
 * its data. The source does not page, so loadMore yields null and hasMore is false.
 */
package com.valrilio.az.biz.net.guess;

import com.valrilio.az.mvc.PagedDataSource;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.guess.GuessBettingAssistantEntry;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.alibaba.fastjson.TypeReference;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

public class BettingAssistantSource implements PagedDataSource<GuessBettingAssistantEntry> {

    private String type;

    public BettingAssistantSource(String type) {
        this.type = type;
    }

    /**
     * Changes the type used by the next refresh; an Observable already built keeps the type string
     * it was given.
     */
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public Observable<GuessBettingAssistantEntry> refresh() {
        return HttpClientProvider.getInstance()
                .request("https://guess.api.example/api/helper/saishi")
                .param("type", type)
                .get()
                .observe(new TypeReference<BaseMesg<GuessBettingAssistantEntry>>() {
                })
                .map(new Function<BaseMesg<GuessBettingAssistantEntry>, GuessBettingAssistantEntry>() {

                    @Override
                    public GuessBettingAssistantEntry apply(BaseMesg<GuessBettingAssistantEntry> mesg) throws Exception {
                        // Only the payload goes downstream; fields of the wrapper other than data
                        // are not looked at.
                        return mesg.getData();
                    }
                });
    }

    @Override
    public Observable<GuessBettingAssistantEntry> loadMore() {
        return null;
    }

    @Override
    public boolean hasMore() {
        return false;
    }
}
