/*
 * Handles the server reply to a like or unlike request sent from EquipmentSupportClickListener: on
 * a "success" status it shows any message as a toast, flips the item's is_up, adjusts its
 * up_count, redraws the like button's text and toggles its selected state. Any other status leaves
 * the item and button unchanged.
 */
package com.valrilio.az.ui.adapters.space;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.JsonUtils;
import com.valrilio.app.utils.ParseUtils;
import com.valrilio.az.utils.network.callback.StringBodyCallback;

public class SupportCallback extends StringBodyCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final View view;
    final EquipmentSupportClickListener clickListener;

    SupportCallback(EquipmentSupportClickListener listener, View v) {
        clickListener = listener;
        view = v;
    }

    public void onSuccess(int code, String string) throws Exception {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{new Integer(code), string}, this, changeQuickRedirect, false, 5470, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
        if (!patch.isSupported) {
            JSONObject json = JsonUtils.parseJsonObject(string);
            final String msg = json.getString("msg");
            // The message is read before the status check but only shown on success.
            if ("success".equals(json.getString("status"))) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.show(view.getContext(), msg);
                }
                clickListener.item.is_up = !clickListener.item.is_up;
                // A result of -1 is treated as no usable number.
                int count = ParseUtils.parseIntOrDefault(clickListener.item.up_count, -1);
                //根据切换前的选中状态增减点赞数
                if (count != -1) {
                    // E.g. a count of 5 becomes 4 while the button is selected and 6 while it is
                    // not.
                    clickListener.item.up_count = String.valueOf(clickListener.holder.supportView.isSelected() ? count - 1 : count + 1);
                } else if (TextUtils.isEmpty(clickListener.item.up_count)) {
                    clickListener.item.up_count = String.valueOf(1);
                }
                // Same display rule as at bind time: an empty count or "0" shows the "点赞" label.
                clickListener.holder.supportView.setText(!TextUtils.isEmpty(clickListener.item.up_count) && !TextUtils.equals("0", clickListener.item.up_count) ? clickListener.item.up_count : "点赞");
                // Must stay after the count update, which reads the old selection to choose
                // between minus and plus.
                clickListener.holder.supportView.setSelected(!clickListener.holder.supportView.isSelected());
            }
        }
    }

    public void onFailure(Throwable error) {
    }
}
