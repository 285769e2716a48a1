/*
 * Supplies match-list pages to a list controller, built on MatchSectionLoader's loadPage and its
 * paging fields. refresh takes one of two paths: when hasPrevPage() is true it loads the previous
 * page and merges it with the list the match source already holds; otherwise it reloads the first
 * page. loadMore fetches the next page with cache preference off. After every load, hasFilter
 * records whether any page reported filter_num > 0, and only the first-page refresh clears it.
 * Both refresh paths report a list position back to the match source through onPositionChanged.
 */
package com.valrilio.az.biz.net.live2;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.biz.net.ChannelExtendProvider;
import com.valrilio.az.biz.net.data.headline.MatchListSource;
import com.valrilio.az.biz.net.data.headline.MatchListUtils;
import com.valrilio.az.biz.net.section.MatchSectionLoader;
import com.valrilio.az.entries.live.MatchList;
import com.valrilio.app.utils.CollectionUtils;

public class MatchListDataSource3 extends MatchSectionLoader implements IDataSource<MatchList>, ChannelExtendProvider {

    /**
     * Once set true, this stays true until getHeadlineCount resets it; the merge path and loadMore
     * only ever OR into it.
     */
    private boolean hasFilter;

    /**
     * Passed as loadPage's cache argument on both refresh paths; loadMore always passes false.
     */
    private boolean cacheFirst = true;

    /**
     * The screen the list is shown on ("home" for the main screen's schedule tabs).
     */
    private String from;

    public void setFrom(String from) {
        this.from = from;
    }

    public String getFrom() {
        return from;
    }

    public MatchListDataSource3(Context context, MatchListSource matchSource, String key, boolean
            cacheFirst) {
        super(context, matchSource, key);
        this.cacheFirst = cacheFirst;
    }

    /**
     * Sticky OR: a null page or a page with filter_num of 0 leaves an earlier true in place.
     */
    private void updateFilterState(MatchList matchList) {
        if (!hasFilter && matchList != null) {
            hasFilter = matchList.filter_num > 0;
        }
    }

    /**
     * First-page refresh: clears hasFilter, loads with cacheFirst, sets loaded, and reports the
     * number of matches up to the last finished one as the position to scroll to.
     */
    @Nullable
    private MatchList getHeadlineCount() throws Exception {
        hasFilter = false;
        MatchList matchList = loadPage(true, cacheFirst, false);
        updateFilterState(matchList);
        loaded = true;
        if (matchSource != null && matchList != null) {
            matchSource.onPositionChanged(MatchListUtils.countUpToLastFinished(matchList
                    .mMatchObjects));
        }
        return matchList;
    }

    /**
     * Loads the previous page and merges it with the list held by the match source.
     */
    private MatchList hasSaishiSection() throws Exception {
        if (matchSource == null) {
            return null;
        }

        MatchList matchList = matchSource.getMatchList();
        // Seeds prevDate only when it is still empty: one day before the formatDate of the first
        // match in the held list.
        if (matchList != null && TextUtils.isEmpty(prevDate) && !CollectionUtils.isEmpty
                (matchList.mMatchObjects)) {
            prevDate = MatchListUtils.subtractDays(matchList.mMatchObjects.get(0).formatDate, 1);
        }

        MatchList matchList2 = loadPage(true, cacheFirst, true);
        if (matchList2 != null) {
            // The position reported is the number of matches in the newly loaded previous page.
            matchSource.onPositionChanged(MatchListUtils.countMatches(matchList2.mMatchObjects));
        }
        // If prevDate is still empty after the load, the match source is refreshed.
        if (TextUtils.isEmpty(prevDate)) {
            matchSource.refresh();
        }

        updateFilterState(matchList2);
        // A null previous page returns the held list unchanged, which may itself be null;
        // otherwise the new page is passed first to mergeMatchLists.
        if (matchList2 == null) {
            return matchList;
        } else {
            return MatchListUtils.mergeMatchLists(matchList2, matchList);
        }
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    @Override
    public MatchList loadMore() throws Exception {
        // Makes no request once paging has ended and returns null.
        if (!hasMore())
            return null;

        MatchList loadPage = loadPage(false, false, false);

        updateFilterState(loadPage);
        return loadPage;
    }

    @Override
    public MatchList refresh() throws Exception {
        // hasPrevPage decides between merging an earlier page and a plain first-page reload.
        if (hasPrevPage()) {
            return hasSaishiSection();
        } else {
            return getHeadlineCount();
        }
    }

    @Override
    public boolean hasFilterApplied() {
        return hasFilter;
    }
}
