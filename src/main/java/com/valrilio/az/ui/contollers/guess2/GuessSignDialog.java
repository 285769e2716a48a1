/*
 * Shows a sign-in dialog that lists rewards in a three-column grid and, when the sign button is
 * tapped, sends a sign request over HTTP. The constructor fills the views from the entity it is
 * given. requestSign keeps the pending call in the request field, and onDismiss cancels it. A
 * successful response rewrites the title, subtitle and rewards in place, turns the button into a
 * close button and posts GuessSignEvent(true) on the default EventBus; a rejected response shows a
 * tip through GuessSignManager and closes the dialog. Transport failures are reported and toasted,
 * and they close the dialog except on server errors.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.biz.exception.NetworkExeption;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.event.GuessSignEvent;
import com.valrilio.az.entries.guess.GuessSignListEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.guess.GuessSignAdapter;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.base.BaseDialog;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.app.utils.StatisticsReporter;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class GuessSignDialog extends BaseDialog {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept for the toasts and GuessSignManager tips issued from the asynchronous callbacks, which
     * need a context after the constructor returns.
     */
    private final Activity activity;
    private final ImageView bgImage;
    private final TextView titleView;
    private final View subTitleParent;
    private final TextView subTitleView;
    private final RecyclerView recyclerView;
    private final TextView signButton;
    /**
     * The in-flight sign call, replaced on each requestSign and cancelled on dismiss.
     */
    private Call request;
    private GuessSignAdapter signAdapter;

    /**
     * entity must be non-null, because its title, sub_title and welfare are read directly.
     */
    public GuessSignDialog(Activity activity, GuessSignListEntity entity) {
        super(activity, true);
        setContentView(R.layout.dialog_guess_sign);
        this.activity = activity;
        bgImage = findViewById(R.id.iv_bg);
        titleView = findViewById(R.id.tv_title);
        subTitleParent = findViewById(R.id.ll_subtitle_parent);
        subTitleView = findViewById(R.id.tv_sub_title);
        recyclerView = findViewById(R.id.mRecyclerView);
        // Three columns; the single-reward padding in requestSign depends on this width to put a
        // lone item in the middle.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        signButton = findViewById(R.id.tv_sign);
        titleView.setText(entity.title);
        subTitleView.setText(entity.sub_title);
        signAdapter = new GuessSignAdapter(activity);
        recyclerView.setAdapter(signAdapter);
        signAdapter.setWelfares(entity.welfare);
        bgImage.setBackgroundResource(R.drawable.ep_img_qiandaobg_nor);
        // The subtitle row collapses when the subtitle text is empty, so no blank line is left.
        subTitleParent.setVisibility(TextUtils.isEmpty(entity.sub_title) ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        signButton.setText("立即签到");
        // The first tap starts the sign request; after a successful response this listener is
        // replaced by one that only dismisses.
        signButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19663, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                requestSign();
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19664, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                dismiss();
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 19662, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDismiss(dialog);
        // Cancels a request that is still pending when the dialog closes, whether the user closed
        // it or one of the callbacks did.
        if (request != null && !request.isCanceled()) {
            request.cancel();
        }
    }

    public void requestSign() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19661, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A repeated tap cancels the earlier call first, so only the latest request stays
        // outstanding in the field.
        if (request != null && !request.isCanceled()) {
            request.cancel();
            request = null;
        }
        request = HttpClientProvider.newRequest()
                .url("https://guess.sports.example/api/users/sign")
                .enqueue(new GsonCallback<BaseMesg<GuessSignListEntity>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(int httpcode, BaseMesg<GuessSignListEntity> obj) {
                        if (PatchProxy.proxy(new Object[]{new Integer(httpcode), obj}, this, changeQuickRedirect, false, 19665, new Class[]{Integer.TYPE, BaseMesg.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Only a body whose status equals "success" counts as signed; a null body
                        // or any other status goes to the rejection branch.
                        if (obj != null && TextUtils.equals("success", obj.getStatus())) {
                            StatisticsReporter.trackEvent("福利中心", "确认签到", new StatisticsParams().setStatus("签到成功"));
                            titleView.setText("签到成功");
                            // The server message replaces the subtitle, and an empty message hides
                            // the subtitle row.
                            String subtitle = obj.getMsg();
                            subTitleView.setText(subtitle);
                            subTitleParent.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);
                            // The grid stays visible only when the response carries at least one
                            // reward; otherwise it is hidden.
                            if (obj.getData() != null && ListUtils.getSize(obj.getData().welfare) > 0) {
                                recyclerView.setVisibility(View.VISIBLE);
                                List<GuessSignListEntity.WelfareBean> welfareList=obj.getData().welfare;
                                // A single reward is padded with a blank cell on each side so it
                                // lands in the middle column: [A] becomes [blank, A, blank]. The
                                // same blank object fills both slots, and the response's own list
                                // is changed before it is handed to the adapter.
                                if (welfareList.size() == 1) {
                                    GuessSignListEntity.WelfareBean welfareBean = new GuessSignListEntity.WelfareBean();
                                    welfareBean.mBlank = true;
                                    welfareList.add(0, welfareBean);
                                    welfareList.add(welfareBean);
                                }
                                signAdapter.setWelfares(obj.getData().welfare);
                            } else {
                                recyclerView.setVisibility(View.GONE);
                            }
                            // After success the button closes the dialog instead of signing again.
                            signButton.setText("知道了");
                            signButton.setOnClickListener(new View.OnClickListener() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onClick(View v) {
                                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19667, new Class[]{View.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    dismiss();
                                }
                            });

                            // The event is posted only on success; the rejection and failure paths
                            // post nothing.
                            EventBus.getDefault().post(new GuessSignEvent(true));
                        } else {
                            // Default message used when the response is null or has no message
                            // text; whichever message is chosen is both reported and shown.
                            String msg = "签到失败，请重试";
                            if (obj != null && !TextUtils.isEmpty(obj.getMsg())) {
                                msg = obj.getMsg();
                            }
                            StatisticsReporter.trackEvent("福利中心", "确认签到", new StatisticsParams().setStatus("签到失败").setSubtab(msg));
                            GuessSignManager.getInstance().showTip(activity, msg);
                            dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 19666, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The failure reason is reported as the sub-tab value, and a null
                        // throwable records null.
                        StatisticsReporter.trackEvent("福利中心", "确认签到", new StatisticsParams().setStatus("签到失败").setSubtab(throwable != null ? throwable.getMessage() : null));
                        // A NetworkExeption with HTTP status 500 or higher shows a server-error
                        // toast and returns early, leaving the dialog open for another try; for
                        // example 503 keeps it open, while a 404 or a non-HTTP error shows the
                        // network toast and closes it.
                        if (throwable instanceof NetworkExeption && ((NetworkExeption) throwable).getHttpCode() >= 500) {
                            ToastUtils.showToast(activity, "服务器开小差了，请反馈给技术小哥");
                            return;
                        }
                        ToastUtils.showToast(activity, "网络异常！");
                        dismiss();
                    }
                });
    }
}
