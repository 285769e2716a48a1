/*
 * Sizes the tabs of a string tab strip so they share the screen width minus 34dp. Up to five tabs
 * split that width evenly; with more, each tab gets 1/5.5 of it, so half a tab shows at the edge.
 * getView applies that width to every tab and keeps each on one ellipsized line.
 * notifyDataSetChanged recomputes widths when the tab count has changed, and refreshWidths also
 * rereads the screen width.
 */
package com.valrilio.az.ui.contollers.detail.count.nba.v2.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.ui.contollers.data.adapter.StringTabAdapter;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.List;

public class TabHotMapAdapter extends StringTabAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int columnWidth;
    /**
     * Tab count at the last width computation, compared in notifyDataSetChanged to detect a
     * change.
     */
    private int itemCount;

    /**
     * Field initializers run before the constructor body, so this is already set when the
     * constructor calls updateColumnWidths.
     */
    private int availableWidth = ScreenUtils2.getScreenWidth() - ScreenUtils2.dpToPx(App.getContext(), 34 );

    public TabHotMapAdapter(List<String> players) {
        super(players);
        updateColumnWidths();
    }

    // At most 5.5 tabs fit on screen; fewer tabs share the width evenly
    private void updateColumnWidths() {
        if(changeQuickRedirect!=null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14388, new Class[0],  Void.TYPE);
            if (localPatchProxyResult.isSupported) {
                return;
            }
        }
        itemCount = getCount();
        // An empty list counts as one column, so the division is never by zero.
        int columnCount = itemCount == 0 ? 1 : itemCount;
        if (columnCount <= 5) {
            columnWidth = availableWidth / columnCount;
        } else {
            // For example, 978 px available with 8 tabs gives (int)(978 / 5.5) = 177 px; with 3
            // tabs the earlier branch gives 978 / 3 = 326 px.
            columnWidth = (int) (availableWidth / 5.5f);
        }
    }

    public void refreshWidths() {
        if(changeQuickRedirect!=null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14385, new Class[0],  Void.TYPE);
            if (localPatchProxyResult.isSupported) {
                return;
            }
        }
        availableWidth = ScreenUtils2.getScreenWidth() - ScreenUtils2.dpToPx(App.getContext(), 34 );
        updateColumnWidths();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(changeQuickRedirect!=null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{new Integer(position),convertView,parent}, this, changeQuickRedirect, false, 14386, new Class[]{Integer.TYPE,View.class,ViewGroup.class},  View.class);
            if (localPatchProxyResult.isSupported) {
                return (View) localPatchProxyResult.result;
            }
        }
        View view = super.getView(position, convertView, parent);
        // Clears any minimum width so the computed column width can be narrower than it.
        view.setMinimumWidth(0);
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // A view without layout params keeps its current width.
        if (layoutParams != null) {
            layoutParams.width = columnWidth;
        }
        return view;
    }

    @Override
    public @LayoutRes int getItemLayoutRes() {
        return R.layout.tab_hot_map_item;
    }

    @Override
    public void notifyDataSetChanged() {
        if(changeQuickRedirect!=null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14387, new Class[0],  Void.TYPE);
            if (localPatchProxyResult.isSupported) {
                return;
            }
        }
        // Widths are recomputed only when the count has changed, and before the superclass redraws
        // with them.
        if (itemCount != getCount()) {
            updateColumnWidths();
        }
        super.notifyDataSetChanged();
    }


}
