/*
 * Binds a BottomBean to the adapter_data_bottom layout. Two value/suffix pairs and a name are
 * copied into their TextViews, and then BottomBeanNavigator.applyStyle styles the name view from
 * the same bean.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.recyclerview.BaseViewHolder;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.BottomBean;
import com.valrilio.az.ui.contollers.data.view.BottomBeanNavigator;

public class DataBottomViewHolder extends BaseViewHolder<BottomBean> {


    public DataBottomViewHolder(ViewGroup parent) {
        super(R.layout.adapter_data_bottom, parent);
    }


    @Override
    public void bindData(BottomBean bottomBean, int position) {
        // Views are looked up again on every bind through getView, not kept in fields.
        TextView tv_value = (TextView) getView(R.id.tv_value);
        TextView tv_value1 = (TextView) getView(R.id.tv_value1);
        TextView tv_name = (TextView) getView(R.id.tv_name);
        TextView tv_suffix = (TextView) getView(R.id.tv_suffix);
        TextView tv_suffix1 = (TextView) getView(R.id.tv_suffix1);
        tv_value.setText(bottomBean.getValue());
        tv_value1.setText(bottomBean.getValue1());
        tv_suffix.setText(bottomBean.getSuffix());
        tv_suffix1.setText(bottomBean.getSuffix1());
        tv_name.setText(bottomBean.getName());
        // Runs after the name text is set, so the styling applies to the current name.
        BottomBeanNavigator.applyStyle(tv_name, bottomBean);
    }
}
