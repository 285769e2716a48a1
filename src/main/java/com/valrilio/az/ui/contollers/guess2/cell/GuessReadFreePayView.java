/*
 * Free-view variant of the bottom pay bar, which unlocks a scheme through a free-lock request
 * instead of taking payment. isPayEnabled reports false and selected options are ignored;
 * isEntityValid accepts a detail entry only when the plan is free and the scheme's
 * display_selected is false. refreshPayInfo reads the inherited entity and either sends the
 * free-lock request at once or, for a VIP without has_free, asks for confirmation first in a
 * two-button dialog. A successful response calls the view listener's onAction with null arguments;
 * a failed one shows the server message in a one-button dialog and is reported.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessRecommendDetailEntry;
import com.valrilio.az.entries.live.BaseDataModel;
import com.valrilio.az.ui.contollers.wallet.ClickSource;
import com.valrilio.az.ui.views.dialog.DialogCallbacks;
import com.valrilio.az.ui.views.dialog.OneBtnDialog;
import com.valrilio.az.ui.views.dialog.TwoBtnDialog;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.GuessUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class GuessReadFreePayView extends BaseGuessReadBottomPayView implements View.OnClickListener {

    @Override
    public boolean isPayEnabled() {
        return false;
    }

    public GuessReadFreePayView(@NonNull Context context) {
        super(context);
    }

    public GuessReadFreePayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuessReadFreePayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private LinearLayout buyButton;

    @Override
    public void init2() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_guess_bottom_free_pay, this);
        buyButton = findViewById(R.id.ly_buy_btn);
        buyButton.setOnClickListener(this);
    }

    @Override
    public boolean isEntityValid(GuessRecommendDetailEntry entity) {
        // entity itself is the only value null-checked here; entity.data and its scheme are read
        // directly.
        return entity != null && !entity.data.scheme.display_selected && entity.data.is_free;
    }

    @Override
    public void setSelectedOptions(String[] options, long selectedOption) {
        // do nothing
    }

    @Override
    public void setSchemeId(String schemeId) {
        // Sent as scheme_id with the free-lock request; null until set.
        this.schemeId = schemeId;
    }

    /////////////////////////////////////////////////////////////////////////////////////////////
    //
    // pay
    //
    /////////////////////////////////////////////////////////////////////////////////////////////

    private String schemeId;
    /**
     * Supplies the statistics map and receives the success and login callbacks.
     */
    private BaseGuessReadBottomPayView.ViewListener viewListener;
    /**
     * Latest free-lock request; showPayDialog and onPayClicked cancel it.
     */
    private Call freeCall;

    @Override
    public void setViewListener(ViewListener viewListener) {
        this.viewListener = viewListener;
    }

    @Override
    public void refreshPayInfo() {
        if (entity != null) {
            GuessRecommendDetailEntry.DataBean data = entity.data;
            // Outcomes: not free does nothing; has_free sends at once; no has_free and not VIP
            // sends at once; no has_free and VIP asks first.
            if (data.is_free) {
                if (data.has_free) {
                    requestFreeLock();
                } else { // hasFree is false
                    if (!data.is_vip) {
                        requestFreeLock();
                    } else if (data.is_vip) { // vip: ask for confirmation before using the free view
                        final String msg;
                        // The server's has_free_msg is preferred; the built-in message is used
                        // only when it is null or empty.
                        if (TextUtils.isEmpty(data.has_free_msg)) {
                            msg = "会员每天仅限免费查看一场方案\n是否确定查看本方案？";
                        } else {
                            msg = data.has_free_msg;
                        }

                        TwoBtnDialog.Builder builder = new TwoBtnDialog.Builder(getContext());
                        builder.setContent(msg);
                        builder.setCancelText("取消查看");
                        builder.setCancelTextColor(ThemeResolver.getThemeColor(getContext(), R.attr.text_color_999fac_73ffffff));
                        builder.setConfirmText("立即查看");
                        builder.setClickListener(new DialogCallbacks.DualButtonCallback() {
                            @Override
                            public void onRight() {
                                // Only the confirm button sends the request; cancelling leaves the
                                // scheme locked.
                                requestFreeLock();
                            }

                            @Override
                            public void onLeft() {

                            }
                        });
                        // Not cancelable, so the dialog closes only through one of its two
                        // buttons.
                        builder.setCancelable4(false).build().show();
                    }
                }
            }
        }

    }


    @Override
    public void showPayDialog() {
        // Here showPayDialog opens no dialog; it only cancels a pending free-lock request.
        if (freeCall != null && !freeCall.isCanceled()) {
            freeCall.cancel();
            freeCall = null;
        }
    }

    @Override
    public void hidePayDialog() {
        // Goes through the button's click handler, so it ends in the listener's onLoginRequired.
        buyButton.performClick();
    }

    private void requestFreeLock() {

        Map<String, Object> params = new HashMap<>();
        if (viewListener != null) {
            // Only the "focus" entry of the listener's statistics is forwarded, and only when
            // present; getStatics must return a non-null map.
            Map<String, Object> statics = viewListener.getStatics();
            if (statics.containsKey("focus")) {
                params.put("focus", statics.get("focus"));
            }
        }
        params.put("scheme_id", schemeId);

        // Each call replaces freeCall with the new request, which is marked as needing login.
        freeCall = HttpClientProvider.newDataRequest().needLogin(true).newRequest().url("https://api.example/api/vip/freeLock")
                .params(params)
                .enqueue(new GsonCallback<BaseDataModel<Object>>() {
                    @Override
                    public void onSuccess(int i, BaseDataModel<Object> entity) throws Exception {
                        // A null response is dropped with no message and no report.
                        if (entity == null) return;

                        if (entity.isSuccess()) {
                            if (viewListener != null) {
                                // Success is signalled with both arguments null.
                                viewListener.onAction(null, null);
                            }
                        } else {
                            // The dialog appears only for a non-empty server message, but every
                            // failed status is reported.
                            if (!TextUtils.isEmpty(entity.getMsg())) {
                                OneBtnDialog oneBtnDialog = new OneBtnDialog(getContext(), null, true);
                                oneBtnDialog.setCancelable(false);
                                oneBtnDialog.showDialog(entity.getMsg(), "知道了");
                            }
                            GuessUtils.reportWalletClick(ClickSource.VIEW_RECOMMEND, "api/vip/freeLock", null, GsonUtils.toJson(entity), null, entity.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // Network failures are only reported; nothing is shown to the user.
                        GuessUtils.reportWalletClick(ClickSource.VIEW_RECOMMEND, "api/vip/freeLock", null, null, null, "onFailure:" + (throwable != null ? throwable.toString() : null));
                    }
                });
    }


    @Override
    public void onPayClicked() {
        // Cancels a pending free-lock request, if any, when a pay click is signalled.
        if (freeCall != null && !freeCall.isCanceled()) {
            freeCall.cancel();
            freeCall = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == buyButton) {
            // The tap does not request the lock itself; it only calls the listener's login hook,
            // when a listener is set.
            if (viewListener != null) {
                viewListener.onLoginRequired();
            }
        }
    }
}
