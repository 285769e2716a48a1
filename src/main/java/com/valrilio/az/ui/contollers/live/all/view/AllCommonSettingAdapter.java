/*
 * Shows a list of setting titles, highlighting the one row whose position equals selectedPosition
 * with a selected text color and a visible check icon. The inflater and both colors are resolved
 * from the parent's theme on the first view-holder creation and reused afterwards, so binding
 * relies on a holder having been created first. Each override first lets the Robust PatchProxy
 * supply a patched result.
 */
package com.valrilio.az.ui.contollers.live.all.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.live.AllCommonSettingBean;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.ThemeResolver;

import java.util.ArrayList;

public class AllCommonSettingAdapter extends HFAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The list passed in is stored as is and returned by getData, so changes made to it elsewhere
     * show up after the next refresh.
     */
    private final ArrayList<AllCommonSettingBean> data;
    private LayoutInflater inflater;
    private int normalTextColor;
    /**
     * Position of the highlighted row; a value outside the data range highlights nothing.
     */
    private int selectedPosition;
    private int selectedTextColor;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final ImageView checkView;
        private final TextView titleView;

        ViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.tv_name);
            this.checkView = (ImageView) view.findViewById(R.id.iv_select);
        }
    }

    public AllCommonSettingAdapter(ArrayList<AllCommonSettingBean> data, int selectedPosition) {
        this.data = data;
        this.selectedPosition = selectedPosition;
    }

    /**
     * Triggers a full rebind, so the old row loses its highlight and the new one gains it.
     */
    public void setSelectedPosition(int selectedPosition) {
        if (PatchProxy.proxy(new Object[]{new Integer(selectedPosition)}, this, changeQuickRedirect, false, 21500, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.selectedPosition = selectedPosition;
        notifyDataSetChangedHF();
    }

    public ArrayList<AllCommonSettingBean> getData() {
        return this.data;
    }

    @Override
    public int getItemCountHF() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21499, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Reports zero rows when the list is empty.
        return !CollectionUtils.isEmpty(this.data) ? this.data.size() : 0;
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 21498, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ViewHolder viewHolder = (ViewHolder) holder;
        AllCommonSettingBean settingBean = this.data.get(position);
        // Both branches set the color and the check visibility, because recycled holders keep
        // whatever state the previous row left in them.
        if (position == this.selectedPosition) {
            viewHolder.titleView.setTextColor(this.selectedTextColor);
            viewHolder.checkView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.titleView.setTextColor(this.normalTextColor);
            viewHolder.checkView.setVisibility(View.GONE);
        }
        viewHolder.titleView.setText(settingBean.getTitle());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 21497, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // The inflater and both colors are filled together on the first call, using the parent's
        // context so the colors follow its theme.
        if (this.inflater == null) {
            Context context = parent.getContext();
            this.inflater = LayoutInflater.from(context);
            this.normalTextColor = ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff);
            this.selectedTextColor = ThemeResolver.getThemeColor(context, R.attr.attr_color_f44236_b2ac3830);
        }
        return new ViewHolder(this.inflater.inflate(R.layout.item_select_score_voice, parent, false));
    }
}
