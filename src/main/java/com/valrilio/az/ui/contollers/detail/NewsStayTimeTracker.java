/*
 * Measures how long the comment section of a news detail list stays on screen and reports each
 * stay as a statistics event. onVisibilityChanged detects the hidden-to-visible and
 * visible-to-hidden edges through isTracking, while onResume restarts the clock and onPause
 * reports when the section is visible at that moment. All paths use startTime as the start of the
 * stay and do nothing when the list view is null.
 */
package com.valrilio.az.ui.contollers.detail;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.EntityFieldResolver;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.views.news.v2.Zhibo8NewsWrapperRecycleView;
import com.valrilio.app.utils.StatisticsReporter;

/**
 * 新闻内页评论区停留统计器
 * 用于跟踪用户在评论区的停留时间
 */
public class NewsStayTimeTracker {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final Zhibo8NewsWrapperRecycleView recycleView;
    private long startTime;
    private final String url;
    private final String pageType;
    /**
     * Last visibility seen by onVisibilityChanged; onPause and onResume leave it unchanged, so a
     * stay split by a pause is reported twice: visible at 0 s, pause at 30 s reports 30 s, resume
     * at 100 s restarts the clock, hiding at 120 s reports 20 s.
     */
    private boolean isTracking;

    /**
     * 构造函数
     *
     * @param recycleView RecyclerView 实例，为 null 时不执行跟踪逻辑
     * @param url         当前页面 URL
     */
    public NewsStayTimeTracker(Zhibo8NewsWrapperRecycleView recycleView, String url) {
        this.recycleView = recycleView;
        this.url = url;
        // Derived once from the url here, so every report from this tracker carries the same type.
        this.pageType = EntityFieldResolver.getPageType(url);
    }

    private boolean isViewShown() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11551, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (recycleView == null) {
            return false;
        }

        // The section counts as shown only if the list has a comment area and that area is visible
        // inside the list.
        return recycleView.hasCommentArea() && GuideHelper.isCommentSectionVisibleInRecycler(recycleView, recycleView);
    }

    /**
     * 报告停留时长
     */
    private void reportStayDuration() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11548, new Class[0], Void.TYPE).isSupported)
            return;

        long endTime = System.currentTimeMillis();
        // Duration runs from startTime to now, formatted by StatisticsReporter.calcDuration.
        String duration = StatisticsReporter.calcDuration(startTime, endTime);
        StatisticsParams params = new StatisticsParams();
        params.setUrl(url)
                .setType(pageType)
                .setDuration(duration);
        StatisticsReporter.report("新闻内页", "退出评论区", params);
    }

    /**
     * 暂停事件处理
     */
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11550, new Class[0], Void.TYPE).isSupported)
            return;

        if (recycleView == null) {
            return;
        }

        if (isViewShown()) {
            reportStayDuration();
        }
    }

    /**
     * 恢复事件处理
     */
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11549, new Class[0], Void.TYPE).isSupported)
            return;

        if (recycleView == null) {
            return;
        }

        if (isViewShown()) {
            startTime = System.currentTimeMillis();
        }
    }

    /**
     * 评论区可见性变化处理
     */
    public void onVisibilityChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11547, new Class[0], Void.TYPE).isSupported)
            return;

        if (recycleView == null) {
            return;
        }
        boolean visible = isViewShown();
        if (isTracking == visible) {
            return;
        }

        if (visible) {
            startTime = System.currentTimeMillis();
            isTracking = true;
        } else {
            isTracking = false;
            reportStayDuration();
        }
    }
}
