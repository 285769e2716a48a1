/*
 * Shows a VIP scheme block for a match: a title, an unlock button and two optional HTML links, all
 * filled by setUp from a GuessMemberEntity. The whole block is hidden when the entity has no
 * vip_scheme. Tapping the unlock button checks login, then posts an order request carrying the
 * match id. A success reply with pay data opens ZbbPayDialog, and a successful payment is
 * broadcast on EventBus as GuessSchemeDataEvent. The in-flight request is held in call, which is
 * replaced on each new request and cancelled on detach, and showPayDialog checks it before showing
 * anything. setMatchId and setFrom are only read at click time, so they must be set before the
 * user taps.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.nordemex.selector.view.BLTextView;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.event.GuessSchemeDataEvent;
import com.valrilio.az.entries.event.GuessVipToTopEvent;
import com.valrilio.az.entries.guess.GuessMemberEntity;
import com.valrilio.az.entries.guess.GuessMemberPayEntity;
import com.valrilio.az.entries.wallet.ZbbPayObject;
import com.valrilio.ui.callback.CellContract;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.guess2.GuessCardListActivity;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.contollers.wallet.ClickSource;
import com.valrilio.az.ui.views.dialog.ZbbPayDialog;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.GuessUtils;
import com.valrilio.app.utils.FastClickGuard;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Every method here first passes its arguments and a method-specific number to PatchProxy.proxy.
 * When the returned result reports isSupported, that result stands in for the method and the body
 * below is skipped.
 */
public class GuessSchemeDataCell extends FrameLayout implements CellContract<GuessMemberEntity>, View.OnClickListener {
    /**
     * Shared by all instances and handed to each PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept from construction for toasts, the login dialog and the pay dialog. showPayDialog casts
     * it to Activity, so payment needs the cell to be built with an Activity context.
     */
    private final Context context;
    private TextView titleText;
    private BLTextView lockText;
    private TextView memberText;
    private TextView cardText;
    /**
     * Sent as saishi_id in the order request and carried by GuessVipToTopEvent. It is left out of
     * the request when null or empty.
     */
    private String matchId;
    /**
     * The latest order request. It is null before any request and after onDetachedFromWindow or a
     * newer tap cancels it.
     */
    private Call call;
    /**
     * Page label supplied by the host; getPage falls back to a fixed label when this is null or
     * empty.
     */
    private String from;

    public GuessSchemeDataCell(@NonNull Context context) {
        this(context,null);
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public GuessSchemeDataCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public GuessSchemeDataCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before init2, because init2 looks up its child views inside this
        // layout.
        inflate(context, R.layout.layout_guess_scheme_data, this);
        this.context = context;
        init2();
    }


