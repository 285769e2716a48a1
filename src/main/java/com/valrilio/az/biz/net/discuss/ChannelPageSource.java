package com.valrilio.az.biz.net.discuss;

import com.valrilio.az.entries.detail.DetailData;

/**
 * A paged source of a match's or article's comments (the detail page's discussion channel): it is
 * refreshed, then loaded page by page while hasMore, and can be filtered or pointed at one comment.
 * Sources that page by cursor also report the cursors and the creation time they start from; each
 * tells whether the block list filtered its comments away.
 */
public interface ChannelPageSource {

    DetailData refresh() throws Exception;

    DetailData loadMore() throws Exception;

    boolean hasMore();

    boolean isLoaded();

    void setLoaded(boolean loaded);

    void setFilter(String filter);

    boolean isFiltered();

    void setDiscussId(String discussId);

    String getDiscussId();

    int getCurrentPage();

    String getDiscussPath();

    /** The id (file name) of the content whose comments are loaded. */
    default void setId(String id) {
    }

    default void setCreateTime(String createTime) {
    }

    default String getCursor() {
        return null;
    }

    default String getNextCursor() {
        return null;
    }

    /** The block list filtered the loaded comments away. */
    default boolean isEmptyResult() {
        return isFiltered();
    }
}
