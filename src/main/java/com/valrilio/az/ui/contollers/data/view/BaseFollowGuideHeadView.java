/*
 * Head view that lets a signed-in user favorite a hero, and shows two one-time prompts that
 * introduce the feature. bindData stores the hero id, title and game type, and when the attention
 * data asks for it, queries the server for whether the hero is already favorited. That answer sets
 * the follow button's selected state, and this state is what the click handler, the statistics
 * label and the base listener all read. A click posts a request, flips the state on success, may
 * show a one-time dialog and broadcasts a collect event. Each in-flight request is held in a Call
 * field until its callback clears it; release cancels them and removes the listener that initViews
 * registered.
 */
package com.valrilio.az.ui.contollers.data.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.nordemex.selector.drawable.DrawableCreator;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.entries.data.bean.AttentionBean;
import com.valrilio.az.entries.data.lpl.LOLHeroHeadBean;
import com.valrilio.az.entries.data.lpl.LOLStrategyCollectHeroEvent;
import com.valrilio.az.entries.equipment.sale.SaleStoreData;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.data.activity.LOLHeroFavPopDialog;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.views.guide.GuideBuilder;
import com.valrilio.az.ui.views.guide.GuideView;
import com.valrilio.app.utils.ActivityUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.az.utils.guide.GuideFactory;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFollowGuideHeadView extends BaseLPLDataHeadView<LOLHeroHeadBean> implements AccountManager.Listener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Copied from the bound data and sent as parameters with both requests.
     */
    private String heroId;
    private String heroTitle;
    private String gameType;

    /**
     * guideImage and favGuideRate feed the dialog shown after favoriting, and an empty image
     * suppresses it; favGuideShown mirrors the persisted flag for that dialog, a different key
     * from the one showFavGuideIfNeeded reads.
     */
    private String guideImage;
    private String favGuideRate;
    private boolean favGuideShown;
    private LOLHeroFavPopDialog favPopDialog;
    private Activity activity;

    /**
     * Each is non-null while its request is in flight; onHeadClick ignores taps while either one
     * is set.
     */
    private Call checkFollowCall;
    private Call followCall;

    /**
     * Kept in a field so the guide's own click handler can dismiss it.
     */
    private GuideView guidePopup;

    public BaseFollowGuideHeadView(@NonNull Context context) {
        super(context);
    }

    public BaseFollowGuideHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseFollowGuideHeadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract String getStatisticsParamsType();

    public abstract String getStatisticsPageName();

    public abstract String getStatisticsAccountPageFrom();

    /**
     * Runs from the base constructor, before this class's field initializers; activity and
     * favGuideShown have no initializers, so the values set here survive, and giving them one
     * would overwrite these values.
     */
    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9853, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Must come first: the base method inflates the layout and finds followButton.
        super.initViews();
        activity = ActivityUtils.getActivity(getContext());
        favGuideShown = LocalStorageProvider.settingsStorage().get("guide_lol_hero_fav_find_show", false);
        // Paired with AccountManager.removeListener in release.
        AccountManager.addListener(this);
    }

    @Override
    public void bindData(LOLHeroHeadBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 9854, new Class[]{LOLHeroHeadBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A missing data or info leaves the previously bound hero and button state unchanged.
        if (data != null) {
            LOLHeroHeadBean.InfoBean info = data.info;
            if (info != null) {
                heroId = info.id;
                heroTitle = info.title;
                applyAttention(data.favorite, info.game_type);
            }
        }
    }

    @Override
    public void onLogout() {
    }

    @Override
    public void onAccountChanged(String name) {
        if (PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 9860, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Rechecks the favorite state for the newly signed-in account.
        requestFollowStatus();
    }

    @Override
    public void onHeadClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9855, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onHeadClick();
        // The label comes from the state before the request, so a selected button logs the
        // unfavorite label; the event is logged even when the tap is then ignored or sent to
        // login.
        StatisticsReporter.trackEvent(getStatisticsPageName(), followButton.isSelected() ? "取消收藏" : "点击收藏", new StatisticsParams().setType(getStatisticsParamsType()).setName(heroTitle).setId(heroId));
        // Without an auth cookie, the login dialog opens and no request is sent.
        if (!ConfigManager.hasAuthCookie()) {
            AccountDialogActivity.open(getContext(), getStatisticsAccountPageFrom());
            return;
        }
        // Ignoring taps during a status check keeps a toggle from working on a state that is about
        // to be overwritten.
        if (checkFollowCall != null) {
            return;
        }
        if (followCall != null) {
            return;
        }
        followCall = HttpClientProvider.newDataRequest().post().url("https://follow.api.example/hero/like").addParam("hero_id", heroId).addParam("game_type", gameType).enqueue(new GsonCallback<BaseInfo<String>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFailure(Throwable t) {
                if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 9863, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Cleared so the next tap can retry; the button keeps its state.
                followCall = null;
            }

            @Override
            public void onSuccess(int code, BaseInfo<String> result) throws Exception {
                if (PatchProxy.proxy(new Object[]{new Integer(code), result}, this, changeQuickRedirect, false, 9862, new Class[]{Integer.TYPE, BaseInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                followCall = null;
                // Only a "success" status flips the button; a null result or any other status
                // leaves it as it was.
                if (result != null && TextUtils.equals(result.getStatus(), "success")) {
                    // The new state is flipped locally, not read from the response body.
                    setFollowStatus(!followButton.isSelected());
                    if (followButton.isSelected()) {
                        // The dialog appears only when the tap has just favorited, the dialog has
                        // never been shown, a guide image exists and the activity is still alive.
                        if (!favGuideShown && !TextUtils.isEmpty(guideImage) && !activity.isFinishing()) {
                            favGuideShown = true;
                            // Persisted before showing, so the dialog is not offered again even if
                            // this view is recreated.
                            LocalStorageProvider.settingsStorage().putAndCommit("guide_lol_hero_fav_find_show", true);
                            favPopDialog = new LOLHeroFavPopDialog(activity, true, favGuideRate, guideImage, new LOLHeroFavPopDialog.DismissListener() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onDismiss() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9864, new Class[0], Void.TYPE).isSupported) {
                                        return;
                                    }
                                    favPopDialog.dismiss();
                                }
                            });
                            favPopDialog.show();
                        }
                    }
                    // Posted after a successful request in either direction.
                    EventBus.getDefault().post(new LOLStrategyCollectHeroEvent());
                }
            }
        });
    }

    /**
     * Applies one of two button styles, each with a 13dp corner radius converted to pixels; the
     * followed style adds a 1-pixel stroke. setSelected is called last, and it holds the state the
     * rest of the class reads.
     */
    private void setFollowStatus(boolean follow) {
        if (PatchProxy.proxy(new Object[]{new Byte(follow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9859, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (follow) {
            followButton.setText("已收藏");
            followButton.setTextColor(getResources().getColor(R.color.color_ffffff));
            Drawable drawable = new DrawableCreator.Builder()
                    .setCornersRadius(ScreenUtils2.dpToPx(getContext(), 13))
                    .setStrokeWidth(1)
                    .setStrokeColor(getResources().getColor(R.color.color_ffffff))
                    .setSolidColor(getResources().getColor(R.color.color_1affffff))
                    .build();
            followButton.setBackground(drawable);
        } else {
            followButton.setText("收藏");
            followButton.setTextColor(getResources().getColor(R.color.color_f44236));
            Drawable drawable = new DrawableCreator.Builder()
                    .setCornersRadius(ScreenUtils2.dpToPx(getContext(), 13))
                    .setSolidColor(getResources().getColor(R.color.color_ffffff))
                    .build();
            followButton.setBackground(drawable);
        }
        followButton.setSelected(follow);
    }

    private void applyAttention(AttentionBean bean, String gameType) {
        if (PatchProxy.proxy(new Object[]{bean, gameType}, this, changeQuickRedirect, false, 9856, new Class[]{AttentionBean.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // With a null bean, the guide fields and gameType keep their old values and no status
        // check runs, so the button is not made visible from here.
        if (bean == null) return;
        guideImage = bean.getGuide_img();
        favGuideRate = bean.getFav_guide_rate();
        this.gameType = gameType;
        // Any exception is printed and swallowed so binding can continue.
        try {
            // Only status 1 triggers the check.
            if (bean.getStatus() == 1) {
                requestFollowStatus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestFollowStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9857, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        checkFollowCall = HttpClientProvider.newDataRequest().url("https://follow.api.example/hero/isLike").post().addParam("hero_id", heroId).addParam("game_type", gameType).enqueue(new GsonCallback<BaseInfo<SaleStoreData.Info>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFailure(Throwable t) {
                if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 9866, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                checkFollowCall = null;
            }

            @Override
            public void onSuccess(int code, BaseInfo<SaleStoreData.Info> result) throws Exception {
                if (PatchProxy.proxy(new Object[]{new Integer(code), result}, this, changeQuickRedirect, false, 9865, new Class[]{Integer.TYPE, BaseInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                checkFollowCall = null;
                // The button becomes visible only after a successful check; a failed check leaves
                // its visibility as it was.
                followButton.setVisibility(VISIBLE);
                // Stays false unless the result, its data and checkLike are all present and true.
                boolean isFav = false;
                if (result != null) {
                    if (result.getData() != null) {
                        if (result.getData().checkLike()) {
                            isFav = true;
                        }
                    }
                }
                setFollowStatus(isFav);
                // The guide is scheduled only once the button shows the real state.
                showFavGuideIfNeeded();
            }
        });
    }

    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9861, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A call that is not yet cancelled is cancelled and then dropped, so its callbacks no
        // longer matter.
        if (followCall != null) {
            if (!followCall.isCanceled()) {
                followCall.cancel();
                followCall = null;
            }
        }
        if (checkFollowCall != null) {
            if (!checkFollowCall.isCanceled()) {
                checkFollowCall.cancel();
                checkFollowCall = null;
            }
        }
        // Removes a pending guide post so the popup cannot appear after release.
        removeCallbacks(showGuideRunnable);
        AccountManager.removeListener(this);
    }

    /**
     * Posted by showFavGuideIfNeeded; it builds a popup anchored on followButton and shows it.
     */
    private final Runnable showGuideRunnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9867, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            guidePopup = GuideFactory.heroFocusGuide(activity, followButton, new GuideBuilder.GuideListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onShown() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9868, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // Once this flag is persisted, showFavGuideIfNeeded stops posting the guide.
                    LocalStorageProvider.settingsStorage().putAndCommit("guide_lol_hero_fav_guide_show", true);
                }

                @Override
                public void onDismiss() {

                }
            }, new OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9869, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Tapping the guide dismisses it and runs the same logic as a tap on the
                    // button, but it does not go through onClick, so headBtnClickListener is not
                    // notified.
                    guidePopup.dismiss();
                    onHeadClick();
                }
            });
            if (guidePopup != null) {
                guidePopup.show(activity);
            }
        }
    };

    private void showFavGuideIfNeeded() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9858, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no activity there is nothing to anchor the popup to.
        if (activity == null) {
            return;
        }
        // This local variable shadows the field and reads the button-guide key, not the dialog
        // key.
        boolean favGuideShown = LocalStorageProvider.settingsStorage().get("guide_lol_hero_fav_guide_show", false);
        if (favGuideShown) {
            return;
        }
        // Posted 200 ms later; release removes it if the view is torn down first.
        postDelayed(showGuideRunnable, 200);
    }
}
