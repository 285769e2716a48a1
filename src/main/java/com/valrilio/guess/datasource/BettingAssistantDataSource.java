/*
 * Fetches betting-assistant data for one type as an RxJava Observable. refresh builds a GET with
 * the current type, parses the reply with fastjson into a BaseMesg wrapper, and maps that wrapper
 * to its data payload. There is a single page, so hasMore always answers false.
 */
package com.valrilio.guess.datasource;

import com.valrilio.az.mvc.PagedDataSource;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.guess.GuessBettingAssistantEntry;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.alibaba.fastjson.TypeReference;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * 描述:赛事投注助手
 */
public class BettingAssistantDataSource implements PagedDataSource<GuessBettingAssistantEntry> {

    /**
     * Read each time refresh is called, so a setType call affects the next refresh but not a
     * request already built.
     */
    private String type;

    public BettingAssistantDataSource(String type) {
        this.type = type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * 刷新列表
     */
    @Override
    public Observable<GuessBettingAssistantEntry> refresh() {
        return HttpClientProvider.newDataRequest()
                .url("https://api.sports.example/api/helper/saishi")
                .param("type", type)
                .get()
                .asObservable(new TypeReference<BaseMesg<GuessBettingAssistantEntry>>() {})
                .map(new Function<BaseMesg<GuessBettingAssistantEntry>, GuessBettingAssistantEntry>() {
                    // Unwraps the payload; under RxJava 2 a null data value returned here ends the
                    // stream with an error instead of emitting.
                    @Override
                    public GuessBettingAssistantEntry apply(BaseMesg<GuessBettingAssistantEntry> mesg) throws Exception {
                        return mesg.getData();
                    }
                });
    }

    /**
     * 判断是否有下一页
     */
    @Override
    public boolean hasMore() {
        return false;
    }

    /**
     * 加载更多
     */
    @Override
    public Observable<GuessBettingAssistantEntry> loadMore() {
        return null;
    }

}
