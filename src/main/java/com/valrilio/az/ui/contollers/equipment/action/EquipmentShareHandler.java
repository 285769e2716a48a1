/*
 * Handles sharing and favoriting of one equipment entry bound with bind. A click on the count
 * view, or shareDefault, opens a ToolDialogFragment filled with the entry's share text, a feedback
 * link and, for "image" or "video" models, statistics params. A share reported as successful by
 * the dialog sends a background share-count request and adds one to the count shown in the view.
 * The dialog's favorite action toggles the server-side favorite through one tracked OkHttp call
 * and writes the result into the entry's is_fav field. That field sets the dialog's favorited
 * state the next time it opens. Only one favorite call is kept in call; a new one cancels the old,
 * and cancelRequest cancels it from outside.
 */
package com.valrilio.az.ui.contollers.equipment.action;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.equipment.EquipmentDetailEntity;
import com.valrilio.az.entries.feedback.FeedBackLinkEntity;
import com.valrilio.az.entries.menu.FavoriteDTO;
import com.valrilio.az.entries.menu.FavoriteEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.detail.tool.ToolDialogFragment;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.StringUtils;
import com.valrilio.app.utils.ThreadPools;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 分享处理
 */

public class EquipmentShareHandler implements View.OnClickListener {
    private FragmentActivity activity;
    private EquipmentDetailEntity equipment;
    /**
     * The pending favorite request, or null; it is cleared whenever it is cancelled here.
     */
    private Call call;
    /**
     * Shows the share count and also opens the compact share dialog when clicked.
     */
    private TextView countView;
    private String sourcePage;

    private ToolDialogFragment.ShareState shareListener = new ToolDialogFragment.ShareState() {
        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess() {
            // Only a successful share changes the count; start, failure and cancel do nothing.
            increaseShareCount();
        }

        @Override
        public void onFailure() {

        }

        @Override
        public void onCancel() {

        }
    };

    private ToolDialogFragment.ToolEventListener favoriteListener = new ToolDialogFragment.ToolEventListener() {

        @Override
        public void onRefreshEvent() {

        }

        @Override
        public void onCollectEvent(ToolDialogFragment dialog) {
            if (!ConfigManager.hasAuthCookie()) {
                AccountDialogActivity.open(activity, sourcePage);
                return;
            }
            // Cancels an unfinished earlier favorite request so that only the latest one can
            // update is_fav.
            if (call != null && !call.isCanceled()) {
                call.cancel();
                call = null;
            }
            // The dialog's favorited flag comes from isFavorite at the moment the dialog was
            // created, so it picks add or remove.
            if (!dialog.isFavorited()) {
                // The "list" param holds a JSON array with one FavoriteEntity built from the share
                // URL, title and id.
                call = HttpClientProvider.request()
                        .url("https://follow.example/favorites/update")
                        .addParam("type", "jian")
                        .addParam("list", buildFavoriteBody(getShareUrl(), getEquipmentTitle(), getEquipmentId()))
                        .build()
                        .enqueue(new FavoriteCallback("已收藏~", "收藏失败了~", new FavoriteCallback.FavoriteResultListener() {

                            @Override
                            public void onSuccess() {
                                updateFavorite(true);
                            }

                            @Override
                            public void onFailure() {

                            }
                        }));
            } else {
                call = HttpClientProvider.request()
                        .url("https://follow.example/favorites/del")
                        .addParam("type", "jian")
                        .addParam("list", buildFavoriteBody(getShareUrl(), getEquipmentTitle(), getEquipmentId()))
                        .build()
                        .enqueue(new FavoriteCallback("已取消收藏~", "取消收藏失败了~", new FavoriteCallback.FavoriteResultListener() {

                            @Override
                            public void onSuccess() {
                                updateFavorite(false);
                            }

                            @Override
                            public void onFailure() {

                            }
                        }));
            }
            // The dialog closes right after the request is queued; the result arrives later as a
            // toast from FavoriteCallback.
            dialog.dismiss();
        }
    };

    private void updateFavorite(boolean favorite) {
        if (equipment != null) {
            // Uses the same "1"/"0" encoding that isFavorite reads.
            equipment.is_fav = favorite ? "1" : "0";
        }
    }

    private String getEquipmentId() {
        if (equipment != null) {
            return equipment.id;
        } else {
            return null;
        }
    }

    private String getEquipmentTitle() {
        if (equipment != null) {
            return equipment.title;
        } else {
            return null;
        }
    }

    private String getShareUrl() {
        if (equipment != null) {
            return equipment.share_url;
        } else {
            return null;
        }
    }

    private boolean isFavorite() {
        if (equipment != null) {
            return "1".equals(equipment.is_fav);
        } else {
            return false;
        }
    }

