/*
 * Maps codes used in statistics to readable labels. It turns content model strings and numeric
 * type ids into Chinese names or model strings, and type ids into inner-page names and then
 * English page keys. It also turns URLs or sport type ids into a section label. Unknown input
 * gives null or a fixed fallback label. The context helpers read detail data only from a
 * DetailTextSource, and addDiscussParams combines the URL, content type and label lookups to fill
 * a StatisticsParams.
 */
package com.valrilio.az.entries;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.DetailTextSource;

/**
 * 统计数据中会用到一些解释变量，这里抽离部分工具方法
 */
public class EntityFieldResolver {
    /**
     * Robust hot-patch hook shared by the static methods below: when a patch is set and supports a
     * method, that method returns the patch's value instead of running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Exact, case-sensitive match of a content model string to its Chinese display name; for
     * example "svideo" gives 短视频, and "web" stays "web". Null or any unlisted model gives null.
     */
    public static String modelToName(String model){
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{model}, null, changeQuickRedirect, true, 2212, new Class[]{String.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        if ("news".equals(model)){ return "新闻";}
        if ("video".equals(model)){ return "视频";}
        if ("web".equals(model)){ return "web";}
        if ("topic".equals(model)){ return "主题帖";}
        if ("gallery".equals(model)){ return "图集";}
        if ("live".equals(model)){ return "赛事";}
        if ("svideo".equals(model)){ return "短视频";}
        return null;
    }

    /**
     * Goes through the Chinese inner-page name from typeToPageName and turns it into an English
     * key, so the two mappings must stay in step. For example, sourceType 2 with isAllnews false
     * gives 新闻内页 and then "news_inner_page". With isAllnews true, any type gives
     * "comprehensive_inner_page", and type 3 with isAllnews false gives null.
     */
    public static String sourceToPageName(int sourceType,boolean isAllnews){
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(sourceType), new Byte(isAllnews ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 2214, new Class[]{int.class, boolean.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        String typePageName = typeToPageName(sourceType,isAllnews);
        if (TextUtils.equals(typePageName,"综合内页")){//综合内页
            return "comprehensive_inner_page";
        }else if (TextUtils.equals(typePageName,"新闻内页")){//新闻内页
            return "news_inner_page";
        }else if (TextUtils.equals(typePageName,"视频内页")){//视频内页
            return "video_inner_page";
        }
        return null;
    }


    /**
     * isAllnews takes priority over the type id: when true, the comprehensive inner page is
     * returned whatever typeId is; otherwise the one-argument overload decides.
     */
    public static String typeToPageName(int typeId,boolean isAllnews){
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(typeId), new Byte(isAllnews ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 2213, new Class[]{int.class, boolean.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        if(isAllnews){ return "综合内页";}
        return typeToPageName(typeId);
    }

    /**
     * Only ids 0, 2 and 1 have inner pages (comprehensive, news, video), and every other id gives
     * null. Note that 1 is video and 2 is news.
     */
    public static String typeToPageName(int typeId){
        if (typeId==0){ return "综合内页"; }
        if (typeId==2){ return "新闻内页"; }
        if (typeId==1){ return "视频内页"; }
        return null;
    }

    /**
     * Ids 0 and 6 both map to the match label 赛事, 1 to video, 2 to news, 4 to short video and 5 to
     * gallery; ids such as 3 give null.
     */
    public static String typeToContentType(int typeId){
        if (typeId==0 || typeId == 6){ return "赛事"; }
        if (typeId==2){ return "新闻"; }
        if (typeId==1){ return "视频"; }
        if (typeId==5){ return "图集"; }
        if (typeId==4){ return "短视频"; }
        return null;
    }

    /**
     * Numeric counterpart of modelToName: typeToContentModel(5) is "gallery", and
     * modelToName("gallery") gives 图集, the same label typeToContentType(5) returns. Id 6, unlike
     * in typeToContentType, gives null here.
     */
    public static String typeToContentModel(int typeId){
        if (typeId==0){ return "live"; }
        if (typeId==2){ return "news"; }
        if (typeId==1){ return "video"; }
        if (typeId==5){ return "gallery"; }
        if (typeId==4){ return "svideo"; }
        return null;
    }



    /**
     * Sport type id to English section key: 1 gives basketball, 2 football and 4 game; every other
     * value, including 0 and 3, falls back to "other".
     */
    public static String getPageType(int type){
        if (type==1){  return "basketball"; }
        if (type==2){  return "football"; }
        if (type==4){  return "game"; }
        return "other";
    }

    /**
     * Chinese counterpart of getPageType(int) with the same ids and the same fallback, so both
     * should change together.
     */
    public static String getPageTypeName(int type){
        if (type==1){  return "篮球"; }
        if (type==2){  return "足球"; }
        if (type==4){  return "电竞"; }
        return "其他";
    }

    /**
     * Checks URL path segments in order, and the first match wins, so a URL containing both /nba/
     * and /zuqiu/ gives "basketball". A null or empty URL, or one with none of the segments, gives
     * "other", the same value the explicit "/other/" test returns.
     */
    public static String getPageType(String url){
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 2215, new Class[]{String.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }

        if(TextUtils.isEmpty(url)){  return "other"; }
        if(url.contains("/nba/")){  return "basketball"; }
        if(url.contains("/zuqiu/")){ return "football"; }
        if(url.contains("/game/")){   return "game"; }
        if(url.contains("/other/")){  return "other"; }
        return "other";
    }

    public static String getDetailMatchIdFromContext(Context context){
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2217, new Class[]{Context.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // Uses the match id of a DetailTextSource. Any other context, including null, gives null.
        if(context instanceof DetailTextSource) {
            return ((DetailTextSource) context).getMatchId();
        }
        return null;
    }
    public static String getDetailUrlFromContext(Context context){
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2216, new Class[]{Context.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // Contexts that are not a DetailTextSource give null.
        if(context instanceof DetailTextSource){
            return  ((DetailTextSource)context).getDetailUrl();
        }
        return null;
    }

    /**
     * Fills statisticsParams in place from detailParam, and sets nothing if either is null. The
     * detail URL is used twice: as the URL, and through getPageType(String) as the label. The
     * content type comes from the numeric type, so type 2 with a URL containing /zuqiu/ sets
     * content type 新闻 and label "football".
     */
    public static void addDiscussParams(StatisticsParams statisticsParams,DetailParam detailParam){
        if (PatchProxy.proxy(new Object[]{statisticsParams, detailParam}, null, changeQuickRedirect, true, 2218, new Class[]{StatisticsParams.class, DetailParam.class}, void.class).isSupported) {
            return;
        }
        if(statisticsParams == null || detailParam == null){
            return;
        }
        statisticsParams.setUrl(detailParam.getDetailUrl());
        statisticsParams.setContentType(EntityFieldResolver.typeToContentType(detailParam.getType()));
        statisticsParams.setLabel(getPageType(detailParam.getDetailUrl()));
    }
}
