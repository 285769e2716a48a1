/*
 * Shows a top-level comment with its replies nested underneath, built on the short-video comment
 * view plus an ExpandableDiscussChildContainerView placed inside ly_child. setDiscussBean fills
 * the base view, resets padding and makes sure the comment has expandable state. It then either
 * hands the comment to the container or hides the nested area when there are no replies. The
 * container calls back into onChildViewChange to set the content padding, and into onItemViewClick
 * to report a statistics event when replies are expanded.
 */
package com.valrilio.az.ui.contollers.detail.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.EntityFieldResolver;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.detail.DiscussChildExpandableBean;
import com.valrilio.az.entries.discuss.SupportOpposeParam;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.DiscussListHelper;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.biz.download.DownloadHelper;
import com.valrilio.app.utils.Analytics.StatisticsReporter;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;

@SuppressLint("ViewConstructor")
public class ExpandableDiscussBeanView extends ShortVideoDiscussBeanView implements ExpandableDiscussChildContainerView.OnChildViewChangeListener, ExpandableDiscussChildContainerView.OnItemViewClickListener {
    /**
     * Robust redirect slot: every method below first asks PatchProxy whether a redirect handles
     * the call, and returns at once when it does.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private final ExpandableDiscussChildContainerView childContainer;
    private LinearLayout childLayout;
    /**
     * Converted from dp once per instance with the application context: 2 dp top, and 4, 8 or 10
     * dp bottom as chosen by onChildViewChange.
     */
    private final int topPadding = ScreenUtils2.dpToPx(App.getContext(), 2);
    private final int paddingTight = ScreenUtils2.dpToPx(App.getContext(), 4);
    private final int paddingMedium = ScreenUtils2.dpToPx(App.getContext(), 8);
    private final int paddingLoose = ScreenUtils2.dpToPx(App.getContext(), 10);

    /**
     * The container must exist before initChildViews runs, because that method adds it to ly_child
     * and registers this view as its parent; the DiscussListHelper is passed on for loading more
     * replies.
     */
    public ExpandableDiscussBeanView(Activity activity, boolean hasFeedAuthorType, SupportOpposeParam supportOpposeParam, DiscussListHelper discussListHelper) {
        super(activity, hasFeedAuthorType, supportOpposeParam);
        // init a child container
        childContainer = new ExpandableDiscussChildContainerView(activity, discussListHelper);
        childContainer.setOnChildViewChangeListener(this);
        childContainer.setOnItemViewClickListener(this);
        userNameView.setTextColor(ThemeResolver.getThemeColor(activity, R.attr.text_color_7b7e86_a6ffffff));
        // attach the child container to the child layout
        initChildViews();
    }

    /**
     * Gives the comment a new DiscussChildExpandableBean only when it has none, so the container
     * can read and change showCountLimit; an existing one is kept, along with its current limit.
     */
    private void ensureExpandableBean(DiscussBean discuss) {
        if (PatchProxy.proxy(new Object[]{discuss}, this, changeQuickRedirect, false, 17063,
                new Class[]{DiscussBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (discuss.expandableBean == null) {
            discuss.expandableBean = new DiscussChildExpandableBean();
        }
    }

    private void initChildViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17061,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // ly_child comes from the layout built by the base view; the container fills its width and
        // wraps its height.
        childLayout = findViewById(R.id.ly_child);
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        childLayout.addView(childContainer, layoutParam);
        childContainer.setParent(this);
    }

    @Override
    public void setDiscussBean(DiscussBean discuss, DetailParam param, DownloadHelper downloadHelper, boolean
            isVerticalVideo, boolean isLandscape) {
        if (PatchProxy.proxy(new Object[]{discuss, param, downloadHelper, Byte.valueOf(isVerticalVideo ? (byte) 1 :
                (byte) 0), Byte.valueOf(isLandscape ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                17062, new Class[]{DiscussBean.class, DetailParam.class, DownloadHelper.class, Boolean.TYPE,
                        Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setDiscussBean(discuss, param, downloadHelper, isVerticalVideo, isLandscape);
        // Resets the bottom padding to the 10 dp no-reply value first; the container only calls
        // back when it renders, so with zero replies this reset is what stays.
        onChildViewChange(false, false);
        // bind child container
        ensureExpandableBean(discuss);
        // With reply_count 0 or below, the nested area is hidden and reply views from an earlier
        // binding are removed.
        if (discuss.reply_count > 0) {
            childLayout.setVisibility(View.VISIBLE);
            childContainer.setViewData(discuss, isVerticalVideo, isLandscape);
        } else {
            childLayout.setVisibility(View.GONE);
            childContainer.clearChildViews();
        }
        // The base reply text is hidden because replies appear in the nested container.
        replyTextView.setVisibility(View.GONE);
    }

    @Override
    public void setFontScale(float scale) {
        if (PatchProxy.proxy(new Object[]{Float.valueOf(scale)}, this, changeQuickRedirect, false,
                17064, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setFontScale(scale);
        childContainer.setFontScale(scale);
    }

    /**
     * Bottom spacing is driven only by onChildViewChange on contentLayout, so requests here change
     * nothing.
     */
    @Override
    public void setRootViewPaddingBottom(int bottomPadding) {
        // no process for paddingBottom
    }

    @Override
    public void onChildViewChange(boolean showMoreLayout, boolean hasChild) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(showMoreLayout ? (byte) 1 : (byte) 0), Byte.valueOf(hasChild ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 17065, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Replies win over the more row. hasChild true gives 4 dp whatever showMoreLayout is, only
        // a visible expand or fold label gives 8 dp, and neither gives 10 dp. Top padding is
        // always forced to 2 dp.
        int bottomPadding = paddingLoose;
        if (hasChild) {
            bottomPadding = paddingTight;
        } else if (showMoreLayout) {
            bottomPadding = paddingMedium;
        }
        contentLayout.setPadding(contentLayout.getPaddingLeft(), this.topPadding, contentLayout.getPaddingRight(), bottomPadding);
    }

    @Override
    public void onItemViewClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17066,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Runs when the expand label is tapped, before loading starts; the source label depends on
        // is_hot, and detailParam supplies the remaining fields.
        if (discussBean != null) {
            StatisticsParams params = new StatisticsParams(discussBean.is_hot ? "热门评论" : "最新评论");
            EntityFieldResolver.addDiscussParams(params, detailParam);
            StatisticsReporter.onEvent("评论列表页", "点击查看回复",
                    params);
        }
    }

}
