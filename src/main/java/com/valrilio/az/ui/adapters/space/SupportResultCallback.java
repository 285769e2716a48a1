/*
 * Handles the server reply to a like or unlike request sent for a video card. On a "success"
 * status it works out the new like count from the text of the holder's support view and flips
 * info.is_up. It then adds or removes the comment id in SavedIdStore, updates the tapped view's
 * text and selection, and evicts the cached count so the next load fetches it again. Whatever the
 * status, a non-empty "info" message from the reply is shown as a toast.
 */
package com.valrilio.az.ui.adapters.space;

import android.text.TextUtils;

import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.SavedIdStore;
import com.valrilio.az.ui.views.SupportOpposeCheckTextView;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.JsonUtils;
import com.valrilio.app.utils.ParseUtils;
import com.valrilio.az.utils.network.callback.StringBodyCallback;

public class SupportResultCallback extends StringBodyCallback {
     final SupportOpposeCheckTextView view;
    final   VideoSupportClickListener clickListener;

    SupportResultCallback(VideoSupportClickListener listener, SupportOpposeCheckTextView view) {
        this.clickListener = listener;
        this.view = view;
    }

    @Override
    public void onSuccess(int statusCode, String content) throws Exception {
        // The reply is parsed as JSON here and again for the toast, and a parse error propagates
        // out of onSuccess.
        if (TextUtils.equals(JsonUtils.parseJsonObject(content).getString("status"), "success")) {
            // -1 marks text that is not a number.
            int up = ParseUtils.parseIntOrDefault(clickListener.outer.supportView.getText().toString(), -1);
            if(up!=-1){
                // Selected means the item is liked, so this reply is for an unlike: 5 becomes 4,
                // while an unselected 5 becomes 6. This must read the selection before setSelected
                // below flips it.
                up = clickListener.outer.supportView.isSelected()?up-1:up+1;

                clickListener.info.up = String.valueOf(up);
            }else if(TextUtils.equals(clickListener.outer.supportView.getText().toString(),"点赞")){
                clickListener.info.up = "1";

            }else clickListener.info.up =clickListener.outer.supportView.getText().toString();
            clickListener.info.is_up = !clickListener.info.is_up;
            if(clickListener.outer.supportView.isSelected()){//需要取消点赞
                SavedIdStore.getInstance().remove(clickListener.info.pinglun);
            }else {
                SavedIdStore.getInstance().add(clickListener.info.pinglun);
            }

            if (clickListener.info.up != null && !"0".equals(clickListener.info.up)) {
                this.view.setText(clickListener.info.up);
            }
            else this.view.setText(R.string.support);

            this.view.markClicked();
            // The selection is flipped only after every step above has read the old state.
            this.view.setSelected(!this.view.isSelected());
            // Without this eviction, the next bind would show the stale cached count.
            if(clickListener.outer.supportRequester!=null){
                clickListener.outer.supportRequester.evict(clickListener.info.pinglun);
            }
        }

        // This runs for failure statuses too, so server messages are always shown.
        String toastMessage = JsonUtils.parseJsonObject(content).getString("info");
        if (!TextUtils.isEmpty(toastMessage)) {
            ToastUtils.show(App.getContext(), toastMessage);
        }
    }

    /**
     * A failed request leaves the view, the counts and the store unchanged, and shows no toast.
     */
    @Override
    public void onFailure(Throwable exception) {

    }
}
