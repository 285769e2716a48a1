/*
 * Serves the same paging contract as `DiscussLoader`, but delegates fetching to
 * `DetailHttpRequest` and uses the discussion id directly as its path. `refresh` loads the hot
 * list under flag 1 and a page under flag `0x10`, starting from the floor position or from -1.
 * `loadMore` then fetches `currentPage - 1`. `updateFromDetail` lets paging state be seeded from
 * detail data obtained elsewhere. Filtering is ignored, and `isFiltered` always returns false.
 */
package com.valrilio.az.biz.net.discuss;

import android.content.Context;
import android.text.TextUtils;

import com.valrilio.az.biz.net.detail.DetailHttpRequest;
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.entries.detail.Discuss;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.detail.DiscussPositionBean;

import java.util.List;

public class SimpleDiscussLoader implements ChannelPageSource {
    private volatile int currentPage = -1;

    boolean loaded = false;

    private DetailHttpRequest loader;

    private volatile String discussId;

    private int flags;

    private DiscussPositionBean position;

    public SimpleDiscussLoader(Context context, String discussId, int flags, DiscussPositionBean locationPosition) {
        loader = new DetailHttpRequest(context);
        this.discussId = discussId;
        this.flags = flags;
        this.position = locationPosition;
    }

    public void updateFromDetail(DetailData detail) {
        Discuss discuss = detail.getDiscuss();
        if (discuss != null && discuss.getInfo() != null) {
            currentPage = discuss.getInfo().pageno;
            // For example, pageno 3 makes `loaded` true and `hasMore` true under the paged flag,
            // while pageno -1 leaves `loaded` false.
            loaded = currentPage != -1;
        }
    }

    /**
     * The filter has no effect in this loader.
     */
    @Override
    public void setFilter(String filter) {

    }

    @Override
    public void setDiscussId(String discussId) {
        this.discussId = discussId;
    }

    @Override
    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    public String getDiscussPath() {
        // No dash-to-slash conversion is done here, so the path equals the id.
        return discussId;
    }

    @Override
    public String getDiscussId() {
        return discussId;
    }
    @Override
    public boolean hasMore() {
        if ((!loaded) && ((flags & 1) == 1)) {
            //是否加载过精彩回复
            return true;
        } else if ((flags & 0x10) == 0x10) {
            //精彩回复加载过 判断有无更多list
            return !(currentPage != -1 && currentPage <= 0);
        }
        return false;
    }


    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public boolean isFiltered() {
        return false;
    }

    @Override
    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
        currentPage = -1;
    }

    @Override
    public DetailData loadMore() throws Exception {
        Discuss discuss = null;
        // Pages descend as in `DiscussLoader`; at 0 or -1 the result carries a null discuss.
        if (currentPage > 0) {
            discuss = loader.fetchDiscussPage(discussId, currentPage - 1);
            currentPage = discuss.getInfo().pageno;
        }
        return new DetailData(null, null, discuss);
    }

    @Override
    public DetailData refresh() throws Exception {
        currentPage = -1;

        if (position != null) {
            try {
                // The floor is used directly as the page number, unlike `DiscussLoader`, which
                // divides it by page size.
                currentPage = Integer.parseInt(position.getFloor());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        List<DiscussBean> hotTop = null;

        if ((flags & 1) == 1
                && !TextUtils.isEmpty(discussId)) {
            hotTop = loader.fetchHotDiscuss(discussId);
        }

        Discuss discuss = null;
        if ((flags & 0x10) == 0x10
                && !TextUtils.isEmpty(discussId)) {
            // The page number in the response replaces the requested one, including the initial
            // -1.
            discuss = loader.fetchDiscussPage(discussId, currentPage);
            currentPage = discuss.getInfo().pageno;
        }
        // Marked loaded even when neither flag fetched anything, and the position is cleared so
        // later refreshes start from -1.
        loaded = true;
        position = null;
        return new DetailData(null, hotTop, discuss, null, true);
    }

}
