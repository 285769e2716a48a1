/*
 * Binds team statistic items one row each, showing a label from the item's type, a value text and
 * an optional rank tag, all inflated from adapter_lpl_data_income.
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

public class LPLDataIncomeAdapter extends BaseLPLAdapter<LPLTeamDataBean.BaseItemBean> {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_lpl_data_income, parent, false));
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        LPLTeamDataBean.BaseItemBean bean = getData().get(position);
        ViewHolder vh = (ViewHolder) holder;
        vh.desc.setText(bean.getType());
        vh.tag.setText(bean.getRankText());
        vh.value.setText(bean.getValue_text());
        // The tag is hidden when the rank text is null or empty and shown otherwise. Every bind
        // sets both the text and the visibility, so a recycled row never keeps the previous item's
        // tag.
        vh.tag.setVisibility(TextUtils.isEmpty(bean.getRankText()) ? View.GONE : View.VISIBLE);
    }

    /**
     * Holds the three text views, looked up once per inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView desc;
        TextView value;
        TextView tag;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            desc = itemView.findViewById(R.id.tv_desc);
            value = itemView.findViewById(R.id.tv_value);
            tag = itemView.findViewById(R.id.tv_tag);
        }
    }
}
