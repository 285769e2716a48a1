/*
 * Shows a list of experts, each row with a name, an optional title badge, an avatar, a horizontal
 * tag list and a follow toggle, and sends follow or unfollow requests to the server. Unfollowing
 * is sent at once. Following first needs both the system notification permission and the stored
 * push setting; if either is off, a dialog sends the user to a settings screen. Before that detour
 * the item and its toggle are kept in pendingItem and pendingToggle and waitingForPush is set, so
 * the host must call resumePendingSubscribe on return to retry the follow. A successful response
 * flips the item's is_subscribed flag, records it in subscribeCache and rebinds every row.
 */
package com.valrilio.az.ui.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.mvc.IDataAdapter;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.biz.exception.NetworkExeption;
import com.valrilio.az.entries.guess.GuessExpertCommendEntry;
import com.valrilio.az.ui.adapters.guess.GuessBottomRightAdapter;
import com.valrilio.az.ui.contollers.guess2.GuessHomeActivity;
import com.valrilio.az.ui.contollers.guess2.SubscribeStore;
import com.valrilio.az.ui.contollers.menu.attention.AttentionActivity;
import com.valrilio.az.ui.contollers.menu.setting.TipSettingActivity;
import com.valrilio.az.ui.views.image.CircleImageView;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.AppThemeModeManager;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.app.utils.PermissionUtil;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.StringBodyCallback;
import com.valrilio.app.utils.image.ImageLoader;

import org.json.JSONObject;

public class ExpertAttentionAdapter extends RecyclerView.Adapter implements IDataAdapter<GuessExpertCommendEntry> {
    /**
     * Used for the dialogs, the notification permission checks and starting the settings screens.
     */
    private Activity activity;
    /**
     * Stays null until the first onCreateViewHolder, which takes it from the parent view; binding,
     * the tag adapter and toasts all use it.
     */
    private Context context;
    /**
     * Holds the rows being shown; notifyDataChanged adds into this same object's list instead of
     * replacing the object.
     */
    private GuessExpertCommendEntry entry = new GuessExpertCommendEntry();
    /**
     * Both colors are resolved from theme attributes on the first onCreateViewHolder and are 0
     * until then, but a row is always created before it is bound, so updateToggleView sees the
     * resolved values.
     */
    private int primaryColor;
    private int textColor;
    /**
     * Read once in the constructor, so badge images follow the night-mode setting in force when
     * the adapter was built.
     */
    private boolean darkMode;
    /**
     * The expert whose follow waits for the user to return from a settings screen. It starts as an
     * empty item, whose blank usercode makes toggleSubscribe return without sending a request.
     */
    private GuessExpertCommendEntry.GuessExpertCommendItemEntry pendingItem = new GuessExpertCommendEntry.GuessExpertCommendItemEntry();
    private ToggleButton pendingToggle;
    /**
     * Set by both dialog paths and cleared by resumePendingSubscribe before it checks anything, so
     * each trip to settings yields at most one retry.
     */
    private boolean waitingForPush = false;  // 跳转设置页后等待返回
    /**
     * Receives the new follow state, "1" or "0", keyed by usercode after each successful request.
     */
    private SubscribeStore subscribeCache = new SubscribeStore();


    public ExpertAttentionAdapter(Activity activity) {
        this.activity = activity;
        this.darkMode = AppThemeModeManager.getInstance().isNightModeSaved();
    }

    @Override
    public int getItemCount() {
      // A missing entry or list counts as zero rows, so an adapter with no data yet shows nothing
      // instead of failing.
      if (entry == null || entry.getList() == null || entry.getList().size() == 0){
          return 0;
      }else{
          return entry.getList().size();
      }
    }

