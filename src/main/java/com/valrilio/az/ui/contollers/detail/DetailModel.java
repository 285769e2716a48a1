/*
 * Holds four DetailPresenter callbacks: an OnLiveItemHolderListener presenter, two OnTextListener
 * values named dataSource and listener, and an OnStatusListener. They are filled only through
 * DetailModelBuilder, whose build copies the four fields into a new DetailModel and returns it.
 * Fields never set stay null, and the getters return them as stored. build asks PatchProxy first
 * and returns the patch's result when one is supported.
 */
package com.valrilio.az.ui.contollers.detail;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.ui.contollers.detail.DetailPresenter.OnLiveItemHolderListener;
import com.valrilio.az.ui.contollers.detail.DetailPresenter.OnStatusListener;
import com.valrilio.az.ui.contollers.detail.DetailPresenter.OnTextListener;

/**
 * 实体类
 */
public class DetailModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    private OnLiveItemHolderListener presenter;
    /**
     * dataSource and listener share the OnTextListener type, so swapping their setter calls still
     * compiles; callers must pass each to the right setter.
     */
    private OnTextListener dataSource;
    private OnTextListener listener;
    private OnStatusListener secondaryListener;

    public OnStatusListener getSecondaryListener() {
        return secondaryListener;
    }

    public OnTextListener getDataSource() {
        return dataSource;
    }

    public OnTextListener getListener() {
        return listener;
    }

    public OnLiveItemHolderListener getPresenter() {
        return this.presenter;
    }

    /**
     * Setters return the same builder for chaining, and a repeated setter keeps only the last
     * value.
     */
    public static final class DetailModelBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private OnLiveItemHolderListener presenter;
        private OnTextListener dataSource;
        private OnTextListener listener;
        private OnStatusListener secondaryListener;

        public DetailModelBuilder() {
        }

        public DetailModelBuilder setPresenter(OnLiveItemHolderListener val) {
            presenter = val;
            return this;
        }

        public DetailModelBuilder setSecondaryListener(OnStatusListener val) {
            secondaryListener = val;
            return this;
        }

        public DetailModelBuilder setDataSource(OnTextListener val) {
            dataSource = val;
            return this;
        }

        public DetailModelBuilder setListener(OnTextListener val) {
            listener = val;
            return this;
        }

        /**
         * Every call yields a fresh DetailModel, so later builder changes do not reach models
         * already built.
         */
        public DetailModel build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11236, new Class[0], DetailModel.class);
            if (result.isSupported)
                return (DetailModel) result.result;
            DetailModel detailModel = new DetailModel();
            detailModel.listener = this.listener;
            detailModel.dataSource = this.dataSource;
            detailModel.secondaryListener = this.secondaryListener;
            detailModel.presenter = this.presenter;
            return detailModel;
        }
    }
}
