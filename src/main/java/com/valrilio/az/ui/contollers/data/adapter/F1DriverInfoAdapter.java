/*
 * Lists a driver page built from IMultiType items. Each item reports its own view type, and
 * getItemViewTypeHF passes that on. doCreateViewHolder then picks the holder: titles get
 * TitleViewHolder and every other type gets InfoViewHolder. CareerItem extends CommonInfoItem, so
 * career rows keep a separate view type yet bind through the same info holder.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.recyclerview.BaseRecyclerViewAdapter;
import com.shizhefei.recyclerview.BaseViewHolder;
import com.shizhefei.recyclerview.IMultiType;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.F1CommonInfo;

/** An F1 driver's info page: info rows, a career title, then career rows. */
public class F1DriverInfoAdapter extends BaseRecyclerViewAdapter<IMultiType, BaseViewHolder<? extends IMultiType>> {

    /**
     * View type ids returned by the item classes; only TITLE is checked when holders are made.
     */
    public static final int ITEM_VIEW_TYPE_INFO = 1;
    public static final int ITEM_VIEW_TYPE_TITLE = 2;
    public static final int ITEM_VIEW_TYPE_CAREER = 3;

    @Override
    public BaseViewHolder<? extends IMultiType> doCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_VIEW_TYPE_TITLE) {
            return new TitleViewHolder(parent);
        }
        // INFO, CAREER and any unknown type all end up here.
        return new InfoViewHolder(parent);
    }

    @Override
    public int getItemViewTypeHF(int position) {
        // The type comes from the item at that position in the data list, so list order alone sets
        // the page layout.
        return getDataList().get(position).getViewType();
    }

    /** One info row: label and value with its unit. */
    public static class CommonInfoItem implements IMultiType {
        private final F1CommonInfo info;

        public CommonInfoItem(F1CommonInfo info) {
            this.info = info;
        }

        public F1CommonInfo getInfo() {
            return info;
        }

        @Override
        public int getViewType() {
            return ITEM_VIEW_TYPE_INFO;
        }
    }

    /** A career row, shown like an info row under the career title. */
    public static class CareerItem extends CommonInfoItem {

        public CareerItem(F1CommonInfo info) {
            super(info);
        }

        /**
         * A separate type lets career rows be told apart from info rows in the list, though they
         * are bound alike.
         */
        @Override
        public int getViewType() {
            return ITEM_VIEW_TYPE_CAREER;
        }
    }

    public static class TitleItem implements IMultiType {
        /**
         * A section heading; its text is shown as given.
         */
        private final String title;

        public TitleItem(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        @Override
        public int getViewType() {
            return ITEM_VIEW_TYPE_TITLE;
        }
    }

    static class TitleViewHolder extends BaseViewHolder<TitleItem> {

        TitleViewHolder(ViewGroup parent) {
            super(R.layout.item_league_info_title, parent);
        }

        @Override
        public void bindData(TitleItem item, int position) {
            TextView tvTitle = getView(R.id.tv_title);
            tvTitle.setText(item.getTitle());
        }
    }

    static class InfoViewHolder extends BaseViewHolder<CommonInfoItem> {

        InfoViewHolder(ViewGroup parent) {
            super(R.layout.item_league_info_common, parent);
        }

        @Override
        public void bindData(CommonInfoItem item, int position) {
            F1CommonInfo info = item.getInfo();
            TextView tvTitle = getView(R.id.tv_title);
            TextView tvSubTitle = getView(R.id.tv_sub_title);
            tvTitle.setText(info.getName());
            String value = info.getValue() == null ? "" : info.getValue();
            // A null value shows as empty and a null suffix is left off; for example, value "180"
            // with suffix "cm" gives "180cm", and a null value with "cm" gives "cm".
            tvSubTitle.setText(info.getSuffix() == null ? value : value + info.getSuffix());
        }
    }
}
