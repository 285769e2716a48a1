/*
 * Loads pages of in-app messages for one page_info value as RxJava Observables. refresh and
 * loadMore build the same signed form request, and loadMore adds the stored next cursor. Each
 * request maps the BaseInfo envelope to its data and, as the result is emitted, stores the
 * response's next cursor in nextPage. hasMore reads that cursor, so loadMore depends on a refresh
 * whose result has already been received.
 */
package com.valrilio.az.biz.net.follower;

import android.text.TextUtils;

import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.app.biz.VipAccountManager;
import com.valrilio.az.mvc.PagedDataSource;
import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.entries.space.MessageInnerResultEntity;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.alibaba.fastjson.TypeReference;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class InnerMessageDataSource implements PagedDataSource<MessageInnerResultEntity> {
    /**
     * Sent as page_info on every request and fixed for the life of the instance.
     */
    private String pageInfo;
    /**
     * Cursor taken from the last received response; null or empty means there is no further page.
     */
    private String nextPage;

    public InnerMessageDataSource(String pageInfo){
        this.pageInfo = pageInfo;
    }


    @Override
    public boolean hasMore() {
        return !TextUtils.isEmpty(nextPage);
    }

    @Override
    public Observable<MessageInnerResultEntity> loadMore() {
        Map<String, Object> map = buildParams();
        // The cursor is read at the moment loadMore is called, from whatever the last emitted
        // result stored.
        map.put("next", nextPage);
        return HttpClientProvider.newFormRequest()
                .url("https://msg.scorefeed.example/message/insidePage")
                .params(map)
                .toObservable(new TypeReference<BaseInfo<MessageInnerResultEntity>>() {
                })
                .map(new Function<BaseInfo<MessageInnerResultEntity>, MessageInnerResultEntity>() {
                    @Override
                    public MessageInnerResultEntity apply(BaseInfo<MessageInnerResultEntity> entity) throws Exception {
                        // A null or unsuccessful envelope maps to null. A successful one without
                        // data becomes a new empty entity, so a successful call yields a non-null
                        // object.
                        if (entity == null || !entity.isSuccess())  return null;
                        if (entity.getData() != null){
                            return entity.getData();
                        }
                        return new MessageInnerResultEntity();
                    }
                })
                .doOnNext(new Consumer<MessageInnerResultEntity>() {
                    @Override
                    public void accept(MessageInnerResultEntity entity) throws Exception {
                        if (entity != null){
                            // Overwritten by every non-null result, refresh included, so paging
                            // always continues from the most recently received response.
                            nextPage = entity.getNext();
                        }
                    }
                });
    }

    @Override
    public Observable<MessageInnerResultEntity> refresh() {
        Map<String, Object> map = buildParams();
        // Same mapping and cursor handling as loadMore; the only difference is that no next cursor
        // is sent.
        return HttpClientProvider.newFormRequest()
                .url("https://msg.scorefeed.example/message/insidePage")
                .params(map)
                .toObservable(new TypeReference<BaseInfo<MessageInnerResultEntity>>() {
                })
                .map(new Function<BaseInfo<MessageInnerResultEntity>, MessageInnerResultEntity>() {
                    @Override
                    public MessageInnerResultEntity apply(BaseInfo<MessageInnerResultEntity> entity) throws Exception {
                        if (entity == null || !entity.isSuccess())  return null;
                        if (entity.getData() != null){
                            return entity.getData();
                        }
                        return new MessageInnerResultEntity();
                    }
                })
                .doOnNext(new Consumer<MessageInnerResultEntity>() {
                    @Override
                    public void accept(MessageInnerResultEntity entity) throws Exception {
                        if (entity != null){
                            nextPage = entity.getNext();
                        }
                    }
                });
    }

    public Map<String, Object> buildParams(){
        Map<String, Object> params = new HashMap<>();
        // getServerTime is divided by 1000 with integer division, so 123456789 becomes 123456.
        // That one value is sent as time and also passed into the sign call, so the two always
        // match.
        long serverTime = ConfigManager.getServerTime() / 1000;
        // sign is whatever Zhibo8Utils.d returns for the app context, the VIP account's user name
        // and that time value.
        String sign = Zhibo8Utils.d(App.getContext(), VipAccountManager.getInstance().getUserName(), serverTime);
        params.put("time", serverTime);
        params.put("sign", sign);
        params.put("page_info", pageInfo);
        return params;
    }
}
