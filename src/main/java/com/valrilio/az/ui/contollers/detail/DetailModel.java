package com.valrilio.az.ui.contollers.detail;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.ui.contollers.detail.DetailContract.DetailCallback;
import com.valrilio.az.ui.contollers.detail.DetailContract.DetailDataSource;
import com.valrilio.az.ui.contollers.detail.DetailContract.DetailPresenter;

/**
 * 实体类
 */
public class DetailModel {
    /**
     * Holds a detail screen's presenter, data source and two callbacks. There are no setters, so
     * only DetailModelBuilder fills these fields.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private DetailPresenter presenter;
    private DetailDataSource dataSource;
    private DetailCallback listener;
    private DetailCallback secondaryListener;

    public DetailCallback getSecondaryListener() {
        return secondaryListener;
    }

    public DetailDataSource getDataSource() {
        return dataSource;
    }

    public DetailCallback getListener() {
        return listener;
    }

    public DetailPresenter getPresenter() {
        return this.presenter;
    }

    /**
     * All setters are optional, and unset fields stay null. Each build returns a fresh DetailModel
     * with the builder's current values, so one builder can be reused.
     */
    public static final class DetailModelBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private DetailPresenter presenter;
        private DetailDataSource dataSource;
        private DetailCallback listener;
        private DetailCallback secondaryListener;

        public DetailModelBuilder() {
        }

        public DetailModelBuilder setPresenter(DetailPresenter val) {
            presenter = val;
            return this;
        }

        public DetailModelBuilder setSecondaryListener(DetailCallback val) {
            secondaryListener = val;
            return this;
        }

        public DetailModelBuilder setDataSource(DetailDataSource val) {
            dataSource = val;
            return this;
        }

        public DetailModelBuilder setListener(DetailCallback val) {
            listener = val;
            return this;
        }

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
