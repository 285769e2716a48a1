/*
 * Removes video entries from tab lists, news lists and mixed feed lists, and hides given views,
 * but only while FeatureFlags.isVsModeEnabled returns true; otherwise every method leaves its
 * input untouched. Lists are changed in place, and one shared instance comes from getInstance.
 */
package com.valrilio.app.utils;

import android.text.TextUtils;
import android.view.View;

import com.shizhefei.recyclerview.IMultiType;
import com.valrilio.az.entries.data.bean.TabBean;
import com.valrilio.az.entries.live.NewsInfoItem;

import java.util.List;

public class VideoFilter {

    /**
     * The nested holder creates the instance on first use of getInstance, and class loading makes
     * that creation thread-safe.
     */
    public static class SingletonHolder {
        private static final VideoFilter instance = new VideoFilter();

        private SingletonHolder() {}
    }

    public static VideoFilter getInstance() {
        return SingletonHolder.instance;
    }

    public boolean isFilterEnabled() {
        return FeatureFlags.isVsModeEnabled();
    }

    private VideoFilter() {

    }

    public void removeVideoTabs(List<TabBean.ListBean> list) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        if (!isFilterEnabled()) {
            return;
        }
        // Walks backwards so remove(i) does not shift items not yet visited. For [video, video,
        // news], index 2 stays and indexes 1 and 0 go, whereas a forward loop would skip the
        // second video.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(list.get(i).key, "video")) {
                list.remove(i);
            }
        }
    }

    public void removeVideoNews(List<NewsInfoItem> list) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        if (!isFilterEnabled()) {
            return;
        }
        for (int i = list.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(list.get(i).model, "video")) {
                list.remove(i);
            }
        }
    }

    public void removeVideoItems(List<IMultiType> list) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        if (!isFilterEnabled()) {
            return;
        }
        for (int i = list.size() - 1; i >= 0; i--) {
            IMultiType multiType = list.get(i);
            // View types 4 and 5 are always dropped; type 8 only when it is a NewsInfoItem whose
            // model is video.
            if (multiType.getViewType() == 4
                    || multiType.getViewType() == 5
                    || (multiType.getViewType() == 8
                    && multiType instanceof NewsInfoItem
                    && TextUtils.equals(((NewsInfoItem) multiType).model, "video"))) {
                list.remove(i);
            }
        }
    }

    /**
     * Null arrays and null entries are skipped; views are only set to GONE here and never shown
     * again.
     */
    public void hideViews(View... views) {
        if (!isFilterEnabled()) {
            return;
        }
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

}
