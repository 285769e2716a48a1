package com.valrilio.az.ui.views;

import android.view.View;

import com.valrilio.az.R;
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.ui.adapters.DiscussDataView;
import com.valrilio.az.ui.contollers.detail.OnCommentClickListener;

/**
 * The comment list footer of a detail page. When all comments are loaded and there are none it
 * shows the block-list tip (when its condition holds) or an invitation to write the first
 * comment, which opens the comment input. Nothing extra is shown once comments are closed.
 */
public class EmptyCommentLoadMoreView extends CommentViewOptions {

    private DiscussDataView adapter;
    private OnCommentClickListener commentClickListener;
    private boolean commentClosed;

    public EmptyCommentLoadMoreView(final EmptyCondition blacklistCondition, View.OnClickListener blacklistClickListener,
                                    OnCommentClickListener commentClickListener) {
        super(blacklistCondition, null, R.string.black_list_filter_empty_tip, null, R.string.black_list_filter_empty_button, blacklistClickListener);
        this.commentClickListener = commentClickListener;
    }

    /** The adapter whose comments decide whether the list is empty. */
    public void bindAdapter(DiscussDataView adapter) {
        this.adapter = adapter;
        updateState();
    }

    public void setCommentClosed(boolean closed) {
        commentClosed = closed;
        updateState();
    }

    public void setDiscussClosed(boolean closed) {
        setCommentClosed(closed);
    }

    public void setDisableComment(boolean disabled) {
        setCommentClosed(disabled);
    }

    public void setCommentDisabled(boolean disabled) {
        setCommentClosed(disabled);
    }

    private boolean hasNoComments() {
        if (adapter == null) {
            return false;
        }
        DetailData data = adapter.getData();
        return data == null || data.getDiscuss() == null || data.getDiscuss().getList() == null
                || data.getDiscuss().getList().isEmpty();
    }

    @Override
    protected boolean shouldShowTip() {
        return !commentClosed && super.shouldShowTip();
    }

    @Override
    public void showNomore() {
        super.showNomore();
        if (!commentClosed && !super.shouldShowTip() && hasNoComments() && getFootView() != null) {
            getFootView().setText(R.string.click_grab_sofa);
            getFootView().setVisibility(View.VISIBLE);
            getFootView().setClickable(true);
            getFootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commentClickListener != null) {
                        commentClickListener.onCommentClick();
                    }
                }
            });
        }
    }

    public void release() {
        adapter = null;
        commentClickListener = null;
    }

    public void destroy() {
        release();
    }
}