    /**
     * Without a bound equipment entry, neither the server nor the view is updated.
     */
    private void increaseShareCount() {
        if (equipment == null) {
            return;
        }
        //记录数
        new ShareCountTask(equipment.id).executeOnExecutor(ThreadPools.cachedExecutor);
        if (countView != null) {
            // The displayed number is parsed and incremented; for example "12" becomes "13" and
            // empty text becomes "1". Text that is not an integer throws, and the catch leaves it
            // as it was.
            if (!TextUtils.isEmpty(countView.getText().toString())) {
                try {
                    int count = Integer.parseInt(countView.getText().toString());
                    countView.setText(String.valueOf(count + 1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                countView.setText(String.valueOf(1));
            }
        }
    }

    /**
     * Lets the owner drop a pending favorite request, for example when the screen goes away.
     */
    public void cancelRequest() {
        if (call != null && !call.isCanceled()) {
            call.cancel();
            call = null;
        }
    }

    public void bind(FragmentActivity fragmentActivity, TextView tv, EquipmentDetailEntity detail) {
        // The handler stays unbound, or keeps its earlier binding, unless all three arguments are
        // non-null.
        if (detail != null && fragmentActivity != null && tv != null) {
            this.activity = fragmentActivity;
            this.equipment = detail;
            this.countView = tv;
            countView.setOnClickListener(this);
        }
    }

    public EquipmentShareHandler(String sourcePage) {
        this.sourcePage = sourcePage;
    }

    @Override
    public void onClick(View v) {
        showShareDialog(true);
    }

    /**
     * Static, so it holds no reference to the handler or the activity while the request runs.
     */
    public static class ShareCountTask extends AsyncTask<Void, Void, Void> {
        private String equipmentId;

        ShareCountTask(String equipmentId) {
            this.equipmentId = equipmentId;
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                Map<String, Object> body = new HashMap<>();
                body.put("id", equipmentId);
                // The request runs synchronously on the executor thread; any exception is printed
                // and the task returns null.
                HttpClientProvider.clientBuilder()
                        .setSync(true)
                        .request()
                        .url("https://equipment.example/api/info/share")
                        .addParams(body)
                        .execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }


    /**
     * Builds a one-element JSON array that both the add and the remove endpoints receive.
     */
    private static String buildFavoriteBody(String link, String title, String equipmentId) {
        List<FavoriteEntity> favoriteList = new ArrayList<>();
        FavoriteEntity entity = new FavoriteEntity(link, title);
        entity.id = equipmentId;
        favoriteList.add(entity);
        return new Gson().toJson(favoriteList);
    }

    /**
     * 装备库分享
     */
    public void shareDefault() {
        showShareDialog(false);
    }

    /**
     * Does nothing until bind has stored an entry. The compact flag only chooses 4 or 12 as the
     * first argument to setShareContent.
     */
    public void showShareDialog(boolean compact) {
        if (equipment == null) {
            return;
        }

        ToolDialogFragment dialog = new ToolDialogFragment();
        dialog.setFavorited(isFavorite());
        String link_url = equipment.share_url;
        String title = StringUtils.formatText(equipment.share_desc);
        // img_url holds share_title, and it is passed on as the title for the feedback link, the
        // statistics and the share content.
        String img_url = equipment.share_title;
        String thumbImage = equipment.share_img;
        StatisticsParams params;
        //分享反馈
        FeedBackLinkEntity entity = new FeedBackLinkEntity();
        entity.is_report = false;
        entity.title = img_url;
        entity.link_url = link_url;
        dialog.setFeedbackLink(entity);
        // Statistics params are set only for the "image" and "video" models. When sourcePage is
        // empty, a default page name for that model is used.
        if ("image".equals(equipment.model)) {
            params = new StatisticsParams().setSocialShareSta(TextUtils.isEmpty(sourcePage) ? "装备图文详情页" : sourcePage, img_url, link_url, null, null, null);
            dialog.setStatisticsParams(params);
        } else if ("video".equals(equipment.model)) {
            params = new StatisticsParams().setSocialShareSta(TextUtils.isEmpty(sourcePage) ? "装备视频详情页" : sourcePage, img_url, link_url, null, null, null);
            dialog.setStatisticsParams(params);
        }
        dialog.setShareContent(compact ? 4 : 12, thumbImage, img_url, title, link_url);
        dialog.setToolEventListener(favoriteListener);
        dialog.show(activity.getSupportFragmentManager(), "tool");
        // The share listener is attached after show; its onSuccess is what raises the share count.
        dialog.setShareState(shareListener);
    }

    /**
     * Turns a favorite response into a toast and a single success or failure notice to the
     * listener.
     */
    public static final class FavoriteCallback extends GsonCallback<FavoriteDTO> {
        private String successMessage, failMessage;
        private FavoriteResultListener resultListener;

        public interface FavoriteResultListener {

            void onSuccess();

            void onFailure();
        }

        public FavoriteCallback(String successMessage, String failMessage, FavoriteResultListener resultListener) {
            this.successMessage = successMessage;
            this.failMessage = failMessage;
            this.resultListener = resultListener;
        }

        @Override
        public void onSuccess(int statusCode, FavoriteDTO dto) throws Exception {
            // Success depends on the DTO's own flag, not the HTTP status. The server's info text
            // is shown when present, otherwise the fixed message for that outcome.
            if (dto.isSuccess()) {
                ToastUtils.showText(App.getContext(), !TextUtils.isEmpty(dto.info) ? dto.info : successMessage);
            } else {
                ToastUtils.showText(App.getContext(), !TextUtils.isEmpty(dto.info) ? dto.info : failMessage);
            }
            notifyListener(dto.isSuccess());
        }

        @Override
        public void onFailure(Throwable throwable) {
            // Transport errors always show the fixed failure message.
            ToastUtils.showText(App.getContext(), failMessage);
            notifyListener(false);
        }

        public void notifyListener(boolean status) {
            if (resultListener != null) {
                if (status) {
                    resultListener.onSuccess();
                } else {
                    resultListener.onFailure();
                }
            }
        }
    }
}
