/*
 * Queues onboarding guide steps into a GuideSequence and starts it, holding back other work while
 * a sequence runs. After a 500 ms delay, onShow queues the rating footer guide; onStop and onHide
 * queue the push-hint and team data guides on pages with no detail parameter or type 0. While the
 * loading flag is set, postTask keeps only the latest runnable. The sequence's onFinish callback
 * first applies the pending tab switch and then runs that stored task. setOrientation discards the
 * stored task when the position changes, and setMuted writes the loading flag directly.
 */
package com.valrilio.az.ui.contollers.detail.manager;

import android.app.Activity;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.AppConfig;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.detail.DetailObject;
import com.valrilio.az.entries.detail.DetailParamsModel;
import com.valrilio.az.ui.contollers.detail.IndexListener;
import com.valrilio.az.ui.contollers.detail.top.DetailTopPresenter2;
import com.valrilio.az.utils.guide.GuideFactory;
import com.valrilio.az.utils.guide.GuideSequence;

import java.util.List;

/**
 * 引导管理器
 * <p>
 * 职责：
 * - 协调各个引导步骤的展示和切换
 * - 处理引导完成后的回调
 */
public class GuideDisplayManager implements DetailPlayerView {
    /**
     * Starts at -1 so the first setOrientation with any real position drops a stored task.
     */
    private int currentPosition=-1;
    @NonNull
    private final Activity activity;
    @NonNull
    private final DetailParamsModel paramsModel;

    @NonNull
    private final DetailContainerView guideHost;
    @NonNull
    private final GuideSequence guideHelper;
    /**
     * Holds at most one deferred task; a newer postTask during loading replaces the older one.
     */
    private Runnable pendingTask;

    /**
     * Set when the tab switch had to wait for a page host; consumed and cleared by onStart2.
     */
    private boolean pendingTabSelect;
    /**
     * True from startLoading until the sequence finishes, or as last written by setMuted; while
     * true, postTask defers instead of running.
     */
    private boolean loading;

    public GuideDisplayManager(
            @NonNull Activity activity,
            @NonNull DetailParamsModel paramsModel,
            @NonNull DetailContainerView guideHost
    ) {
        this.activity = activity;
        this.paramsModel = paramsModel;
        this.guideHost = guideHost;
        this.guideHelper = new GuideSequence(activity);
    }

    // ==================== 引导步骤创建 ====================

    /**
     * 创建评分引导步骤
     */
    @SuppressWarnings("ConstantConditions")
    private GuideSequence.GuideStep createGuideConfig() {
        // The footer view can be null in general; onShow's delayed task checks it before calling
        // here.
        return GuideFactory.ratingTabGuide(activity, guideHost.getFooterView());
    }

    private GuideSequence.GuideStep createViewGuide() {
        // Both checks yield the same push-hint step: first when the loading view is visible and on
        // screen with a content view present, then when the header view is visible and on screen
        // with an error view present; otherwise null.
        View errorView = guideHost.getErrorView(),
                headerView = guideHost.getHeaderView(),
                loadingView = guideHost.getLoadingView(),
                contentView = guideHost.getContentView();

        // 加载视图可见时显示推送提示引导
        if (loadingView != null && contentView != null && loadingView.getVisibility() == View.VISIBLE && loadingView.isShown()) {
            return GuideFactory.pushHintGuide(activity);
        }
        // 头部视图可见时同样显示推送提示引导
        if (headerView != null && errorView != null && headerView.getVisibility() == View.VISIBLE && headerView.isShown()) {
            return GuideFactory.pushHintGuide(activity);
        }

        return null;
    }

    private GuideSequence.GuideStep createGroupGuide() {
        if (guideHost.isReady()) {
            ViewGroup rootView = guideHost.getRootLayout();
            if (rootView != null) {
                return GuideFactory.liveGuessPackUpGuide(activity, rootView);
            }
        }
        return null;
    }

    // ==================== 引导流程控制 ====================

    /**
     * 启动引导流程
     */
    private void startLoading() {
        guideHelper.setCallback(new GuideSequence.Callback2() {
            /**
             * 引导流程开始时调用
             */
            @Override
            public void onStart() {

            }

            /**
             * 引导流程结束时调用
             */
            @Override
            public void onFinish() {
                // The pending task runs before loading is cleared, so a postTask made from inside
                // it is stored rather than run and waits for a later finish.
                runPendingTask();
                loading = false;
            }
        });
        // Raised before start() so postTask defers from this point on.
        loading = true;
        guideHelper.start();
    }

    /**
     * This and the next two checks dereference the detail parameter and URL info without null
     * checks; onShow tests both for null first. Eligible means page type 1 or 2, detail type 1, 2
     * or 6, and show_rating equal to 1.
     */
    private boolean isPageTypeMatch() {
        return paramsModel.getDetailParam().getPageType() == 1 || paramsModel.getDetailParam().getPageType() == 2;
    }

    private boolean isTypeEligible() {
        return paramsModel.getDetailParam().getType() == 1 || paramsModel.getDetailParam().getType() == 2 || paramsModel.getDetailParam().getType() == 6;
    }

    private boolean isRatingShown() {
        return paramsModel.getDetailUrlInfo().show_rating == 1;
    }

