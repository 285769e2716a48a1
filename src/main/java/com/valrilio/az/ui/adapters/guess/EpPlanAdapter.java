/*
 * Shows a list of experts' plan entries, each row with an avatar, name, return-rate card, colour
 * tags, a nested scheme list, a time and a follow toggle. notifyDataChanged fills items; on the
 * first page it clears them and re-reads the logged-in user code, which is used to hide the follow
 * button on the user's own rows. A follow click either opens the login dialog or calls
 * toggleSubscribe, which posts the change and, on success, reports the new state through
 * subscriptionSync. subscribeListener, registered with SubscribeStore in the constructor, flips
 * the subscribed flag on matching rows and redraws them. release cancels any pending request and
 * unregisters that listener, so it belongs at the end of the adapter's use.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.exception.NetworkExeption;
import com.valrilio.az.entries.guess.EpPlanEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.guess2.SubscribeStore;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.flowlayout.AdapterFlowLayout;
import com.valrilio.az.ui.views.linear.LinearAdapter2;
import com.valrilio.az.ui.views.linear.LinearVerticalLayout;
import com.valrilio.app.utils.Analytics;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.StringBodyCallback;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class EpPlanAdapter extends HFAdapter implements IDataAdapter<EpPlanEntity> {
    /**
     * Robust patch hook: each method first asks PatchProxy whether a patch handles the call, and
     * runs its own body only when the result is not supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Context context;
    /**
     * Public and mutable; getItem, getItemCountHF, binding and the follow listener all read this
     * same list.
     */
    public List<EpPlanEntity.ListBean> items = new ArrayList<>();
    /**
     * Used only to report a follow change after a successful subscribe request.
     */
    private final SubscribeStore subscriptionSync = new SubscribeStore();
    /**
     * Read while binding, and the setter does not notify, so a change shows only on rows bound
     * afterwards.
     */
    public boolean showFollowButton = true;
    /**
     * Set from settings when the first page loads, with "0" as the default; rows whose usercode
     * equals it count as the user's own.
     */
    private String currentUserCode;
    /**
     * At most one follow request is kept; starting a new toggle or calling release cancels the one
     * still running.
     */
    private Call subscribeCall;
    private String pageFrom;
    /**
     * A flag of "1" marks matching rows as followed and any other value as not followed; the list
     * redraws after each matching row, and not at all if none match.
     */
    private final SubscribeStore.FollowListener subscribeListener = new SubscribeStore.FollowListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onFollowChanged(String userCode, String subscribeFlag) {
            if (!PatchProxy.proxy(new Object[]{userCode, subscribeFlag}, this, changeQuickRedirect, false, 4387, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                for (EpPlanEntity.ListBean bean : EpPlanAdapter.this.items) {
                    if (TextUtils.equals(userCode, bean.usercode)) {
                        bean.setSubscribed(TextUtils.equals("1", subscribeFlag));
                        EpPlanAdapter.this.notifyDataSetChangedHF();
                    }
                }
            }
        }
    };

    public EpPlanAdapter(Context context, String pageFrom) {
        this.context = context;
        this.pageFrom = pageFrom;
        SubscribeStore.addListener(this.subscribeListener);
    }

    /**
     * Returns null instead of throwing for a bad index, so with 3 items getItem(5) gives null.
     */
    public EpPlanEntity.ListBean getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 4379, new Class[]{Integer.TYPE}, EpPlanEntity.ListBean.class);
        if (result.isSupported) {
            return (EpPlanEntity.ListBean)result.result;
        } else {
            try {
                return this.items.get(position);
            } catch (Exception e) {
                return null;
            }
        }
    }

    @Override
    public int getItemCountHF() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4377, new Class[0], Integer.TYPE);
        return result.isSupported ? (Integer)result.result : this.items.size();
    }

    @Override
    public boolean isEmpty() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4380, new Class[0], Boolean.TYPE);
        return result.isSupported ? (Boolean)result.result : this.items.isEmpty();
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        if (!PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 4375, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // The cast relies on every holder coming from onCreateViewHolderHF.
            ViewHolder view = (ViewHolder)holder;
            EpPlanEntity.ListBean item = this.items.get(position);
            ImageLoader.display(this.context, view.logoView, item.logo, ImageLoader.userIconSetting);
            view.usernameView.setText(item.username);
            // The value and symbol are joined with nothing between them, so "65" and "%" show as
            // "65%".
            view.percentValueView.setText(String.format("%s%s", item.percent_text, item.percent_symbol));
            view.percentTextView.setText(item.percent_str);
            // The card is shown only when both percent_str and percent_text are non-empty.
            view.cardView.setVisibility(!TextUtils.isEmpty(item.percent_str) && !TextUtils.isEmpty(item.percent_text) ? View.VISIBLE : View.GONE);

            try {
                // A missing or malformed colour throws; it is caught here, so a recycled row keeps
                // the text colour it had before.
                view.percentValueView.setTextColor(Color.parseColor(item.percent_color));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A new tag adapter is created on every bind; it is attached before the tags are set.
            ExpertTagAdapter tagAdapter = new ExpertTagAdapter(this.context, false);
            view.tagLayout.setAdapter(tagAdapter);
            view.tagLayout.setVisibility(item.color_tags != null && item.color_tags.size() > 0 ? View.VISIBLE : View.GONE);
            tagAdapter.setTagsWithStyle(item.color_tags, false);
            // Only a null scheme list hides the section; an empty list still shows it.
            if (item.scheme != null) {
                LinearAdapter2<EpPlanEntity.SchemeBean> planAdapter = new EpPlanListAdapter(this.context, false, this.pageFrom, item.mode);
                planAdapter.setData(item.scheme);
                view.planLayout.setAdapter(planAdapter);
                view.planLayout.setVisibility(View.VISIBLE);
            } else {
                view.planLayout.setVisibility(View.GONE);
            }

            view.timeView.setVisibility(TextUtils.isEmpty(item.createtime) ? View.GONE : View.VISIBLE);
            view.timeView.setText(TextUtils.isEmpty(item.createtime) ? "" : item.createtime);
            // TextUtils.equals is null-safe, so a row with no usercode matches while
            // currentUserCode is still null.
            boolean isSelf = TextUtils.equals(item.usercode, this.currentUserCode);
            view.followView.setText(item.isSubscribed() ? "已关注" : "+关注");
            view.followView.setChecked(item.isSubscribed());
            view.followView.setVisibility(this.showFollowButton && !isSelf ? View.VISIBLE : View.GONE);
            view.followView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4383, new Class[]{View.class}, Void.TYPE).isSupported) {
                        // The tab records the action the tap asks for, based on the state before
                        // the toggle.
                        Analytics.StatisticsReporter.onEvent(pageFrom, "点击计划单专家关注", (new StatisticsParams()).setUserCode(item.usercode).setTab(item.isSubscribed() ? "取消关注" : "关注"));
                        // Without an auth cookie, the login dialog opens and no request is sent.
                        if (!ConfigManager.hasAuthCookie()) {
                            AccountDialogActivity.open(EpPlanAdapter.this.context, EpPlanAdapter.this.pageFrom);
                        } else {
                            toggleSubscribe(item);
                        }
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 4374, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        return result.isSupported ? (RecyclerView.ViewHolder)result.result : new ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_ep_plan, parent, false));
    }

    public void setShowFollowButton(boolean showFollowButton) {
        this.showFollowButton = showFollowButton;
    }

    public void release() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4382, new Class[0], Void.TYPE).isSupported) {
            if (this.subscribeCall != null && !this.subscribeCall.isCanceled()) {
                this.subscribeCall.cancel();
            }

            SubscribeStore.removeListener(this.subscribeListener);
        }
    }

    /**
     * Cancels any earlier request first; after that, a null item or empty usercode sends nothing.
     */
    public void toggleSubscribe(final EpPlanEntity.ListBean item) {
        if (!PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 4376, new Class[]{EpPlanEntity.ListBean.class}, Void.TYPE).isSupported) {
            if (this.subscribeCall != null && !this.subscribeCall.isCanceled()) {
                this.subscribeCall.cancel();
            }

            if (item != null && !TextUtils.isEmpty(item.usercode)) {
                // "unsubscribe" = "1" cancels an existing follow
                this.subscribeCall = HttpClientProvider.getInstance().url("https://sports.example/api/users/subscribe").withCookie(true).post().addParam("usercode", item.usercode).addParam("unsubscribe", item.isSubscribed() ? "1" : "0").execute(new StringBodyCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(int statusCode, final String body) throws Exception {
                        if (!PatchProxy.proxy(new Object[]{statusCode, body}, this, changeQuickRedirect, false, 4384, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            GuessHelper.executeWithErrorLog(new GuessHelper.Fetcher<String>() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public String fetch() throws Exception {
                                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4386, new Class[0], String.class);
                                    if (result.isSupported) {
                                        return (String)result.result;
                                    } else {
                                        // getString throws if msg or status is missing, and then
                                        // no toast is shown.
                                        JSONObject json = new JSONObject(body);
                                        String msg = json.getString("msg");
                                        if ("success".equals(json.getString("status"))) {
                                            // item still holds the state from before the request
                                            // unless a follow change arrived meanwhile, so a
                                            // followed expert is reported as "0" and an unfollowed
                                            // one as "1".
                                            if (item.isSubscribed()) {
                                                ToastUtils.show(EpPlanAdapter.this.context, msg);
                                                EpPlanAdapter.this.subscriptionSync.notifyFollowChanged(item.usercode, "0");
                                            } else {
                                                ToastUtils.show(EpPlanAdapter.this.context, msg);
                                                EpPlanAdapter.this.subscriptionSync.notifyFollowChanged(item.usercode, "1");
                                            }
                                        } else {
                                            ToastUtils.show(EpPlanAdapter.this.context, msg);
                                        }

                                        return null;
                                    }
                                }
                            }, new GuessHelper.RequestConfig("https://sports.example/api/users/subscribe", null, "POST", body));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (!PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 4385, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            // Only a NetworkExeption with an HTTP code of 500 or more gets the
                            // server message; 4xx codes and all other errors get the network
                            // message.
                            if (e instanceof NetworkExeption && ((NetworkExeption)e).getHttpCode() >= 500) {
                                ToastUtils.show(EpPlanAdapter.this.context, "服务器开小差了，请反馈给技术小哥");
                            } else {
                                ToastUtils.show(EpPlanAdapter.this.context, "网络异常！");
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public void notifyDataChanged(EpPlanEntity result, boolean isFirstPage) {
        if (!PatchProxy.proxy(new Object[]{result, isFirstPage ? (byte)1 : 0}, this, changeQuickRedirect, false, 4378, new Class[]{EpPlanEntity.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            // The first page replaces the rows; later pages are appended after the existing ones.
            if (isFirstPage) {
                this.currentUserCode = LocalStorageProvider.settingsStorage().get("account_String_userCode", "0");
                this.items.clear();
            }

            // A null result or list adds nothing, but the list still redraws.
            if (result != null && result.list != null) {
                this.items.addAll(result.list);
            }

            this.notifyDataSetChangedHF();
        }
    }

    /**
     * This does not call notifyDataSetChangedHF, so the rows on screen change only at the next
     * notify.
     */
    public void clear() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4381, new Class[0], Void.TYPE).isSupported) {
            this.items.clear();
        }
    }

    @Override
    public EpPlanEntity getData() {
        return null;
    }

    /**
     * Looks up each row view once, when the holder is created, so binding does not search the
     * layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final ImageView logoView;
        private final TextView usernameView;
        private final AdapterFlowLayout tagLayout;
        private final TextView percentValueView;
        private final TextView percentTextView;
        private final LinearVerticalLayout<EpPlanEntity.SchemeBean> planLayout;
        private final TextView timeView;
        private final CheckedTextView followView;
        private final View cardView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.logoView = (ImageView)itemView.findViewById(R.id.iv_user_logo);
            this.usernameView = (TextView)itemView.findViewById(R.id.tv_username);
            this.tagLayout = (AdapterFlowLayout)itemView.findViewById(R.id.afl_tag);
            this.cardView = itemView.findViewById(R.id.cardview);
            this.percentValueView = (TextView)itemView.findViewById(R.id.tv_back_value);
            this.percentTextView = (TextView)itemView.findViewById(R.id.tv_back_text);
            // Raw cast; the element type comes from the field declaration.
            this.planLayout = (LinearVerticalLayout)itemView.findViewById(R.id.ly_plan);
            this.timeView = (TextView)itemView.findViewById(R.id.tv_time);
            this.followView = (CheckedTextView)itemView.findViewById(R.id.tv_follow);
        }
    }
}
