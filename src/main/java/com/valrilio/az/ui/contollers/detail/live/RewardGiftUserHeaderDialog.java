/*
 * Shows a user's avatar, name, gender and follow state in a dialog opened from gift rewards, and
 * lets the viewer open that user's space page or follow and unfollow them. The constructor binds
 * the views and starts a user-info request. If the dialog is still showing when the result
 * arrives, it fills the views and replaces the constructor's user code and platform as the target
 * of later actions. Follow toggles run as a FollowTask through a TaskHelper with an
 * AttentionCallback, and the checked state of attentionCheckView decides which way each toggle
 * goes. Dismissing the dialog destroys the TaskHelper.
 */
package com.valrilio.az.ui.contollers.detail.live;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.shizhefei.task.Callback;
import com.shizhefei.task.Code;
import com.shizhefei.task.TaskHelper;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.helper.LogoutHelper;
import com.valrilio.az.biz.net.follower.FollowTask;
import com.valrilio.az.entries.space.UserData;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.contollers.space.SpaceActivity;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.base.BaseDialog;
import com.valrilio.az.ui.views.image.CircleImageView;
import com.valrilio.app.utils.Analytics;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.WrappedJsonGsonCallback;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.HashMap;
import java.util.Map;

public class RewardGiftUserHeaderDialog extends BaseDialog implements View.OnClickListener {
    private final CircleImageView avatarView;
    private final ImageView genderView;
    private final View attentionButton;
    private final CheckedTextView attentionCheckView;
    /**
     * Runs follow and unfollow tasks; destroyed when the dialog is dismissed.
     */
    private TaskHelper<String, String> taskHelper;
    private TextView usernameView;
    private final View spaceButton;
    private final View userIconLayout;
    private String userCode;
    private String platform;
    /**
     * Null until the user-info request succeeds while the dialog is showing; once set, its
     * platform and userid take precedence over userCode and platform.
     */
    private UserData userData;

    /**
     * Fires the user-info request at construction, so a response that arrives before the dialog is
     * shown is dropped by the isShowing check in onSuccess.
     */
    public RewardGiftUserHeaderDialog(Activity context, String userCode, String platform) {
        super(context, true);
        setContentView(R.layout.dialog_user_header);

        View btnClose = findViewById(R.id.v_close);
        userIconLayout = findViewById(R.id.lv_user_icon);
        avatarView = findViewById(R.id.iv_icon);
        genderView = findViewById(R.id.iv_sex);
        usernameView = findViewById(R.id.tv_username);
        spaceButton = findViewById(R.id.btn_user_space);
        attentionButton = findViewById(R.id.btn_attention);
        attentionCheckView = findViewById(R.id.chk_tv_attention);

        btnClose.setOnClickListener(this);
        spaceButton.setOnClickListener(this);
        attentionButton.setOnClickListener(this);
        userIconLayout.setOnClickListener(this);

        this.userCode = userCode;
        this.platform = platform;
        taskHelper = new TaskHelper<>();

        loadUserInfo();
    }

    /**
     * Opens SpaceActivity for the loaded user if there is one, else for the constructor values,
     * and logs the click with userCode as the reward target.
     */
    private void openUserSpace() {
        Intent intent = new Intent(getContext(), SpaceActivity.class);
        if (userData != null) {
            intent.putExtra("intent_string_platform", userData.platform);
            intent.putExtra("intent_string_uid", userData.userid);
        } else {
            intent.putExtra("intent_string_platform", this.platform);
            intent.putExtra("intent_string_uid", this.userCode);
        }
        getContext().startActivity(intent);
        Analytics.StatisticsReporter.onEvent(
                "礼物打赏", "点击个人主页",
                new StatisticsParams().setRewardGift(null, null, null, null, this.userCode, null));
    }


