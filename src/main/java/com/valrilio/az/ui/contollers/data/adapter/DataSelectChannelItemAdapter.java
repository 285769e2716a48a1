/*
 * Lists DataLeague entries as either section headers or checkable league names, and checks the
 * entry whose name equals the name given at construction. Each entry's getViewType picks its row
 * kind. doCreateViewHolder builds a header holder only for DataLeague.TYPE_HEADER, and any other
 * type gets the checkable item holder.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.recyclerview.BaseRecyclerViewAdapter;
import com.shizhefei.recyclerview.BaseViewHolder;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.DataLeague;

public class DataSelectChannelItemAdapter extends BaseRecyclerViewAdapter<DataLeague, BaseViewHolder> {
    /**
     * Hot-patch hook for the PatchProxy.proxy calls in this adapter.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Compared with each item's name during binding; it is set only in the constructor.
     */
    private String selectedName;

    public DataSelectChannelItemAdapter(String selectedName) {
        this.selectedName = selectedName;
    }

    @Override
    public BaseViewHolder doCreateViewHolder(ViewGroup viewGroup, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 7689, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
        // Any type other than TYPE_HEADER, including an unexpected one, gets the checkable item
        // layout.
        return proxy.isSupported ? (BaseViewHolder) proxy.result : i == DataLeague.TYPE_HEADER ? new HeaderViewHolder(R.layout.adapter_data_channel_header, viewGroup) : new ViewHolder(R.layout.adapter_data_channel_item, viewGroup);
    }

    @Override
    public int getItemViewTypeHF(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 7690, new Class[]{Integer.TYPE}, Integer.TYPE);
        // The row kind comes from the entry itself, looked up at the position in getDataList().
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : getDataList().get(i).getViewType();
    }

    /**
     * Static because a header needs no adapter state; it shows only headerName.
     */
    public static class HeaderViewHolder extends BaseViewHolder<DataLeague> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public HeaderViewHolder(int i, ViewGroup viewGroup) {
            super(i, viewGroup);
        }

        @Override
        public void bindData(DataLeague dataLeague, int i) {
            if (PatchProxy.proxy(new Object[]{dataLeague, new Integer(i)}, this, changeQuickRedirect, false, 7691, new Class[]{DataLeague.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            ((TextView) getView(R.id.tv_title)).setText(dataLeague.headerName);
        }
    }

    /**
     * Non-static inner class so that bindData can read the enclosing adapter's selectedName.
     */
    public class ViewHolder extends BaseViewHolder<DataLeague> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ViewHolder(int i, ViewGroup viewGroup) {
            super(i, viewGroup);
        }

        @Override
        public void bindData(DataLeague dataLeague, int i) {
            if (PatchProxy.proxy(new Object[]{dataLeague, new Integer(i)}, this, changeQuickRedirect, false, 7692, new Class[]{DataLeague.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            CheckedTextView checkedTextView = (CheckedTextView) getView(R.id.ct_name);
            checkedTextView.setText(dataLeague.name);
            // TextUtils.equals treats two nulls as equal, so when selectedName is null, any entry
            // whose name is null shows as checked.
            checkedTextView.setChecked(TextUtils.equals(dataLeague.name, DataSelectChannelItemAdapter.this.selectedName));
        }
    }
}
