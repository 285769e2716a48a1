/*
 * Draws each team statistic item as a ring whose fill is the item's value as a share of its total,
 * with the value text shown inside the ring, the type as a label and an optional rank tag. Both
 * numbers arrive as strings and are parsed with defaults before the ring gets them.
 */
package com.valrilio.az.ui.contollers.data.adapter.lpl;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.data.lpl.LPLTeamDataBean;
import com.valrilio.az.ui.views.progress.RingProgressBar;
import com.valrilio.app.utils.ParseUtils;

public class LPLDataResourceCircleAdapter extends BaseLPLAdapter<LPLTeamDataBean.BaseItemBean> {


    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_lpl_data_resource_top_item, parent, false));
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        LPLTeamDataBean.BaseItemBean bean = getData().get(position);
        ViewHolder vh = (ViewHolder) holder;
        vh.ring.setShowText(bean.getValue_text());
        // A missing or unparsable total counts as 100, so a bare value is read directly as a
        // percent. Value "30" with no total fills 30%, while value "30" of total "60" gives 30 *
        // 100 / 60 = 50. A total of zero or less gives an empty ring rather than dividing by it.
        float max = ParseUtils.parseFloatOrDefault(bean.getValue_total(), 100.0F);
        // A missing or unparsable value draws an empty ring. The ring takes a percentage.
        vh.ring.setProgress(max > 0 ? ParseUtils.parseFloatOrDefault(bean.getValue(), 0.0F) * 100 / max : 0, true);
        vh.ring.setTextFill(true);
        vh.desc.setText(bean.getType());
        vh.tag.setText(bean.getRankText());
        vh.tag.setVisibility(TextUtils.isEmpty(bean.getRankText()) ? View.GONE : View.VISIBLE);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        RingProgressBar ring;
        TextView desc;
        TextView tag;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ring = itemView.findViewById(R.id.ring);
            desc = itemView.findViewById(R.id.tv_desc);
            tag = itemView.findViewById(R.id.tv_tag);
        }
    }
}
