/*
 * Fetches the message list from listV4 as RxJava Observables, paged by a server-supplied next
 * cursor. refresh clears the cursor and starts requestPage with an attempt count of pageSize,
 * while loadMore passes 0. requestPage signs the request, unwraps the envelope, flags listed items
 * as new and stores the next cursor. When a result holds no entries, it requests again with the
 * count lowered by one. nextPage is shared by buildParams, the doOnNext step and hasMore, so each
 * request continues from the last received response.
 */
package com.valrilio.az.biz.net.follower;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.app.biz.VipAccountManager;
import com.valrilio.az.mvc.PagedDataSource;
import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.entries.space.MessageItemEntity;
import com.valrilio.az.entries.space.MessageOriginResultEntity;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.alibaba.fastjson.TypeReference;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public class OriginMessageDataSource implements PagedDataSource<MessageOriginResultEntity> {
    /**
     * Used by refresh as the attempt count. An empty result at 5 is requested again at 4, 3, 2 and
     * 1, giving at most five requests.
     */
    private final int pageSize = 5;
    private String nextPage;
    public OriginMessageDataSource() {

    }

    private Observable<MessageOriginResultEntity> loadPage(int page) {
        return requestPage(page);
    }

    private Observable<MessageOriginResultEntity> requestPage(int page) {
        return HttpClientProvider.newFormRequest()
                .url("https://msg.scorefeed.example/message/listV4")
                .params(buildParams())
                .toObservable(new TypeReference<BaseInfo<MessageOriginResultEntity>>() {
                })
                .map(new Function<BaseInfo<MessageOriginResultEntity>, MessageOriginResultEntity>() {
                    @Override
                    public MessageOriginResultEntity apply(BaseInfo<MessageOriginResultEntity> entity) throws Exception {
                        if (entity == null || !entity.isSuccess()) return null;
                        identity(entity.getData());
                        // Only items in list are flagged as new; items in more_list are left
                        // unchanged.
                        markNewMessages(entity.getData());
                        if (entity.getData() != null){
                            return entity.getData();
                        }
                        // A successful envelope without data becomes a new empty entity rather
                        // than null.
                        return new MessageOriginResultEntity();
                    }
                })
                .doOnNext(new Consumer<MessageOriginResultEntity>() {
                    @Override
                    public void accept(MessageOriginResultEntity entity) throws Exception {
                        if (entity != null) {
                            nextPage = entity.getNext();
                        }
                    }
                })
                .flatMap(new Function<MessageOriginResultEntity, ObservableSource<? extends MessageOriginResultEntity>>() {
                    @Override
                    public ObservableSource<? extends MessageOriginResultEntity> apply(MessageOriginResultEntity entity) throws Exception {
                        // An empty result is requested again while attempts and further pages remain
                        if(!hasEntries(entity) && page > 1 && hasMore()){
                            // loadMore's count of 0 never retries, and a retry also ends once the
                            // stored cursor is empty.
                            return requestPage(page - 1);
                        }
                        return Observable.just(entity);
                    }
                });
    }

    private boolean hasEntries(MessageOriginResultEntity entity) {
        // True when the entity exists and either list or more_list has at least one item.
        if (entity!= null && (!entity.getList().isEmpty() || !entity.getMore_list().isEmpty())) return true;
        return false;
    }

    private MessageOriginResultEntity identity(MessageOriginResultEntity entity) {
        return entity;
    }

    private void markNewMessages(MessageOriginResultEntity entity) {
        if (entity != null && !CollectionUtils.isEmpty(entity.getList())){
            for (MessageItemEntity item : entity.getList()){
                item.setLocal_isNewMsg(true);
            }
        }
    }

    @Override
    public boolean hasMore() {
        return !TextUtils.isEmpty(nextPage);
    }

    @Override
    public Observable<MessageOriginResultEntity> loadMore() {
        return loadPage(0);
    }

    @Override
    public Observable<MessageOriginResultEntity> refresh() {
        // Cleared before loadPage so that buildParams sends no next on the first request.
        nextPage = null;
        return loadPage(pageSize);
    }

    private void removeGuessItems(@NonNull List<MessageItemEntity> entities) {
        // Removing through the iterator lets the list change while it is walked, without a
        // ConcurrentModificationException; the caller's list is changed in place.
        ListIterator<MessageItemEntity> iterable = entities.listIterator();
        while (iterable.hasNext()) {
            if (iterable.next().isGuess()) {
                iterable.remove();
            }
        }
    }

    public Map<String, Object> buildParams(){
        Map<String, Object> params = new HashMap<>();
        // The same integer value is sent as time and passed into the sign call.
        long serverTime = ConfigManager.getServerTime() / 1000;
        String sign = Zhibo8Utils.d(App.getContext(), VipAccountManager.getInstance().getUserName(), serverTime);
        params.put("time", serverTime);
        params.put("sign", sign);
        // next is left out when there is no cursor, as on the first request after refresh.
        if (!TextUtils.isEmpty(nextPage)) {
            params.put("next", nextPage);
        }
        return params;
    }
}
