/*
 * Bottom-up menu that lists plain strings, one per row, reusing the generic list popup. Each row
 * shows its text in tv_value and a divider. The divider is hidden on the last row, or on every row
 * when isLineVisible returns false. Subclasses can swap the row layout through getItemResLayout,
 * as long as the new layout keeps the tv_value and line ids that MyViewHolder looks up.
 */
package com.valrilio.az.ui.views.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;

import java.util.List;

/**
 * 底部弹出菜单
 */
public class BottomUpRecyclerStringDialog extends BottomUpRecyclerDialog<String> {
    /**
     * Robust patch hook; methods return early when PatchProxy reports that a patch handles the
     * call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public BottomUpRecyclerStringDialog(@NonNull Context context, List<String> maps) {
        super(context, maps);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 30766, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxy.isSupported) {
            return (RecyclerView.ViewHolder) proxy.result;
        }
        // Inflates against the parent for layout params but does not attach, leaving attachment to
        // RecyclerView.
        return new MyViewHolder(LayoutInflater.from(getContext()).inflate(getItemResLayout(), viewGroup, false));
    }

    public int getItemResLayout(){
        return R.layout.dialog_recycler_item_up_view;
    }

    public boolean isLineVisible() {
        return true;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, int i, String o) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(i), o}, this, changeQuickRedirect, false, 30767, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The instanceof check lets a subclass return a different holder from createViewHolder;
        // such rows are left unbound here.
        if(viewHolder instanceof MyViewHolder){
            MyViewHolder myViewHolder = (MyViewHolder) viewHolder;
            myViewHolder.titleView.setText(o);
            // Example with three items: rows 0 and 1 show the divider, and row 2 hides it because
            // isLastPosition(2) is true.
            if(isLineVisible())
                myViewHolder.dividerView.setVisibility(isLastPosition(i) ? View.GONE : View.VISIBLE);
            else myViewHolder.dividerView.setVisibility(View.GONE);
        }
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView titleView;
        public View dividerView;

        /**
         * Both views are looked up once per holder, so each bind only sets text and visibility.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_value);
            dividerView = itemView.findViewById(R.id.line);
        }
    }
}