    @Override
    public boolean isEmpty() {
        if (entry == null || entry.getList() == null){
            return true;
        }else{
            return entry.getList().isEmpty();
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ViewHolder viewHolder = (ViewHolder) holder;
        // Position indexes the entry's list directly; getItemCount is that list's size, so the
        // index is in range.
        final GuessExpertCommendEntry.GuessExpertCommendItemEntry item = this.entry.getList().get(position);

        // A fresh horizontal layout manager and tag adapter are set on every bind, so a recycled
        // row never keeps the previous expert's tags.
        viewHolder.tagsView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        viewHolder.tagsView.setAdapter(new GuessBottomRightAdapter(context, item.getTags()));

        viewHolder.nameView.setText(item.getUsername());
        String tagImg = item.getTagImg(darkMode);
        // The badge is hidden with GONE when there is no image for the current theme; without
        // this, a recycled row would keep an earlier expert's badge.
        if (!TextUtils.isEmpty(tagImg)) {
            viewHolder.titleBadge.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(viewHolder.titleBadge, tagImg);
        } else {
            viewHolder.titleBadge.setVisibility(View.GONE);
        }
        ImageLoader.loadImage(viewHolder.avatarView.getContext(), viewHolder.avatarView, item.getLogo(), ImageLoader.getThemeSetting(), null, null);

        // Only the exact string "1" counts as followed; null, "0" or any other value shows the row
        // as not followed.
        boolean isSubscribed = TextUtils.equals(item.getIs_subscribed(), "1");
        updateToggleView(isSubscribed, viewHolder.attentionToggle);

        viewHolder.attentionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is read at click time rather than taken from isSubscribed, so a click
                // after a successful request acts on the updated state.
                if (TextUtils.equals(item.getIs_subscribed(), "1")) {
                    // 已关注，直接取关
                    toggleSubscribe(item, viewHolder.attentionToggle);
                } else {
                    // 未关注，准备订阅
                    // 记录等待推送订阅的专家信息
                    pendingItem = item;
                    pendingToggle = viewHolder.attentionToggle;
                    // The system notification permission is checked first and opens dialog type 0
                    // when missing. Next comes the "setting_boolean_push" preference, which counts
                    // as on when it was never stored; if it is off, dialog type 1 opens. The
                    // follow is sent only when both checks pass.
                    if (PermissionUtil.isNotificationEnabled(activity)) {
                        boolean isPushOn =
                                LocalStorageProvider.settingsStorage().get("setting_boolean_push",true).booleanValue();
                        if (isPushOn) {
                            // 权限已开启,执行订阅
                            toggleSubscribe(item, viewHolder.attentionToggle);
                        } else {
                            showPushDialog("开启推送通知", 1);
                        }
                    } else {
                        showPushDialog("开启系统通知", 0);
                    }
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转专家主页
                GuessHomeActivity.start(context, "关注", item.getUsercode(), false);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context and the two theme colors are looked up once, on the first holder created,
        // and reused for every later row.
        if (context == null) {
            context = parent.getContext();
            primaryColor = ThemeResolver.getThemeColor(context, R.attr.primary_color_f44236_ac3830);
            textColor = ThemeResolver.getThemeColor(context, R.attr.text_color_999fac_73ffffff);
        }
        // Inflated with the parent for its layout params but not attached, since RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_expert_attention, parent, false);
        return new ViewHolder(view);
    }

    private void openTipSettings() {
        // Set before the activity starts so that resumePendingSubscribe retries the follow when
        // the user comes back.
        waitingForPush = true;
        Intent intent = new Intent(activity, TipSettingActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public GuessExpertCommendEntry getData() {
        return entry;
    }

    /**
     * Sends the opposite of the item's current state. A value of "1" becomes an unsubscribe
     * request (unsubscribe="1", isFollow false); anything else becomes a follow (unsubscribe="0",
     * isFollow true). The prior value is kept in tmpIsSubscribed so the success handler flips from
     * the state at request time. For example, "0" sends unsubscribe="0", and on success the item
     * and subscribeCache both get "1".
     */
    private void toggleSubscribe(final GuessExpertCommendEntry.GuessExpertCommendItemEntry entry, ToggleButton toggleButton) {
        // A missing item or blank usercode stops here, with no tracking and no request.
        if (entry == null || TextUtils.isEmpty(entry.getUsercode())) {
            return;
        }

        final String tmpIsSubscribed = entry.getIs_subscribed();
        String unsubscribe;
        boolean isFollow;

        if (TextUtils.equals(tmpIsSubscribed, "1")) {
            isFollow = false;
            unsubscribe = "1";
        } else {
            isFollow = true;
            unsubscribe = "0";
        }

        // The click is tracked before the request is sent, so it is counted even if the request
        // later fails.
        AttentionActivity.trackFollowClick("专家", entry.getUsername(), isFollow);

        // An asynchronous request carries usercode, the unsubscribe flag and show_msg="1"; the
        // server's msg is shown as a toast in both the success and the rejection branch below.
        HttpClientProvider.newDataRequest()
                .url("http://scores.example/api/users/subscribe")
                .async(true)
                .build()
                .addParam("usercode", entry.getUsercode())
                .addParam("unsubscribe", unsubscribe)
                .addParam("show_msg", "1")
                .execute(new StringBodyCallback() {
                    @Override
                    public void onSuccess(final int code, final String body) throws Exception {
                        GuessHelper.executeWithErrorLog(new GuessHelper.Fetcher<String>() {
                            @Override
                            public String fetch() throws Exception {
                                // getString throws if msg or status is absent; the parse runs
                                // inside GuessHelper.executeWithErrorLog, which is given a
                                // RequestConfig with the URL, the POST method and the response
                                // body.
                                JSONObject result = new JSONObject(body);
                                String msg = result.getString("msg");
                                String status = result.getString("status");

                                // Any status other than "success" only shows the message and
                                // leaves the item and the cache unchanged.
                                if ("success".equals(status)) {
                                    if (!TextUtils.equals(tmpIsSubscribed, "1")) {
                                        entry.setIs_subscribed("1");
                                        // 关注成功，写入缓存
                                        subscribeCache.setFollow(entry.getUsercode(), "1");
                                    } else {
                                        entry.setIs_subscribed("0");
                                        // 取消关注，写入缓存
                                        subscribeCache.setFollow(entry.getUsercode(), "0");
                                    }
                                    // Rebinding every row runs updateToggleView again with the new
                                    // flag, which is how the toggle changes its look.
                                    notifyDataSetChanged();
                                    ToastUtils.show(context, msg);
                                } else {
                                    ToastUtils.show(context, msg);
                                }
                                return null;
                            }
                        }, new GuessHelper.RequestConfig("http://scores.example/api/users/subscribe"
                                , null, "POST", body));
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // An HTTP status of 500 or more shows a server-error message; lower codes
                        // and any other failure show the generic network-error toast. The item's
                        // state is not touched.
                        if (e instanceof NetworkExeption) {
                            if (((NetworkExeption) e).getHttpCode() >= 500) {
                                ToastUtils.show(context, "服务器开小差了，请反馈给技术小哥");
                            } else {
                                ToastUtils.show(context, "网络异常！");
                            }
                        } else {
                            ToastUtils.show(context, "网络异常！");
                        }
                    }
                });
    }

    /**
     * Followed shows the toggle unchecked in the secondary text color; not followed shows it
     * checked in the primary color.
     */
    private void updateToggleView(boolean isSubscribed, ToggleButton toggleButton) {
        if (isSubscribed) {
            toggleButton.setChecked(false);
            toggleButton.setTextColor(textColor);
        } else {
            toggleButton.setChecked(true);
            toggleButton.setTextColor(primaryColor);
        }
    }



    @Override
    public void notifyDataChanged(GuessExpertCommendEntry data, boolean isRefresh) {
        // A refresh empties the current list first; otherwise the new page is appended after the
        // existing rows.
        if (isRefresh) {
            entry.getList().clear();
        }
        entry.getList().addAll(data.getList());
        notifyDataSetChanged();
    }


    /**
     * Looks up its views once at creation; onBindViewHolder then reads them directly on every
     * bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;
        private final CircleImageView avatarView;
        private final RecyclerView tagsView;
        private final ToggleButton attentionToggle;
        private final RelativeLayout attentionLayout;
        private ImageView titleBadge;

        public ViewHolder(View view) {
            super(view);
            this.nameView = view.findViewById(R.id.tv_name);
            this.avatarView = view.findViewById(R.id.iv_head);
            this.tagsView = view.findViewById(R.id.recycler_view);
            this.attentionToggle = view.findViewById(R.id.tbt_attention);
            this.attentionLayout = view.findViewById(R.id.rl_attention);
            this.titleBadge = view.findViewById(R.id.iv_chenghao);
        }
    }

    /**
     * Type 0 sets waitingForPush and opens the system notification settings; any other type goes
     * through openTipSettings to the in-app push setting. Cancel only dismisses the dialog and
     * does not set waitingForPush.
     */
    private void showPushDialog(String title, final int type) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage("第一时间获取大神精准方案")
                .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (type == 0) {
                            // 应用通知未开启
                            waitingForPush = true;
                            PermissionUtil.openNotificationSettings(activity);
                        } else {
                            // 专家状态推送开关未开启
                            openTipSettings();
                        }
                    }
                })
                .setNegativeButton(R.string.cancle, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })

                .show();
    }

    // 从通知设置返回后，重试挂起的关注
    public void resumePendingSubscribe() {
        // The flag is cleared first, so repeated calls after one trip do nothing. Both the
        // notification permission and the push preference (default true) are checked again; only
        // if both are now on is pendingItem sent through toggleSubscribe, otherwise a failure
        // toast is shown with the application context.
        if (waitingForPush) {
            waitingForPush = false;
            boolean isNotificationEnabled = PermissionUtil.isNotificationEnabled(activity);
            boolean isPushOn =
                    LocalStorageProvider.settingsStorage().get("setting_boolean_push", true).booleanValue();

            if (isNotificationEnabled && isPushOn) {
                // pendingToggle stays null until the user first taps follow on a row that is not
                // followed.
                if (pendingToggle != null) {
                    toggleSubscribe(pendingItem, pendingToggle);
                }
            } else {
                ToastUtils.show(App.getContext(), "通知开启失败");
            }
        }
    }



}
