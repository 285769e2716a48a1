package com.valrilio.az.ui.contollers.data.adapter.lpl;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.data.lpl.LPLTeamDataBean;
import com.valrilio.app.utils.ParseUtils;

/**
 * Shows each schedule item as a label, a value text, an optional rank tag and a bar whose length
 * comes from LinearLayout weights rather than from pixel sizes. The container's weight sum is set
 * to the parsed total and the bar child's weight to the parsed value, so the layout pass does the
 * division.
 */
public class LPLDataResourceTowerAdapter extends BaseLPLAdapter<LPLTeamDataBean.ScheduleBean> {


    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_lpl_data_resource_bottom_item, parent, false));
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        LPLTeamDataBean.ScheduleBean bean = getData().get(position);
        ViewHolder vh = (ViewHolder) holder;
        vh.desc.setText(bean.getType());
        vh.tag.setText(bean.getRankText());
        vh.value.setText(bean.getValue_text());
        // Both strings fall back to 0 when absent or unparsable. With total "20" and value "5",
        // the bar gets 5/20, a quarter of the container. A total of 0 leaves the weight sum at 0,
        // and LinearLayout then divides by the sum of its children's weights instead.
        float total = ParseUtils.parseFloatOrDefault(bean.getValue_total(), 0.0F);
        float value = ParseUtils.parseFloatOrDefault(bean.getValue(), 0.0F);

        // the bar's share of the row is value / total
        vh.valueTotalLayout.setWeightSum(total);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vh.valueProgress.getLayoutParams();
        layoutParams.weight = value;

        // Assigning the weight field in place does not by itself re-measure the row, so a layout
        // is requested here. This matters most for a recycled row that held a different value.
        vh.valueTotalLayout.requestLayout();
        vh.tag.setVisibility(TextUtils.isEmpty(bean.getRankText()) ? View.GONE : View.VISIBLE);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView desc;
        TextView tag;
        TextView value;
        LinearLayout valueTotalLayout;
        View valueProgress;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            desc = itemView.findViewById(R.id.tv_des);
            tag = itemView.findViewById(R.id.tv_tag);
            value = itemView.findViewById(R.id.tv_value);
            valueTotalLayout = itemView.findViewById(R.id.layout_value_total);
            valueProgress = itemView.findViewById(R.id.view_value_progress);
        }
    }
}
