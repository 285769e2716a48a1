/*
 * A single-text holder that shows a plain string as a section title, inflated from
 * adapter_game_dream_player_title; bindData writes the string into tv_content unless a PatchProxy
 * redirect handles the call.
 */
package com.valrilio.az.ui.adapters;

import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.shizhefei.recyclerview.BaseViewHolder;
import com.valrilio.az.R;

public class GroupDreamTitleViewHolder extends BaseViewHolder<String> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public GroupDreamTitleViewHolder(ViewGroup parent) {
        super(R.layout.adapter_game_dream_player_title, parent);
    }

    @Override
    public void bindData(String t, int position) {
        if (PatchProxy.proxy(new Object[]{t, Integer.valueOf(position)}, this, changeQuickRedirect, false, 3477, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ((TextView) getView(R.id.tv_content)).setText(t);
    }
}
