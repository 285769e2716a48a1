package com.valrilio.az.ui.contollers.detail.view.reward;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.ui.views.recycler.WithPositionGridAdapter;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the right grid of a reward table, with several items per grid line. Each item is a
 * row of strings drawn as columnCount text views in the holder's rootLayout. As in the left
 * adapter, the first onCreateViewHolder call resolves the context, inflater, height and colors
 * that binding needs, and setRows replaces the data with a full redraw. The differences are that
 * every cell uses one text color and striping depends on how many grid lines there are.
 */
public class RewardRightAdapter extends WithPositionGridAdapter<ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private LayoutInflater inflater;
    /**
     * Zero until setColumnCount is called, in which case bound items get no cells.
     */
    private int columnCount;

    private int textColorPrimary;
    private int stripeColor;
    private int plainColor;

    /**
     * The outer list is a copy made in setRows; getData hands out this same live list.
     */
    private final List<List<String>> rows = new ArrayList<>();
    private Context context;
    private int itemHeight;


    public RewardRightAdapter(GridLayoutManager mGridLayoutManager) {
        super(mGridLayoutManager);
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    /**
     * Returns the adapter's own list, not a copy, so changes a caller makes to it alter the
     * adapter's data without any notification.
     */
    public List<List<String>> getData() {
        return rows;
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17628, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return rows.size();
    }

    @Override
    public void onBindItem(ViewHolder holder, int position, int localRow, int row) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position), new Integer(localRow), new Integer(row)}, this,
                changeQuickRedirect, false, 17626, new Class[]{ViewHolder.class, int.class, int.class, int.class},
                void.class).isSupported) {
            return;
        }
        // The row is looked up through getListAt rather than rows.get, and the result is cast to a
        // list of strings.
        List<String> list = (List<String>) ScreenUtils2.getListAt(rows, row);
        // The number of grid lines is item count divided by span count, rounded up, and striping
        // applies only when that exceeds one. Example: 5 items over 3 spans gives ceil(1.67) = 2,
        // so positions 0, 2 and 4 are striped; 3 items over 3 spans gives 1, so none are.
        if ((position % 2 == 0) && Math.ceil(getItemCount() * 1.0 / getSpanCount()) > 1) {
            holder.rootLayout.setBackgroundColor(stripeColor);
        } else {
            holder.rootLayout.setBackgroundColor(plainColor);
        }
        // Recycled holders keep earlier cells, so they are cleared before new ones are added.
        holder.rootLayout.removeAllViews();
        for (int i = 0; i < columnCount; i++) {
            AppCompatTextView textView = new AppCompatTextView(context);
            textView.setText(ScreenUtils2.getStringAt(list, i));
            // Every cell uses the primary color; only size and weight set the first cell apart.
            textView.setTextColor(textColorPrimary);
            if (i == 0) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                textView.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            }
            textView.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
            holder.rootLayout.addView(textView, layoutParams);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect,
                false, 17627, new Class[]{ViewGroup.class, int.class}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        // Runs on the first call only; the stored context is later used to build cells.
        if (inflater == null) {
            context = parent.getContext();
            inflater = LayoutInflater.from(context);
            // 35dp converted to pixels once and used as every cell's height.
            itemHeight = ScreenUtils2.dpToPx(App.getContext(), 35);
            textColorPrimary = ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff);
            stripeColor = ThemeResolver.getThemeColor(context, R.attr.bg_color_f3f4f5_121212);
            plainColor = ThemeResolver.getColorRes(context, R.color.color_00000000);
        }
        View itemView = inflater.inflate(R.layout.item_common_reward, parent, false);
        return new ViewHolder(itemView);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setRows(List<List<String>> rows) {
        if (PatchProxy.proxy(new Object[]{rows}, this, changeQuickRedirect, false, 17629, new Class[]{List.class},
                void.class).isSupported) {
            return;
        }
        // Null becomes an empty list, so the grid is cleared instead of failing.
        if (rows == null) {
            rows = new ArrayList<>();
        }
        this.rows.clear();
        this.rows.addAll(rows);
        // A full refresh, since the whole list has been replaced.
        notifyDataSetChanged();
    }
}
