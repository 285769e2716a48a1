package com.valrilio.az.ui.contollers.equipment.action;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.shizhefei.task.Callback;
import com.shizhefei.task.Code;
import com.shizhefei.task.TaskHelper;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.equipment.EquipmentItem;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;

/**
 * The like button of an equipment item in a list: shows the item's like count and state, and a
 * tap likes or unlikes it on the server (LikeTask). Liking needs a login: without one the login
 * dialog opens and nothing changes. On failure the count and state go back and the server's
 * message is shown.
 */
public class EquipmentActionHelper {
    private final String page;
    private final String statTag;
    private TaskHelper<String, String> likeHelper;

    public EquipmentActionHelper(String page, String statTag) {
        this.page = page;
        this.statTag = statTag;
    }

    public void bind(final Context context, final TextView likeView, final EquipmentItem item) {
        if (likeView == null || item == null) {
            return;
        }
        show(likeView, item);
        likeView.setOnClickListener(v -> {
            if (!ConfigManager.hasAuthCookie()) {
                AccountDialogActivity.open(context, TextUtils.isEmpty(statTag) ? page : statTag);
                return;
            }
            toggle(context, likeView, item);
        });
    }

    private void toggle(final Context context, final TextView likeView, final EquipmentItem item) {
        final boolean up = !item.is_up;
        final String oldCount = item.up_count;
        item.is_up = up;
        item.up_count = String.valueOf(Math.max(0, parseCount(oldCount) + (up ? 1 : -1)));
        show(likeView, item);
        release();
        likeHelper = new TaskHelper<>();
        likeHelper.setTask(new LikeTask(item.id, up));
        likeHelper.setCallback(new Callback<String, String>() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public void onProgressUpdate(int percent, long current, long total, Object extraData) {
            }

            @Override
            public void onPostExecute(Code code, Exception exception, String success, String fail) {
                if (code != Code.SUCESS) {
                    item.is_up = !up;
                    item.up_count = oldCount;
                    show(likeView, item);
                    if (!TextUtils.isEmpty(fail)) {
                        Toast.makeText(context.getApplicationContext(), fail, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        likeHelper.execute();
    }

    private static void show(TextView likeView, EquipmentItem item) {
        int count = parseCount(item.up_count);
        likeView.setText(count > 0 ? String.valueOf(count) : "赞");
        likeView.setSelected(item.is_up);
    }

    private static int parseCount(String count) {
        try {
            return TextUtils.isEmpty(count) ? 0 : Integer.parseInt(count.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Drops a like request still going (its answer no longer reaches the view).
     */
    public void release() {
        if (likeHelper != null) {
            likeHelper.destory();
            likeHelper = null;
        }
    }
}
