/*
 * Fills a grid-backed table through GridAdapter: row 0 shows the headers and each later row shows
 * one list from rows, one cell per header column. getItemCount gives the cell total to the base
 * class. onBindCell receives a row and a column, colors header and data cells differently, and
 * caps data cells at two lines.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.ui.views.recycler.GridAdapter;
import com.valrilio.app.utils.ThemeResolver;

import java.util.ArrayList;
import java.util.List;

public class ModelHistoryRateAdapter extends GridAdapter<ModelHistoryRateAdapter.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A null rows list becomes an empty list, but headers gets no default and must be non-null,
     * since getItemCount and the header cells use it.
     */
    protected List<List<String>> rows;
    protected List<String> headers;

    private Context context;

    public ModelHistoryRateAdapter(GridLayoutManager layoutManager, Context context, List<List<String>> rows, List<String> headers) {
        super(layoutManager);
        this.context = context;
        this.rows = rows;
        this.headers = headers;
        if (rows == null) {
            this.rows = new ArrayList<>();
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5153, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // One header row plus the data rows, each spanning all columns
        return (this.rows.size() + 1) * this.headers.size();
    }

    @Override
    public void onBindCell(ViewHolder holder, int row, int column) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(row), new Integer(column)}, this, changeQuickRedirect, false, 5152, new Class[]{ViewHolder.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Header cells take their text from headers by column and use the muted theme color.
        if (isHeader(row)) {
            holder.textView.setTextColor(ThemeResolver.getThemeColor(context, R.attr.text_color_999fac_73ffffff));
            holder.textView.setText(headers.get(column));
        } else {
            // An index past a row's entries is caught and printed, and the cell's text is then
            // cleared.
            try {
                // Subtracting one skips the header row, so table row 1 reads rows.get(0).
                List<String> rowData = rows.get(row - 1);
                holder.textView.setTextColor(ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff));
                // Long values wrap to at most two lines and end in an ellipsis.
                holder.textView.setMaxLines(2);
                holder.textView.setEllipsize(TextUtils.TruncateAt.END);
                holder.textView.setText(rowData.get(column));
            } catch (Exception e) {
                e.printStackTrace();
                holder.textView.setText("");
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 5151, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_model_history_rate, parent, false));
    }

    /**
     * An inner, non-static class, so each holder is tied to an adapter instance.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }

    private boolean isHeader(int row) {
        // Only the first row is the header; every other row is data.
        return row == 0;
    }
}