    private void applyPendingSelection() {
        // Only pages with no detail parameter or with type 0 switch to index 1; without a page
        // host yet, the switch waits for onStart2.
        if (paramsModel.getDetailParam() == null || paramsModel.getDetailParam().getType() == 0) {
            IndexListener host = guideHost.getPageHost();
            if (host != null) {
                host.onIndexChanged(1);
            } else {
                pendingTabSelect = true;
            }
        }
    }

    private void runPendingTask() {
        applyPendingSelection();
        if (pendingTask != null) {
            // The field is cleared before running, so a task the runnable posts is not wiped out
            // afterwards.
            Runnable task = pendingTask;
            pendingTask = null;
            task.run();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        guideHelper.onConfigurationChanged(newConfig);
    }

    @Override
    public void onShow() {
        if (paramsModel.getDetailParam() == null || paramsModel.getDetailUrlInfo() == null) {
            return;
        }
        if (!isTypeEligible()) {
            return;
        }
        if (!isRatingShown()) {
            return;
        }
        if (!isPageTypeMatch()) {
            return;
        }
        // Runs on the main handler 500 ms later; a null footer view at that moment means nothing
        // is queued and no sequence starts.
        App.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                View footerView = guideHost.getFooterView();
                if (footerView == null) {
                    return;
                }
                // Footer 评分引导
                GuideSequence.GuideStep footerGuide = createGuideConfig();
                if (footerGuide != null) {
                    guideHelper.add(footerGuide);
                }
                // Starts the sequence even when no footer step was added.
                startLoading();
            }
        }, 500);
    }

    @Override
    public void onStart2() {
        if (pendingTabSelect) {
            applyPendingSelection();
            pendingTabSelect = false;
        }
    }

    @Override
    public void onHide() {
        if (paramsModel.getDetailParam() == null || paramsModel.getDetailParam().getType() == 0) {
            // The loading view must be non-null here; queuing the team guide and starting is
            // deferred through that view's post.
            guideHost.getLoadingView().post(new Runnable() {
                @Override
                public void run() {
                    GuideSequence.GuideStep teamGuide;
                    if ((teamGuide = findTeamGuide(paramsModel.getDetailObject())) != null) {
                        guideHelper.add(teamGuide);
                    }
                    startLoading();
                }
            });
        }
    }

    @Override
    public void onStop() {
        if (paramsModel.getDetailParam() == null || paramsModel.getDetailParam().getType() == 0) {
            // With push disabled only the team guide is offered, through onHide's posted path;
            // otherwise the push hint (when its views are showing) and the team guide are queued
            // and started right away.
            if (!AppConfig.isPushEnabled()) {
                onHide();
                return;
            } else {
                if (createViewGuide() != null) {
                    guideHelper.add(createViewGuide());
                }
                GuideSequence.GuideStep teamGuide;
                if ((teamGuide = findTeamGuide(paramsModel.getDetailObject())) != null) {
                    guideHelper.add(teamGuide);
                }
                startLoading();
            }
        }
    }

    private GuideSequence.GuideStep findTeamGuide(DetailObject detailObject) {
        String pageType = paramsModel.getDetailParam() != null
                ? DetailTopPresenter2.getPageTypeName(paramsModel.getDetailParam().getPageType()) : null;

        // Only the left team supplies the logo; either team's name can match.
        String teamLogo = null, left_name = null, right_name = null;
        if (detailObject != null) {
            teamLogo = detailObject.left_team != null ? detailObject.left_team.getLogo() : null;
            left_name = detailObject.left_team != null ? detailObject.left_team.getName() : null;
            right_name = detailObject.right_team != null ? detailObject.right_team.getName() : null;
        }
        // The config chain is read without null checks; a null or empty team list disables this
        // guide.
        List<String> teams = ConfigManager.getConfig().tip.data_guide.teams;
        if (teams == null || teams.isEmpty()) {
            return null;
        }
        if (TextUtils.isEmpty(left_name) && TextUtils.isEmpty(right_name)) {
            return null;
        }
        // Example: teams ["AAA", "", "bbb"] with left name "BBB" skips the empty entry and matches
        // "bbb" ignoring case, returning the data guide with the left logo and the page type name.
        for (String team : teams) {
            if (TextUtils.isEmpty(team)) continue;
            if (team.equalsIgnoreCase(left_name) || team.equalsIgnoreCase(right_name)) {
                return GuideFactory.lplDataGuide(activity, teamLogo, pageType);
            }
        }
        return null;
    }

    @Override
    public void setOrientation(int position) {
        // Any change of position, including the first one from -1, drops a stored task.
        if (currentPosition != position) {
            pendingTask = null;
        }
        currentPosition = position;
    }

    @Override
    public void postTask(Runnable runnable) {
        // Null runnables are ignored.
        if (runnable == null) return;
        if (loading) {
            pendingTask = runnable;
        } else {
            // Running at once also clears any stored task, so a task deferred earlier, for example
            // while setMuted(true) held the flag, is discarded rather than run.
            runnable.run();
            pendingTask = null;
        }
    }

    @Override
    public void setMuted(boolean muted) {
        // Muting reuses the loading flag: true defers posted tasks, false lets new ones run at
        // once but does not run a stored task, and can clear the flag while a sequence is still
        // running.
        loading = muted;
    }

}
