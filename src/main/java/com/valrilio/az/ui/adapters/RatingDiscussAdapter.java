/*
 * Adapts DetailRecyAdapter to comments on a rating page. It swaps in RatingDiscussBeanView for hot
 * comments, its own header layout and header backgrounds, and a fixed share url. It also adds to
 * the support/oppose statistics and the request parameters that the base class builds. label and
 * statsId come in through setters after construction and are null until set. label feeds the
 * statistics, and statsId feeds the request parameters and the sign value.
 */
package com.valrilio.az.ui.adapters;

import android.app.Activity;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.MVCHelper;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.entries.discuss.SupportOpposeParam;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.view.DiscussLayoutPool;
import com.valrilio.az.ui.contollers.detail.view.RatingDiscussBeanView;
import com.valrilio.az.biz.download.DownloadHelper;
import com.valrilio.app.utils.ThemeResolver;

import java.util.Map;

/**
 * 描述：评分页面的评论
 */
public class RatingDiscussAdapter extends DetailRecyAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Sent as stats_id and also passed into the sign value in addRequestParams. It is null until
     * setStatsId is called.
     */
    private String statsId;
    private String extraParam;
    /**
     * Set on the support and oppose statistics. It is null until setLabel is called.
     */
    private String label;

    /**
     * Both constructors pass straight to the matching base constructor, one taking a
     * DisableStepChecker and the other a DiscussReplyListener. Neither sets label or statsId.
     */
    public RatingDiscussAdapter(Activity activity, MVCHelper<DetailData> mvcHelper, DownloadHelper downloadHelper, DetailParam detailParam, int showFlag, DetailRecyAdapter.DisableStepChecker disableStepChecker) {
        super(activity, mvcHelper, downloadHelper, detailParam, showFlag, disableStepChecker);
    }

    @Override
    public View createHotDiscussView(Activity activity, DiscussLayoutPool discussLayoutPool, String feedbackUri, SupportOpposeParam supportOpposeParam) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, discussLayoutPool, feedbackUri, supportOpposeParam},
                this, changeQuickRedirect, false, 3804,
                new Class[]{Activity.class, DiscussLayoutPool.class, String.class, SupportOpposeParam.class},
                View.class);
        if (result.isSupported) {
            return (View) result.result;
        }

        // Each call builds a new RatingDiscussBeanView from the given pool, feedback uri and
        // support/oppose parameters.
        return new RatingDiscussBeanView(activity, discussLayoutPool, feedbackUri, supportOpposeParam);

    }


    /**
     * 支持的参数
     */
    @Override
    public void addSupportParams(StatisticsParams statisticsParams) {
        if (PatchProxy.proxy(new Object[]{statisticsParams},
                this, changeQuickRedirect, false, 3808, new Class[]{StatisticsParams.class},
                Void.TYPE).isSupported) {
            return;
        }

        // The base parameters are added first. This adapter's content type and label are then set
        // on the same object.
        super.addSupportParams(statisticsParams);

        statisticsParams.setContentType("球员");
        statisticsParams.setLabel(label);
    }

    
    public void setLabel(String label) {
        this.label = label;
    }


    public void setExtraParam(String extraParam) {
        this.extraParam = extraParam;
    }


    public void setStatsId(String statsId) {
        this.statsId = statsId;
    }


    public RatingDiscussAdapter(Activity activity, DiscussDataView.DiscussReplyListener discussReplyListener,
                                MVCHelper<DetailData> mvcHelper, DownloadHelper downloadHelper, DetailParam detailParam,
                                int showFlag
    ) {
        super(activity, discussReplyListener, mvcHelper, downloadHelper, detailParam, showFlag);
    }


    @Override
    public void onBindHeaderViewHolder(BaseSectionedHFAdapter.HeaderViewHolder baseViewHolder, int section) {
        if (PatchProxy.proxy(new Object[]{baseViewHolder, new Integer(section)}, this, changeQuickRedirect, false, 3805, new Class[]{BaseSectionedHFAdapter.HeaderViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        super.onBindHeaderViewHolder(baseViewHolder, section);


        // The header of a non-zero section gets the plain theme colour while section 0 is visible.
        // Section 0 itself, and any header while section 0 is hidden, gets the rating comment
        // drawable. Example: with section 0 visible, section 2 gets the colour; with it hidden,
        // section 2 gets the drawable.
        if (section != 0 && isSectionVisible(0)) {

            baseViewHolder.headerView.setBackgroundColor(ThemeResolver.getThemeColor(getContext(), R.attr.bg_color_ffffff_252525));
        } else {
            baseViewHolder.headerView.setBackground(ThemeResolver.getThemeDrawableOrNull(getContext(), R.attr.bg_rating_detail_comment));
        }

    }

    @Override
    public int getHeaderLayoutId() {
        // This header layout is used instead of the base class's one.
        return R.layout.item_head_comment_type_rating;
    }


    @Override
    public String getShareUrl() {
        // Every rating comment shares one fixed share url, whatever the item.
        return "https://api.share-host.example/application/share/index.php";
    }


    @Override
    public void addOpposeParams(StatisticsParams statisticsParams) {
        if (PatchProxy.proxy(new Object[]{statisticsParams},
                this, changeQuickRedirect, false, 3807, new Class[]{StatisticsParams.class},
                Void.TYPE).isSupported) {
            return;
        }
        // As in addSupportParams, the base parameters come first, then the content type and label.
        super.addOpposeParams(statisticsParams);
        statisticsParams.setContentType("球员");
        statisticsParams.setLabel(label);
    }

    @Override
    public void addRequestParams(Map<String, String> map, String commentId) {
        if (PatchProxy.proxy(new Object[]{map, commentId},
                this, changeQuickRedirect, false, 3806, new Class[]{Map.class, String.class},
                Void.TYPE).isSupported) {
            return;
        }

        super.addRequestParams(map, commentId);
        // After the base parameters, the request is pointed at the rating path and given stats_id
        // and comment_id. Because Map.put replaces, these values override any the base put under
        // the same keys.
        map.put("_url", "/rating");
        map.put("stats_id", statsId);
        map.put("comment_id", commentId);

        // time is the current time in whole seconds; for example, 12,345 ms becomes 12. The same
        // value goes into the sign value with the app context and statsId, so both keys come from
        // one timestamp.
        long currentTimeMillis = System.currentTimeMillis() / 1000;
        map.put("time", String.valueOf(currentTimeMillis));
        map.put("sign", Zhibo8Utils.e(App.getContext(), statsId, currentTimeMillis));


    }


}
