package com.valrilio.az.biz.net.discuss;

import android.content.Context;
import android.text.TextUtils;

import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.biz.net.ChannelExtendProvider;
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.entries.detail.DiscussPositionBean;
import com.valrilio.az.entries.statistics.StatisticsParams;

/**
 * The comments of one piece of content (match, article, video, post) for the lists and the
 * comment pages: DiscussLoader's paged static files under the content's discussion key
 * (filename / pinglun), as an IDataSource of the list helpers. flags: 1 = first page on refresh,
 * 0x10 = older pages on loadMore (17 = both, the usual value).
 */
public class DiscussDataSource extends DiscussLoader implements IDataSource<DetailData>, ChannelExtendProvider {
    public static final int PAGE_SIZE = 20;
    private static final int DEFAULT_FLAGS = 0x11;

    private String createTime;
    private String cursor;
    private String queryParam;
    private DetailData lastData;

    public DiscussDataSource(Context context, String discussKey) {
        this(context, discussKey, DEFAULT_FLAGS, null);
    }

    public DiscussDataSource(Context context, String discussKey, int flags) {
        this(context, discussKey, flags, null);
    }

    public DiscussDataSource(Context context, String discussKey, DiscussPositionBean position) {
        this(context, discussKey, DEFAULT_FLAGS, position);
    }

    public DiscussDataSource(Context context, String discussKey, int flags, DiscussPositionBean position) {
        super(context, discussKey, flags, PAGE_SIZE, position);
    }

    @Override
    public DetailData refresh() throws Exception {
        lastData = super.refresh();
        return lastData;
    }

    @Override
    public DetailData loadMore() throws Exception {
        lastData = super.loadMore();
        return lastData;
    }

    /** The discussion key under its other names (filename, pinglun). */
    public void setFilename(String filename) {
        setDiscussId(filename);
    }

    public String getFilename() {
        return getDiscussId();
    }

    public String getFileName() {
        return getDiscussId();
    }

    public void setPinglun(String pinglun) {
        setDiscussId(pinglun);
    }

    public String getDiscussLink() {
        return getDiscussId();
    }

    @Override
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    /** The content whose comments are loaded: its id is the discussion key and the cursor. */
    @Override
    public void setId(String id) {
        setDiscussId(id);
        setCursor(id);
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    @Override
    public String getCursor() {
        return cursor;
    }

    public void setQueryParam(String queryParam) {
        this.queryParam = queryParam;
    }

    public String getBaseUrl() {
        return BASE_URL;
    }

    /** The address of the discussion's files, with the query given by setQueryParam. */
    public String getRequestUrl() {
        String path = getDiscussPath();
        if (path == null) {
            return null;
        }
        return BASE_URL + path + (TextUtils.isEmpty(queryParam) ? "" : "?" + queryParam);
    }

    /** No discussion key: nothing to load. */
    @Override
    public boolean isEmpty() {
        return TextUtils.isEmpty(getDiscussId());
    }

    @Override
    public boolean isEnabled() {
        return !isEmpty();
    }

    /** The block list filtered comments away (the page's list then tells so when it is empty). */
    @Override
    public boolean isEmptyResult() {
        return isFiltered();
    }

    /** The block list filtered comments away in the last load. */
    @Override
    public boolean isChannelExtended() {
        return isFiltered();
    }

    /** The title of the content the last load came with. */
    public String getTitle() {
        return lastData != null && lastData.getDetailObject() != null ? lastData.getDetailObject().title : null;
    }

    /** The discussion key, under which the content's danmaku are read too. */
    public String getDiscussText() {
        return getDiscussId();
    }

    public StatisticsParams getExtraParams() {
        return new StatisticsParams().setUrl(getDiscussId());
    }

    public String getRequestTag() {
        return getDiscussId();
    }

    /** Back to the first page. */
    public void reset() {
        setLoaded(false);
        lastData = null;
    }

    public void release() {
        lastData = null;
    }

    public void destroy() {
        release();
    }
}
