/*
 * Renders a mixed list of league information entries in which every data item reports its own view
 * type. The adapter maps that type to one of three holders: a section title, a common
 * logo-and-text cell, or a statistics cell with up to three text lines. Type 1 gets the title
 * holder, type 3 the statistics holder, and any other value the common holder. Both cell holders
 * hide their vertical line when the item's group position is a multiple of three.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.shizhefei.recyclerview.BaseRecyclerViewAdapter;
import com.shizhefei.recyclerview.BaseViewHolder;
import com.shizhefei.recyclerview.IMultiType;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.LeagueInformationCommon;
import com.valrilio.az.entries.data.LeagueInformationPlayer;
import com.valrilio.az.entries.data.LeagueInformationStatistics;
import com.valrilio.az.entries.data.LeagueInformationTitle;
import com.valrilio.app.utils.image.ImageLoader;

public class LeagueInformationAdapter extends BaseRecyclerViewAdapter<IMultiType, BaseViewHolder<? extends IMultiType>> {

    public static final int ITEM_VIEW_TYPE_TITLE = 1;
    public static final int ITEM_VIEW_TYPE_COMMON = 2;
    public static final int ITEM_VIEW_TYPE_DATA_STATISTICS = 3;

    /**
     * Any type other than 1 or 3 falls back to CommonViewHolder, so each item's getViewType must
     * match the bean class its holder binds.
     */
    @Override
    public BaseViewHolder<? extends IMultiType> doCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_VIEW_TYPE_TITLE) {
            return new TitleViewHolder(parent);
        } else if (viewType == ITEM_VIEW_TYPE_DATA_STATISTICS) {
            return new DataStatisticsViewHolder(parent);
        } else {
            return new CommonViewHolder(parent);
        }
    }

    @Override
    public int getItemViewTypeHF(int position) {
        // The type comes from the data item at this index of the data list.
        return getDataList().get(position).getViewType();
    }

    /**
     * 赛事信息标题holder
     */
    public static class TitleViewHolder extends BaseViewHolder<LeagueInformationTitle> {

        public TitleViewHolder(ViewGroup parent) {
            super(R.layout.item_league_info_title, parent);
        }

        @Override
        public void bindData(LeagueInformationTitle infoTitle, int position) {
            TextView tv_title = getView(R.id.tv_title);

            tv_title.setText(infoTitle.getTitle());
        }
    }

    /**
     * 赛事信息子项，公用holder
     */
    public static class CommonViewHolder extends BaseViewHolder<LeagueInformationCommon> {

        public CommonViewHolder(ViewGroup parent) {
            super(R.layout.item_league_info_common, parent);
        }

        @Override
        public void bindData(LeagueInformationCommon common, int position) {
            ImageView iv_logo = getView(R.id.iv_logo);
            ImageView civ_logo = getView(R.id.civ_logo);

            // Players use civ_logo and every other entry uses iv_logo. The unused view is made
            // INVISIBLE rather than GONE, so it keeps its space and rows line up.
            if (common instanceof LeagueInformationPlayer) {
                iv_logo.setVisibility(View.INVISIBLE);
                civ_logo.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(civ_logo, common.getLogo());
            } else {
                iv_logo.setVisibility(View.VISIBLE);
                civ_logo.setVisibility(View.INVISIBLE);
                ImageLoader.loadImage(iv_logo, common.getLogo());
            }
            TextView tv_title = getView(R.id.tv_title);
            // A null or empty name hides the title view. Both branches set visibility, so a
            // recycled cell that was hidden becomes visible again.
            if (TextUtils.isEmpty(common.getName())) {
                tv_title.setVisibility(View.GONE);
            } else {
                tv_title.setText(common.getName());
                tv_title.setVisibility(View.VISIBLE);
            }
            TextView tv_sub_title = getView(R.id.tv_sub_title);
            if (TextUtils.isEmpty(common.getTitle())) {
                tv_sub_title.setVisibility(View.GONE);
            } else {
                tv_sub_title.setText(common.getTitle());
                tv_sub_title.setVisibility(View.VISIBLE);
            }
            // Group positions 0, 3 and 6 hide the line, while 1, 2, 4 and 5 show it.
            getView(R.id.vertical_line).setVisibility(common.getGroupPosition() % 3 == 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 赛事信息子项，数据统计holder
     */
    public static class DataStatisticsViewHolder extends BaseViewHolder<LeagueInformationStatistics> {

        public DataStatisticsViewHolder(ViewGroup parent) {
            super(R.layout.item_league_info_statistics, parent);
        }

        @Override
        public void bindData(LeagueInformationStatistics dataStatistics, int position) {
            ImageView iv_logo = getView(R.id.iv_logo);
            ImageLoader.loadImage(iv_logo, dataStatistics.getLogo());
            TextView tv_title_1 = getView(R.id.tv_title_1);
            // The name is always set, whereas the two lines below collapse when their text is
            // empty.
            tv_title_1.setText(dataStatistics.getName());
            TextView tv_title_2 = getView(R.id.tv_title_2);
            if (TextUtils.isEmpty(dataStatistics.getTitle())) {
                tv_title_2.setVisibility(View.GONE);
            } else {
                tv_title_2.setText(dataStatistics.getTitle());
                tv_title_2.setVisibility(View.VISIBLE);
            }
            TextView tv_title_3 = getView(R.id.tv_title_3);
            if (TextUtils.isEmpty(dataStatistics.getSubTitle())) {
                tv_title_3.setVisibility(View.GONE);
            } else {
                tv_title_3.setText(dataStatistics.getSubTitle());
                tv_title_3.setVisibility(View.VISIBLE);
            }
            // Uses the same group-position rule as the common cell, so both cell kinds show the
            // line at the same positions.
            getView(R.id.vertical_line).setVisibility(dataStatistics.getGroupPosition() % 3 == 0 ? View.GONE : View.VISIBLE);
        }
    }
}
