/*
 * Loads one DetailObject off the main thread through a new DetailDataSource2 and hands it to a
 * listener on completion. Any exception during the load is printed and turns into a null result.
 */
package com.valrilio.az.biz.net.detail;

import androidx.annotation.Nullable;

import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.detail.ChannelExtend;
import com.valrilio.az.entries.detail.DetailObject;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.app.utils.AsyncTask;

public class DetailLoadTask extends AsyncTask<Void, Void, DetailObject> {
        private DetailParam detailParam;
    private DetailLoadListener listener;
    private ChannelExtend channelExtend;
    public DetailLoadTask(DetailLoadListener listener, DetailParam detailParam, ChannelExtend channelExtend) {
        this.listener = listener;
        this.detailParam = detailParam;
        this.channelExtend = channelExtend;
    }
    @Override
    public DetailObject doInBackground(Void... params) {
        try{
            // A fresh source is built for every task from the DetailParam fields and the channel
            // extension, then refreshed once.
            return new DetailDataSource2(App.getContext(), detailParam.getDetailUrl(), detailParam.getDiscussKey(), detailParam.getLabels(), detailParam.getType(), 1).setChannelExtend(channelExtend).refresh().getDetailObject();
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPostExecute(DetailObject result) {
        super.onPostExecute(result);
        if (listener != null) {
            listener.onDetailLoaded(result);
        }
    }
    /**
     * onDetailLoaded receives null when the load threw an exception.
     */
    public interface DetailLoadListener{
        void onDetailLoaded(@Nullable DetailObject info);
    }
}
