package com.valrilio.az.biz.net.section;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.exception.NetworkExeption;
import com.valrilio.az.biz.net.ChannelExtendProvider;
import com.valrilio.az.entries.config.section.SectionApiItem;
import com.valrilio.az.entries.config.section.Sections;
import com.valrilio.az.entries.live.FeedTypeRecommendBean;
import com.valrilio.az.entries.live.NewsInfoItem;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.contollers.common.base.BaseApplication;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.DateUtils2;
import com.valrilio.app.utils.FeatureFlags;
import com.valrilio.app.utils.FirstLoadParamAppender;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.JsonUtils;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.app.utils.Templates;
import com.valrilio.az.utils.http.HttpUtils;
import com.valrilio.az.utils.http.UrlUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;

public abstract class BaseFeedLoader implements ChannelExtendProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String MAIN_SECTION = "main";
    public static final String NEWS_SECTION = "news";
    public static final String VIDEO_SECTION = "video";
    public String extraParam;
    protected boolean filtered;
    public String label;
    public Gson gson;
    protected FeedTypeRecommendBean recommend;
    public boolean keepLoading = true;
    public boolean loadable = true;
    public boolean hasMoreData = true;
    private NewsItemFilter itemFilter = new NoOpItemFilter();
    private String lastId = null;
    public String section;
    private String prevDate;
    private VideoItemFilter videoFilter = null;
    public String subLabel;

    public BaseFeedLoader(Context mContext, String section) {
        this.section = section;
        gson = new Gson();
    }

    public interface NewsItemFilter {
        List<NewsInfoItem> filter(@NonNull List<NewsInfoItem> list);
    }

    public interface VideoItemFilter {
        List<VideoItemInfo> filter(@NonNull List<VideoItemInfo> list);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface CompileOnlyMarker {
    }

    public static final class NoOpItemFilter implements NewsItemFilter {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public List<NewsInfoItem> filter(@NonNull List<NewsInfoItem> list) {
            return list;
        }
    }

    public abstract String getBaseUrl();

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSubLabel(String subLabel) {
        this.subLabel = subLabel;
    }

    public String appendCommonParams(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 2060, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return !TextUtils.isEmpty(str) ? Templates.create(str).addReplacement(Templates.section, this.section).addReplacement(Templates.label, label).addReplacement(Templates.subLabel, subLabel).build() : str;
    }

    public SectionApiItem buildSectionItem() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2059, new Class[0], SectionApiItem.class);
        if (result.isSupported) {
            return (SectionApiItem) result.result;
        }
        if (TextUtils.isEmpty(this.section)) {
            this.section = "";
        }
        if (TextUtils.isEmpty(this.label)) {
            this.label = "";
        }
        SectionApiItem sectionApiItem = getSectionApiItem(this.section, this.label);
        SectionApiItem sectionApiItem2 = this.gson.fromJson(this.gson.toJson(sectionApiItem), SectionApiItem.class);
        sectionApiItem2.url = appendCommonParams(sectionApiItem2.url);
        return sectionApiItem2;
    }

    private SectionApiItem getSectionApiItem(String str, String str2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str, str2}, this, changeQuickRedirect, false, 2061, new Class[]{String.class, String.class}, SectionApiItem.class);
        if (result.isSupported) {
            return (SectionApiItem) result.result;
        }
        SectionApiItem findSpecialSection = findSpecialSection(str, str2);
        if (findSpecialSection != null) {
            return findSpecialSection;
        }
        Sections.SectionApiCommon sectionApiCommon = ConfigManager.getConfig().all_sections.sections.api.common;
        if (TextUtils.equals(str, "main")) {
            return sectionApiCommon.main;
        }
        if (TextUtils.equals(str, "video")) {
            return sectionApiCommon.video;
        }
        if (TextUtils.equals(str, "news")) {
            return sectionApiCommon.news;
        }
        return null;
    }

    private SectionApiItem findSpecialSection(String str, String str2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str, str2}, this, changeQuickRedirect, false, 2062, new Class[]{String.class, String.class}, SectionApiItem.class);
        if (result.isSupported) {
            return (SectionApiItem) result.result;
        }
        for (SectionApiItem sectionApiItem : ConfigManager.getConfig().all_sections.sections.api.special) {
            if (sectionApiItem.section.contains(str)) {
                List<String> label = sectionApiItem.label;
                if (label == null || label.size() == 0 || label.contains(str2)) {
                    return sectionApiItem;
                }
            }
        }
        return null;
    }

    public String getLabel() {
        return this.label;
    }

    public String getSubLabel() {
        return this.subLabel;
    }

    public Map<String, Object> getExtraParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2069, new Class[0], Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        return new HashMap<>();
    }

    public String resolveUrl(SectionApiItem sectionApiItem) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sectionApiItem}, this, changeQuickRedirect, false, 2068, new Class[]{SectionApiItem.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String url = sectionApiItem.url;
        return TextUtils.isEmpty(url) ? getBaseUrl() : url;
    }

    /**
     * Walks the "/"-separated data path through the response JSON.
     * Returns {data, prev_date, lastid, "", filter_num, recommend}, with the
     * meta values read from the object that holds the last path element.
     */
    public String[] parseResponse(String str, String str2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str, str2}, this, changeQuickRedirect, false, 2071, new Class[]{String.class, String.class}, String[].class);
        if (result.isSupported) {
            return (String[]) result.result;
        }
        if (TextUtils.isEmpty(str)) {
            return new String[]{str2, "", null, "", "", ""};
        }
        try {
            String json = str2;
            String str3 = "";
            String str4 = "";
            String str5 = "";
            String str6 = "";
            String str7 = "";
            String[] split = str.split("/");
            int i = 0;
            while (i < split.length) {
                int i2 = i + 1;
                if (i2 == split.length) {
                    try {
                        com.alibaba.fastjson.JSONObject parseJsonObject = JsonUtils.parseJsonObject(json);
                        str7 = parseJsonObject.getString("prev_date");
                        str5 = parseJsonObject.getString("lastid");
                        str6 = parseJsonObject.getString("");
                        str3 = parseJsonObject.getString("recommend");
                        int i3 = 0;
                        try {
                            if (parseJsonObject.containsKey("filter_num")) {
                                i3 = parseJsonObject.getInteger("filter_num").intValue();
                            }
                        } catch (Exception unused) {
                        }
                        str4 = i3 + "";
                    } catch (Exception unused2) {
                    }
                }
                json = extractJsonField(split[i], json);
                if (i2 == split.length) {
                    return new String[]{json, str7, str5, str6, str4, str3};
                }
                i = i2;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new String[]{str2, "", null, "", "", ""};
    }

    private String extractJsonField(String str, String str2) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str, str2}, this, changeQuickRedirect, false, 2072, new Class[]{String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return new JSONObject(str2).getString(str);
    }

    public void parseRecommend(@Nullable String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 2073, new Class[]{String.class}, Void.TYPE).isSupported || !FeatureFlags.isRecommendBannerEnabled()) {
            return;
        }
        if (TextUtils.isEmpty(str)) {
            this.recommend = null;
            return;
        }
        try {
            this.recommend = (FeedTypeRecommendBean) GsonUtils.fromJson(str, new TypeToken<FeedTypeRecommendBean>() {
            }.getType());
        } catch (Exception unused) {
            this.recommend = null;
        }
    }

    public void setItemFilter(NewsItemFilter newsItemFilter) {
        this.itemFilter = newsItemFilter;
    }

    public void setVideoFilter(VideoItemFilter videoFilter) {
        this.videoFilter = videoFilter;
    }

    public static boolean isSubscribed(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 2070, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        List<String> list = BaseApplication.startupTasks;
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        if (list == null || list.isEmpty()) {
            return true;
        }
        String str2 = "" + str + ",";
        Iterator<String> it = list.iterator();
        while (it.hasNext()) {
            if (str2.contains("," + it.next() + ",")) {
                return true;
            }
        }
        return false;
    }

    public static String buildUrl(String str, Calendar calendar, String str2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str, calendar, str2}, null, changeQuickRedirect, true, 2063, new Class[]{String.class, Calendar.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return Templates.create(str).addReplacement(Templates.dateSlash, formatDate("yyyy/MM/dd", calendar.getTimeInMillis(), TimeZone.getTimeZone("GMT+8"))).addReplacement(Templates.dateDash, formatDate("yyyy-MM-dd", calendar.getTimeInMillis(), TimeZone.getTimeZone("GMT+8"))).addReplacement(Templates.lastId, str2).build();
    }

    public static String formatDate(String str, long j, TimeZone timeZone) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str, new Long(j), timeZone}, null, changeQuickRedirect, true, 2064, new Class[]{String.class, Long.TYPE, TimeZone.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(str);
        simpleDateFormat.setTimeZone(timeZone);
        return simpleDateFormat.format(Long.valueOf(j));
    }

    public ArrayList<NewsInfoItem> loadNews(boolean z, Calendar calendar) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0), calendar}, this, changeQuickRedirect, false, 2065, new Class[]{Boolean.TYPE, Calendar.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        if (z) {
            this.hasMoreData = true;
        }
        int i = 0;
        if (z) {
            calendar.setTimeInMillis(ConfigManager.getServerTime());
            this.filtered = false;
            this.lastId = null;
        }
        ArrayList<NewsInfoItem> arrayList = new ArrayList<>();
        int i2 = 1;
        while (arrayList.size() < 10 && i2 < 7) {
            SectionApiItem buildSectionItem = buildSectionItem();
            try {
                String resolveUrl = resolveUrl(buildSectionItem);
                String data_path = buildSectionItem.data_path;
                boolean isFirstOnly = buildSectionItem.first_only;
                if (!Templates.dateSlash.containsAny(resolveUrl) && !Templates.dateDash.containsAny(resolveUrl) && !Templates.lastId.containsAny(resolveUrl) && !isFirstOnly && !z || "".equals(this.lastId)) {
                    this.loadable = false;
                    return arrayList;
                }
                this.loadable = true;
                String buildUrl = buildUrl(resolveUrl, calendar, this.lastId);
                String format = FirstLoadParamAppender.getInstance().appendFirstParam(this.section + this.label, buildUrl);
                Map<String, Object> extraParams = getExtraParams();
                if (extraParams == null) {
                    extraParams = new HashMap<>();
                }
                extraParams.put("data_fail_num", Integer.valueOf(i));
                String appendParams = UrlUtils.appendParams(format, extraParams);
                String withTimeout = HttpUtils.withTimeout(appendParams, buildSectionItem.timeout);
                String[] parseResponse = parseResponse(data_path, withTimeout);
                if (parseResponse.length < 5) {
                    return arrayList;
                }
                String str = parseResponse[0];
                this.prevDate = parseResponse[1];
                this.lastId = parseResponse[2];
                this.extraParam = parseResponse[3];
                try {
                    if (!this.filtered) {
                        this.filtered = Integer.parseInt(parseResponse[4]) > 0;
                    }
                } catch (Exception unused) {
                }
                if (z) {
                    parseRecommend(parseResponse[5]);
                }
                List<NewsInfoItem> list = (List) GuessHelper.executeWithErrorLog(new GuessHelper.Fetcher<List<NewsInfoItem>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public List<NewsInfoItem> fetch() {
                        PatchProxyResult fetchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2074, new Class[0], List.class);
                        if (fetchResult.isSupported) {
                            return (List) fetchResult.result;
                        }
                        return (List) BaseFeedLoader.this.gson.fromJson(str, new TypeToken<List<NewsInfoItem>>() {
                        }.getType());
                    }
                }, new GuessHelper.RequestConfig(appendParams, extraParams, "GET", withTimeout));
                List<String> sports_filter = TextUtils.equals(this.section, "main") ? ConfigManager.getConfig().all_sections.sections.labels.main.sports_filter : ConfigManager.getConfig().all_sections.sections.labels.news.sports_filter;
                if (!sports_filter.contains(this.label)) {
                    if (this.itemFilter != null) {
                        list = this.itemFilter.filter(list);
                    }
                    if (list.size() == 0) {
                        i++;
                    }
                    arrayList.addAll(list);
                } else if (list == null || list.isEmpty()) {
                    if (!z) {
                        this.loadable = false;
                    }
                    i++;
                } else {
                    Iterator<NewsInfoItem> it = list.iterator();
                    while (it.hasNext()) {
                        NewsInfoItem next = it.next();
                        boolean isSubscribed = isSubscribed(next.label);
                        boolean equals = TextUtils.equals(this.label, "");
                        if ((!isSubscribed && !equals) || (!TextUtils.isEmpty(next.lvl) && !TextUtils.equals(next.lvl, "1") && !TextUtils.equals(this.label, ""))) {
                            it.remove();
                        }
                    }
                    if (this.itemFilter != null) {
                        list = this.itemFilter.filter(list);
                    }
                    if (list.size() == 0) {
                        i++;
                    }
                    arrayList.addAll(list);
                }
                if (z) {
                    applyFilter(sports_filter);
                }
            } catch (NetworkExeption e) {
                if (e.getHttpCode() != 404) {
                    throw e;
                }
            }
            i2++;
            if (!buildSectionItem.first_only) {
                Date parseDate = DateUtils2.parseDate(this.prevDate);
                if (parseDate != null) {
                    calendar.setTime(parseDate);
                } else {
                    calendar.add(5, -1);
                }
            }
            if (!this.keepLoading && TextUtils.isEmpty(this.prevDate) && arrayList.isEmpty()) {
                this.hasMoreData = false;
                break;
            }
        }
        return arrayList;
    }

    public ArrayList<VideoItemInfo> loadVideos(boolean z, Calendar calendar) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0), calendar}, this, changeQuickRedirect, false, 2067, new Class[]{Boolean.TYPE, Calendar.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        if (z) {
            this.hasMoreData = true;
        }
        int i = 0;
        if (z) {
            calendar.setTimeInMillis(ConfigManager.getServerTime());
            this.filtered = false;
            this.lastId = null;
        }
        ArrayList<VideoItemInfo> arrayList = new ArrayList<>();
        int i2 = 1;
        while (arrayList.size() < getPageSize() && i2 < 7) {
            SectionApiItem buildSectionItem = buildSectionItem();
            try {
                String resolveUrl = resolveUrl(buildSectionItem);
                String data_path = buildSectionItem.data_path;
                boolean isFirstOnly = buildSectionItem.first_only;
                if (!Templates.dateSlash.containsAny(resolveUrl) && !Templates.dateDash.containsAny(resolveUrl) && !Templates.lastId.containsAny(resolveUrl) && !isFirstOnly && !z || "".equals(this.lastId)) {
                    this.loadable = false;
                    return arrayList;
                }
                this.loadable = true;
                String buildUrl = buildUrl(resolveUrl, calendar, this.lastId);
                String format = FirstLoadParamAppender.getInstance().appendFirstParam(this.section + this.label, buildUrl);
                Map<String, Object> extraParams = getExtraParams();
                if (extraParams == null) {
                    extraParams = new HashMap<>();
                }
                extraParams.put("data_fail_num", Integer.valueOf(i));
                String withTimeout = HttpUtils.withTimeout(UrlUtils.appendParams(format, extraParams), buildSectionItem.timeout);
                String[] parseResponse = parseResponse(data_path, withTimeout);
                if (parseResponse.length < 5) {
                    return arrayList;
                }
                String str = parseResponse[0];
                this.prevDate = parseResponse[1];
                this.lastId = parseResponse[2];
                try {
                    if (!this.filtered) {
                        this.filtered = Integer.parseInt(parseResponse[4]) > 0;
                    }
                } catch (Exception unused) {
                }
                List<VideoItemInfo> list = (List) this.gson.fromJson(str, new TypeToken<List<VideoItemInfo>>() {
                }.getType());
                if (!ConfigManager.getConfig().all_sections.sections.labels.video.sports_filter.contains(this.label)) {
                    if (this.videoFilter != null) {
                        list = this.videoFilter.filter(list);
                    }
                    if (list.size() == 0) {
                        i++;
                    }
                    arrayList.addAll(list);
                } else if (list != null && !list.isEmpty()) {
                    Iterator<VideoItemInfo> it = list.iterator();
                    while (it.hasNext()) {
                        VideoItemInfo next = it.next();
                        boolean isSubscribed = isSubscribed(next.label);
                        boolean equals = TextUtils.equals(this.label, "");
                        if ((!isSubscribed && !equals) || (!TextUtils.isEmpty(next.lvl) && !TextUtils.equals(next.lvl, "1") && !TextUtils.equals(this.label, ""))) {
                            it.remove();
                        }
                    }
                    if (this.videoFilter != null) {
                        list = this.videoFilter.filter(list);
                    }
                    if (list.size() == 0) {
                        i++;
                    }
                    arrayList.addAll(list);
                }
            } catch (NetworkExeption e) {
                if (e.getHttpCode() != 404) {
                    throw e;
                }
            }
            i2++;
            if (!buildSectionItem.first_only) {
                Date parseDate = DateUtils2.parseDate(this.prevDate);
                if (parseDate != null) {
                    calendar.setTime(parseDate);
                } else {
                    calendar.add(5, -1);
                }
            }
            if (!this.keepLoading && TextUtils.isEmpty(this.prevDate) && arrayList.isEmpty()) {
                this.hasMoreData = false;
                break;
            }
        }
        return arrayList;
    }

    public void applyFilter(List<String> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 2066, new Class[]{List.class}, Void.TYPE).isSupported && this.recommend != null && !CollectionUtils.isEmpty(this.recommend.list)) {
            List<NewsInfoItem> list2 = this.recommend.list;
            if (!list.contains(this.label)) {
                NewsItemFilter newsItemFilter = this.itemFilter;
                if (newsItemFilter != null) {
                    list2 = newsItemFilter.filter(list2);
                }
                this.recommend.list = list2;
                return;
            }
            Iterator<NewsInfoItem> it = list2.iterator();
            while (it.hasNext()) {
                NewsInfoItem next = it.next();
                boolean isSubscribed = isSubscribed(next.label);
                boolean equals = TextUtils.equals(this.label, "");
                if ((!isSubscribed && !equals) || (!TextUtils.isEmpty(next.lvl) && !TextUtils.equals(next.lvl, "1") && !TextUtils.equals(this.label, ""))) {
                    it.remove();
                }
            }
            NewsItemFilter newsItemFilter2 = this.itemFilter;
            if (newsItemFilter2 != null) {
                list2 = newsItemFilter2.filter(list2);
            }
            this.recommend.list = list2;
        }
    }

    public void onRefresh() {
    }

    public int getPageSize() {
        return 10;
    }

    public FeedTypeRecommendBean getRecommend() {
        return this.recommend;
    }

    @Override
    public boolean isFiltered() {
        return this.filtered;
    }
}
