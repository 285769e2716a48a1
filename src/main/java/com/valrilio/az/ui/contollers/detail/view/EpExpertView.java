/*
 * Expert card that shows an expert's avatar, name, text and follow button, with taps routed to a
 * mini program, a web page or the expert's profile. setUp shows the card only when the ep_live
 * config flag is on and the entity carries rec_info_v2, and it fetches the follow state when the
 * shown bean is new. The follow button is hidden while is_subscribed is true. Toggling the follow
 * state posts to the server and broadcasts the change through SubscribeStore, so any attached card
 * for the same usercode updates through followListener. Account and follow listeners live only
 * between attach and detach, and detach also cancels the pending request.
 */
package com.valrilio.az.ui.contollers.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.detail.SubscribedInfo;
import com.valrilio.az.entries.guess.EpLiveInfoEntity;
import com.valrilio.az.entries.guess.EpWxMinProgram;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.ui.callback.CellContract;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.guess2.SubscribeStore;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.views.image.CircleImageView;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.GuessUtils;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.az.utils.network.callback.StringBodyCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class EpExpertView extends FrameLayout implements CellContract<EpLiveInfoEntity> {

    private final Context context;
    private CircleImageView avatar;
    private TextView username;
    private CheckedTextView followCheck;
    private TextView detail;
    /**
     * The bean on display. The click handlers and listeners read it when they fire, and both
     * requests change its is_subscribed in place.
     */
    private EpLiveInfoEntity.RecInfoBean recInfo;
    /**
     * One slot shared by the follow-state check and the follow toggle. Starting either one cancels
     * whichever is still running.
     */
    private Call call;
    /**
     * bound becomes true after setUp shows data and false whenever the card is hidden. deleted is
     * set only by the delete button and is never cleared in this class.
     */
    private boolean bound, deleted;
    private DeleteCallback deleteCallback;
    /**
     * Set by setFromChatRoom. When true, opening the profile or successfully sharing the mini
     * program first refreshes the chat room.
     */
    private boolean fromChatRoom;
    /**
     * When non-null, tapping the text opens this mini program's url, or shares the mini program,
     * instead of opening the profile.
     */
    private EpWxMinProgram miniProgram;
    /**
     * The shown expert's usercode, copied in setUp and used as the statistics id. It differs from
     * the current user's code, which the detail click handler fetches into a local variable.
     */
    String userCode;

    /**
     * Receives follow changes from any SubscribeStore notifier but acts only for the expert on
     * display. Example: state "1" for the same usercode sets is_subscribed to true and hides the
     * follow button; any other state shows it.
     */
    SubscribeStore.FollowListener followListener = new SubscribeStore.FollowListener() {
        @Override
        public void onFollowChanged(final String userCode, String state) {
            if (recInfo == null) return;
            if (TextUtils.equals(recInfo.usercode, userCode)) {
                recInfo.setIs_subscribed(TextUtils.equals("1", state));
                followCheck.setVisibility(recInfo.is_subscribed ? View.GONE : View.VISIBLE);
            }
        }
    };
    /**
     * After an account change the follow state is fetched again for the current bean.
     * loadSubscription returns at once if nothing is bound.
     */
    AccountManager.Listener loginListener = new AccountManager.Listener() {

        @Override
        public void onAccountChanged(String type) {
            loadSubscription(recInfo);
        }

        @Override
        public void onLogout() {
        }
    };

    /**
     * Used only to broadcast the new follow state after a successful toggle.
     */
    private final SubscribeStore subscriptionHelper = new SubscribeStore();

    public EpExpertView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Paired with the removals in onDetachedFromWindow, so the card reacts to account and follow
     * changes only while attached.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        AccountManager.addListener(loginListener);
        SubscribeStore.addFollowListener(followListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AccountManager.removeListener(loginListener);
        SubscribeStore.removeFollowListener(followListener);
        // Drops any follow check or toggle still running once the card leaves the window.
        if (call != null && !call.isCanceled()){
            call.cancel();
        }
    }

    public void setDeleteCallback(DeleteCallback deleteCallback) {
        this.deleteCallback = deleteCallback;
    }

    public EpExpertView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EpExpertView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated before init2, because init2 looks up the child views with
        // findViewById.
        inflate(context, R.layout.layout_ep_expert, this);
        this.context = context;
        init2();
    }

    @Override
    public void setUp(EpLiveInfoEntity epLiveInfoEntity) {
        // A deleted card stays hidden through every later setUp, whatever data it receives.
        if (deleted) {
            setVisibility(GONE);
            bound = false;
            return;
        }
        // All three conditions are needed. With the ep_live flag off, the card is hidden even when
        // rec_info_v2 is present.
        if (ConfigManager.getConfig().ab_mode.ep_live && epLiveInfoEntity != null && epLiveInfoEntity.rec_info_v2 != null) {
            setVisibility(VISIBLE);
            EpLiveInfoEntity.RecInfoBean recInfoBean = epLiveInfoEntity.rec_info_v2;
            // This is a reference check, not equals. A new bean object with identical content
            // still counts as changed and triggers a fresh fetch.
            boolean beanChanged = recInfoBean != this.recInfo;
            this.recInfo = recInfoBean;
            miniProgram = epLiveInfoEntity.wx;
            userCode = recInfo.usercode;
            ImageLoader.loadImage(avatar, recInfoBean.avatar);
            username.setText(TextUtils.isEmpty(recInfo.username) ? "" : recInfo.username);
            String epText = recInfo.getText();
            if (epText == null) {
                epText = "";
            }
            detail.setText(epText);
            // The listener is set again on every setUp. It reads recInfo when clicked, so it
            // always acts on the current bean. A user without an auth cookie gets the account
            // dialog and no toggle.
            followCheck.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ConfigManager.hasAuthCookie()) {
                        AccountDialogActivity.open(context, "综合内页_聊天室");
                        return;
                    }
                    if (recInfo != null) {
                        StatisticsReporter.onEvent("综合内页_聊天室", "点击关注专家", new StatisticsParams().setUserCode(recInfo.usercode));
                        toggleSubscribe(recInfo);
                    }
                }
            });

            // Follow state is fetched when moving from unbound to bound or when the bound bean
            // changes. Repeated setUp calls with the same bean while bound reuse the last result.
            if (!bound || beanChanged) {
                loadSubscription(recInfo);
            }

            bound = true;
        } else {
            bound = false;
            setVisibility(GONE);
        }
    }

    @Override
    public void init2() {
        avatar = (CircleImageView) findViewById(R.id.iv_user_logo);
        username = (TextView) findViewById(R.id.tv_username);
        followCheck = (CheckedTextView) findViewById(R.id.tv_follow);
        detail = (TextView) findViewById(R.id.tv_detail);
        detail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local shadows the userCode field. The expert's code is reached through
                // EpExpertView.this.userCode in the events below.
                String userCode = GuessUtils.getUserCode();
                if (miniProgram != null) {
                    // A non-empty url is tried as a local page, then as a deep link, then opened
                    // in WebActivity, stopping at the first that reports it was handled. The
                    // statistics event fires whichever one succeeded.
                    if (!TextUtils.isEmpty(miniProgram.url)) {
                        boolean handled = WebToAppPage.openLocalPage(getContext(), miniProgram.url, "综合内页_聊天室");
                        if (!handled) {
                            handled = WebToAppPage.openDeepLink(getContext(), miniProgram.url, "综合内页_聊天室");
                        }
                        if (!handled) {
                            WebActivity.open(getContext(), miniProgram.url, "综合内页_聊天室");
                        }
                        StatisticsReporter.onEvent("综合内页_聊天室", "点击底部企微", new StatisticsParams().setId(EpExpertView.this.userCode).setUserCode(userCode));
                    } else {
                        // Without a url the mini program is shared through GuessUtils. Success may
                        // refresh the chat room, failure shows a toast, and both log the same
                        // event with a different status.
                        boolean shared = GuessUtils.shareMiniProgram(getContext(), miniProgram.appid, miniProgram.user_name, miniProgram.path, miniProgram.mini_program_type);
                        if (shared) {
                            if (fromChatRoom) {
                                GuessUtils.refreshChatRoom(getContext(), false);
                            }
                            StatisticsReporter.onEvent("综合内页_聊天室", "点击底部企业微信", new StatisticsParams().setId(EpExpertView.this.userCode).setUserCode(userCode).setStatus("调起微信成功"));
                        } else {
                            ToastUtils.showToast(getContext(), "唤起小程序失败");
                            StatisticsReporter.onEvent("综合内页_聊天室", "点击底部企业微信", new StatisticsParams().setId(EpExpertView.this.userCode).setUserCode(userCode).setStatus("调起微信失败"));
                        }
                    }
                } else {
                    openProfile();
                }
            }
        });
        avatar.setBorderColor(ThemeResolver.getThemeColor(context, R.attr.bg_color_ffffff_252525));
        findViewById(R.id.iv_delete).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting deleted makes the hide stick across later setUp calls. The callback, if
                // one is set, lets the owner react to the removal.
                deleted = true;
                setVisibility(View.GONE);
                if (deleteCallback != null) {
                    deleteCallback.onDelete();
                }
            }
        });
        findViewById(R.id.ll_expert_card_content).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openProfile();
            }
        });
    }

    private void openProfile() {
        // Without a bound bean or with an empty url, a tap on the profile does nothing, including
        // no chat room refresh and no statistics event.
        if (recInfo != null && !TextUtils.isEmpty(recInfo.url)) {
            if (fromChatRoom) {
                GuessUtils.refreshChatRoom(getContext(), false);
            }
            StatisticsReporter.onEvent("综合内页_聊天室", "前往专家主页", new StatisticsParams().setUserCode(recInfo.usercode));
            WebToAppPage.openLocalPage(context, recInfo.url);
        }
    }

    public void setFromChatRoom(){
        this.fromChatRoom = true;
    }

    private void loadSubscription(EpLiveInfoEntity.RecInfoBean rec_info) {
        if (context == null || rec_info == null) return;
        // Starting a new check cancels any earlier check or toggle still running, so an older
        // reply cannot overwrite the newer state.
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("usercode", rec_info.usercode);
        call = HttpClientProvider.newDataRequest()
                .url("https://api.example/api/users/isSubscribed")
                .requireLogin(true)
                .build()
                .params(params)
                .enqueue(new GsonCallback<BaseMesg<SubscribedInfo>>() {
                    @Override
                    public void onSuccess(int statusCode, BaseMesg<SubscribedInfo> data) {
                        // A reply with no data body hides the follow button.
                        if (data == null || data.getData() == null) {
                            followCheck.setVisibility(View.GONE);
                            return;
                        }
                        // A non-success status leaves the follow button as it was.
                        if (TextUtils.equals(data.getStatus(), "success")) {
                            rec_info.setIs_subscribed(data.getData().isIs_subscribed());
                            followCheck.setVisibility(rec_info.is_subscribed ? View.GONE : View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Throwable exception) {

                    }
                });
    }

    private void toggleSubscribe(final EpLiveInfoEntity.RecInfoBean info) {
        // A toggle also cancels a follow-state check still running, so that check cannot later
        // reset the button.
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
        call = HttpClientProvider.newDataRequest()
                .url("https://api.example/api/users/subscribe")
                .requireLogin(true)
                .build()
                .param("usercode", info.usercode)
                .param("unsubscribe", info.is_subscribed ? "1" : "0")
                .enqueue(new StringBodyCallback() {
                    @Override
                    public void onSuccess(final int statusCode, final String response) throws Exception {
                        GuessHelper.executeWithErrorLog(new GuessHelper.Fetcher<String>() {
                            @Override
                            public String fetch() throws Exception {
                                // A reply without a msg or status key makes getString throw inside
                                // the fetcher passed to executeWithErrorLog, together with the
                                // request details. The state is then left unchanged.
                                JSONObject json = new JSONObject(response);
                                String msg = json.getString("msg");
                                if ("success".equals(json.getString("status"))) {
                                    // The local state is flipped only after the server confirms.
                                    // The new value then drives the button and is broadcast as "1"
                                    // or "0" to every follow listener.
                                    info.setIs_subscribed(!info.is_subscribed);
                                    followCheck.setVisibility(info.is_subscribed ? View.GONE : View.VISIBLE);
                                    subscriptionHelper.notifyFollowChanged(info.usercode, info.is_subscribed ? "1" : "0");
                                }
                                // The server message is shown whatever the status was.
                                ToastUtils.showToast(getContext(), msg);
                                return null;
                            }
                        }, new GuessHelper.RequestConfig("https://api.example/api/users/subscribe", null, "POST", response));
                    }

                    @Override
                    public void onFailure(Throwable exception) {

                    }
                });
    }

    /**
     * Implemented by the card's owner and invoked each time the delete button is tapped, after the
     * card has hidden itself.
     */
    public interface DeleteCallback {
        void onDelete();
    }
}
