/*
 * Shows up to four hero entries from team data, each as an icon with a use count. Tapping an icon
 * logs a statistics event tagged with the adapter's tid and type, and opens the entry's URL
 * through WebActivity when it has one. Rows are inflated from adapter_lpl_data_hero_item and bound
 * from the list that getData() returns.
 */
package com.valrilio.az.ui.contollers.data.adapter.lpl;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.data.lpl.LPLTeamDataBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.image.ImageLoader;

public class LPLDataHeroItemAdapter extends BaseLPLAdapter<LPLTeamDataBean.HeroDetailInfoBean> {
    @Override
    public int getItemCountHF() {
        // Caps the rows at four whatever the list size: seven heroes show the first four, and two
        // heroes show two.
        return Math.min(getData().size(), 4);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_lpl_data_hero_item, parent, false));
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        final LPLTeamDataBean.HeroDetailInfoBean bean = getData().get(position);
        ViewHolder vh = (ViewHolder) holder;
        ImageLoader.loadImage(vh.logo, bean.getAvater());
        vh.useCount.setText(bean.getUse_count());

        // The listener is replaced on each bind, so a recycled row always acts on the bean it was
        // last bound to. The event is reported on every tap, even when the URL is empty and no
        // page opens.
        vh.logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsReporter.onEvent(getPageName(), "点击英雄", new StatisticsParams().setTid(getTid()).setType(getType()));
                if(!TextUtils.isEmpty(bean.getUrl())){
                    WebActivity.open(getContext(), bean.getUrl() ,getPageName()+"_数据");
                }
            }
        });

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView logo;
        TextView useCount;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.iv_hero_logo);
            useCount = itemView.findViewById(R.id.tv_use_num);
        }
    }
}
