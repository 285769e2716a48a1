/*
 * Turns each trait string into a single TextView tag for a flow layout, inflating a new view per
 * call.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class AbilityTraitTagAdapter extends TagAdapter<String> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public AbilityTraitTagAdapter(List<String> list) {
        super(list);
    }

    @Override
    public View getView(FlowLayout parent, int position, String charactString) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(position), charactString}, this, changeQuickRedirect, false, 7611, new Class[]{FlowLayout.class, Integer.TYPE, String.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{parent, new Integer(position), charactString}, this, changeQuickRedirect, false, 7611, new Class[]{FlowLayout.class, Integer.TYPE, String.class}, View.class);
        }
        // The cast requires the root of item_ability_trait to be a TextView. attachToRoot is false
        // because the FlowLayout, not this method, adds the returned view.
        TextView convertView = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ability_trait, parent, false);
        convertView.setText(charactString);
        return convertView;
    }
}