    private void loadUserInfo() {
        Map<String, Object> params = new HashMap<>();
        // With an empty userCode both keys are left out, so the request is sent with no params.
        if (!TextUtils.isEmpty(userCode)) {
            params.put("usercode", userCode);
            params.put("platform", platform);
        }

        HttpClientProvider.newParamsBuilder()
                .url("https://plapi.sportsapp.example/user/info")
                .params(params)
                .execute(new WrappedJsonGsonCallback<UserData>() {
                    @Override
                    public void onSuccess(int statusCode, UserData data) throws Exception {
                        // Ignores empty results and any response that arrives once the dialog is
                        // no longer showing, so a dismissed dialog's views are not touched.
                        if (data != null && RewardGiftUserHeaderDialog.this.isShowing()) {
                            userData = data;
                            //填充头像
                            usernameView.setText(data.username);
                            ImageLoader.loadImage(avatarView.getContext(), avatarView, data.logo, ImageLoader.userIconSetting);
                            if (!TextUtils.isEmpty(data.gender)) {
                                genderView.setVisibility(View.VISIBLE);
                                // A gender of "女" picks the female icon; any other non-empty value
                                // gets the male icon.
                                Drawable drawable = ThemeResolver.getThemeDrawableOrNull(RewardGiftUserHeaderDialog.this.getContext(), TextUtils.equals("女", data.gender) ? R.attr.ic_female : R.attr.ic_male);
                                genderView.setImageDrawable(drawable);
                            } else {
                                genderView.setVisibility(View.GONE);
                            }
                            // isfollow is a string flag, and only "1" counts as following.
                            updateAttentionView("1".equals(data.isfollow));

                            // Runs after the views are filled, and only for responses accepted by
                            // the check above.
                            LogoutHelper.logoutIfKicked(data.kick_info);
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {

                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Both the space button and the avatar area open the user space; the close view only
        // dismisses.
        int id = v.getId();
        if (id == R.id.v_close) {
            dismiss();
        } else if (id == R.id.btn_user_space || id == R.id.lv_user_icon) {
            //查看个人主页
            openUserSpace();
        } else if (id == R.id.btn_attention) {
            // 关注和取消关注
            toggleAttention();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Releases the TaskHelper after the base class has handled the dismiss.
        taskHelper.destory();
    }

    /**
     * Without an auth cookie, the view is forced to unfollowed and the account dialog opens
     * instead of a request being sent. Otherwise the current checked state decides the direction:
     * checked sends an unfollow, unchecked sends a follow. The view is flipped at once before the
     * task runs, and AttentionCallback then sets it again before and after execution.
     */
    private void toggleAttention() {
        if (!ConfigManager.hasAuthCookie()) {
            updateAttentionView(false);
            AccountDialogActivity.open(getHostActivity(), "礼物打赏");
            return;
        }
        String targetPlatform = userData != null ? userData.platform : platform;
        String targetUid = userData != null ? userData.userid : userCode;
        if (attentionCheckView.isChecked()) {
            taskHelper.setTask(new FollowTask(targetPlatform, targetUid, false));
            taskHelper.setCallback(new AttentionCallback(false));
            Analytics.StatisticsReporter.onEvent(
                    "礼物打赏", "点击取消关注",
                    new StatisticsParams().setRewardGift(null, null, null, null, this.userCode, null));
        } else {
            taskHelper.setTask(new FollowTask(targetPlatform, targetUid, true));
            taskHelper.setCallback(new AttentionCallback(true));
            Analytics.StatisticsReporter.onEvent(
                    "礼物打赏", "点击关注",
                    new StatisticsParams().setRewardGift(null, null, null, null, userCode, null));
        }
        // Flips the view before execute, so the expected result shows at once; for example, an
        // unchecked view becomes checked here while the follow task is still pending.
        updateAttentionView(!attentionCheckView.isChecked());
        taskHelper.execute();
    }

    /**
     * Sets the icon, colour, checked state and label together so they match, and returns without
     * changes if the view has no context.
     */
    private void updateAttentionView(boolean attention) {
        Context context = attentionCheckView.getContext();
        if (context == null) {
            return;
        }
        Drawable drawableJiahao = ThemeResolver.getThemeDrawableOrNull(context, attention ? R.attr.zh_gift_duihao : R.attr.zh_gift_jiahao);
        int btnAttentionTextColor = ThemeResolver.getThemeColor(context, attention ? R.attr.text_color_999fac_73ffffff : R.attr.primary_color_f44236_ac3830);
        attentionCheckView.setCompoundDrawablesWithIntrinsicBounds(drawableJiahao, null, null, null);
        attentionCheckView.setChecked(attention);
        attentionCheckView.setText(attention ? "已关注" : "关注");
        attentionCheckView.setTextColor(btnAttentionTextColor);
    }


    /**
     * Keeps the view in step with one follow task; following is the state that task is meant to
     * reach.
     */
    public class AttentionCallback implements Callback<String, String> {
        private boolean following;

        public AttentionCallback(boolean following) {
            this.following = following;
        }

        @Override
        public void onPreExecute() {
            // Shows the target state again as execution starts.
            updateAttentionView(following);
        }

        @Override
        public void onProgressUpdate(int percent, long current, long total, Object extraData) {
        }

        @Override
        public void onPostExecute(Code code, Exception e, String result, String msg) {
            // Rolls the view back first, and only a success sets it to the target again, so a
            // failure leaves the previous state. For example, a follow that fails ends at
            // unfollowed with an error toast.
            updateAttentionView(!following);
            switch (code) {
                case SUCESS:
                    updateAttentionView(following);
                    // On success, the task's result string is shown as the toast text.
                    ToastUtils.showText(getHostActivity(), result);
                    break;
                case EXCEPTION:
                case FAIL:
                    // Failures show the server message when there is one, otherwise a generic
                    // network-error string.
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtils.showText(getHostActivity(), msg);
                    } else {
                        ToastUtils.showTextRes(getHostActivity(), R.string.hint_network_error);
                    }
                    break;
            }
        }
    }
}
