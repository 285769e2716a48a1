/*
 * Adapts the video feed to IDataSource: refresh calls fetchVideos with isInit to restart at the
 * first page, and loadMore continues from the paging keys stored in the base class. hasMore
 * returns moreAvailable from the last fetch, and no URL or parsing hook is overridden.
 */
package com.valrilio.az.biz.net.content;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.entries.video.VideoItemInfo;

import java.util.ArrayList;

public class VideoDataSource extends ContentDataSource implements IDataSource<ArrayList<VideoItemInfo>> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public VideoDataSource(Context context) {
        super(context, "video");
    }

    @Override
    public boolean hasMore() {
        return moreAvailable;
    }

    @Override
    public ArrayList<VideoItemInfo> loadMore() throws Exception {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2152, new Class[0], ArrayList.class);
        if (proxy.isSupported) {
            return (ArrayList) proxy.result;
        }
        // An empty video page does not clear moreAvailable, so hasMore can stay true until the URL
        // check ends paging.
        return fetchVideos(false);
    }

    @Override
    public ArrayList<VideoItemInfo> refresh() throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2151, new Class[0], ArrayList.class);
        if (proxy.isSupported) {
            return (ArrayList) proxy.result;
        }
        return fetchVideos(true);

    }
}
