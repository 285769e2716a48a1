/*
 * Feeds the channel card list from detail data delivered through IDataAdapter. notifyDataChanged
 * replaces the rows with the detail object's channels after ScoreBaseController.filterChannels.
 * removeEmptyChannels drops entries that are null or have an empty name.
 */
package com.valrilio.az.ui.adapters.detail.score;

import android.text.TextUtils;

import com.shizhefei.mvc.IDataAdapter;
import com.valrilio.az.entries.detail.Channel;
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.ui.contollers.detail.score.ScoreBaseController;

import java.util.List;

public class DetailChannelAdapter extends ChannelListAdapter<Channel> implements IDataAdapter<DetailData> {

    private DetailData detailData;

    public DetailChannelAdapter(List<Channel> channels) {
        super(channels);
    }

    @Override
    public void notifyDataChanged(DetailData detailEntity, boolean isRefresh) {
        // The entity is stored even when null. Items stay unchanged if the entity, its detail
        // object or its channel list is null, but the view is still notified.
        detailData = detailEntity;
        if (detailEntity != null && detailEntity.getDetailObject() != null) {
            if (detailEntity.getDetailObject().channel != null) {
                items.clear();
                items.addAll(ScoreBaseController.filterChannels(detailEntity.getDetailObject().channel));
            }
        }
        notifyDataSetChanged();
    }

    public void removeEmptyChannels() {
        // Walks backwards so that removing an index does not shift the items not yet checked.
        for (int index = items.size() - 1; index >= 0; index--) {
            if (items.get(index) == null || TextUtils.isEmpty(items.get(index).name)) {
                items.remove(index);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public DetailData getData() {
        return detailData;
    }

}
