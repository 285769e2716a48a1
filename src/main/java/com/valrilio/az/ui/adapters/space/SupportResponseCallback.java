/*
 * Applies the server's answer to a like toggle. On a success status it recomputes the count, then
 * records or removes the pinglun id in SavedIdStore, updates the label and flips the selected
 * state. Any info message in the reply is shown as a toast.
 */
package com.valrilio.az.ui.adapters.space;

import android.text.TextUtils;

import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.SavedIdStore;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.JsonUtils;
import com.valrilio.app.utils.ParseUtils;
import com.valrilio.az.utils.network.callback.StringBodyCallback;

public class SupportResponseCallback extends StringBodyCallback {

    final SupportClickListener clickListener;

    SupportResponseCallback(SupportClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(int code, String body) throws Exception {
        if (TextUtils.equals(JsonUtils.parseJsonObject(body).getString("status"), "success")) {
            String text = clickListener.outer.supportView.getText().toString();
            // A numeric label moves by one against the state before the toggle: 12 while
            // unselected becomes 13, and 1 while selected becomes 0. A label that is not a number
            // becomes 1 when it reads 点赞 and is kept as is otherwise.
            int num = ParseUtils.parseIntOrDefault(text, -1);
            if (num != -1) {
                if (clickListener.outer.supportView.isSelected()) {
                    num = num - 1;
                } else {
                    num = num + 1;
                }
                clickListener.item.support_num = String.valueOf(num);
            } else {
                if (TextUtils.equals("点赞", text)) {
                    clickListener.item.support_num = "1";
                } else {
                    clickListener.item.support_num = text;
                }
            }
            // isSelected still holds the state before the tap here, so a selected like removes the
            // id and an unselected one adds it.
            if (clickListener.outer.supportView.isSelected()) {
                SavedIdStore.getInstance().remove(clickListener.item.pinglun);
            } else {
                SavedIdStore.getInstance().add(clickListener.item.pinglun);
            }
            // A count that is empty or 0 is shown as the 点赞 label instead of a number.
            clickListener.outer.supportView.setText(TextUtils.isEmpty(clickListener.item.support_num) ||
                    TextUtils.equals(clickListener.item.support_num, "0") ? "点赞" : clickListener.item.support_num);
            clickListener.outer.supportView.markClicked();
            // The selected flag flips only after the count and the stored id have used the old
            // value.
            clickListener.outer.supportView.setSelected(!clickListener.outer.supportView.isSelected());
            if (clickListener.outer.supportCounts != null) {
                clickListener.outer.supportCounts.evict(clickListener.item.pinglun);
            }
        }
        // The info field is read for every reply, whether or not the status was success.
        String info = JsonUtils.parseJsonObject(body).getString("info");
        if (!TextUtils.isEmpty(info)) {
            ToastUtils.show(App.getContext(), info);
        }
    }

    @Override
    public void onFailure(Throwable t) {}

}