    @Override
    public void init2() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,20313,new Class[0], Void.TYPE).isSupported){
            return;
        }
        titleText = findViewById(R.id.tv_title);
        lockText = findViewById(R.id.tv_lock);
        memberText = findViewById(R.id.tv_member);
        cardText = findViewById(R.id.tv_card);
    }

    @Override
    public void setUp(GuessMemberEntity memberEntity) {
        if(PatchProxy.proxy(new Object[]{memberEntity},this,changeQuickRedirect,false,20314,new Class[]{GuessMemberEntity.class}, Void.TYPE).isSupported){
            return;
        }
        // The title shows only when the entity, its title object and scheme_title are all present;
        // otherwise the title is GONE.
        if(memberEntity != null && memberEntity.title != null && !TextUtils.isEmpty(memberEntity.title.scheme_title)){
            titleText.setText(memberEntity.title.scheme_title);
            titleText.setVisibility(View.VISIBLE);
        }else{
            titleText.setVisibility(View.GONE);
        }
        // Without vip_scheme the cell itself, not just its children, becomes GONE.
        if(memberEntity != null && memberEntity.vip_scheme != null) {
            setVisibility(View.VISIBLE);
            lockText.setText(memberEntity.vip_scheme.btn_text);
            lockText.setOnClickListener(this);
            memberText.setOnClickListener(this);
            // go and go_set are rendered as HTML, and an empty value both clears and hides its
            // view. For example, an empty go with go_set "<b>Cards</b>" leaves only cardText
            // visible, showing a bold "Cards".
            memberText.setText(TextUtils.isEmpty(memberEntity.vip_scheme.go) ? "" : Html.fromHtml(memberEntity.vip_scheme.go));
            memberText.setVisibility(TextUtils.isEmpty(memberEntity.vip_scheme.go) ? GONE : View.VISIBLE);
            cardText.setOnClickListener(this);
            cardText.setText(TextUtils.isEmpty(memberEntity.vip_scheme.go_set) ? "" : Html.fromHtml(memberEntity.vip_scheme.go_set));
            cardText.setVisibility(TextUtils.isEmpty(memberEntity.vip_scheme.go_set) ? GONE : View.VISIBLE);
        }else{
            setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if(PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,20318,new Class[]{View.class}, Void.TYPE).isSupported){
            return;
        }
        if(v == lockText){
            // A rapid repeat tap on the unlock button returns here, before a second order request
            // is built.
            if(FastClickGuard.isFastClickSlowView(v)) return;
            requestPayOrder();
        }else if(v == memberText){
            // The event is posted only when the host is a DetailActivity; elsewhere this tap has
            // no effect.
            if (getContext() instanceof DetailActivity) {
                EventBus.getDefault().post(new GuessVipToTopEvent(matchId));
            }
        }else if(v == cardText){
            GuessCardListActivity.open(v.getContext(),getPage());
        }
    }

    /**
     * Used as the source label for the login dialog, the card list and the pay dialog.
     */
    private String getPage(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,20319,new Class[0], String.class);
        if(result.isSupported){
            return (String) result.result;
        }
        return TextUtils.isEmpty(from) ? "综合内页_会员" : from;
    }

    public void requestPayOrder() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,20315,new Class[0], Void.TYPE).isSupported){
            return;
        }
        // Without an auth cookie the user gets a toast and the login dialog, and no request is
        // sent. The tap has to be repeated after login.
        if(!ConfigManager.hasAuthCookie()) {
            ToastUtils.show(context, "您还没有登录,请先登录！");
            AccountDialogActivity.open(context,getPage());
            return;
        }

        // An unfinished earlier order is cancelled first, so only the newest request stays live.
        if(call != null && !call.isCanceled()){
            call.cancel();
            call = null;
        }
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(matchId))
            params.put("saishi_id", matchId);
        params.put("os", "android");
        // The returned Call is kept so that a later tap or onDetachedFromWindow can cancel it.
        call = HttpClientProvider.newDataRequest().url("https://guess.service.example/api/vip/schemeApplyOrder")
                .params(params)
                .callback(new GsonCallback<BaseMesg<GuessMemberPayEntity>>() {
                    /**
                     * 请求成功回调
                     */
                    @Override
                    public void onSuccess(int statusCode, BaseMesg<GuessMemberPayEntity> data) {
                        if(PatchProxy.proxy(new Object[]{new Integer(statusCode), data},this,changeQuickRedirect,false,20320,new Class[]{Integer.TYPE, BaseMesg.class}, Void.TYPE).isSupported){
                            return;
                        }
                        try {
                            // Only a success status with a non-null pay object opens the dialog.
                            // Any other reply shows the server message, and a non-success status
                            // is also reported together with the reply serialized to JSON.
                            if (TextUtils.equals(data.getStatus(), "success")) {
                                GuessMemberPayEntity object = data.getData();
                                if (object != null && object.pay != null) {
                                    ZbbPayObject payObject = object.pay;
                                    showPayDialog(payObject);
                                } else {
                                    ToastUtils.show(context, data.getMsg());
                                }
                            } else {
                                ToastUtils.show(context, data.getMsg());
                                GuessUtils.reportWalletClick(ClickSource.GUESS_SCHEME,"api/vip/schemeApplyOrder",null,GsonUtils.toJson(data),null,data.getMsg());
                            }
                        } catch (Exception e) {
                            // Any exception while handling the reply shows a retry toast and is
                            // reported with the exception text.
                            e.printStackTrace();
                            ToastUtils.show(context, "请求异常，请重试");
                            GuessUtils.reportWalletClick(ClickSource.GUESS_SCHEME,"api/vip/schemeApplyOrder",null,GsonUtils.toJson(data),e.toString(),data.getMsg());
                        }
                    }

                    /**
                     * 请求失败回调
                     */
                    @Override
                    public void onFailure(Throwable t) {
                        if(PatchProxy.proxy(new Object[]{t},this,changeQuickRedirect,false,20321,new Class[]{Throwable.class}, Void.TYPE).isSupported){
                            return;
                        }
                        // On network failure a toast is shown and a report is sent whose message
                        // holds t's text, or null when t is null.
                        ToastUtils.show(context, "网络异常！");
                        GuessUtils.reportWalletClick(ClickSource.GUESS_SCHEME,"api/vip/schemeApplyOrder",null,null,null,"onFailure:" + (t!= null ? t.toString() : null));
                    }
                });
    }

    private void showPayDialog(ZbbPayObject payObject) {
        if(PatchProxy.proxy(new Object[]{payObject},this,changeQuickRedirect,false,20316,new Class[]{ZbbPayObject.class}, Void.TYPE).isSupported){
            return;
        }
        // No dialog is shown once call has been cleared, as onDetachedFromWindow does.
        if(call == null) return;

        // Tags the payment with its origin before the dialog receives it.
        payObject.clickSource = ClickSource.GUESS_SCHEME;
        ZbbPayDialog dialog = new ZbbPayDialog((Activity) context, payObject,getPage(), 0);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {}
        });
        dialog.setPayResultListener(new ZbbPayDialog.PayResultListener() {
            @Override
            public void onPayResult(boolean isSuccess, String content, Dialog dialog) {
                if(PatchProxy.proxy(new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0), content, dialog},this,changeQuickRedirect,false,20322,new Class[]{Boolean.TYPE, String.class, Dialog.class}, Void.TYPE).isSupported){
                    return;
                }
                // Only a successful payment is broadcast; a failed payment posts nothing.
                if(isSuccess){
                    EventBus.getDefault().post(new GuessSchemeDataEvent());
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onDetachedFromWindow() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,20317,new Class[0], Void.TYPE).isSupported){
            return;
        }
        super.onDetachedFromWindow();
        // After super, the pending request is cancelled and cleared, which also keeps
        // showPayDialog from opening a dialog for this detached cell.
        if(call != null && !call.isCanceled()){
            call.cancel();
            call = null;
        }
    }


}
