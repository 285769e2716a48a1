/*
 * LRU map for cached news pages whose entries are weighed in kilobytes of their raw and parsed
 * HTML, with a debug log after every trim.
 */
package com.valrilio.az.ui.contollers.news;

import android.text.TextUtils;
import android.util.LruCache;

import com.valrilio.az.entries.detail.NewsInfo;
import com.valrilio.app.utils.DateTimeUtils;
import com.valrilio.az.utils.log.Logger;

/**
 * 资讯的html存储类
 *
 */
public class NewsContentLruCache extends LruCache<NewsContentCache.CacheKey, NewsInfo> {

    final NewsContentCache owner;

    NewsContentLruCache(NewsContentCache cache, int maxSize) {
        super(maxSize);
        owner = cache;
    }

    /**
     * Weight is each string's byte length divided by 1024 separately, so pieces under 1 KB count
     * as 0; 3000 bytes of content plus 2000 bytes of parsed text weigh 2 + 1 = 3.
     */
    @Override
    public int sizeOf(NewsContentCache.CacheKey key, NewsInfo value) {

        if (value != null) {

            //返回缓存的大小单位是KB
            String content = value.getContent();

            String parseContent = value.getParseContent();
            int result = 0;
            if (!TextUtils.isEmpty(content)) {
                result += (content.getBytes().length / 1024);
            }
            if (!TextUtils.isEmpty(parseContent)) {
                result += (parseContent.getBytes().length / 1024);
            }
            return result;
        } else {
            return super.sizeOf(key, value);
        }

    }

    /**
     * Logs the limit and the size left after trimming, turning KB back into bytes for formatting.
     */
    @Override
    public void trimToSize(int maxSize) {
        super.trimToSize(maxSize);
        Logger.debug("NewsContentPreLoadManager", "trimToSize:" + DateTimeUtils.formatFileSize(maxSize * 1024) + "currentSize:" + DateTimeUtils.formatFileSize(owner.cache.size() * 1024));
    }
}
