/*
 * Renders a row of selectable names from NearBean items. The item at index selected is colored
 * with the theme's selected color and every other item with the normal color. Data and selection
 * are set together through setItemsWithSelection. The PatchProxy check at the top of each
 * overridden method lets a Robust patch supply the result instead.
 */
package com.valrilio.az.ui.adapters.guess;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessHomeEntry;
import com.valrilio.app.utils.ThemeResolver;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description : 竞猜顶部选择
 */
public class GuessSelectAdapter extends HFAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Activity activity;
    private List<GuessHomeEntry.NearBean> items;
    private int selected;
    /**
     * Both colors are resolved once from the Activity's theme attributes in the constructor, so
     * existing rows are not recolored on a later theme change.
     */
    private int selectedColor;
    private int normalColor;

    public GuessSelectAdapter(Activity activity) {
        this.items =new ArrayList<>();
        this.selected = 0;

        this.activity = activity;
        normalColor = ThemeResolver.getThemeColor(activity, R.attr.text_color_999fac_73ffffff);
        selectedColor = ThemeResolver.getThemeColor(activity, R.attr.text_color_333333_d9ffffff);
    }

    /**
     * 设置数据和选择项
     *
     * @param datas    数据列表
     * @param selected 选择索引 {@link #selected}
     */
    public void setItemsWithSelection(List<GuessHomeEntry.NearBean> datas, int selected) {
        // Sets the data and selection without notifying; the caller must refresh the adapter
        // afterwards for the new list or highlight to appear. Passing null yields zero rows.
        this.items = datas;
        this.selected = selected;
    }

    @Override
    public int getItemCountHF() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5026, new Class[0], Integer.TYPE);
        // A null list counts as zero rows.
        return patchProxyResult.isSupported ? (int) patchProxyResult.result : items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 5025, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final int p = position;
        ViewHolder vh = (ViewHolder) holder;
        // The item at the position is used without a null check, and its name is set as given.
        GuessHomeEntry.NearBean nearBean = items.get(p);
        vh.textView.setText(nearBean.name);
        // Only an exact index match is highlighted; a selection of -1 or past the end leaves every
        // row in the normal color.
        vh.textView.setTextColor(p == selected ? selectedColor : normalColor);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 5024, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (patchProxyResult.isSupported) {
            return (RecyclerView.ViewHolder) patchProxyResult.result;
        }
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_guess_select, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private CheckedTextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.textView = (CheckedTextView) itemView.findViewById(R.id.tv_type);
        }
    }
}
