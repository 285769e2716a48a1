/*
 * Shows a gift button and a popup strip of recent gifts for one live match, and lets a signed-in
 * user pick and send a gift. A tap on the button runs RewardGiftLoadTask, which either fetches the
 * gift list or reuses the cached rewardResult, builds a RewardGiftDialogView and attaches it to
 * dialogParent through showGiftDialog. Submitting a gift may first show a confirmation
 * AlertDialog, then runs RewardGiftSendTask; its result either grants the gift, starts a second
 * purchase request, opens a recharge prompt or shows an error. The fields fragmentVisible and
 * showReward together decide whether the popup, strip, button and RewardGiftLoader are active, and
 * popupFlagA and popupFlagB together decide whether the popup takes touches. Views are looked up
 * in onCreateViewLazy, and that method re-applies any showReward value that was requested before
 * it ran.
 */
package com.valrilio.az.ui.contollers.detail.live;

import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ApiUrls;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.detail.reward.RewardGiftResult;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.live.reward.RewardItem;
import com.valrilio.az.ui.contollers.detail.manager.DetailScreenView;
import com.valrilio.az.ui.contollers.detail.view.rewardlayout.RewardAnimations;
import com.valrilio.az.ui.contollers.detail.view.rewardlayout.RewardLayout;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.contollers.wallet.ClickSource;
import com.valrilio.az.ui.contollers.wallet.WalletRechargeActivity;
import com.valrilio.az.ui.views.LoadDialog;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.http.HttpUtils;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.StringBodyCallback;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class RewardGiftFragment extends LazyFragment {
    /**
     * Passed to every PatchProxy.proxy call in this class. Each method first asks PatchProxy
     * whether the call is handled elsewhere; when isSupported is true it returns
     * proxyResult.result, or nothing, and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Argument key for the match id; onCreateViewLazy reads the same literal from getArguments().
     */
    public static final String INTENT_STRING_MATCH_ID = "intent_string_match_id";

    /**
     * Static, so every instance in the process shares it. While it is false, onSubmit asks for
     * confirmation before sending. grantGift sets it to true, and from then on gifts are sent
     * without the confirmation dialog.
     */
    private static boolean hasGiftSent = false;

    /**
     * Read from the fragment arguments. An empty value makes the button click show a toast instead
     * of loading, and the value is sent as match_id in both the list fetch and the send request.
     */
    private String matchId;
    /**
     * Stored by setMatchSource and used only in the statistics reported when the gift picker is
     * shown and dismissed.
     */
    private String matchSource;
    private View rewardButton;
    /**
     * The popup is touchable only when popupFlagA and popupFlagB are both true. Callers set A
     * through setPopupFlagA; the gift binder sets B to false when it builds an entrance animation
     * and back to true after playEntrance.
     */
    private boolean popupFlagA;
    private boolean popupFlagB;
    /**
     * Written only by setFragmentVisible. It has no effect until the next updateRewardVisibility
     * or onResumeLazy, which both require it and showReward to be true before showing anything.
     */
    private boolean fragmentVisible;
    /**
     * The last visibility request. It is kept even when the context or views are missing, so
     * onCreateViewLazy and onResumeLazy can apply it later.
     */
    private boolean showReward;
    /**
     * The configured reward.show_times in seconds, converted to milliseconds. For example,
     * show_times 5 gives 5000. The same value is given to the gift binder and the loader.
     */
    private long showTimeMillis;
    /**
     * Started with scheduleLoad when rewards are shown or resumed and stopped with cancel when
     * they are hidden or paused. grantGift also pushes the user's own sent gift into it through
     * addRecord.
     */
    private RewardGiftLoader rewardController;
    private RewardLayout rewardLayout;
    RewardPopupWindow popupWindow;
    /**
     * Exists only while a list fetch with showLoading is running. onPostExecute and onCancelled
     * dismiss it and set it back to null, and a new button click discards any one left over.
     */
    private LoadDialog loadDialog;
    /**
     * The last successfully fetched gift list. While it is non-null, a button click builds the
     * picker from it without a network call. grantGift copies the remaining balances into it, so a
     * later picker shows the updated amounts.
     */
    private RewardGiftResult rewardResult;
    /**
     * Infinite guide animation on the button image. It is created once, only while the guide flag
     * in settings is unset, and stopped on button click or onDestroy.
     */
    private ObjectAnimator giftAnimator;
    private RelativeLayout dialogParent;
    /**
     * The picker currently attached to dialogParent; hasGiftDialog tests only this field.
     * removeGiftDialog clears it but leaves giftDialogView unchanged.
     */
    private RewardGiftDialogView floatingDialogView;
    /**
     * The picker most recently built by createGiftDialog. It is the same object as
     * floatingDialogView once shown. Callers null it when they build a fresh one, which is how
     * onPreExecute tells whether to build.
     */
    private RewardGiftDialogView giftDialogView;
    private DetailActivity detailActivity;
    /**
     * Position last tapped in the picker, or -1 when none. It is passed into each newly built
     * picker so a rebuilt picker keeps the selection.
     */
    private int selectedGiftIndex = -1;
    /**
     * These four fields are the start times of the picker, the send confirmation dialog, the
     * recharge dialog and the user header dialog. Each dismiss listener turns its start time into
     * a duration with formatDuration for reporting.
     */
    private long giftDialogShowTime;
    private long loadDialogShowTime;
    private long rechargeDialogShowTime;
    private long confirmDialogShowTime;

    /**
     * Reacts only to taps on rewardButton. Any other view it is attached to is ignored.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 15038, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (view == rewardButton) {
                onRewardButtonClick();
            }
        }
    };

    /**
     * Null-safe because onPauseLazy and updateRewardVisibility can run before onCreateViewLazy has
     * created the loader.
     */
    private void stopRewardController() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15030, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        RewardGiftLoader controller = this.rewardController;
        if (controller != null) {
            controller.cancel();
        }
    }

    /**
     * Dismisses only a popup that is currently showing. dismissSafely is the popup subclass's own
     * dismiss method.
     */
    private void dismissPopup() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15023, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PopupWindow popup = this.popupWindow;
        if (popup != null && popup.isShowing()) {
            this.popupWindow.dismissSafely();
        }

    }

    /**
     * Null-safe for the same reason as stopRewardController. The loader's own LoadCondition
     * decides whether a scheduled load actually happens.
     */
    private void resumeRewardController() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15029, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        RewardGiftLoader controller = this.rewardController;
        if (controller != null) {
            controller.scheduleLoad();
        }

    }

    /**
     * Marks the guide as seen so updateRewardVisibility never starts the guide animator again, and
     * stops the animator if it is running. Signed-out users are sent to the account dialog instead
     * of loading gifts.
     */
    private void onRewardButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15028, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        LocalStorageProvider.settingsStorage().putAndCommit("guide_live_voice_gift_button", true);
        if (this.giftAnimator != null) {
            this.giftAnimator.end();
            this.giftAnimator.cancel();
        }

        if (!ConfigManager.hasAuthCookie()) {
            AccountDialogActivity.open(this.getApplicationContext(), "");
        } else {
            Activity activity = this.getActivity();
            if (activity != null) {
                if (TextUtils.isEmpty(this.matchId)) {
                    ToastUtils.show(activity, activity.getString(R.string.invalid_match_id_hint));
                } else {
                    // Any old picker and load dialog are discarded first, so every click builds a
                    // fresh picker and never stacks two of them.
                    if (this.giftDialogView != null) {
                        if (this.hasGiftDialog()) {
                            this.removeGiftDialog();
                        }

                        this.giftDialogView = null;
                    }

                    Dialog background = this.loadDialog;
                    if (background != null) {
                        if (background.isShowing()) {
                            this.loadDialog.cancel();
                        }

                        this.loadDialog = null;
                    }

                    View contentView = this.getContentView();
                    final RewardGiftLoadTask loadTask;
                    // If nothing is cached, the list is fetched with a cancelable load dialog, and
                    // cancelling that dialog cancels the task. Otherwise only onPreExecute is
                    // called, on this thread. Because giftDialogView was just set to null,
                    // onPreExecute builds the picker straight from rewardResult. This else branch
                    // also runs when contentView is null.
                    if (contentView != null && this.rewardResult == null) {
                        loadTask = new RewardGiftLoadTask(contentView, activity, this.matchId, true);
                        this.loadDialog = new LoadDialog(activity, true);
                        this.loadDialog.setCancelable(true);
                        this.loadDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onCancel(DialogInterface dialog) {
                                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 15039, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // Cancels only a task that is still running, so a cancel that
                                // arrives after the result is in does nothing.
                                if (!loadTask.isCancelled() && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
                                    loadTask.cancel(true);
                                }

                            }
                        });
                        // execute runs onPreExecute, which shows loadDialog, then fetches the
                        // list; onPostExecute later builds the picker.
                        loadTask.execute(new Void[0]);
                    } else {
                        loadTask = new RewardGiftLoadTask(contentView, activity, this.matchId, false);
                        loadTask.onPreExecute();
                    }
                }
            }
        }

    }

    /**
     * Requires an attached window, because showAtLocation needs the window token of contentView.
     * Showing is posted to the view's queue, and the activity's readiness is checked again inside
     * the Runnable, because the state can change between posting and running.
     */
    private void showPopupAtBottom() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15022, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        final View contentView = this.getContentView();
        if (contentView != null && contentView.getWindowToken() != null && this.popupWindow != null && !this.popupWindow.isShowing()) {
            contentView.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15037, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // Touchability is synced before showing, so the popup opens with the current
                    // combined flag state.
                    updatePopupTouchable();
                    if (detailActivity != null && detailActivity.isPageReady() && !detailActivity.isFinishing()) {
                        RewardGiftFragment.this.popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
                    }
                }
            });
        }
    }

    /**
     * Looks up the activity's DetailScreenView through ManagerLocator and calls releaseResources
     * on it. It runs after every attach or removal of the floating picker.
     */
    private void refreshDetailOverlay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15020, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DetailScreenView screenView = ManagerLocator.findManagerV(this.detailActivity);
        if (screenView != null) {
            screenView.releaseResources();
        }

    }

    /**
     * Needs dialogParent, so it must not run before onCreateViewLazy. It removes every child of
     * dialogParent, not only the picker.
     */
    public void removeGiftDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15019, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.floatingDialogView != null) {
            this.floatingDialogView.dismiss();
        }

        this.dialogParent.removeAllViews();
        this.floatingDialogView = null;
        this.refreshDetailOverlay();
    }

    public boolean hasGiftDialog() {
        return this.floatingDialogView != null;
    }

    /**
     * Touchable only when both flags are true; for example, A true and B false gives false.
     * update() is called only when the value changes, so repeated flag writes do not refresh the
     * popup again.
     */
    public void updatePopupTouchable() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15017, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        boolean touchable = this.popupFlagA && this.popupFlagB;
        if (this.popupWindow != null && this.popupWindow.isTouchable() != touchable) {
            this.popupWindow.setTouchable(touchable);
            this.popupWindow.update();
        }

    }

    /**
     * Everything later in this class depends on the views found here. The strip layout is looked
     * up inside the popup's content, not in the fragment's own view.
     */
    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 15012, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreateViewLazy(savedInstanceState);

        this.setContentView(R.layout.fragment_reward_gift);
        // The fragment must have arguments; a missing bundle makes getArguments() return null and
        // this line throw.
        this.matchId = this.getArguments().getString("intent_string_match_id");
        this.showTimeMillis = ConfigManager.getConfig().reward.show_times * 1000L;
        // The host activity must be a DetailActivity, or this cast fails.
        this.detailActivity = (DetailActivity) this.getActivity();
        this.rewardButton = this.findViewById(R.id.textlive_voice_reward);
        this.popupWindow = new RewardPopupWindow(this.getContext(), this.detailActivity.getLayoutInflater());
        this.rewardLayout = (RewardLayout) this.popupWindow.findViewById(R.id.textlive_voice_reward_layout);
        this.dialogParent = (RelativeLayout) this.findViewById(R.id.layout_dialog_parent);
        // A touch outside the attached picker removes it and consumes the event. Otherwise the
        // listener returns false, so the touch continues to other handlers.
        this.dialogParent.setOnTouchListener(new View.OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, event}, this, changeQuickRedirect, false, 15031, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                } else {
                    if (RewardGiftFragment.this.floatingDialogView != null && !RewardGiftFragment.this.isTouchInside(RewardGiftFragment.this.floatingDialogView, event)) {
                        RewardGiftFragment.this.removeGiftDialog();
                        return true;
                    }
                    return false;
                }
            }
        });
        this.rewardButton.setOnClickListener(this.clickListener);
        // The binder's overrides make the popup untouchable once an entrance animation is created,
        // and touchable again once super.playEntrance returns. If the fragment has lost its
        // context, the binder's default animation is used instead.
        GiftRewardBinder binder = new GiftRewardBinder(this.getContext(), this.showTimeMillis) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public AnimationSet createEntranceAnimation() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15032, new Class[0], AnimationSet.class);
                if (proxyResult.isSupported) {
                    return (AnimationSet) proxyResult.result;
                } else {
                    RewardGiftFragment.this.setPopupFlagB(false);
                    Context context = RewardGiftFragment.this.getContext();
                    return context != null ? RewardAnimations.createGiftAnimation(context) : super.createEntranceAnimation();
                }
            }

            @Override
            public void playEntrance(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 15033, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.playEntrance(view);
                RewardGiftFragment.this.setPopupFlagB(true);
            }
        };
        this.rewardLayout.setGiftAdapter(binder);
        // Tapping an item in the strip reports the click and opens a header dialog with the item's
        // subtitle and remark. The show time is stored after show() so the dismiss listener can
        // report how long it stayed open.
        binder.setClickListener(new GiftRewardBinder.GiftClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onGiftClick(View view, RewardItem item) {
                if (PatchProxy.proxy(new Object[]{view, item}, this, changeQuickRedirect, false, 15034, new Class[]{View.class, RewardItem.class}, Void.TYPE).isSupported) {
                    return;
                }
                StatisticsReporter.reportClick("", "", (new StatisticsParams()).setRewardGift(null, null, null, item.getOwner(), item.getSubtitle(), null));
                RewardGiftUserHeaderDialog headerDialog = new RewardGiftUserHeaderDialog(RewardGiftFragment.this.getActivity(), item.getSubtitle(), item.getRemark());
                headerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 15035, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        long showMills = System.currentTimeMillis();
                        String durationMs = StatisticsReporter.formatDuration(RewardGiftFragment.this.confirmDialogShowTime, showMills);
                        StatisticsReporter.reportPage("", "退出礼物横幅弹窗", (new StatisticsParams()).setRewardGift(null, null, null, null, null, durationMs));
                    }
                });
                headerDialog.show();
                RewardGiftFragment.this.confirmDialogShowTime = System.currentTimeMillis();
                StatisticsReporter.reportPage("", "", (new StatisticsParams()).setRewardGift(null, null, null, null, null, null));
            }
        });
        this.rewardController = new RewardGiftLoader(this.getContext(), this.rewardLayout, this.showTimeMillis, this.matchId);
        // The loader loads only while the voice reward setting is on, which defaults to true when
        // it was never stored.
        this.rewardController.setLoadCondition(new RewardGiftLoader.LoadCondition() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean isReady() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15036, new Class[0], Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                } else {
                    return LocalStorageProvider.settingsStorage().get("setting_default_live_open_voice_reward", true);
                }
            }
        });
        // Applies a show request that arrived before the views existed. Without this, an early
        // setMatchSource(true, ...) would leave the strip hidden.
        if (this.showReward) {
            this.updateRewardVisibility(true);
        }
    }

    /**
     * Releases the strip layout and stops the infinite guide animator so neither keeps running
     * after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15027, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        if (this.rewardLayout != null) {
            this.rewardLayout.release();
        }

        if (this.giftAnimator != null) {
            this.giftAnimator.end();
            this.giftAnimator.cancel();
        }

    }

    /**
     * Hides and pauses the strip, closes the popup and stops the loader. Unlike the hide branch of
     * updateRewardVisibility, it leaves the button visible and keeps showReward, so onResumeLazy
     * can restore the strip.
     */
    @Override
    public void onPauseLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15026, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPauseLazy();

        if (this.rewardLayout != null) {
            this.rewardLayout.pause();
            this.rewardLayout.setVisibility(View.GONE);
        }

        this.dismissPopup();
        this.stopRewardController();
    }

    @Override
    public void onResumeLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15025, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResumeLazy();
        // Restores what onPauseLazy stopped, but only if the rewards are still wanted and the
        // fragment is still visible.
        if (this.fragmentVisible && this.showReward) {
            if (this.rewardLayout != null) {
                this.rewardLayout.resume();
                this.rewardLayout.setVisibility(View.VISIBLE);
            }

            this.showPopupAtBottom();
            this.resumeRewardController();
        }

        // While a picker is attached, a silent refresh runs. Its onPreExecute does nothing because
        // the picker exists, and its onPostExecute passes the new list to the existing picker with
        // setResult.
        if (this.hasGiftDialog()) {
            View contentView = this.getContentView();
            FragmentActivity activity = this.getActivity();
            if (contentView != null && activity != null) {
                RewardGiftLoadTask task = new RewardGiftLoadTask(contentView, activity, this.matchId, false);
                task.execute(new Void[0]);
            }
        }

    }

    public void setFragmentVisible(boolean visible) {
        this.fragmentVisible = visible;
    }

    /**
     * Forwarded only to an attached picker; with none attached, the call has no effect.
     */
    public void setRewardBottomShow(boolean show) {
        if (PatchProxy.proxy(new Object[]{show ? (byte) 1 : 0}, this, changeQuickRedirect, false, 15014, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.floatingDialogView != null) {
            this.floatingDialogView.setRewardBottomShow(show);
        }

    }

    public void setPopupFlagA(boolean flag) {
        if (PatchProxy.proxy(new Object[]{flag ? (byte) 1 : 0}, this, changeQuickRedirect, false, 15015, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.popupFlagA = flag;
        this.updatePopupTouchable();
    }

    public void setPopupFlagB(boolean flag) {
        if (PatchProxy.proxy(new Object[]{flag ? (byte) 1 : 0}, this, changeQuickRedirect, false, 15016, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.popupFlagB = flag;
        this.updatePopupTouchable();
    }

    /**
     * Stores the request before the context check, so a call made while detached is remembered and
     * applied later by onCreateViewLazy or onResumeLazy. Every view is null-checked because this
     * can run before the views exist.
     */
    public void updateRewardVisibility(boolean show) {
        if (PatchProxy.proxy(new Object[]{show ? (byte) 1 : 0}, this, changeQuickRedirect, false, 15024, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.showReward = show;
        if (this.getContext() == null) {
            return;
        }
        if (this.fragmentVisible && this.showReward) {
            this.showPopupAtBottom();
            if (this.rewardLayout != null) {
                this.rewardLayout.resume();
                this.rewardLayout.setVisibility(View.VISIBLE);
            }

            if (this.rewardButton != null) {
                this.rewardButton.setVisibility(View.VISIBLE);
            }

            // The guide animation starts only until the button has been clicked once, since
            // onRewardButtonClick sets this flag. giftAnimator being non-null prevents a second
            // animator from being created.
            boolean guideShown = LocalStorageProvider.settingsStorage().get("guide_live_voice_gift_button", false);
            if (!guideShown) {
                ImageView guideImage = (ImageView) this.findViewById(R.id.textlive_voice_reward_image);
                if (this.giftAnimator == null && guideImage != null) {
                    this.giftAnimator = RewardAnimations.createGuideAnimator(guideImage);
                    this.giftAnimator.setInterpolator(new LinearInterpolator());
                    // A repeat count of -1 is ValueAnimator.INFINITE, so the guide animation
                    // repeats until it is ended explicitly.
                    this.giftAnimator.setRepeatCount(-1);
                    this.giftAnimator.setRepeatMode(ValueAnimator.RESTART);
                    this.giftAnimator.start();
                }
            }

            this.resumeRewardController();
        } else {
            if (this.rewardLayout != null) {
                this.rewardLayout.pause();
                this.rewardLayout.setVisibility(View.GONE);
            }

            if (this.rewardButton != null) {
                this.rewardButton.setVisibility(View.GONE);
            }

            this.dismissPopup();
            this.stopRewardController();
        }

    }

    /**
     * The show argument only drives visibility. The source is kept for the picker statistics.
     */
    public void setMatchSource(boolean show, String source) {
        if (PatchProxy.proxy(new Object[]{show ? (byte) 1 : 0, source}, this, changeQuickRedirect, false, 15013, new Class[]{Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.matchSource = source;
        this.updateRewardVisibility(show);
    }

    /**
     * A null view is ignored. Any previous picker is removed first, so dialogParent holds at most
     * one.
     */
    public void showGiftDialog(RewardGiftDialogView dialogView) {
        if (PatchProxy.proxy(new Object[]{dialogView}, this, changeQuickRedirect, false, 15018, new Class[]{RewardGiftDialogView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (dialogView == null) {
            return;
        }
        this.removeGiftDialog();
        this.floatingDialogView = dialogView;
        this.dialogParent.addView(dialogView);
        this.refreshDetailOverlay();
    }

    /**
     * Compares the view's on-screen rectangle with the raw screen coordinates of the touch, so
     * both use the same frame. For example, a view at (100, 200) of size 300×400 gives a rect from
     * (100, 200) to (400, 600), and a touch at (150, 650) is outside. Rect.contains excludes the
     * right and bottom edges.
     */
    private boolean isTouchInside(View view, MotionEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, event}, this, changeQuickRedirect, false, 15021, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            int[] location = new int[]{0, 0};
            view.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            float x = event.getRawX();
            float y = event.getRawY();
            Rect rect = new Rect(left, top, right, bottom);
            return rect.contains((int) x, (int) y);
        }
    }

    /**
     * Runs in one of two modes. With showLoading true it shows loadDialog, fetches the list and
     * always builds a new picker. With showLoading false it either builds from the cache straight
     * away or, when a picker is attached, only refreshes that picker's data.
     */
    public final class RewardGiftLoadTask extends AsyncTask<Void, Void, RewardGiftResult> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String matchId;
        private Activity activity;
        private View matchIdValue;
        private LayoutInflater inflater;
        private boolean showLoading;

        public RewardGiftLoadTask(View contentView, Activity activity, String matchId, boolean showLoading) {
            this.matchIdValue = contentView;
            this.inflater = LayoutInflater.from(activity);
            this.activity = activity;
            this.matchId = matchId;
            this.showLoading = showLoading;
        }

        /**
         * Builds a picker from the given result and the remembered selection, wires its balance,
         * submit, item and dismiss listeners, and attaches it only if the activity is not
         * finishing. The result may be null when it comes from the cache path.
         */
        private void createGiftDialog(final RewardGiftResult result) {
            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 15041, new Class[]{RewardGiftResult.class}, Void.TYPE).isSupported) {
                return;
            }
            if (this.activity == null) {
                return;
            }
            RewardGiftFragment.this.giftDialogView = new RewardGiftDialogView(this.activity, this.inflater, result, RewardGiftFragment.this.selectedGiftIndex);
            RewardGiftFragment.this.giftDialogView.setOnClickBalanceListener(new RewardGiftDialogView.BalanceClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onBalanceClick() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15046, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    String userCode = LocalStorageProvider.settingsStorage().get("account_String_userCode", "");
                    StatisticsReporter.reportClick("", "", (new StatisticsParams()).setRewardGift(null, null, null, null, userCode, null));
                }
            });
            RewardGiftFragment.this.giftDialogView.setOnItemSelectListener(new RewardGiftDialogView.SubmitListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSubmit(final RewardGiftResult.RewardGift gift, final RewardGiftDialogView.PurchaseCallback callback) {
                    if (PatchProxy.proxy(new Object[]{gift, callback}, this, changeQuickRedirect, false, 15047, new Class[]{RewardGiftResult.RewardGift.class, RewardGiftDialogView.PurchaseCallback.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (activity != null && gift != null) {
                        final String userCode = LocalStorageProvider.settingsStorage().get("account_String_userCode", "");
                        StatisticsReporter.reportClick("", "点击发送礼物", (new StatisticsParams()).setRewardGift(null, matchId, null, gift.id, userCode, null));
                        String complain = "";
                        if (gift.type == 1) {
                            complain = "";
                        }
                        // gift.sum is parsed for the confirmation text only. A value that cannot
                        // be parsed leaves the price at 0 and is only logged.
                        float price=0F;
                        String val = complain;
                        try {
                            price=Float.parseFloat(gift.sum);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The first send in the process asks for confirmation; once hasGiftSent is
                        // true, later sends skip the dialog and start RewardGiftSendTask at once.
                        if (!RewardGiftFragment.hasGiftSent) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setTitle("");
                            // Cancelling the confirmation dialog counts as a failed purchase, so
                            // the picker gets onFailure, just as with the negative button.
                            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 15048, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    callback.onFailure();
                                }
                            });
                            builder.setMessage("" + formatPrice(price) + val + "" + gift.name + "");
                            builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (PatchProxy.proxy(new Object[]{dialog, which}, this, changeQuickRedirect, false, 15049, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    (RewardGiftFragment.this.new RewardGiftSendTask(matchId, gift.id, gift, callback)).execute(new Void[0]);
                                    StatisticsReporter.reportClick("", "", (new StatisticsParams()).setRewardGift(null, matchId, null, gift.id, userCode, null));
                                }
                            });
                            builder.setNegativeButton("", new DialogInterface.OnClickListener() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (PatchProxy.proxy(new Object[]{dialog, which}, this, changeQuickRedirect, false, 15050, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    callback.onFailure();
                                    StatisticsReporter.reportClick("", "", (new StatisticsParams()).setRewardGift(null, matchId, null, gift.id, userCode, null));
                                }
                            });
                            // The dismiss listener is set only on API 17 and above, because
                            // AlertDialog.Builder.setOnDismissListener was added in that API
                            // level. Its start time is stored in loadDialogShowTime.
                            if (!activity.isFinishing()) {
                                if (Build.VERSION.SDK_INT >= 17) {
                                    builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        public static ChangeQuickRedirect changeQuickRedirect;

                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 15051, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                                                return;
                                            }
                                            long showMills = System.currentTimeMillis();
                                            String durationMs = StatisticsReporter.formatDuration(RewardGiftFragment.this.loadDialogShowTime, showMills);
                                            StatisticsReporter.reportPage("", "退出打赏确认弹窗", (new StatisticsParams()).setRewardGift(null, null, null, null, null, durationMs));
                                        }
                                    });
                                }

                                builder.show();
                                RewardGiftFragment.this.loadDialogShowTime = System.currentTimeMillis();
                                StatisticsReporter.reportPage("", "", null);
                            }
                        } else {
                            (RewardGiftFragment.this.new RewardGiftSendTask(matchId, gift.id, gift, callback)).execute(new Void[0]);
                        }
                    }
                }
            });
            RewardGiftFragment.this.giftDialogView.setOnItemClickListener(new RewardGiftDialogView.ItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onItemClick(RewardGiftDialogView.Adapter adapter, RecyclerView.ViewHolder holder, int position) {
                    if (PatchProxy.proxy(new Object[]{adapter, holder, position}, this, changeQuickRedirect, false, 15052, new Class[]{RewardGiftDialogView.Adapter.class, RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Remembers the tapped position so a picker rebuilt later, by a button click
                    // or a loaded result, starts on the same gift.
                    RewardGiftFragment.this.selectedGiftIndex = position;
                }
            });
            // Nothing is attached, timed or reported when the activity is already finishing.
            if (!this.activity.isFinishing()) {
                RewardGiftFragment.this.showGiftDialog(RewardGiftFragment.this.giftDialogView);
                RewardGiftFragment.this.giftDialogView.setOnDismissListener(new RewardGiftDialogView.DismissListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onDismiss() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15053, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        long showMills = System.currentTimeMillis();
                        String durationMs = StatisticsReporter.formatDuration(RewardGiftFragment.this.giftDialogShowTime, showMills);
                        StatisticsReporter.reportPage("", "", (new StatisticsParams()).setRewardGift("" + RewardGiftFragment.this.matchSource, RewardGiftLoadTask.this.matchId, null, null, null, durationMs));
                    }
                });
                RewardGiftFragment.this.giftDialogShowTime = System.currentTimeMillis();
                StatisticsReporter.reportPage("", "", (new StatisticsParams()).setRewardGift("" + RewardGiftFragment.this.matchSource, this.matchId, null, null, null, null));
            }

        }

        /**
         * With showLoading true it only shows loadDialog, if one exists and is not yet showing.
         * Without showLoading it does nothing when a picker is attached, and otherwise builds one
         * from the cached rewardResult.
         */
        @Override
        public void onPreExecute() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15040, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (this.showLoading) {
                if (RewardGiftFragment.this.loadDialog != null && !RewardGiftFragment.this.loadDialog.isShowing()) {
                    RewardGiftFragment.this.loadDialog.show();
                }
            } else if (RewardGiftFragment.this.giftDialogView != null && RewardGiftFragment.this.hasGiftDialog()) {
                ;
            } else {
                this.createGiftDialog(RewardGiftFragment.this.rewardResult);
            }

        }

        /**
         * The load dialog is closed only for loading fetches. On success the list is cached. A
         * loading fetch replaces any picker with a new one, while a silent refresh updates an
         * attached picker in place. A null result or a false status shows the server message, or a
         * default text when there is none.
         */
        @Override
        public void onPostExecute(RewardGiftResult result) {
            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 15044, new Class[]{RewardGiftResult.class}, Void.TYPE).isSupported) {
                return;
            }
            if (this.showLoading && RewardGiftFragment.this.loadDialog != null) {
                if (RewardGiftFragment.this.loadDialog.isShowing()) {
                    RewardGiftFragment.this.loadDialog.dismiss();
                }

                RewardGiftFragment.this.loadDialog = null;
            }

            if (result != null && result.status) {
                RewardGiftFragment.this.rewardResult = result;
                if (this.showLoading) {
                    if (RewardGiftFragment.this.giftDialogView != null) {
                        if (RewardGiftFragment.this.hasGiftDialog()) {
                            RewardGiftFragment.this.removeGiftDialog();
                        }

                        RewardGiftFragment.this.giftDialogView = null;
                    }

                    this.createGiftDialog(result);
                } else if (RewardGiftFragment.this.hasGiftDialog()) {
                    RewardGiftFragment.this.giftDialogView.setResult(result, true);
                }
            } else if (this.activity != null) {
                if (result != null && !TextUtils.isEmpty(result.msg)) {
                    ToastUtils.show(this.activity, result.msg);
                } else {
                    ToastUtils.show(this.activity, "");
                }
            }

        }

        /**
         * If the formatted text ends in ".00" or ".0", the price cast to int is returned instead,
         * which drops the fraction toward zero.
         */
        private String formatPrice(float price) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Float.valueOf(price)}, this, changeQuickRedirect, false, 15042, new Class[]{Float.TYPE}, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            } else {
                String formatted = String.format(Locale.getDefault(), "", price);
                return !formatted.endsWith(".00") && !formatted.endsWith(".0") ? formatted : String.valueOf((int) price);
            }
        }

        /**
         * GET request with match_id, parsed with Gson. Any exception, including a network or parse
         * error, is only logged and gives null, which onPostExecute treats as a failure.
         */
        @Override
        public RewardGiftResult doInBackground(Void... params) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 15043, new Class[]{Void[].class}, RewardGiftResult.class);
            if (proxyResult.isSupported) {
                return (RewardGiftResult) proxyResult.result;
            } else {
                RewardGiftResult result = null;

                try {
                    Map<String, Object> map = new HashMap<>();
                    map.put("match_id", this.matchId);
                    String json = HttpUtils.fetch(ApiUrls.audioGiftsUrl, map);
                    Gson gson = new Gson();
                    result = (RewardGiftResult) gson.fromJson(json, new TypeToken<RewardGiftResult>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return result;
            }
        }

        /**
         * Only closes and clears the load dialog; no picker is built for a cancelled fetch.
         */
        @Override
        public void onCancelled(RewardGiftResult result) {
            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 15045, new Class[]{RewardGiftResult.class}, Void.TYPE).isSupported) {
                return;
            }
            if (RewardGiftFragment.this.loadDialog != null) {
                if (RewardGiftFragment.this.loadDialog.isShowing()) {
                    RewardGiftFragment.this.loadDialog.dismiss();
                }

                RewardGiftFragment.this.loadDialog = null;
            }

        }
    }

    /**
     * Declared with the raw AsyncTask type. The Object overrides therefore forward to typed
     * methods: onPostExecute casts the result to RewardGiftResult, and doInBackground casts the
     * parameters to Void[], which works because execute is always given a Void array.
     */
    public class RewardGiftSendTask extends AsyncTask {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String matchId;
        private String giftId;
        private RewardGiftResult.RewardGift gift;
        private RewardGiftDialogView.PurchaseCallback callback;

        RewardGiftSendTask(String matchId, String giftId, RewardGiftResult.RewardGift gift, RewardGiftDialogView.PurchaseCallback callback) {
            this.matchId = matchId;
            this.giftId = giftId;
            this.gift = gift;
            this.callback = callback;
        }

        @Override
        public void onPostExecute(Object result) {
            this.onResultReceived((RewardGiftResult) result);
        }

        /**
         * Only called with a result whose data is non-null. It shows the user's own gift in the
         * strip by giving the loader a RewardItem built from the account values in settings. It
         * also tells the picker the new balances, copies them into the cached list and marks
         * hasGiftSent.
         */
        private void grantGift(final RewardGiftResult result) {
            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 15056, new Class[]{RewardGiftResult.class}, Void.TYPE).isSupported) {
                return;
            }

            String embedUrl = LocalStorageProvider.settingsStorage().get("account_String_oauthed_pic", "");
            String owner = LocalStorageProvider.settingsStorage().get("account_String_userName", "");
            String remark = LocalStorageProvider.settingsStorage().get("account_String_userCode", "");
            long showTimeMs = 0L;

            try {
                // show_second is in seconds and is converted to milliseconds below; for example,
                // "8" becomes 8000. Unparseable text leaves 0.
                showTimeMs = Long.parseLong(this.gift.show_second);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The last argument is the server time converted from milliseconds to seconds, since
            // ConfigManager.getServerTime() is divided by 1000.
            RewardItem rewardItem = new RewardItem(result.data.reward_id, remark, result.data.gift_id, owner, embedUrl, "mobile", this.gift.name, this.gift.getLogo(), showTimeMs * 1000L, ConfigManager.getServerTime() / 1000L);
            if (RewardGiftFragment.this.rewardController != null) {
                RewardGiftFragment.this.rewardController.addRecord(rewardItem);
            }

            if (this.callback != null) {
                this.callback.onSuccess(result.data.remain_sum, result.data.remain_gold);
            }

            // Only non-empty balances are copied. remain_gold is written into the cached data.gold
            // field, not into a remain_gold field.
            if (RewardGiftFragment.this.rewardResult != null && RewardGiftFragment.this.rewardResult.data != null) {
                if (!TextUtils.isEmpty(result.data.remain_sum)) {
                    RewardGiftFragment.this.rewardResult.data.remain_sum = result.data.remain_sum;
                }

                if (!TextUtils.isEmpty(result.data.remain_gold)) {
                    RewardGiftFragment.this.rewardResult.data.gold = result.data.remain_gold;
                }
            }

            if(!TextUtils.isEmpty(result.data.msg)){
                ToastUtils.show(App.getContext(), result.data.msg);
            }else{
                ToastUtils.show(App.getContext(), "礼物赠送成功");
            }

            RewardGiftFragment.hasGiftSent = true;

        }

        @Override
        public Object doInBackground(Object[] params) {
            return this.doInBackground((Void[]) params);
        }

        /**
         * POSTs match_id and gift_id, plus type when a gift is known. Exceptions are only logged
         * and leave the result null.
         */
        public RewardGiftResult doInBackground(Void... params) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 15054, new Class[]{Void[].class}, RewardGiftResult.class);
            if (proxyResult.isSupported) {
                return (RewardGiftResult) proxyResult.result;
            } else {
                RewardGiftResult result = null;

                try {
                    Map<String, Object> map = new HashMap<>();
                    map.put("match_id", this.matchId);
                    map.put("gift_id", this.giftId);
                    if (this.gift != null) {
                        map.put("type", this.gift.type);
                    }

                    String json = HttpUtils.submit(ApiUrls.audioSendUrl, map);
                    Gson gson = new Gson();
                    result = (RewardGiftResult) gson.fromJson(json, new TypeToken<RewardGiftResult>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The gift id is written back into the response data because grantGift builds its
                // RewardItem from result.data.gift_id.
                if (result != null) {
                    RewardGiftResult.Data data = result.data;
                    if (data != null) {
                        data.gift_id = this.giftId;
                    }
                }

                return result;
            }
        }

        /**
         * Success needs a non-null result with status true and data. Other outcomes go to the
         * recharge prompt when code is 10032 and msg is non-empty, and to showErrorMessage
         * otherwise, which always calls callback.onFailure.
         */
        public void onResultReceived(final RewardGiftResult result) {
            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 15055, new Class[]{RewardGiftResult.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onPostExecute(result);
            String value;
            if (result != null && result.status && result.data != null) {
                // Gifts of type 1 are granted as soon as the send request succeeds. Every other
                // type needs a second, cookie-authenticated POST with the price, the gift name and
                // the order_no from the first response before granting.
                if (this.gift.type == 1) {
                    this.grantGift(result);
                } else {
                    value = "https://shop.example/api/shang/buy";
                    HttpClientProvider.newDataRequest().url(value).withCookies(true).post().addParam("price", this.gift.sum).addParam("gift_name", this.gift.name).addParam("out_trade_no", result.data.order_no).enqueue(new StringBodyCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onSuccess(int code, String body) throws Exception {
                            if (PatchProxy.proxy(new Object[]{code, body}, this, changeQuickRedirect, false, 15059, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                                return;
                            }

                            try {
                                JSONObject json = new JSONObject(body);
                                String status = json.getString("status");
                                String msg = json.getString("msg");
                                // Only a status of "success" grants the gift. A missing field or
                                // malformed body throws into this callback's onFailure, which
                                // shows the default error message.
                                if ("success".equals(status)) {
                                    grantGift(result);
                                } else {
                                    showErrorMessage(msg);
                                }
                            } catch (Exception e) {
                                this.onFailure(e);
                            }

                        }

                        @Override
                        public void onFailure(Throwable error) {
                            if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 15060, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            showErrorMessage((String) null);
                        }
                    });
                }
            } else if (result != null && result.code == 10032 && !TextUtils.isEmpty(result.msg)) {
                value = LocalStorageProvider.settingsStorage().get("account_String_userCode", "");
                this.showRechargeDialog(this.gift, value, result.msg);
            } else {
                this.showErrorMessage(result != null ? result.msg : null);
            }

        }

        /**
         * Every path through this dialog reports onFailure to the callback, including cancel and
         * both buttons, so the picker never waits for a send that did not happen. The positive
         * button also opens WalletRechargeActivity with the reward click source.
         */
        private void showRechargeDialog(final RewardGiftResult.RewardGift gift, final String userCode, String message) {
            if (PatchProxy.proxy(new Object[]{gift, userCode, message}, this, changeQuickRedirect, false, 15057, new Class[]{RewardGiftResult.RewardGift.class, String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }

            final FragmentActivity activity = RewardGiftFragment.this.getActivity();
            if (gift != null && activity != null) {

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("");
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 15061, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        RewardGiftSendTask.this.callback.onFailure();
                    }
                });
                String[] parts = message.split("");
                String text = "";

                // Each part is prefixed with a space, and every part except the last is followed
                // by a newline. For example, parts {"a", "b"} give " a\n b".
                for(int index = 0; index < parts.length; ++index) {
                    text = text + " " + parts[index] + (index != parts.length - 1 ? "\n" : "");
                }

                builder.setMessage(text);
                builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (PatchProxy.proxy(new Object[]{dialog, which}, this, changeQuickRedirect, false, 15062, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }

                        RewardGiftSendTask.this.callback.onFailure();
                        Intent intent = new Intent(activity, WalletRechargeActivity.class);
                        intent.putExtra("from", "");
                        intent.putExtra("click_source", ClickSource.REWARD.getValue());
                        activity.startActivity(intent);
                        StatisticsReporter.reportClick("", "", (new StatisticsParams()).setRewardGift(null, RewardGiftSendTask.this.matchId, null, gift.id, userCode, null));
                    }
                });
                builder.setNegativeButton("", new DialogInterface.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (PatchProxy.proxy(new Object[]{dialog, which}, this, changeQuickRedirect, false, 15063, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }

                        RewardGiftSendTask.this.callback.onFailure();
                        StatisticsReporter.reportClick("", "点击放弃去充值", (new StatisticsParams()).setRewardGift(null, RewardGiftSendTask.this.matchId, null, gift.id, userCode, null));
                    }
                });
                // The dialog is shown, timed and reported only if the activity is not finishing.
                // The dismiss listener is again limited to API 17 and above.
                if (!activity.isFinishing()) {
                    if (Build.VERSION.SDK_INT >= 17) {
                        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 15064, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                long showMills = System.currentTimeMillis();
                                String durationMs = StatisticsReporter.formatDuration(RewardGiftFragment.this.rechargeDialogShowTime, showMills);
                                StatisticsReporter.reportPage("", "退出充值弹窗", (new StatisticsParams()).setRewardGift(null, null, null, null, null, durationMs));
                            }
                        });
                    }

                    builder.show();
                    RewardGiftFragment.this.rechargeDialogShowTime = System.currentTimeMillis();
                    StatisticsReporter.reportPage("", "", null);
                }

            }
        }

        private void showErrorMessage(String message) {
            if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 15058, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            // A null or empty message is replaced before it is shown.
            if (TextUtils.isEmpty(message)) {
                message = "";
            }

            // The message is shown inside the attached picker when there is one, and as an
            // application-wide toast otherwise.
            if (RewardGiftFragment.this.hasGiftDialog() && RewardGiftFragment.this.giftDialogView != null) {
                ToastUtils.showInView(RewardGiftFragment.this.giftDialogView, message);
            } else {
                ToastUtils.show(App.getContext(), message);
            }

            // Always tells the callback the purchase failed, so every error path ends the pending
            // send in the picker.
            if (this.callback != null) {
                this.callback.onFailure();
            }

        }
    }
}
