/*
 * Lists a team page built from IMultiType items: a team header from a Squad, titles and info rows.
 * Each item class returns its view type, and getItemViewTypeHF hands it to the adapter.
 * doCreateViewHolder maps SQUAD to SquadViewHolder, TITLE to TitleViewHolder and anything else to
 * InfoViewHolder. Each holder binds the item class it is typed for.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.shizhefei.recyclerview.BaseRecyclerViewAdapter;
import com.shizhefei.recyclerview.BaseViewHolder;
import com.shizhefei.recyclerview.IMultiType;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.F1CommonInfo;
import com.valrilio.az.entries.data.bean.F1TeamInfoBean;

/** An F1 team's info page: the team header, a title, then the info rows. */
public class F1TeamInfoAdapter extends BaseRecyclerViewAdapter<IMultiType, BaseViewHolder<? extends IMultiType>> {

    /**
     * These ids belong to this adapter; in the driver adapter 1 and 3 stand for other rows.
     */
    public static final int ITEM_VIEW_TYPE_SQUAD = 1;
    public static final int ITEM_VIEW_TYPE_TITLE = 2;
    public static final int ITEM_VIEW_TYPE_INFO = 3;

    @Override
    public BaseViewHolder<? extends IMultiType> doCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_VIEW_TYPE_SQUAD) {
            return new SquadViewHolder(parent);
        } else if (viewType == ITEM_VIEW_TYPE_TITLE) {
            return new TitleViewHolder(parent);
        }
        // Info rows and any unrecognised type use the info holder.
        return new InfoViewHolder(parent);
    }

    @Override
    public int getItemViewTypeHF(int position) {
        // The item decides its row type, so list order alone sets the page layout.
        return getDataList().get(position).getViewType();
    }

    public static class SquadItem implements IMultiType {
        /**
         * The squad's logo and name fill the header row.
         */
        private final F1TeamInfoBean.Squad squad;

        public SquadItem(F1TeamInfoBean.Squad squad) {
            this.squad = squad;
        }

        public F1TeamInfoBean.Squad getSquad() {
            return squad;
        }

        @Override
        public int getViewType() {
            return ITEM_VIEW_TYPE_SQUAD;
        }
    }

    /**
     * A section heading; its text is shown as given.
     */
    public static class TitleItem implements IMultiType {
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

    public static class InfoItem implements IMultiType {
        /**
         * One label and value row, formatted the same way as the driver page's rows.
         */
        private final F1CommonInfo info;

        public InfoItem(F1CommonInfo info) {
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

    /** The team header: logo and name. */
    static class SquadViewHolder extends BaseViewHolder<SquadItem> {

        SquadViewHolder(ViewGroup parent) {
            // The header reuses the info row's layout and fills its logo and title views.
            super(R.layout.item_league_info_common, parent);
        }

        @Override
        public void bindData(SquadItem item, int position) {
            ImageView ivLogo = getView(R.id.iv_logo);
            TextView tvTitle = getView(R.id.tv_title);
            // The logo is loaded through ImageLoader from the squad's logo value, and the name is
            // set as text.
            ImageLoader.loadImage(ivLogo, item.getSquad().getLogo());
            tvTitle.setText(item.getSquad().getName());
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

    static class InfoViewHolder extends BaseViewHolder<InfoItem> {

        InfoViewHolder(ViewGroup parent) {
            super(R.layout.item_league_info_common, parent);
        }

        @Override
        public void bindData(InfoItem item, int position) {
            // Formats like the driver rows: a null value shows as empty and a non-null suffix is
            // appended, so "2" with " wins" gives "2 wins".
            F1CommonInfo info = item.getInfo();
            TextView tvTitle = getView(R.id.tv_title);
            TextView tvSubTitle = getView(R.id.tv_sub_title);
            tvTitle.setText(info.getName());
            String value = info.getValue() == null ? "" : info.getValue();
            tvSubTitle.setText(info.getSuffix() == null ? value : value + info.getSuffix());
        }
    }
}
