/*
 * Keeps a list footer in step with a detail adapter's data. setAdapter registers adapterObserver,
 * whose onChanged calls updateFooterText on the inherited textView, as showNomore also does;
 * unregister removes the observer again. When the adapter's list counts as empty, the footer
 * becomes a padded prompt. In emptyCommentMode that prompt is a plain note; otherwise it is a tap
 * target that reports analytics and opens commenting. In state 4 the footer shows a
 * show-all-content note instead.
 */
package com.valrilio.az.ui.views;

import android.database.DataSetObserver;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.DetailAdapter;
import com.valrilio.az.ui.contollers.detail.OnCommentClickListener;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.app.utils.Analytics;
import com.valrilio.az.utils.ScreenUtils2;

public class DetailFooterController extends MvcHelperFactory.DefaultLoadViewFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    private OnCommentClickListener commentListener;
    /**
     * Picks between a passive note and a tappable prompt for an empty list. It is read on each
     * update, so setEmptyCommentMode applies from the next data change or showNomore.
     */
    private boolean emptyCommentMode;
    private BaseAdapter adapter;

    /**
     * True only when the adapter is a DetailAdapter with non-null getData() and
     * BlacklistViews.isDetailListEmpty returns true. Any other adapter, including none, gives
     * false.
     */
    private boolean canGrabSofa() {
        boolean listEmpty = false;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28666, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (this.adapter instanceof DetailAdapter) {
            DetailAdapter detailAdapter = (DetailAdapter) this.adapter;
            if (detailAdapter.getData() != null) {
                listEmpty = BlacklistViews.isDetailListEmpty(detailAdapter);
            }
        }
        return listEmpty;
    }

    @Override // com.valrilio.az.ui.mvc.MvcHelperFactory.DefaultLoadViewFactory
    public void showNomore() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28663, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.showNomore();
        updateFooterText(this.textView);
    }

    public DetailFooterController(OnCommentClickListener onCommentClickListener, boolean emptyCommentMode) {
        this.commentListener = onCommentClickListener;
        this.emptyCommentMode = emptyCommentMode;
    }

    public DetailFooterController(OnCommentClickListener onCommentClickListener) {
        this.commentListener = onCommentClickListener;
    }

    private void updateFooterText(TextView textView) {
        // Stays 0 unless the list is empty.
        int padding = 0;
        if (PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect, false, 28667, new Class[]{TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        // textView is inherited and can be null; in that case nothing changes.
        if (textView == null) {
            return;
        }
        if (canGrabSofa()) {
            padding = ScreenUtils2.dpToPx(App.getContext(), 10);
            if (this.emptyCommentMode) {
                textView.setText(R.string.empty_comment);
                // Clearing the listener stops an earlier prompt's handler from firing on the note.
                textView.setOnClickListener(null);
            } else {
                textView.setText(R.string.click_grab_sofa);
                textView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override // android.view.View.OnClickListener
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 28669, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        StatisticsParams statisticsParams = new StatisticsParams();
                        if (DetailFooterController.this.adapter instanceof DetailAdapter) {
                            ((DetailAdapter) DetailFooterController.this.adapter).addDiscussParams(statisticsParams);
                        }
                        Analytics.StatisticsReporter.d("评论列表页", "点击抢沙发", statisticsParams);
                        // commentListener must be non-null here, since it is called without a
                        // check.
                        DetailFooterController.this.commentListener.onCommentClick();
                    }
                });
            }
        } else if (getState() == 4) {
            textView.setText(R.string.show_all_content);
            textView.setOnClickListener(null);
        }
        // Applied on every path past the null check, so a list that gains data drops the 10dp
        // padding back to 0.
        textView.setPadding(padding, padding, padding, padding);
    }

    public void unregister() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28665, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.adapter != null) {
            // Call once per setAdapter. The adapter field is kept, and Android's DataSetObservable
            // throws IllegalStateException when removing an observer that is not registered.
            this.adapter.unregisterDataSetObserver(this.adapterObserver);
        }
    }

    /**
     * Built by its field initializer before any constructor body runs, so setAdapter can register
     * it at once.
     */
    private DataSetObserver adapterObserver = new DataSetObserver() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // android.database.DataSetObserver
        public void onChanged() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28668, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            super.onChanged();
            DetailFooterController.this.updateFooterText(DetailFooterController.this.textView);
        }
    };

    public void setEmptyCommentMode(boolean emptyCommentMode) {
        this.emptyCommentMode = emptyCommentMode;
    }

    public void setAdapter(BaseAdapter baseAdapter) {
        if (PatchProxy.proxy(new Object[]{baseAdapter}, this, changeQuickRedirect, false, 28664, new Class[]{BaseAdapter.class}, Void.TYPE).isSupported) {
            return;
        }
        this.adapter = baseAdapter;
        // baseAdapter must be non-null. Any earlier adapter keeps its observer unless unregister
        // ran first, and registering the same observer twice on one adapter throws
        // IllegalStateException.
        baseAdapter.registerDataSetObserver(this.adapterObserver);
    }
}
