/*
 * Wraps a content object in the matching ReportSource and opens ReportActivity through
 * ReportActivity.start. Each entry point returns without opening anything when its required inputs
 * are null, and openForDetail also does so when the item matches none of its supported classes.
 */
package com.valrilio.az.ui.contollers.detail.report;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.entries.bbs.PostDetailEntity;
import com.valrilio.az.entries.detail.DetailObject;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.detail.NewsInfo;
import com.valrilio.az.entries.stream.LivePlayInfo;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.report.source.DetailObjectReport;
import com.valrilio.az.ui.contollers.detail.report.source.DiscussReport;
import com.valrilio.az.ui.contollers.detail.report.source.ReportSource;
import com.valrilio.az.ui.contollers.detail.report.source.LivePlayReport;
import com.valrilio.az.ui.contollers.detail.report.source.NewsReport;
import com.valrilio.az.ui.contollers.detail.report.source.PostReport;
import com.valrilio.az.ui.contollers.detail.report.source.VideoReport;

public class ReportLauncher {
    /**
     * Handle passed to each PatchProxy.proxy guard; a supported guard returns before the method
     * body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /** 举报评论 */
    public static void openForDiscuss(Context context, DiscussBean discussBean) {
        if (PatchProxy.proxy(new Object[]{context, discussBean}, null, changeQuickRedirect, true, 15781,
                new Class[]{Context.class, DiscussBean.class}, void.class).isSupported) {
            return;
        }
        // A null context or bean returns before any source is built.
        if (context == null || discussBean == null) return;
        DiscussReport discussReport = new DiscussReport(discussBean);
        ReportActivity.start(context, discussReport);
    }

    /** 举报详情内容 */
    public static void openForDetail(Context context, DetailParam detailParam, Object item) {
        if (PatchProxy.proxy(new Object[]{context, detailParam, item}, null, changeQuickRedirect, true, 15782,
                new Class[]{Context.class, DetailParam.class, Object.class}, void.class).isSupported) {
            return;
        }
        // Only context and item are required at this point; detailParam is checked per branch
        // below.
        if (context == null || item == null) return;

        // Checked in order and the first match wins: DetailObject and NewsInfo need a non-null
        // detailParam, while VideoItemInfo and LivePlayInfo do not. An unmatched item leaves this
        // null, and nothing is opened.
        ReportSource reportSource = null;
        if (detailParam != null && item instanceof DetailObject) {
            reportSource = new DetailObjectReport(detailParam, (DetailObject) item);
        } else if (detailParam != null && item instanceof NewsInfo) {
            reportSource = new NewsReport(detailParam, (NewsInfo) item);
        } else if (item instanceof VideoItemInfo) {
            reportSource = new VideoReport((VideoItemInfo) item);
        } else if (item instanceof LivePlayInfo) {
            reportSource = new LivePlayReport((LivePlayInfo) item);
        }

        if (reportSource != null) {
            ReportActivity.start(context, reportSource);
        }
    }

    /** 举报帖子 */
    public static void openForPost(Context context, PostDetailEntity detail, String postNode) {
        if (PatchProxy.proxy(new Object[]{context, detail, postNode}, null, changeQuickRedirect, true, 15783,
                new Class[]{Context.class, PostDetailEntity.class, String.class}, void.class).isSupported) {
            return;
        }
        // postNode is passed on unchecked and may be null.
        if (context != null && detail != null) {
            PostReport postReport = new PostReport(detail, postNode);
            ReportActivity.start(context, postReport);
        }
    }
}
