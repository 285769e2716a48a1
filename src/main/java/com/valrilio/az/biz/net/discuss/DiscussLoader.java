/*
 * Loads a comment thread from a fixed cache host: a count document, an optional hot list and
 * numbered pages, with the discussion id's dashes turned into slashes as the path. Flag bit 1
 * enables the hot list and bit `0x10` enables the paged list. `refresh` must run first because
 * `loadPage` copies counts from the `info` it fetched. Paging walks downward: `refresh` loads the
 * page derived from the root count or from a floor position, and each `loadMore` loads the page
 * below it until page zero. Every list fetched passes through the blacklist filter.
 */
package com.valrilio.az.biz.net.discuss;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.db.dao.BlacklistDao;
import com.valrilio.az.biz.exception.NetworkExeption;
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.entries.detail.Discuss;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.detail.DiscussPositionBean;
import com.valrilio.app.utils.FeatureFlags;
import com.valrilio.az.utils.http.HttpUtils;
import com.valrilio.az.utils.log.Logger;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class DiscussLoader implements ChannelPageSource {

    /**
     * Every request appends the current time as the `abcd` query parameter, so each URL differs
     * from the last.
     */
    static final String BASE_URL = "http://cache.sportsfeed.example/json/";

    /**
     * For example, id "a-b-c" gives path "a/b/c". It stays null when the id is empty, which makes
     * `refresh` skip the list and page requests.
     */
    private volatile String datePath;

    /**
     * -1 means no page has been loaded yet.
     */
    private volatile int currentPage = -1;

    private String discussId;

    private int flags;

    private int pageSize;

    private Gson gson;

    private Discuss.Info info;

    private boolean filtered;

    private String filter;

    private boolean loaded = false;

    private DiscussPositionBean position = null;

    private BlacklistDao discussDao;

    private String listSuffix;

    public DiscussLoader(Context context, String discussId, int flags, int pageSize, DiscussPositionBean locationPosition) {
        this.discussId = discussId;
        if (!TextUtils.isEmpty(discussId)) {
            this.datePath = discussId.replaceAll("-", "/");
        }
        this.flags = flags;
        this.pageSize = pageSize;
        gson = new Gson();
        this.position = locationPosition;
        discussDao = new BlacklistDao(context);
        listSuffix =  ConfigManager.getConfig().getComment().list_suffix;
    }

    private int pageOf(int start, int pageSize) {
        // Example: start 45 with pageSize 20 gives 44 / 20 = 2, start 1 gives 0, and start -25
        // gives -1, which is clamped to 0.
        int page = (start - 1) / pageSize;
        if (page <= 0) {
            page = 0;
        }
        return page;
    }

    private Discuss.Info loadInfo() throws Exception {
        String url = BASE_URL + datePath + "_count.htm?abcd=" + System.currentTimeMillis();

        String json = HttpUtils.loadString(url);
        Discuss.Info info = gson.fromJson(json, Discuss.Info.class);
        // Past the hot time, `hot_num` is replaced by the `<sortKey>_num` field, where `optInt`
        // yields 0 if that field is absent. A parse failure keeps the Gson value.
        if (FeatureFlags.isAfterHotTime(filter)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                info.hot_num = jsonObject.optInt(getSortKey() + "_num");
            } catch (Exception e) {
            }
        }
        return info;
    }

    private List<DiscussBean> loadList() throws Exception {
        String url = BASE_URL + datePath + "_" + getSortKey() + ".htm?abcd=" + System.currentTimeMillis();

        String json = HttpUtils.loadString(url);
        List<DiscussBean> hot = gson.fromJson(json, new TypeToken<List<DiscussBean>>() {
        }.getType());
        // `filterBanned` iterates the list, so the parsed list must be non-null.
        filterBanned(hot);
        return hot;
    }

    @Override
    public void setFilter(String filter) {
        this.filter = filter;
    }

    @Override
    public void setDiscussId(String discussId) {
        this.discussId = discussId;
        if (!TextUtils.isEmpty(discussId)) {
            this.datePath = discussId.replaceAll("-", "/");
        }
    }

    @Override
    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    public String getDiscussPath() {
        return datePath;
    }

    @Override
    public String getDiscussId() {
        return discussId;
    }

    public String getSortKey() {
        String sortKey;

        // The configured suffix is used only while the hot-time flag holds and the suffix is set;
        // otherwise the key is "hot".
        if (FeatureFlags.isAfterHotTime(filter) && !TextUtils.isEmpty(listSuffix)) {
            sortKey = listSuffix;
        } else {
            sortKey = "hot";
        }
        return sortKey;
    }

    @Override
    public boolean hasMore() {

        // Before any load with the hot flag, more is always reported. With the paged flag,
        // currentPage 3 or -1 gives true, while 0 gives false.
        if ((!loaded) && ((flags & 1) == 1)) {
            //是否加载过精彩回复
            return true;
        } else if ((flags & 0x10) == 0x10) {
            //精彩回复加载过 判断有无更多list
            return !(currentPage != -1 && currentPage <= 0);
        }
        return false;
    }

    private Discuss loadPage(int page) throws Exception {
        StringBuilder url = new StringBuilder(BASE_URL);
        url.append(datePath);
        url.append("_");
        url.append(page);
        url.append(".htm");
        url.append("?");
        url.append("abcd=");
        url.append(System.currentTimeMillis());

        Logger.debug("discuss", url);

        String json = HttpUtils.loadString(url.toString());
        List<DiscussBean> disucssBeanList = gson.fromJson(json, new TypeToken<List<DiscussBean>>() {
        }.getType());

        if (filterBanned(disucssBeanList)) {
            filtered = true;
        }
        // Counts come from the `info` of the last `refresh`; only the page number comes from the
        // argument.
        return new Discuss(new Discuss.Info(
                info.root_num,
                info.all_num,
                page,
                info.hot_num,
                info.all_short_num
        ), disucssBeanList);
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public boolean isFiltered() {
        return filtered;
    }

    @Override
    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
        // Resetting the page to -1 makes `hasMore` report true again under the paged flag.
        currentPage = -1;
    }

    @Override
    public DetailData loadMore() throws Exception {

        Discuss discuss = null;
        // With currentPage 2, page 1 is loaded and currentPage becomes 1. At 0 or -1, nothing is
        // fetched and the result carries a null discuss.
        if (currentPage > 0) {
            int page = currentPage - 1;
            discuss = loadPage(page);
            currentPage = discuss.getInfo().pageno;
        }
        return new DetailData(null, null, discuss);
    }

    @Override
    public DetailData refresh() throws Exception {
        currentPage = -1;
        filtered = false;
        try {
            info = loadInfo();
            info.pageno = pageOf(info.root_num, pageSize);
            if (position != null) {
                try {
                    int floor = Integer.parseInt(position.getFloor());
                    // A parsable floor overrides the root-count page, for example floor 41 with
                    // pageSize 20 gives page 2. An unparsable floor keeps the root-count page.
                    info.pageno = pageOf(floor, pageSize);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (NetworkExeption exeption) {
            exeption.printStackTrace();
            //这步是为了传给详情控制器 是否是404的错误。
            if (exeption.getHttpCode() == HttpURLConnection.HTTP_NOT_FOUND) {
                Discuss discuss = new Discuss();
                discuss.setInfo(new Discuss.Info(0, 0, 0, 0, ""));
                currentPage = 0;
                loaded = true;
                position = null;
                return new DetailData(null, new ArrayList<DiscussBean>(), discuss, null, true);
            }
            throw exeption;
        }

        List<DiscussBean> hot = null;
        try {
            if ((flags & 1) == 1
                    && !TextUtils.isEmpty(datePath)) {
                hot = loadList();
            }
        } catch (NetworkExeption e) {
            e.printStackTrace();
            // A missing hot list is treated as no hot entries; other HTTP errors propagate.
            if (e.getHttpCode() == HttpURLConnection.HTTP_NOT_FOUND) {
                hot = null;
            } else {
                throw e;
            }
        }

        Discuss discuss = null;
        if ((flags & 0x10) == 0x10) {
            if (!TextUtils.isEmpty(datePath)) {
                try {
                    discuss = loadPage(info.pageno);
                    currentPage = info.pageno;
                } catch (NetworkExeption e) {
                    e.printStackTrace();
                    if (e.getHttpCode() == HttpURLConnection.HTTP_NOT_FOUND) {
                        //info 拿到了
                        discuss = new Discuss(new Discuss.Info(info.root_num, info.all_num, info.pageno, info.hot_num, info.all_short_num), new ArrayList<DiscussBean>(0));
                        currentPage = info.pageno;
                    } else {
                        throw e;
                    }
                }
            }
        } else {
            discuss = new Discuss();
            // Without the paged flag, the result still carries the counts, or zeros when `info` is
            // null.
            discuss.setInfo(info != null ? info : new Discuss.Info(0, 0, 0, 0, ""));
        }
        // The floor position is consumed once, so later refreshes start from the root-count page.
        position = null;
        loaded = true;
        return new DetailData(null, hot, discuss, null, true, info, datePath);
    }

    // Removes blocked or banned entries and filters their replies; reports removals at this level only
    private boolean filterBanned(List<DiscussBean> beans) {
        boolean mutated = false;

        // Labels are reloaded on each recursive call as well as at the top level.
        List<String> labels = discussDao.getLabels();

        for (Iterator<DiscussBean> iterator = beans.iterator(); iterator.hasNext(); ) {
            DiscussBean bean = iterator.next();
            if (discussDao.isBlocked(labels, bean.m_uid)
                    || discussDao.containsAny(labels, bean.relation_uids)
                    || bean.isBanFilter()
                    ) {
                iterator.remove();
                mutated = true;
            }
            // Children are filtered even for an entry just removed, and their removals do not
            // change the returned flag.
            filterBanned(bean.children);
        }
        return mutated;
    }
}
