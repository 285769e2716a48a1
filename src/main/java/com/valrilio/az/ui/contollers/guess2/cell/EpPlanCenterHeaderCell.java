/*
 * Renders the header of an expert plan page. It binds a UserBean into the avatar, name, tags,
 * return-rate card and summary, and manages a basketball/football tab switch and a follow toggle.
 * init2 runs once from the constructor to find the views and wire the clicks, and setUp fills them
 * from data and keeps the bean that later calls read. A follow tap reports a statistics event,
 * then either opens the login dialog or posts a subscribe/unsubscribe request whose result goes to
 * SubscribeStore, and updateFollow applies a follow state back to the button. Every method first
 * asks the Robust patch proxy and returns early when a patch has handled the call.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.nordemex.ShadowLayout;
import com.valrilio.az.R;
import com.valrilio.az.biz.exception.NetworkExeption;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.guess.EpPlanCenterEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.guess.ExpertTagAdapter;
import com.valrilio.ui.callback.CellContract;
import com.valrilio.az.ui.contollers.guess2.EpPlanCenterActivity;
import com.valrilio.az.ui.contollers.guess2.SubscribeStore;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.views.flowlayout.AdapterFlowLayout;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.az.utils.network.callback.StringBodyCallback;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import okhttp3.Call;

import org.json.JSONObject;

public class EpPlanCenterHeaderCell extends FrameLayout implements CellContract<EpPlanCenterEntity.UserBean> {


    /**
     * Robust hook field; when a patch assigns it, PatchProxy.proxy routes each guarded method to
     * the patch instead of running the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private ShadowLayout userLayout;
    private TextView usernameView;
    private AdapterFlowLayout tagLayout;
    private ImageView logoView;

    private View cardView;
    private TextView backValueView, backTextView;
    private TextView descView;
    private CheckedTextView followView;

    private EpPlanCenterEntity.UserBean userBean;
    /**
     * Receives the new follow state for a user code after a successful request; this cell only
     * writes to it.
     */
    private final SubscribeStore subscribeStore = new SubscribeStore();

    /**
     * The one subscribe call that may be in flight; requestSubscribe replaces it and cancelRequest
     * cancels it.
     */
    private Call requestCall;
    private View selectContainer;
    private TextView basketballView, footballView;
    /**
     * Raw value last passed to selectType, possibly empty; the highlight treats empty as
     * basketball, but this field keeps the empty string.
     */
    private String type;
    private OnSelectTypeListener selectTypeListener;

    /**
     * When true, the header links to the expert page, gets a 15dp top margin and a tinted shadow,
     * and hides the follow button once the user is followed.
     */
    private boolean showFollowButton;
    private final Context context;
    private String statsSource;
    private String fromTag;

    public EpPlanCenterHeaderCell(@NonNull Context context, boolean showFollowButton, String statsSource, String fromTag) {
        super(context, null, 0);
        this.showFollowButton = showFollowButton;
        this.context = context;
        this.statsSource = statsSource;
        this.fromTag = fromTag;
        // The layout must be inflated into this view before init2, because init2 looks up every
        // child by id and would otherwise get nulls.
        inflate(context, R.layout.layout_ep_plan_center_header, this);
        init2();
    }

    /**
     * Returns "" until a tab tap changes the selection, because init2 calls selectType with an
     * empty string.
     */
    public String getType() {
        return type;
    }

    public void setOnSelectTypeListener(OnSelectTypeListener selectTypeListener) {
        this.selectTypeListener = selectTypeListener;
    }

    public void updateFollow(String usercode, String followCode) {
        // Does nothing before setUp has stored a bean, and updates for other user codes are
        // ignored.
        if (PatchProxy.proxy(new Object[]{usercode, followCode}, this, changeQuickRedirect, false, 19904, new Class[]{String.class, String.class}, Void.TYPE).isSupported || userBean == null) {
            return;
        }

        if (TextUtils.equals(usercode, userBean.usercode)) {
            // "1" means the user is now followed
            userBean.setSubscribed(TextUtils.equals("1", followCode));
            followView.setText(userBean.isSubscribed() ? "已关注" : "+关注");
            followView.setChecked(userBean.isSubscribed());
            // A followed user's button disappears only where showFollowButton is set; otherwise it
            // stays, with the followed label and checked state.
            followView.setVisibility(showFollowButton && userBean.isSubscribed() ? GONE : VISIBLE);
        }
    }

    @Override
    public void init2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19902, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        userLayout = findViewById(R.id.ll_user_data);
        userLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps navigate only in linking mode with a bound bean, and the current type is
                // passed on to the opened page.
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19909, new Class[]{View.class}, Void.TYPE).isSupported || !showFollowButton || userBean == null) {
                    return;
                }
                EpPlanCenterActivity.start(v.getContext(), userBean.usercode, statsSource, type, fromTag);
            }
        });
        if (showFollowButton) {
            ((ViewGroup.MarginLayoutParams) userLayout.getLayoutParams()).topMargin = ScreenUtils2.dpToPx(getContext(), 15);
            userLayout.setShadowColor(getContext().getResources().getColor(R.color.color_0f000000));

        }
        logoView = findViewById(R.id.iv_user_logo);
        usernameView = findViewById(R.id.tv_username);
        tagLayout = findViewById(R.id.afl_tag);

        cardView = findViewById(R.id.cardview);
        backValueView = findViewById(R.id.tv_back_value);
        backTextView = findViewById(R.id.tv_back_text);

        descView = findViewById(R.id.tv_desc);
        followView = findViewById(R.id.tv_follow);

        selectContainer = findViewById(R.id.ll_select_container);
        basketballView = findViewById(R.id.tv_basketball);
        footballView = findViewById(R.id.tv_football);
        // An empty type highlights the basketball tab but stores "", so the first basketball tap
        // finds the tab already selected and fires no listener.
        selectType("");
        basketballView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19910, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Re-tapping the selected tab skips selectType and the listener, but the
                // statistics event below is still reported on every tap.
                if (!basketballView.isSelected()) {
                    selectType("basketball");
                    if (selectTypeListener != null) {
                        selectTypeListener.onTypeSelected("basketball");
                    }
                }
                StatisticsReporter.reportEvent(statsSource, "点击篮球", null);
            }
        });
        footballView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19911, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (!footballView.isSelected()) {
                    selectType("football");
                    if (selectTypeListener != null) {
                        selectTypeListener.onTypeSelected("football");
                    }
                }
                StatisticsReporter.reportEvent(statsSource, "点击足球", null);
            }
        });
        followView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19912, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The tab holds the action the tap is about to perform: unfollow when already
                // subscribed, follow otherwise. With no bean, the params go out empty.
                StatisticsParams params = new StatisticsParams();
                if (userBean != null) {
                    params.setUserCode(userBean.usercode);
                    params.setTab(userBean.isSubscribed() ? "取消关注" : "关注");
                }
                StatisticsReporter.reportEvent(statsSource, "点击关注", params);
                // Without an auth cookie no request is sent; the login dialog opens instead and
                // the follow state stays as it is.
                if (!ConfigManager.hasAuthCookie()) {
                    AccountDialogActivity.open(context, statsSource);
                } else {
                    requestSubscribe();
                }
            }
        });
    }

    /**
     * Cancels the pending subscribe call if there is one; it has no effect when none was started
     * or the call is already cancelled.
     */
    public void cancelRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19908, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (requestCall != null && !requestCall.isCanceled()) {
            requestCall.cancel();
        }
    }

    public void requestSubscribe() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19903, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Cancelling first keeps at most one request in flight, so rapid taps don't post
        // overlapping toggles.
        if (requestCall != null && !requestCall.isCanceled()) {
            requestCall.cancel();
        }
        // This check comes after the cancel, so a missing bean or an empty user code still drops
        // any earlier call.
        if (this.userBean == null || TextUtils.isEmpty(userBean.usercode)) {
            return;
        }
        // The unsubscribe flag mirrors the current state, which makes each post a toggle: a
        // subscribed bean sends "1" and an unsubscribed one sends "0".
        requestCall = HttpClientProvider.newDataRequest()
                .url("https://guess.sportapp.example/api/users/subscribe")
                .withCookie(true)
                .post()
                .addParam("usercode", userBean.usercode)
                .addParam("unsubscribe", userBean.isSubscribed() ? "1" : "0")
                .enqueue(new StringBodyCallback() {
                    @Override
                    public void onSuccess(int code, final String body) throws Exception {
                        if (PatchProxy.proxy(new Object[]{new Integer(code), body}, this, changeQuickRedirect, false, 19913, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Parsing runs inside GuessHelper.executeWithErrorLog, which also receives
                        // the endpoint, method and raw body. A missing "msg" or "status" key makes
                        // getString throw before any toast.
                        GuessHelper.executeWithErrorLog(new GuessHelper.Fetcher<String>() {
                            @Override
                            public String fetch() throws Exception {
                                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19915, new Class[0], String.class);
                                if (proxyResult.isSupported) {
                                    return (String) proxyResult.result;
                                }
                                JSONObject jsonObject = new JSONObject(body);
                                String msg = jsonObject.getString("msg");
                                // On "success" the new state sent to the store is the opposite of
                                // the bean's current flag; for example, subscribed true sends "0".
                                // The bean itself is not changed here, and any other status only
                                // shows the server's message.
                                if ("success".equals(jsonObject.getString("status"))) {
                                    if (userBean.isSubscribed()) {
                                        ToastUtils.show(context, msg);
                                        subscribeStore.notifySubscribeChanged(userBean.usercode, "0");
                                    } else {
                                        ToastUtils.show(context, msg);
                                        subscribeStore.notifySubscribeChanged(userBean.usercode, "1");
                                    }
                                } else {
                                    ToastUtils.show(context, msg);
                                }
                                return null;
                            }
                        }, new GuessHelper.RequestConfig("https://guess.sportapp.example/api/users/subscribe", null, "POST", body));
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 19914, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Only a NetworkExeption with HTTP code 500 or above gets the server-error
                        // message; a 404, or an error that is not a NetworkExeption, gets the
                        // generic network message.
                        if (error instanceof NetworkExeption && ((NetworkExeption) error).getHttpCode() >= 500) {
                            ToastUtils.show(context, "服务器开小差了，请反馈给技术小哥");
                        } else {
                            ToastUtils.show(context, "网络异常！");
                        }
                    }
                });
    }

    @Override
    public void setUp(EpPlanCenterEntity.UserBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 19905, new Class[]{EpPlanCenterEntity.UserBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null bean hides the whole header and leaves the previously stored bean in place.
        if (data != null) {
            setVisibility(VISIBLE);
            userBean = data;
            followView.setText(userBean.isSubscribed() ? "已关注" : "+关注");
            followView.setChecked(userBean.isSubscribed());
            // The stored account code defaults to "0" when absent, so without a stored code the
            // own-header check compares the bean's code against "0".
            final boolean selfHome = TextUtils.equals(this.userBean.usercode, LocalStorageProvider.settingsStorage().get("account_String_userCode", "0"));
            // The button is hidden on one's own header, or when the user is followed in linking
            // mode; for example, a followed expert with showFollowButton false keeps a checked
            // "已关注" button.
            followView.setVisibility(selfHome || (userBean.isSubscribed() && showFollowButton) ? GONE : VISIBLE);
            ImageLoader.loadImage(context, logoView, data.logo, ImageLoader.userIconSetting);
            usernameView.setText(data.username);
            descView.setText(TextUtils.isEmpty(data.summary) ? "" : data.summary);
            descView.setVisibility(TextUtils.isEmpty(data.summary) ? GONE : VISIBLE);
            // A fresh adapter is attached on each bind before the tags are set, and the tag row is
            // hidden when color_tags is null or empty.
            ExpertTagAdapter tagAdapter = new ExpertTagAdapter(context);
            tagLayout.setAdapter(tagAdapter);
            tagLayout.setVisibility(data.color_tags != null && data.color_tags.size() > 0 ? VISIBLE : GONE);
            tagAdapter.setTagsWithStyle(data.color_tags, showFollowButton);
            // Empty or null parts become empty strings, so percent_text "65" with percent_symbol
            // "%" gives "65%", and a missing symbol gives just "65".
            backValueView.setText(String.format("%s%s",
                    TextUtils.isEmpty(data.percent_text) ? "" : data.percent_text,
                    TextUtils.isEmpty(data.percent_symbol) ? "" : data.percent_symbol));
            backTextView.setText(data.percent_str);
            // The card needs both the caption and the value text; an empty symbol alone does not
            // hide it.
            cardView.setVisibility(TextUtils.isEmpty(data.percent_str)
                    || TextUtils.isEmpty(data.percent_text) ? GONE : VISIBLE);
            // Color.parseColor throws on a malformed color string; the exception is caught and the
            // text keeps its previous color.
            try {
                backValueView.setTextColor(Color.parseColor(data.percent_color));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            setVisibility(GONE);
        }

    }

    public void selectType(String type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 19906, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The field keeps the raw argument while the local copy falls back to basketball, so ""
        // highlights basketball and an unknown value such as "tennis" highlights neither tab.
        this.type = type;
        type = TextUtils.isEmpty(this.type) ? "basketball" : this.type;
        basketballView.setSelected(TextUtils.equals("basketball", type));
        basketballView.setTypeface(TextUtils.equals("basketball", type) ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        footballView.setSelected(TextUtils.equals("football", type));
        footballView.setTypeface(TextUtils.equals("football", type) ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    /**
     * Hides the tab switch, sets margins of 10dp top and 25dp bottom, and applies theme colors to
     * the card background and text.
     */
    public void applyCompactLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19907, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        selectContainer.setVisibility(GONE);
        ((ViewGroup.MarginLayoutParams) userLayout.getLayoutParams()).topMargin = ScreenUtils2.dpToPx(getContext(), 10);
        ((ViewGroup.MarginLayoutParams) userLayout.getLayoutParams()).bottomMargin = ScreenUtils2.dpToPx(getContext(), 25);
        // The margins were changed on the existing params object; setting it again requests a new
        // layout so the changes take effect.
        userLayout.setLayoutParams(userLayout.getLayoutParams());
        userLayout.setLayoutBackground(ThemeResolver.getThemeColor(getContext(), R.attr.bg_color_ffffff_252525));
        usernameView.setTextColor(ThemeResolver.getThemeColor(getContext(), R.attr.text_color_333333_d9ffffff));
        descView.setTextColor(ThemeResolver.getThemeColor(getContext(), R.attr.text_color_333333_d9ffffff));
    }

    /**
     * Called only from tab taps that change the selection, never from selectType itself.
     */
    public interface OnSelectTypeListener {
        void onTypeSelected(String type);
    }

}
