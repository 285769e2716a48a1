/*
 * Identifies a page for statistics by page name, referer, page URL and match id, built through a
 * chain of constructors that pass null for whatever they omit. getStatisticsName joins the referer
 * and page name into one label.
 */
package com.valrilio.az.entries;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class Statistics {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String pageName;
    private String referer;
    private String pageUrl;
    private String matchId;

    public Statistics (String pageName) {
        // With only a page name, the referer defaults to 其他界面, so page name Home gives the
        // statistics name 其他界面-Home.
        this("其他界面", pageName,null);
    }

    public Statistics ( String referer,String pageName) {
        this(referer, pageName,null);
    }

    public Statistics ( String referer,String pageName,String pageUrl) {
        this(referer, pageName, pageUrl,null);
    }

    public Statistics ( String referer,String pageName,String pageUrl,String matchId) {
        this.pageName = pageName;
        this.referer  = referer;
        this.pageUrl  = pageUrl;
        this.matchId  = matchId;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getPageName() {
        return pageName;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public String getReferer() {
        return referer;
    }

    public String  getStatisticsName(){
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2224, new Class[0], String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // A null or empty referer drops the prefix and returns the page name alone; a null page
        // name with referer R gives "R-null".
        if(!TextUtils.isEmpty(referer)){
            return referer + "-" + pageName;
        }
        return pageName;
    }


    public void setPageName(String pageName) {
        this.pageName = pageName;
    }
}
