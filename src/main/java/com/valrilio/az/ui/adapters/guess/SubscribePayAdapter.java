/*
 * Shows payment types as rows with a title, a price and a select icon, and keeps a single selected
 * type that the icons reflect. setItems preselects the first type. A click on a different type
 * makes it the selection, requests a refresh and reports it through OnTypeSelectedListener.
 * Selection is compared by the type string, not by object identity. bindView, its click handler
 * and setItems consult PatchProxy first.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.EpSubscribePayEntity;
import com.valrilio.az.ui.views.linear.LinearAdapter2;

import java.util.List;

public class SubscribePayAdapter extends LinearAdapter2<EpSubscribePayEntity.TypeBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Readable through getSelected. It stays null until setItems receives a non-empty list or a
     * row is clicked.
     */
    public EpSubscribePayEntity.TypeBean selected = null;

    public SubscribePayAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_ep_subscribe_pay;
    }

    public EpSubscribePayEntity.TypeBean getSelected(){
        return selected;
    }


    @Override
    public void bindView(int position, final EpSubscribePayEntity.TypeBean item, View view) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), item, view}, this, changeQuickRedirect, false, 4433,
                new Class[]{int.class, EpSubscribePayEntity.TypeBean.class, View.class}, void.class).isSupported) {
            return;
        }
        if (item == null) {
            return;
        }
        TextView tvPayName = view.findViewById(R.id.tv_pay_name);
        TextView tvPrice = view.findViewById(R.id.tv_price);
        ImageView ivSelect = view.findViewById(R.id.iv_select);
        tvPayName.setText(item.title);
        tvPrice.setText(item.p);
        // A row shows the selected drawable when its type equals the selected type, so entries
        // sharing a type string all show it.
        ivSelect.setImageResource(selected!=null && TextUtils.equals(selected.type,item.type)?R.drawable.com_ic_select_touch_publish:R.drawable.com_ic_select_normal);
        view.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4435,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                //设置选中
                if(selected!=null&&TextUtils.equals(selected.type,item.type)){return;}
                // A click on the type already selected returns just above, so the listener fires
                // only when the selection really changes.
                selected=item;
                // The refresh is requested before the listener is told, so the new selection is
                // already stored when the callback runs.
                notifyDataChanged();
                if (listener != null) {
                    listener.onSelected(item);
                }
            }
        });
    }

    @Override
    public void setItems(List<EpSubscribePayEntity.TypeBean> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 4434, new Class[]{List.class},
                void.class).isSupported) {
            return;
        }
        // The base list is set first, then the first entry becomes the selection without the
        // listener being called. A null or empty list keeps whatever was selected before.
        super.setItems(items);
        if (items!=null&&items.size()>0){
            selected=items.get(0);
        }
    }

    /**
     * Set through setOnTypeSelectedListener. When it is null, clicks still change the selection
     * and request a refresh.
     */
    public OnTypeSelectedListener listener;

    public interface OnTypeSelectedListener {
        void onSelected(EpSubscribePayEntity.TypeBean typeBean);
    }

    public void setOnTypeSelectedListener(OnTypeSelectedListener listener) {
        this.listener = listener;
    }
}
