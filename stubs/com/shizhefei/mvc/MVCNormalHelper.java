/* Stand-in for MVCHelper's MVCNormalHelper: an MVCHelper over a plain list, with no pull-to-refresh. */
package com.shizhefei.mvc;

import android.view.View;

public class MVCNormalHelper<DATA> extends MVCHelper<DATA> {

    public MVCNormalHelper(View contentView) {
        super(new PlainRefreshView(contentView));
    }

    public MVCNormalHelper(View contentView, ILoadViewFactory.ILoadView loadView) {
        super(new PlainRefreshView(contentView), loadView, null);
    }

    public MVCNormalHelper(View contentView, ILoadViewFactory loadViewFactory) {
        super(new PlainRefreshView(contentView), loadViewFactory.madeLoadView(), loadViewFactory.madeLoadMoreView());
    }

    /** The list itself: there is nothing to pull, so refreshing shows nothing of its own. */
    private static class PlainRefreshView implements IRefreshView {
        private final View contentView;

        PlainRefreshView(View contentView) {
            this.contentView = contentView;
        }

        @Override
        public View getContentView() {
            return contentView;
        }

        @Override
        public View getSwitchView() {
            return contentView;
        }

        @Override
        public void setOnRefreshListener(OnRefreshListener listener) {
        }

        @Override
        public void showRefreshComplete() {
        }

        @Override
        public void showRefreshing() {
        }
    }
}
