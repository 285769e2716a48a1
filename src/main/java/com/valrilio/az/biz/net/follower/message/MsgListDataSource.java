/*
 * Fetches the overall message list without type or tab, signs the request the same way as the
 * typed list, and removes items whose author is blacklisted. refresh requests page 0, and loadMore
 * requests the id of the last fetched item. Each response sets pageCount, readed and lastId for
 * the next call. Results go into one list owned by the instance, and every call returns that same
 * list.
 */
package com.valrilio.az.biz.net.follower.message;

import android.content.Context;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataSource;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.db.dao.BlacklistDao;
import com.valrilio.az.entries.space.MsgInfo;
import com.valrilio.az.utils.http.HttpUtils;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MsgListDataSource implements IDataSource<List<MsgInfo.MsgItem>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int lastId = 0;
    private Context context;
    /**
     * The same list object is returned by every loadPage and cleared at the start of the next one.
     * A caller holding an earlier result sees it change.
     */
    private List<MsgInfo.MsgItem> items = new ArrayList<>();
    /**
     * Starts at 5 so that hasMore is true before the first load.
     */
    private int pageCount = 5;
    private boolean readed = false;
    private BlacklistDao blockDao;

    public MsgListDataSource(Context context) {
        this.context = context;
        blockDao = new BlacklistDao(context);
    }

    public List<MsgInfo.MsgItem> loadPage(int page) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(page)}, this, changeQuickRedirect, false, 2125, new Class[]{int.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        Map<String, Object> params = new HashMap<>();
        String userName = LocalStorageProvider.settingsStorage().get("account_String_userName", "");
        long time = ConfigManager.getServerTime() / 1000;
        String sign = Zhibo8Utils.d(context, userName, time);
        params.put("time", time);
        params.put("sign", sign);
        Map<String, String> heads = new HashMap<>(1);
        heads.put("Cookie", ConfigManager.getCookieString());
        String result = HttpUtils.getString("http://msg.app.example/message/list/" + page,
                params);
        // Cleared before parsing. If parsing or a later step throws, the list stays empty while
        // the exception reaches the caller.
        items.clear();
        Gson gson = new Gson();
        MsgInfo info = gson.fromJson(result, MsgInfo.class);
        try {
            List<String> blacklist = blockDao.getLabels();
            // A null data, msg or list throws here, and the error goes to the caller.
            int fetched = info.data.msg.list.size();
            // The last id is captured before filtering, because removing blocked items could drop
            // that very item.
            String fetchedLastId = fetched > 0 ? info.data.msg.list.get(fetched - 1).id : null;
            Iterator<MsgInfo.MsgItem> it = info.data.msg.list.iterator();
            while (it.hasNext()) {
                MsgInfo.MsgItem item = it.next();
                if (blockDao.isBlocked(blacklist, item.author_uid)) {
                    it.remove();
                }
            }
            items.addAll(info.data.msg.list);
            // This is the size before blacklist removal, and hasMore needs at least 5.
            pageCount = fetched;
            // Taken from every response, so it reflects the most recent page loaded.
            readed = info.data.msg.readed;
            if (fetched > 0) {
                // lastId follows the last fetched item, even if filtering removed it.
                lastId = Integer.parseInt(fetchedLastId);
            }
        } catch (Exception e) {
            throw e;
        }
        return items;
    }

    @Override
    public boolean hasMore() {
        // Example: 6 fetched with 3 blocked still reports more; 4 fetched reports none.
        return pageCount >= 5;
    }

    @Override
    public List<MsgInfo.MsgItem> loadMore() throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2124, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // Before any non-empty page lastId is 0, so this asks for the same path as refresh.
        return loadPage(lastId);
    }

    @Override
    public List<MsgInfo.MsgItem> refresh() throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2123, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        return loadPage(0);
    }

    public boolean isReaded() {
        return readed;
    }
}
