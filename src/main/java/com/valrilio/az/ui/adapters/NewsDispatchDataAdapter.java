/*
 * Routes each DetailData load to two section adapters inside a ConcatAdapter. The news body list
 * goes to the native detail adapter, and the whole DetailData goes to the ad section adapter. The
 * ad section adapter also answers isEmpty and getData.
 */
package com.valrilio.az.ui.adapters;

import androidx.recyclerview.widget.ConcatAdapter;

import com.shizhefei.recyclerview.ConcatWrapperAdapter;
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.app.utils.CollectionUtils;

public class NewsDispatchDataAdapter extends ConcatWrapperAdapter<DetailData> {
    private NewsNativeDetailAdapter newsAdapter;
    private DetailRecyAdapter.DetailAdvSectionAdapter advAdapter;

    public NewsDispatchDataAdapter(NewsNativeDetailAdapter newsAdapter,
                                   DetailRecyAdapter.DetailAdvSectionAdapter advAdapter,
                                   ConcatAdapter concatAdapter) {
        super(concatAdapter);
        this.newsAdapter = newsAdapter;
        this.advAdapter = advAdapter;
    }

    @Override
    public void notifyDataChanged(DetailData data, boolean isAppend) {
        // When the detail object is null or has no news_content, the news adapter is not notified
        // at all, so its current rows stay as they are.
        if (data.getDetailObject() != null
                && !CollectionUtils.isEmpty(data.getDetailObject().news_content)) {
            newsAdapter.notifyDataChanged(data.getDetailObject().news_content, isAppend);
        }
        // The ad section is notified on every call, even when no news content arrived.
        advAdapter.notifyDataChanged(data, isAppend);
    }

    public NewsNativeDetailAdapter getNewsNativeDetailAdapter() {
        return newsAdapter;
    }

    @Override
    public boolean isEmpty() {
        // Emptiness is judged from the ad section alone, ignoring the news adapter.
        return advAdapter.isEmpty();
    }

    @Override
    public DetailData getData() {
        // The cast assumes the ad section holds the DetailData passed to notifyDataChanged.
        return (DetailData) advAdapter.getData();
    }

    public DetailRecyAdapter.DetailAdvSectionAdapter getDetailAdvSectionAdapter() {
        return advAdapter;
    }
}
