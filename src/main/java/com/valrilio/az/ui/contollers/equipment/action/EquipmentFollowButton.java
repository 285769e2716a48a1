/*
 * Ties a follow button to a host item and keeps the button's selected state and label in step with
 * a follow or unfollow request. The caller runs init once with a non-null activity, button and
 * host, and calls release when done. Each click reads the current state from the button label,
 * picks a FollowTask and a FollowCallback for the opposite state, flips the button at once, and
 * runs the task through a TaskHelper. The callback then settles the button and writes the result
 * back to the host as "1" or "0".
 */
package com.valrilio.az.ui.contollers.equipment.action;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.shizhefei.task.Callback;
import com.shizhefei.task.Code;
import com.shizhefei.task.TaskHelper;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.net.follower.FollowTask;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.StatisticsReporter;

/**
 * 装备库关注
 */

public class EquipmentFollowButton implements View.OnClickListener {
    private Button followButton;
    private String followType;
    private String followId;
    private Activity activity;
    /**
     * Supplies the id to follow and holds the follow flag, where "1" means followed;
     * FollowCallback updates it after a successful request.
     */
    private FollowHost followHost;
    private TaskHelper<String, String> taskHelper;
    private String sourcePage;

    private void toggleFollow() {
        // A user without the auth cookie sees the button reset to unfollowed and the account
        // dialog opened, and no request is sent.
        if (!ConfigManager.hasAuthCookie()) {
            updateButton(false);
            AccountDialogActivity.open(activity, sourcePage);
            return;
        }
        // The task and callback are chosen before the button is flipped, because isFollowed reads
        // the button label that updateButton changes.
        if (isFollowed()) {
            taskHelper.setTask(new FollowTask(followType, followId, false));
            taskHelper.setCallback(new FollowCallback(false));
        } else {
            taskHelper.setTask(new FollowTask(followType, followId, true));
            taskHelper.setCallback(new FollowCallback(true));
        }
        // The button flips before the request runs. For example, a click on "关注" sends follow=true
        // and shows "已关注" right away.
        updateButton(!isFollowed());
        taskHelper.execute();

        if (followHost != null) {
            StatisticsReporter.reportEvent(sourcePage, "点击关注", new StatisticsParams()
                    .setEquip(null, followId, null));
        }
    }

    public void init(Activity activity, Button followButton, FollowHost host, String followType, String sourcePage) {
        // If any of the three arguments is null, nothing is stored and no click listener is set.
        if (followButton != null && activity != null && host != null) {
            this.activity = activity;
            this.followHost = host;
            this.followId = host.getId();
            this.followType = followType;
            this.followButton = followButton;
            this.taskHelper = new TaskHelper<>();
            followButton.setOnClickListener(this);
            updateButton("1".equals(host.getFollowFlag()));
            this.sourcePage = sourcePage;
        }
    }

    private void updateButton(boolean change) {
        if (followButton.getContext() == null) {
            return;
        }
        // The label must be exactly "已关注" for true, since isFollowed compares against it to decide
        // the next request.
        followButton.setSelected(change);
        followButton.setText(change ? "已关注" : "关注");
    }

    @Override
    public void onClick(View v) {
        toggleFollow();
    }

    public void release() {
        if (taskHelper != null) {
            taskHelper.destory();
        }
    }

    private boolean isFollowed() {
        // The label is the only record of follow state on this side, so every change must go
        // through updateButton.
        return "已关注".equals(followButton.getText().toString());
    }

    public interface FollowHost {
        String getId();

        void setFollowFlag(String follow);

        String getFollowFlag();
    }

    public class FollowCallback implements Callback<String, String> {
        /**
         * The state this request asks for: true to follow, false to unfollow.
         */
        private boolean followed;

        public FollowCallback(boolean followed) {
            this.followed = followed;
        }

        @Override
        public void onPreExecute() {
            updateButton(followed);
        }

        @Override
        public void onProgressUpdate(int type, long cur, long count, Object message) {
        }

        /**
         * On SUCESS the button and the host flag take the requested state. On FAIL or EXCEPTION
         * the button returns to its previous state and a toast is shown: the server message if
         * present, otherwise the network error string.
         */
        @Override
        public void onPostExecute(Code code, Exception ex, String data, String errorMessage) {
            // The button first goes back to the state it had before the click, so FAIL and
            // EXCEPTION leave it unchanged. For example, a failed follow with followed=true
            // returns the label to "关注".
            updateButton(!followed);
            switch (code) {
                case SUCESS:
                    updateButton(followed);
                    followHost.setFollowFlag(followed ? "1" : "0");
                    ToastUtils.showText(activity, data);
                    break;
                case FAIL:
                case EXCEPTION:
                    if (!TextUtils.isEmpty(errorMessage)) {
                        ToastUtils.showText(activity, errorMessage);
                    } else {
                        ToastUtils.showTextRes(activity, R.string.hint_network_error);
                    }
                    break;
            }
        }
    }
}
