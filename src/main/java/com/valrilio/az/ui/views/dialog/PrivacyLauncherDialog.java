/*
 * Shows a launch-time privacy or terms-update dialog whose title and HTML body come from a remote
 * config endpoint, with built-in HTML text as the fallback. show4 configures the dialog, and
 * onCreateView starts a background fetch and schedules a one-second timeout at the same moment.
 * The fetch result and the timeout share the dataLoaded flag: whichever runs first renders the
 * text and sets it, and the other returns. The fetched AllPrivacy is kept so that the exit
 * confirmation can use server text. Analytics events are reported on entry, agree, exit and stay
 * duration.
 */
package com.valrilio.az.ui.views.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.http.HttpUtils;

import java.io.Serializable;

public class PrivacyLauncherDialog extends PrivacyDialog {

    private static final String updateTitle = "服务条款更新";
    private static final String updateContent = "<font>我们最近更新：</font>" +
                                                "<br/><font>（1）<a href=https://m.sportsapp.example/web/app/userService.html>《示例应用用户协议》</a></font>" +
                                                "<br/><font>（2）<a href=https://m.sportsapp.example/web/app/privacyPolicy.html>《隐私政策》</a></font>" +
                                                "<br/><font>并从发布起立即生效，在使用直播前请仔细阅读每个条款</font>" +
                                                "<br/><font>您需要接受更新后的服务条款和隐私政策</font>";

    private static final String policyTitle = "个人信息保护指引";
    private static final String policyContent = "<font>1.为了向您提供新闻浏览、视频观看、收藏订阅、社区互动等服务，我们需要收集您的观看历史、设备信息、操作日志等个人信息;</font>" +
                                                "<br/><font>2.您可以在个人中心页面访问、更正您的个人信息并管理您的兴趣与关注信息;</font>" +
                                                "<br/><font>3.你可以查看完整版<a href=\"https://m.sportsapp.example/web/app/userService.html\">《用户协议》</a>和<a href=\"https://m.sportsapp.example/web/app/privacyPolicy.html\">《隐私政策》</a>以便了解我们收集、使用、共享、存储信息的情况，以及对信息的保护措施。</font>" +
                                                "<br/><br/><font>如果你同意，请点击下面的“同意”按钮以接受我们的服务</font>";

    private static final String confirmTitle = "温馨提示";
    private static final String confirmContent = "<font>您需要同意<a href=\"https://m.sportsapp.example/web/app/userService.html\">《用户协议》</a>和<a href=\"https://m.sportsapp.example/web/app/privacyPolicy.html\">《隐私政策》</a>才能继续使用示例应用的完整版功能。</font>" +
                                                 "<br/><font>如果您不同意，我们将无法为您提供完整服务，您可以选择使用基本功能模式或退出应用。";

    /**
     * Time in milliseconds before the fallback runs; a fetch still running after this is cancelled
     * and the built-in text is shown.
     */
    private static final int delayMillis = 1_000;

