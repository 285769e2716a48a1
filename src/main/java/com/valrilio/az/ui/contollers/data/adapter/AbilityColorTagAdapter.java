/*
 * Builds one flow-layout tag view per ColorsBean: each inflated item shows the bean's description
 * as text and passes the bean's color string, once parsed, to an AbilityView as its progress
 * color. A fresh item is inflated on every call and never reused, so nothing from a previous item
 * can carry over.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.ColorsBean;
import com.valrilio.az.ui.contollers.data.view.AbilityView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class AbilityColorTagAdapter extends TagAdapter<ColorsBean> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public AbilityColorTagAdapter(List<ColorsBean> colorsBeanList) {
        super(colorsBeanList);
    }

    @Override
    public View getView(FlowLayout parent, int position, ColorsBean colorsBean) {
        // If a replacement for this method is registered through changeQuickRedirect, PatchProxy
        // runs it and its view is returned instead of the body below.
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(position), colorsBean}, this, changeQuickRedirect, false, 7610, new Class[]{FlowLayout.class, Integer.TYPE, ColorsBean.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{parent, new Integer(position), colorsBean}, this, changeQuickRedirect, false, 7610, new Class[]{FlowLayout.class, Integer.TYPE, ColorsBean.class}, View.class);
        }
        // attachToRoot is false, so the parent only supplies layout params and the item is not
        // added to the FlowLayout here.
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ability_colors, parent, false);
        AbilityView abilityView = (AbilityView) convertView.findViewById(R.id.abilty_view);
        TextView valueView = (TextView) convertView.findViewById(R.id.tv_text);
        // The description is set before the color is parsed, so the text still shows when the
        // color string is rejected.
        valueView.setText(colorsBean.getDesc());
        try {
            String color =colorsBean.getColor();
            // Color.parseColor throws on a string it cannot read, for example a hex value with the
            // wrong number of digits.
            int p = Color.parseColor(color);
            abilityView.setProgressColor(p, 1.0f);
        } catch (Exception e) {
            // an unparsable color leaves the default progress color
        }
        return convertView;
    }
}
