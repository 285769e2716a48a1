/*
 * Manages the nested reply list under one top-level comment: the first showCountLimit replies, an
 * expand label, a fold label and a spinning loading indicator. setViewData binds a comment and
 * renders it. Tapping expand reports a click, shows the spinner and asks DiscussListHelper for
 * more replies; on success it raises the limit by five and re-renders. Tapping fold resets the
 * limit to one. The limit lives in the comment's DiscussChildExpandableBean, so it survives
 * rebinding, and each render reports to the parent through OnChildViewChangeListener. setParent
 * must come before any render, because reply views read the parent's support/oppose parameters and
 * listener.
 */
package com.valrilio.az.ui.contollers.detail.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.detail.DiscussChildExpandableBean;
import com.valrilio.az.ui.adapters.DiscussListHelper;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.List;

@SuppressLint("ViewConstructor")
public class ExpandableDiscussChildContainerView extends LinearLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LinearLayout childContainerLayout;
    private final Activity activity;
    private final DiscussListHelper discussListHelper;
    private final View moreLayout;
    private final View loadingView;
    private final TextView expandTextView;
    private final TextView foldTextView;
    private final ImageView refreshIcon;
    private final ValueAnimator rotateAnimator;
    /**
     * Only read when reply views are created, so a new scale reaches existing replies on the next
     * render.
     */
    protected float fontScale = 1.0f;
    /**
     * Handle of the most recent load request; cancelLoad cancels it before a new load, on
     * rebinding and on detach.
     */
    private DiscussListHelper.Cancellable cancellable;
    private ExpandableDiscussBeanView parentView;
    private DiscussBean discussBean;
    OnItemViewClickListener itemViewClickListener;

    public ExpandableDiscussChildContainerView(Activity activity, DiscussListHelper _discussListHelper) {
        super(activity);
        this.activity = activity;
        this.discussListHelper = _discussListHelper;
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.item_discuss_expandable_child, this, true);

        // Indents the replies 57 dp from the left, keeping the other paddings.
        setPadding(ScreenUtils2.dpToPx(App.getContext(), 57), getPaddingTop(), getPaddingRight(), getPaddingBottom());
        setOnClickListener(this);

        childContainerLayout = findViewById(R.id.layout_child_container);
        moreLayout = findViewById(R.id.item_comment_more_layout);
        loadingView = findViewById(R.id.item_comment_loading);
        expandTextView = findViewById(R.id.item_comment_expand_textView);
        foldTextView = findViewById(R.id.item_comment_fold_textView);
        refreshIcon = findViewById(R.id.iv_refresh);
        // One full turn per second, linear and endless, driving refreshIcon's rotation while
        // loading.
        rotateAnimator = ValueAnimator.ofFloat(0, 360).setDuration(1000);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 17080,
                        new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                float value = (float) animation.getAnimatedValue();
                refreshIcon.setRotation(value);
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17068,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Stops the spinner and cancels the pending load when the view leaves the window;
        // loadMoreChildren also ignores results while detached.
        hideLoading();
        cancelLoad();
    }

    public void setFontScale(float fontScale) {
        this.fontScale = fontScale;
    }

    public void setOnChildViewChangeListener(OnChildViewChangeListener onChildViewChangeListener) {
        this.childViewChangeListener = onChildViewChangeListener;
    }

    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
        this.itemViewClickListener = onItemViewClickListener;
    }

    @Override
    public void onClick(View v) {

    }

    public void setParent(ExpandableDiscussBeanView parentView) {
        this.parentView = parentView;
    }


    /**
     * Order matters. The old load is cancelled before the bean changes, and hideLoading restores
     * moreLayout before renderChildren decides its final visibility. The click listeners are
     * replaced so they capture this call's flags.
     */
    public void setViewData(DiscussBean discuss, boolean isFirst, boolean isLast) {
        if (PatchProxy.proxy(new Object[]{discuss, Byte.valueOf(isFirst ? (byte) 1 : (byte) 0), Byte.valueOf(isLast ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                17072, new Class[]{DiscussBean.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        cancelLoad();
        this.discussBean = discuss;
        hideLoading();
        renderChildren(isFirst, isLast);

        expandTextView.setOnClickListener(new ExpandClickListener(this, isFirst, isLast));
        foldTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17084,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The parent row goes to the helper before the list shrinks; expandChildren then
                // resets the limit to one reply.
                discussListHelper.keepExpandViewVisible(parentView);
                expandChildren(isFirst, isLast);
            }

        });
    }

    /**
     * Static class holding only the container and the two flags given at binding.
     */
    private static class ExpandClickListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        final ExpandableDiscussChildContainerView container;
        final boolean isFirst, isLast;

        ExpandClickListener(ExpandableDiscussChildContainerView container, boolean isFirst, boolean isLast) {
            this.container = container;
            this.isFirst = isFirst;
            this.isLast = isLast;
        }


        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17081,
                    new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // The click is reported before the spinner starts.
            if (container.itemViewClickListener != null) {
                container.itemViewClickListener.onItemViewClick();
            }
            container.showLoading();
            container.loadChildren(new ReloadCallback(this));
        }

        /**
         * Failure only hides the spinner and keeps the current replies; success hides it and grows
         * the limit through loadMoreChildren.
         */
        static class ReloadCallback implements DiscussListHelper.LoadCallback {
            public static ChangeQuickRedirect changeQuickRedirect;

            final ExpandClickListener expandClickListener;

            ReloadCallback(ExpandClickListener expandClickListener) {
                this.expandClickListener = expandClickListener;
            }

            @Override
            public void onFailure() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17083,
                        new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                expandClickListener.container.hideLoading();
            }

            @Override
            public void onSuccess() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17082,
                        new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                expandClickListener.container.hideLoading();
                expandClickListener.container.loadMoreChildren(expandClickListener.isFirst, expandClickListener
                        .isLast);
            }
        }
    }

    private void cancelLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17074,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (cancellable != null) {
            cancellable.cancel();
        }
    }

    final void showLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17070,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The spinner replaces the more row while a load runs.
        rotateAnimator.start();
        loadingView.setVisibility(View.VISIBLE);
        moreLayout.setVisibility(View.GONE);
    }

    final void hideLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17069,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // end jumps to the final 360-degree value before cancel stops the animator; the more row
        // is restored here, and notifyChildViewChange may hide it again.
        rotateAnimator.end();
        rotateAnimator.cancel();
        loadingView.setVisibility(View.GONE);
        moreLayout.setVisibility(View.VISIBLE);
    }

    public void clearChildViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17071,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Removes the reply views only; the labels and the bean's limit stay as they are.
        childContainerLayout.removeAllViews();
    }

    private void loadChildren(DiscussListHelper.LoadCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 17073,
                new Class[]{DiscussListHelper.LoadCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // A new request replaces the previous one, which is cancelled first; nothing is requested
        // when no helper was given.
        cancelLoad();
        if (discussListHelper != null) {
            cancellable = discussListHelper.loadMoreChildren(discussBean, callback);
        }
    }

    public void expandChildren(boolean isFirst, boolean isLast) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isFirst ? (byte) 1 : (byte) 0), Byte.valueOf(isLast ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                17076, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Does nothing while detached or when the comment has no expandable state.
        if (isAttachedToWindow()) {
            DiscussChildExpandableBean expandableBean = discussBean.expandableBean;
            if (expandableBean != null) {
                expandableBean.showCountLimit = 1;
                renderChildren(isFirst, isLast);
            }
        }
    }

    public void renderChildren(boolean isFirst, boolean isLast) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isFirst ? (byte) 1 : (byte) 0), Byte.valueOf(isLast ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                17077, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Reply views are rebuilt from scratch on every render.
        childContainerLayout.removeAllViews();
        if (discussBean != null) {
            List<DiscussBean> children = discussBean.children;
            int reply_count = discussBean.reply_count;
            // do render
            int childrenSize = children.size();
            DiscussChildExpandableBean expandableBean = discussBean.expandableBean;
            // expandableBean is expected to exist; ExpandableDiscussBeanView creates it before
            // binding.
            int showCountLimit = expandableBean.showCountLimit;
            // Example: 8 loaded children with limit 6 render 6 views, and the sixth is flagged as
            // last.
            int renders = Math.min(childrenSize, showCountLimit);
            for (int i = 0; i < renders; i++) {
                addChildView(children.get(i), isFirst, isLast, i == (renders - 1));
            }
            // 设置操作项
            String expandText;
            // Label choice. One loaded reply out of one total hides both labels. Limit 1 shows the
            // expand label with the remaining count: reply_count 10 with 1 rendered gives 9. A
            // limit at or above reply_count shows only fold. Otherwise both show, with expand as a
            // generic more-replies label.
            if (childrenSize == 1 && reply_count == 1) {
                expandTextView.setVisibility(View.GONE);
                foldTextView.setVisibility(View.GONE);
            } else if (showCountLimit == 1) {
                expandText = "展开" + (reply_count - renders) + "条回复";
                expandTextView.setText(expandText);
                expandTextView.setVisibility(View.VISIBLE);
                foldTextView.setVisibility(View.GONE);
            } else if (showCountLimit >= reply_count) {
                expandTextView.setVisibility(View.GONE);
                foldTextView.setVisibility(View.VISIBLE);
            } else {
                expandTextView.setText("展开更多回复");
                expandTextView.setVisibility(View.VISIBLE);
                foldTextView.setVisibility(View.VISIBLE);
            }
            foldTextView.setText("收起");
            // Passes the rendered count so the parent knows whether any reply is shown.
            notifyChildViewChange(renders);
        }
    }

    public void loadMoreChildren(boolean isFirst, boolean isLast) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isFirst ? (byte) 1 : (byte) 0), Byte.valueOf(isLast ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                17075, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Runs after a successful load; results are ignored while detached or without expandable
        // state, and a null child list changes nothing.
        if (isAttachedToWindow()) {
            if (discussBean.expandableBean != null) {
                List<DiscussBean> children = discussBean.children;
                if (children != null) {
                    // An empty list after loading shows a toast that the reply was deleted, clears
                    // the views and labels, and tells the parent there are no replies.
                    if (children.isEmpty()) {
                        ToastUtils.showToast(getContext(), "该子评论已被删除");
                        childContainerLayout.removeAllViews();
                        expandTextView.setVisibility(View.GONE);
                        foldTextView.setVisibility(View.GONE);
                        notifyChildViewChange(0);
                    } else {
                        int showCountLimit = discussBean.expandableBean.showCountLimit;
                        // The limit grows by five but never past the loaded count: with 8
                        // children, 1 becomes 6, then 6 becomes 8, then stays 8.
                        if (showCountLimit < discussBean.children.size()) {
                            discussBean.expandableBean.showCountLimit = Math.min(showCountLimit + 5, discussBean.children
                                    .size());
                        }
                        renderChildren(isFirst, isLast);
                    }
                }
            }
        }
    }

    private void notifyChildViewChange(int renders) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(renders)}, this, changeQuickRedirect, false, 17078,
                new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The more row is shown when either label is visible.
        boolean showMoreLayout = (expandTextView.getVisibility() == View.VISIBLE || foldTextView.getVisibility() ==
                View.VISIBLE);
        moreLayout.setVisibility(showMoreLayout ? View.VISIBLE : View.GONE);
        if (childViewChangeListener != null) {
            childViewChangeListener.onChildViewChange(showMoreLayout, renders > 0);
        }
    }

    /**
     * Set through setOnChildViewChangeListener; notified after every render and after an empty
     * load result.
     */
    OnChildViewChangeListener childViewChangeListener;

    private void addChildView(DiscussBean bean, boolean isFirst, boolean isLast, boolean lastInList) {
        if (PatchProxy.proxy(new Object[]{bean, Byte.valueOf(isFirst ? (byte) 1 : (byte) 0), Byte.valueOf(isLast ? (byte) 1 : (byte) 0), Byte.valueOf(lastInList ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 17079, new Class[]{DiscussBean.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A new reply view is created on each render, using the parent's support/oppose
        // parameters.
        ExpandableDiscussChildBeanView discussBeanView = new ExpandableDiscussChildBeanView(activity,
                parentView.supportOpposeParam);
        // Wraps the parent's listener so that a text click on a reply reports this container's
        // top-level comment as the parent bean.
        discussBeanView.setOnDiscusssListenner(new DiscussBeanViewListenerWrapper(parentView.getOnDiscusssListenner()) {
            @Override
            public void onTextClick(TextView tv, DiscussBean discussBean, DiscussBean parentBean) {
                if (PatchProxy.proxy(new Object[]{tv, discussBean, parentBean}, this, changeQuickRedirect,
                        false, 17085, new Class[]{TextView.class, DiscussBean.class, DiscussBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onTextClick(tv, discussBean, ExpandableDiscussChildContainerView.this.discussBean);
            }
        });
        // Font scale and zero padding are applied before binding; the detail parameter and
        // download helper are passed as null.
        discussBeanView.setFontScale(fontScale);
        discussBeanView.setRootViewPadding(0, 0, 0, 0);
        discussBeanView.setDiscussBean(bean, null, null, isFirst, isLast);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The last rendered reply gets an 8 dp bottom margin, the others 4 dp.
        layoutParams.bottomMargin = ScreenUtils2.dpToPx(getContext(), lastInList ? 8 : 4);
        childContainerLayout.addView(discussBeanView, layoutParams);
    }


    /**
     * Implemented by ExpandableDiscussBeanView: showMoreLayout tells whether the more row is
     * visible, and hasChild whether at least one reply was rendered.
     */
    public interface OnChildViewChangeListener {
        void onChildViewChange(boolean showMoreLayout, boolean hasChild);
    }

    public interface OnItemViewClickListener {
        void onItemViewClick();
    }
}
