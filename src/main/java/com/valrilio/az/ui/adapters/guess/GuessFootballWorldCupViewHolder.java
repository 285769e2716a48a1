/*
 * Row holder for the scheme list that adds position-dependent styling on top of
 * GuessAdapterViewHolder: the ends of the list get rounded top or bottom corners, and the last row
 * shows a bottom view and hides its divider. applyItemStyle sets every one of these views on each
 * call, so a holder reused at another position is fully restyled.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.app.utils.ThemeResolver;

public class GuessFootballWorldCupViewHolder extends GuessAdapterViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;
    private View bottomView;
    private View itemBaseView;

    public GuessFootballWorldCupViewHolder(@NonNull View itemView, String from) {
        super(itemView.getContext(), from, itemView);
        bottomView = itemView.findViewById(R.id.iv_bottom);
        itemBaseView = itemView.findViewById(R.id.ll_item_expert_base);
    }

    /**
     * Example with three rows: index 0 gets top corners, index 1 a plain background, index 2
     * bottom corners, and a lone row gets all corners. The chosen value is a theme attribute,
     * resolved to a resource for the current theme before use.
     */
    public void applyItemStyle(Context context, boolean isFirst, boolean isLast) {
        int backgroundAttrResId;
        if (PatchProxy.proxy(new Object[]{context, new Byte(isFirst ? (byte) 1 : (byte) 0), new Byte(isLast ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4630, new Class[]{Context.class, boolean.class, boolean.class}, void.class).isSupported) {
            return;
        }
        bottomView.setVisibility(isLast ? View.VISIBLE : View.GONE);
        if (isFirst && isLast) {
            backgroundAttrResId = R.attr.attr_bg_corner_6_ffffff_252525;
        } else if (isFirst) {
            backgroundAttrResId = R.attr.attr_bg_top_corner_6_ffffff_252525;
        } else if (isLast) {
            backgroundAttrResId = R.attr.attr_bg_bottom_corner_6_ffffff_252525;
        } else {
            backgroundAttrResId = R.attr.bg_color_ffffff_252525;
        }
        if (itemBaseView != null) {
            itemBaseView.setBackgroundResource(ThemeResolver.getResourceId(context, backgroundAttrResId));
        }
        // INVISIBLE keeps the divider's space on the last row, unlike the GONE used for
        // bottomView.
        this.itemLine.setVisibility(isLast ? View.INVISIBLE : View.VISIBLE);
    }
}