    private AsyncTask<Void, Void, AllPrivacy> privacyTask;
    /**
     * Set by the fetch result or the timeout, whichever renders first; the other sees it and
     * returns, so the content is rendered only once.
     */
    private boolean dataLoaded = false;
    /**
     * Chooses between the terms-update texts and the first-launch policy texts, and also sets the
     * minimum height; show4 sets it before the dialog is shown, so it is in place when the fetch
     * starts.
     */
    private boolean update;
    /**
     * Stays null if the fetch fails, returns nothing, or loses to the timeout; isExitDisabled then
     * falls back to the built-in confirm text.
     */
    private AllPrivacy privacy;

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // The fetch and its timeout start only after the superclass has created the view.
        requestData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops an unfinished fetch once the dialog is destroyed.
        if (privacyTask != null && privacyTask.getStatus() != AsyncTask.Status.FINISHED) {
            privacyTask.cancel(true);
        }
    }

    @Override
    public int computeMinHeight(Context context) {
        // Converts a dp height to pixels, for example 200 dp in update mode and 280 dp otherwise.
        return ScreenUtils2.dpToPx(context, update ? 200 : 280);
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        StatisticsReporter.trackPage("隐私政策弹窗", "进入页面", null);
    }

    @Override
    public void onAgreeClicked() {
        super.onAgreeClicked();
        StatisticsReporter.trackEvent("隐私政策弹窗", "点击同意", null);
    }

    @Override
    public void onExitClicked() {
        super.onExitClicked();
        StatisticsReporter.trackEvent("隐私政策弹窗", "点击不同意", null);
    }

    @Override
    public boolean isExitDisabled() {
        // Server text for the second prompt is used only when a fetched result contains
        // privacy_info_again; otherwise the built-in confirm title and content are used.
        String title, content;
        if (privacy == null || privacy.getPrivacy_info_again() == null) {
            title = confirmTitle;
            content = confirmContent;
        } else {
            Privacy privacy_info_again = privacy.getPrivacy_info_again();
            title = privacy_info_again.getTitle();
            content = privacy_info_again.getContent();
        }
        // The wrapper reads actionListener at call time, so with no listener shouldInterceptExit
        // returns false and onAgreed does nothing; the result of showConfirm becomes this method's
        // result.
        return PrivacyConfirmDialog.showConfirm(getActivity(), title, content, new ActionListener() {
            @Override
            public boolean shouldInterceptExit() {
                if (actionListener != null) {
                    return actionListener.shouldInterceptExit();
                }
                return false;
            }

            @Override
            public void onAgreed() {
                if (actionListener != null) {
                    actionListener.onAgreed();
                }
            }
        });
    }

    @Override
    public int getLightThemeRes() {
        return R.style.privacy_dialog_fade_in_scale_out_light;
    }

    @Override
    public int getNightThemeRes() {
        return R.style.privacy_dialog_fade_in_scale_out_night;
    }

    @Override
    public void onStayDuration(String time) {
        super.onStayDuration(time);
        StatisticsReporter.trackPage("隐私政策弹窗", "退出页面", new StatisticsParams().setDuration(time));
    }

    private void requestData() {
        // Loading state is refreshed before the task is created; the task's onPreExecute refreshes
        // it again.
        refreshLoadingState();
        // The reference is kept so that the timeout and onDestroy can cancel the task.
        privacyTask = new PrivacyFetchTask().execute(new Void[0]);
        // Fall back to the built-in text if the request has not finished in time
        App.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dataLoaded) {
                    return;
                }
                // Only an unfinished task is cancelled; a finished one is left as it is, because
                // dataLoaded already decides which path renders.
                if (privacyTask != null && privacyTask.getStatus() != AsyncTask.Status.FINISHED) {
                    privacyTask.cancel(true);
                }
                PrivacyLauncherDialog.this.hideLoading();
                PrivacyLauncherDialog.this.dataLoaded = true;

                // The timeout path always shows the built-in text, chosen by update.
                renderTitle(update ? updateTitle : policyTitle);
                renderContent(update ? updateContent : policyContent);
                PrivacyLauncherDialog.this.adjustScrollHeight();
            }
        }, delayMillis);
    }

    /**
     * One prompt's title and HTML content as filled from the server JSON.
     */
    public static class Privacy implements Serializable {

        /**
         * 主标题
         */
        private String title;
        /**
         * 详情
         */
        private String content;

        private Privacy() {
        }

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Server response holding the first prompt, the second (confirm) prompt and the terms-update
     * prompt; any of them may be absent.
     */
    public static class AllPrivacy implements Serializable {

        /**
         * 首次进入弹窗
         */
        private Privacy privacy_info;
        /**
         * 第二次弹窗
         */
        private Privacy privacy_info_again;
        /**
         * 用户协议更新时的弹窗
         */
        private Privacy privacy_update;

        private AllPrivacy() {
        }

        public Privacy getPrivacy_info() {
            return privacy_info;
        }

        public Privacy getPrivacy_info_again() {
            return privacy_info_again;
        }

        public Privacy getPrivacy_update() {
            return privacy_update;
        }

        public void setPrivacy_info(Privacy privacy_info) {
            this.privacy_info = privacy_info;
        }

        public void setPrivacy_info_again(Privacy privacy_info_again) {
            this.privacy_info_again = privacy_info_again;
        }

        public void setPrivacy_update(Privacy privacy_update) {
            this.privacy_update = privacy_update;
        }
    }

    public class PrivacyFetchTask extends AsyncTask<Void, Void, AllPrivacy> {

        private PrivacyFetchTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            refreshLoadingState();
        }

        @Override
        public AllPrivacy doInBackground(Void... voids) {
            // Any exception from the request or the JSON parsing is printed, and null is returned,
            // so the caller falls back to the built-in text.
            String urlString = "https://api.sportsapp.example/config/userCenterPrivacy/privacy_alert.php";
            String data = null;
            try {
                data = HttpUtils.get(urlString, null);
                return GsonUtils.fromJson(data, AllPrivacy.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(AllPrivacy result) {
            super.onPostExecute(result);
            // If the timeout has already rendered the fallback, this late result is ignored and
            // not stored.
            if (dataLoaded) {
                return;
            }
            dataLoaded = true;
            hideLoading();

            // Stored even when null, so the exit confirmation can tell whether server text exists.
            PrivacyLauncherDialog.this.privacy = result;
            String title = "", content = "";
            // A missing section, such as a null privacy_update in update mode, throws inside this
            // block, and title and content stay empty.
            try {
                if (result != null) {
                    if (update) {
                        title = result.getPrivacy_update().getTitle();
                        content = result.getPrivacy_update().getContent();
                    } else {
                        title = result.getPrivacy_info().getTitle();
                        content = result.getPrivacy_info().getContent();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If either field is empty, both are replaced; for example, a server title with empty
            // content still ends up with the built-in title and content, so server and built-in
            // text are never mixed.
            if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
                title = update ? updateTitle : policyTitle;
                content = update ? updateContent : policyContent;
            }
            renderTitle(title);
            renderContent(content);
            PrivacyLauncherDialog.this.adjustScrollHeight();
        }
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    /**
     * Creates the dialog with the update flag and the listener, shows the loading state, and sets
     * the built-in policy text as the initial title and content before showing it under the tag
     * "privacy".
     */
    public static void show4(FragmentActivity context, boolean update, ActionListener listener) {
        PrivacyLauncherDialog dialog = new PrivacyLauncherDialog();
        dialog.setUpdate(update);
        dialog.setLoadingVisible(true);
        dialog.setActionListener(listener);
        // The policy text is set even in update mode; the fetch result or the timeout later
        // replaces it with the text for the chosen mode.
        dialog.setTitleHtml(policyTitle);
        dialog.setContentHtml(policyContent);
        dialog.show(context.getSupportFragmentManager(), "privacy");
    }

}
