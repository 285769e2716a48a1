/*
 * Loads messages of one type, and optionally one tab, from the message service. It drops items
 * whose author is on the local blacklist and keeps the unread counters and read flag from the
 * response. refresh clears the counters and the top-up flag, then asks for page 0. loadMore asks
 * again with the id of the last fetched item as the path segment, so each call depends on the
 * lastId left by the one before. hasMore reports whether the last response held at least 5 items
 * before filtering.
 */
package com.valrilio.az.biz.net.follower.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataSource;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.db.dao.BlacklistDao;
import com.valrilio.az.entries.space.MessageBean;
import com.valrilio.az.entries.space.MessageInfo;
import com.valrilio.az.utils.http.HttpUtils;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MessageDataSource implements IDataSource<List<MessageBean>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Id of the last item in the most recent non-empty response. It stays 0 until such a page
     * arrives, so loadMore before any data asks for the same path as refresh.
     */
    private int lastId = 0;
    /**
     * Starts at 5 so that hasMore is true before the first load.
     */
    private int lastPageCount = 5;
    private String type;
    private int unreadComment;
    private int unreadLike;
    private int unreadNotice;
    private boolean readed = false;
    private BlacklistDao blockDao;
    /**
     * Set the first time a short page triggers a top-up. Only refresh clears it, so at most one
     * top-up happens per refresh.
     */
    private boolean extraLoaded;

    private String tab;

    public MessageDataSource(String tab, String type) {
        this.tab = tab;
        this.type = type;
        blockDao = new BlacklistDao(App.getContext());
    }

    /**
     * Returns 0 for null, empty or non-numeric text, so a missing counter reads as no unread
     * items. For example, "12" gives 12 and "abc" gives 0.
     */
    private int parseIntSafe(String value) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 2122, new Class[]{String.class}, int.class);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * page is 0 for the first page and otherwise the last seen item id; it is placed in the URL
     * path as it is.
     */
    public List<MessageBean> loadPage(int page) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(page)}, this, changeQuickRedirect, false, 2121, new Class[]{int.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List<MessageBean> items = new ArrayList<>();
        Map<String, Object> params = new HashMap<>();
        String userName = LocalStorageProvider.settingsStorage().get("account_String_userName", "");
        // The server time in seconds and a sign built by Zhibo8Utils.d from the stored user name
        // (empty if none) and that time are both sent as query parameters.
        long time = ConfigManager.getServerTime() / 1000;
        String sign = Zhibo8Utils.d(App.getContext(), userName, time);
        params.put("time", time);
        params.put("sign", sign);
        if (!TextUtils.isEmpty(tab)) {
            params.put("tab", tab);
        }
        Map<String, String> heads = new HashMap<>(1);
        heads.put("Cookie", ConfigManager.getCookieString());
        String result = HttpUtils.getString("http://msg.app.example/message/" + type + "/" + page,
                params);
        Gson gson = new Gson();
        MessageInfo info = gson.fromJson(result, MessageInfo.class);
        try {
            // The blacklist labels are read once per page and reused for every item check.
            List<String> blacklist = blockDao.getLabels();
            List<MessageBean> lists = info.data.msg.list;
            int size = 0;
            if (lists != null) {
                size = lists.size();
                // lastId follows the last fetched item, even if the filter below removes it.
                if (size > 0) {
                    lastId = Integer.parseInt(lists.get(size - 1).id);
                }
                Iterator<MessageBean> it = lists.iterator();
                while (it.hasNext()) {
                    MessageBean bean = it.next();
                    if (blockDao.isBlocked(blacklist, bean.author_uid)) {
                        it.remove();
                    }
                }
                items.addAll(lists);
                // This is the count before removal, which hasMore checks against 5.
                lastPageCount = size;
            } else {
                lastPageCount = 0;
            }
            // Counters are taken only from page 0, so later pages leave the first page's counts in
            // place.
            if (page == 0) {
                unreadNotice = parseIntSafe(info.data.msg.unread_notice_count);
                unreadComment = parseIntSafe(info.data.msg.unread_comment_count);
                unreadLike = parseIntSafe(info.data.msg.unread_like_count);
            }
            // Overwritten by every response, including the top-up page, so the last one read wins.
            readed = info.data.msg.readed;
            // a short first page is topped up once with the following page
            if (size > 0 && size < 15 && !extraLoaded) {
                extraLoaded = true;
                // Example: refresh gets 8 items, the last with id 120. extraLoaded is set and
                // loadPage(120) is appended. That nested call sees extraLoaded already true and
                // does not recurse again. lastId and lastPageCount then come from the second
                // response. Setting the flag before the call is what stops the recursion.
                List<MessageBean> more = loadPage(lastId);
                if (more != null) {
                    items.addAll(more);
                }
            }
        } catch (Exception e) {
            // A missing data or msg object, or a non-numeric id, lands here and is passed on to
            // the caller.
            throw e;
        }
        return items;
    }

    public int getUnreadLike() {
        return unreadLike;
    }

    public int getUnreadNotice() {
        return unreadNotice;
    }

    public boolean isReaded() {
        return readed;
    }

    @Override
    public boolean hasMore() {
        // Example: 5 fetched with 2 blocked shows 3 items and still reports more; 4 fetched
        // reports none.
        return lastPageCount >= 5;
    }

    @Override
    public List<MessageBean> loadMore() throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2120, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        return loadPage(lastId);
    }

    @Override
    public List<MessageBean> refresh() throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2119, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // The counters are zeroed before the request, so if loadPage throws they stay at 0.
        unreadNotice = 0;
        unreadComment = 0;
        unreadLike = 0;
        extraLoaded = false;
        return loadPage(0);
    }

    public int getUnreadComment() {
        return unreadComment;
    }
}
