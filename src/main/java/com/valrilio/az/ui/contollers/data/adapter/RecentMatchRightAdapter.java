/*
 * Fills the cells of a recent-match grid in which each RecentMatchBean supplies one row and its
 * inner list supplies the columns. getItemCount sizes the grid as the number of beans times the
 * first bean's list length. bindItem fetches the cell text with getItemText by row and column,
 * then styles row 0 as a shaded 30dp header and every other row as a 50dp transparent body row. It
 * inflates the same row layout as the left adapter and uses the Context captured on the first
 * onCreateViewHolder.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.RecentMatchBean;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;

public class RecentMatchRightAdapter extends BaseCommonDoubleListAdapter<RecentMatchBean> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;

    public RecentMatchRightAdapter(GridLayoutManager gridLayoutManager) {
        super(gridLayoutManager);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, int position, int row, int column) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(position), new Integer(row), new Integer(column)}, this, changeQuickRedirect, false, 8058, new Class[]{RecyclerView.ViewHolder.class, int.class, int.class, int.class}, void.class).isSupported) {
            return;
        }
        // Here row picks the item and column the entry within its list; position is not used.
        String text = getItemText(this.items.get(row).getList(), column);
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.value.setText(text);
        // The text is set before the branch, so header and body cells both show it. The header
        // path then returns early and skips the body styling.
        if (row == 0) {
            holder.root.setBackgroundColor(ThemeResolver.getThemeColor(this.context, R.attr.attr_color_f6f6f6_1f1f1f));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.root.getLayoutParams();
            layoutParams.height = ScreenUtils2.dpToPx(this.context, 30);
            layoutParams.topMargin = ScreenUtils2.dpToPx(this.context, 20);
            holder.root.setLayoutParams(layoutParams);
            holder.line.setVisibility(View.INVISIBLE);
            return;
        }
        // The body styling resets the background, height, margin and line that a recycled header
        // holder may still carry.
        holder.root.setBackgroundColor(this.context.getResources().getColor(R.color.color_00000000));
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) holder.root.getLayoutParams();
        layoutParams2.height = ScreenUtils2.dpToPx(this.context, 50);
        layoutParams2.topMargin = ScreenUtils2.dpToPx(this.context, 0);
        holder.root.setLayoutParams(layoutParams2);
        holder.line.setVisibility(View.VISIBLE);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8059, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Every bean is taken to have as many entries as the first. Example: 3 beans with 4
        // entries each give 12 cells. An empty items list returns 0 without reading any bean.
        if (this.items.size() > 0) {
            return this.items.size() * this.items.get(0).getList().size();
        }
        return 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(viewType)}, this, changeQuickRedirect, false, 8057, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // Only the first parent's Context is kept, and bindItem depends on it, so a create must
        // precede any bind.
        if (this.context == null) {
            this.context = viewGroup.getContext();
        }
        // Reuses the left adapter's row layout, so this holder looks up the same view ids.
        return new ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_double_list_recen_match_left, viewGroup, false));
    }

    /**
     * Holds the same three views as the left adapter's holder, found once per inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView line;
        public final LinearLayout root;
        public final TextView value;

        public ViewHolder(View view) {
            super(view);
            this.value = (TextView) view.findViewById(R.id.tv_num);
            this.line = (TextView) view.findViewById(R.id.tv_line);
            this.root = (LinearLayout) view.findViewById(R.id.ll_root);
        }
    }
}
