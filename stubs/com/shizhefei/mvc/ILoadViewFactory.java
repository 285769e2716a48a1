/* Stand-in for MVCHelper's ILoadViewFactory: makes the state views MVCHelper shows. */
package com.shizhefei.mvc;

import android.view.View;

public interface ILoadViewFactory {

    ILoadMoreView madeLoadMoreView();

    ILoadView madeLoadView();

    /** The footer at the end of the list: normal, loading, no more, failed. */
    interface ILoadMoreView {

        /** onClickLoadMoreListener loads the next page when the footer is clicked. */
        void init(FootViewAdder footViewAdder, View.OnClickListener onClickLoadMoreListener);

        void showNormal();

        void showNomore();

        void showLoading();

        void showFail(Exception e);
    }

    /** Shown in place of the list while it is empty: loading, empty, failed, or the list again. */
    interface ILoadView {

        /** onClickRefreshListener refreshes again (the retry of the failure view). */
        void init(View switchView, View.OnClickListener onClickRefreshListener);

        void showLoading();

        void showFail(Exception e);

        void showEmpty();

        /** Shows the list again. */
        void restore();
    }

    /** Adds a footer to the list the load-more view lives in. */
    interface FootViewAdder {

        View addFootView(View view);

        View addFootView(int layoutId);

        View getContentView();
    }
}
