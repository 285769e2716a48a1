/*
 * Loads one player's per-match football card from `cardUrl` and renders it: header, rating block,
 * important events, stat grids, heat-area/action view, QR code and a compare entry point.
 * `onCreateViewLazy` inflates the layout and `bindViews` caches the views. Each
 * `onFragmentStartLazy` while not yet loaded calls `loadArguments`, and its asynchronous callback
 * hands the result to `bindData`. `bindData` either fills the sections through `bindRating`,
 * `bindImportantEvents`, `bindPlayerLists` and `updateCompareVisibility`, in that order, or shows
 * a failure panel with an optional retry. The shared state is `matchBean`, `loaded` and
 * `expanded`, which click handlers, the event adapter and `onSelected` read later. Most methods
 * first ask `PatchProxy.proxy`; when its result reports `isSupported`, the method returns at once,
 * or returns the proxied result, without running its own body.
 */
package com.valrilio.az.ui.contollers.detail.count.football;

import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.detail.count.FootballPlayerMatchBean;
import com.valrilio.az.entries.identify.BaseIdentifyBean;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.ItemActionListener;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.ui.contollers.detail.ScoreColorPicker;
import com.valrilio.az.ui.contollers.detail.count.BaseCardFragment;
import com.valrilio.az.ui.contollers.detail.count.PlayerCardDataAdapter;
import com.valrilio.az.ui.contollers.detail.count.nba.PlayerCardSelectorAdapter;
import com.valrilio.az.ui.contollers.detail.manager.DetailTabController;
import com.valrilio.az.ui.contollers.detail.score.ScoreDetailNavigator;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.ui.views.htmlview.HtmlElementCollector;
import com.valrilio.ui.views.htmlview.ScaleHtmlViewEclipse;
import com.valrilio.az.ui.views.htmlview.spans.DefaultHtmlTagHandler;
import com.valrilio.az.ui.views.linear.LinearAdapter;
import com.valrilio.az.ui.views.linear.LinearVerticalLayout;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ParseUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 足球球员详情 Fragment
 */

public class FootballCardFragment extends BaseCardFragment implements View.OnClickListener, ItemActionListener {
    /**
     * Static redirect handle that `PatchProxy.proxy` is given in every guarded method; while it
     * routes a call, `isSupported` comes back true and the local body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created at the end of `bindViews` and detached and set to null in `onDestroyViewLazy`, which
     * is why every use checks it for null first.
     */
    private StatusLayoutManager loadingView;
    /**
     * The in-flight card request. `loadArguments` cancels it before starting another, and
     * `onDestroyViewLazy` cancels it when the view goes away.
     */
    private Call requestCall;
    /**
     * The bean from the last `bindData`, or null after a failed or empty load. Click handlers,
     * `onSelected` and the compare dialog check it before reading fields.
     */
    private FootballPlayerMatchBean matchBean;
    /**
     * Set to true only when the response status equals `SUCCESS`. Until then every fragment start
     * and every retry tap issues a new request; afterwards `loadArguments` returns without doing
     * anything.
     */
    private boolean loaded;
    private TextView teamNameText, playerNameText, positionText, jerseyText;
    private ImageView playerLogoView, shareButton;
    /**
     * `typeSelectorView` is shown only when both area and action data exist. `baseDataRecycler` is
     * kept as a field because its measured height feeds the share crop sizes.
     */
    private RecyclerView typeSelectorView, baseDataRecycler;
    private PlayerCardSelectorAdapter selectorAdapter;
    /**
     * Pitch view that shows either heat areas or action data, switched by `onSelected`.
     */
    private FootballCardPlayerHalfView halfView;
    private PlayerCardDataAdapter baseDataAdapter, detailDataAdapter;
    /**
     * Event list and its adapter. The adapter is rebuilt on each `bindImportantEvents` call and
     * its row count depends on `expanded`.
     */
    private LinearVerticalLayout<String> importantEventLayout;
    private LinearAdapter<String> importantEventAdapter;
    private TextView ratingText, ratingTopText;
    private TextView userRatingText, userRatingTitleText;
    private View userRatingLayout, playerNameLayout, playerInfoLayout, ratingLayout, layoutMediaRating;
    private TextView expandCollapseText;
    private ImageView hotCommentArrow;
    private ScaleHtmlViewEclipse hotCommentView;
    /**
     * The QR container is hidden when the bean has no `qr_url`. It is also passed to
     * `shareCardWithCrop`.
     */
    private View qrCodeContainer, logoParentView;
    private LinearLayout downloadFailedLayout, dataContainer;
    private TextView messageText, compareTopText, compareText;
    private Button retryButton;
    private String qrUrl;
    /**
     * Created lazily on the first bind that has a user rating, then reused for later scores.
     */
    private ScoreColorPicker ratingColorHelper;
    /**
     * True while the full important-event list is shown. Flipped only by `toggleImportantEvents`
     * and read by the adapter's `getCount`.
     */
    private boolean expanded;
    /**
     * Loaded in `bindImportantEvents` only when there are more events than `show_num`.
     * `toggleImportantEvents` swaps between them.
     */
    private Drawable expandIcon, collapseIcon;
    /**
     * Built on the first compare tap while a bean is bound, then reused. Later calls only call
     * `show()`, so the dialog and its show/dismiss listeners keep the `isTop` value captured at
     * creation.
     */
    private FootballCardCompareListDialog compareDialog;


    /**
     * Starts the card request unless a successful load already happened. It shows the loading
     * state if that is not already shown and cancels any previous call so only one response
     * reaches `bindData`. It then enqueues a signed request whose callback binds either the data
     * or a failure message.
     */
    private void loadArguments() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 13298, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!this.loaded) {

            if (this.loadingView != null && !this.loadingView.isLoadingState()) {
                this.loadingView.showLoading();
            }
            if (this.requestCall != null && !this.requestCall.isCanceled()) {
                this.requestCall.cancel();
            }

            // Server time in milliseconds, truncated to whole seconds by integer division; for
            // example, 5,999 ms becomes 5.
            final long timestamp = ConfigManager.getServerTime() / 1000;
            // The sign input joins `matchId` and `id` by string concatenation. The same
            // `timestamp` value used here is also sent as its own parameter.
            final String sign = Zhibo8Utils.e(getContext(), this.matchId + this.id, timestamp);
            final Map<String, Object> params = new HashMap();
            // `cardUrl` serves as both the request target and the `redirect_url` parameter.
            params.put("redirect_url", this.cardUrl);
            params.put("timestamp", timestamp);
            params.put("sign", sign);
            this.requestCall = HttpClientProvider.getInstance().url(this.cardUrl).params(params).enqueue(new GsonCallback<BaseIdentifyBean<FootballPlayerMatchBean>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(int statusCode, BaseIdentifyBean<FootballPlayerMatchBean> bean) throws Exception {
                    if (!PatchProxy.proxy(new Object[]{new Integer(statusCode), bean}, this, changeQuickRedirect, false, 13316, new Class[]{Integer.TYPE, BaseIdentifyBean.class}, Void.TYPE).isSupported) {
                        // A null bean or any status other than `SUCCESS` counts as a failure: no
                        // data is bound, the message "加载失败" is shown and a retry button is
                        // offered.
                        if (bean != null && TextUtils.equals(bean.getStatus(), BaseIdentifyBean.SUCCESS)) {
                            // `loaded` is set before binding, so a success whose data is null or
                            // lacks `info` still counts as loaded. In that case it shows the
                            // server message without a retry button, because `retry` is false.
                            FootballCardFragment.this.loaded = true;
                            FootballCardFragment.this.bindData(bean.getData(), bean.getMsg(), false);
                        } else {
                            FootballCardFragment.this.bindData((FootballPlayerMatchBean)null, "加载失败", true);
                        }

                    }
                }

                @Override
                public void onFailure(Throwable error) {
                    if (!PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 13317, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                        // On a transport failure, an empty `cardUrl` is treated as "no data" with
                        // no retry. Otherwise the load-failed text is shown with a retry button.
                        if (TextUtils.isEmpty(FootballCardFragment.this.cardUrl)) {
                            FootballCardFragment.this.bindData((FootballPlayerMatchBean)null, "暂无数据", false);
                        } else {
                            FootballCardFragment.this.bindData((FootballPlayerMatchBean)null, "加载失败", true);
                        }

                    }
                }
            });

        }
    }

    /**
     * Does nothing unless the event list is visible. Otherwise it flips `expanded`, sets the
     * matching arrow icon and label, and tells the adapter to rebuild, which makes `getCount`
     * switch between `show_num` and the full size.
     */
    private void toggleImportantEvents() {
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 13312, new Class[0], Void.TYPE).isSupported) {
            if (this.importantEventLayout.getVisibility() == View.VISIBLE) {
                this.expanded = !this.expanded;
                this.expandCollapseText.setCompoundDrawablesWithIntrinsicBounds((Drawable)null, (Drawable)null, this.expanded ? this.collapseIcon : this.expandIcon, (Drawable)null);
                this.expandCollapseText.setText(this.expanded ? "点击收起" : "查看更多");
                this.importantEventAdapter.notifyDataChanged();
            }
        }
    }

    /**
     * Returns the current tab name from the tab controller located for this context, or an empty
     * string when none is found. Used only as the tab field of the rating-tap report.
     */
    private String getTabName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13310, new Class[0], String.class);
        if (result.isSupported) {
            return (String)result.result;
        } else {
            DetailTabController manager = ManagerLocator.findTabController(this.getContext());
            return manager != null ? manager.getCurrentTabName() : "";
        }
    }

    /**
     * Caches every view from inside `nested_scroll`, so it must run after `setContentView`. It
     * registers this fragment as the click listener for the name, logo, share, user-rating and
     * hot-comment views. The expand toggle and compare labels get their listeners later, during
     * binding, and only when they are shown.
     */
    private void bindViews() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13296, new Class[0], Void.TYPE).isSupported) {
            View container = this.findViewById(R.id.nested_scroll);
            this.teamNameText = container.findViewById(R.id.tv_team_name);
            this.playerNameText = container.findViewById(R.id.tv_player_name);
            this.playerNameText.setOnClickListener(this);
            this.positionText = container.findViewById(R.id.tv_player_position);
            this.jerseyText = container.findViewById(R.id.tv_player_jersey);
            this.playerLogoView = container.findViewById(R.id.iv_player_logo);
            this.playerLogoView.setOnClickListener(this);
            this.logoParentView = container.findViewById(R.id.iv_player_logo_parent);
            this.shareButton = container.findViewById(R.id.iv_share);
            this.shareButton.setOnClickListener(this);
            this.dataContainer = container.findViewById(R.id.ll_has_data);
            this.dataContainer.setVisibility(View.VISIBLE);
            this.playerNameLayout = container.findViewById(R.id.layout_player_name);
            this.playerInfoLayout = container.findViewById(R.id.layout_player_info);
            this.ratingLayout = container.findViewById(R.id.layout_rating);
            this.layoutMediaRating = container.findViewById(R.id.layout_media_rating);
            this.ratingText = container.findViewById(R.id.tv_rating);
            this.ratingTopText = container.findViewById(R.id.tv_rating_top);
            this.compareText = container.findViewById(R.id.tv_compare);
            this.compareTopText = container.findViewById(R.id.tv_compare_top);
            this.userRatingText = container.findViewById(R.id.tv_user_rating);
            this.userRatingTitleText = container.findViewById(R.id.tv_user_rating_title);
            this.userRatingLayout = container.findViewById(R.id.layout_user_rating);
            this.userRatingLayout.setOnClickListener(this);
            this.hotCommentArrow = container.findViewById(R.id.iv_arrow_hot_comment);
            this.hotCommentView = container.findViewById(R.id.hv_hot_comment);
            this.hotCommentView.setOnClickListener(this);
            this.importantEventLayout = container.findViewById(R.id.lvl_important_event);
            this.expandCollapseText = container.findViewById(R.id.tv_expand_collapse);
            this.typeSelectorView = container.findViewById(R.id.rv_type_selector);
            // The selector adapter reports tab choices back through `onSelected`, because this
            // fragment is passed as its listener.
            this.selectorAdapter = new PlayerCardSelectorAdapter(this.typeSelectorView, this);
            this.typeSelectorView.setAdapter(this.selectorAdapter);
            this.baseDataAdapter = new PlayerCardDataAdapter();
            this.baseDataRecycler = container.findViewById(R.id.rv_base_data);
            // The base grid gets the first stat entry and the detail grid gets the rest; see
            // `bindPlayerLists`.
            this.setupRecycler(this.baseDataRecycler, this.baseDataAdapter);
            this.detailDataAdapter = new PlayerCardDataAdapter();
            this.setupRecycler(container.findViewById(R.id.rv_detail_data), this.detailDataAdapter);
            this.halfView = container.findViewById(R.id.ll_half_parent);
            this.qrCodeContainer = container.findViewById(R.id.qrCodeView);
            // Custom QR padding of 21/0/26/12 dp is applied only when the stored night-mode
            // setting is false, which is the default. In night mode the layout's own padding
            // stays.
            if (!LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false)) {
                this.qrCodeContainer.setPadding(ScreenUtils2.dpToPx(this.getContext(), 21), 0, ScreenUtils2.dpToPx(this.getContext(), 26), ScreenUtils2.dpToPx(this.getContext(), 12));
            }

            // The failure panel starts hidden and is shown only by the failure branch of
            // `bindData`.
            this.downloadFailedLayout = container.findViewById(R.id.ll_download_failed);
            this.downloadFailedLayout.setVisibility(View.GONE);
            this.messageText = this.downloadFailedLayout.findViewById(R.id.tv_msg);
            this.retryButton = this.downloadFailedLayout.findViewById(R.id.bt_retry);
            // Built last, over the same container, so the earlier lookups are not affected by the
            // status layout.
            this.loadingView = new StatusLayoutManager(container);

        }
    }

    /**
     * Returns {width, height} of the area below the head layout. It prefers the real screen size,
     * falls back to display metrics, and replaces the height with the visible screen height when
     * that is positive, then subtracts `head_layout_height`. Example: a visible height of 2000 px
     * with a 150 px head gives 1850. The context must be an `Activity` because of the cast.
     */
    private int[] getContentSize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13314, new Class[0], int[].class);
        if (result.isSupported) {
            return (int[])result.result;
        } else {
            Context context = this.getContext();
            DisplayMetrics dm = new DisplayMetrics();
            Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
            display.getMetrics(dm);
            int[] screenSize = ScreenUtils2.getRealScreenSize(context);
            int width;
            int height;
            if (screenSize != null && screenSize.length > 0) {
                width = screenSize[0];
                height = screenSize[1];
            } else {
                width = dm.widthPixels;
                height = dm.heightPixels;
            }

            int visibleHeight = ScreenUtils2.getVisibleScreenHeight(context);
            if (visibleHeight > 0) {
                height = visibleHeight;
            }

            int contentHeight = height - context.getResources().getDimensionPixelSize(R.dimen.head_layout_height);
            return new int[]{width, contentHeight};
        }
    }

    /**
     * When the type selector is visible, the two crop heights are the base grid's height plus 100
     * dp and plus 140 dp; when it is hidden, both are 0. Example at density 3 with a 300 px grid:
     * 300 + 300 = 600 and 300 + 420 = 720. The capture starts from `nested_scroll` with a −16 dp
     * offset.
     */
    private void shareCard() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13311, new Class[0], Void.TYPE).isSupported) {
            boolean typeVisible = this.typeSelectorView.getVisibility() == View.VISIBLE;
            int baseHeight = typeVisible ? this.baseDataRecycler.getHeight() + ScreenUtils2.dpToPx(this.getContext(), 100) : 0;
            int detailHeight = typeVisible ? this.baseDataRecycler.getHeight() + ScreenUtils2.dpToPx(this.getContext(), 140) : 0;
            this.shareCardWithCrop(this.matchId, this.id, -ScreenUtils2.dpToPx(this.getContext(), 16), null, (ViewGroup)this.findViewById(R.id.nested_scroll), baseHeight, detailHeight, this.qrCodeContainer, new View[]{this.findViewById(R.id.iv_share), this.expandCollapseText, this.compareText, this.compareTopText});
        }
    }

    /**
     * Overlays a one-time guide on the window's decor view, next to whichever compare label is
     * visible. Posting to the main handler defers this to a later message, after the current bind
     * has set the label's visibility, so the position read here reflects that state.
     */
    private void showCompareGuide() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13303, new Class[0], Void.TYPE).isSupported) {
            App.getMainHandler().post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13320, new Class[0], Void.TYPE).isSupported) {
                        // The top label is visible only when the bean has no user rating (see
                        // `updateCompareVisibility`), so that case picks the top guide variant.
                        boolean isTop = FootballCardFragment.this.compareTopText.getVisibility() == View.VISIBLE;
                        int[] location = new int[2];
                        if (isTop) {
                            FootballCardFragment.this.compareTopText.getLocationOnScreen(location);
                        } else {
                            FootballCardFragment.this.compareText.getLocationOnScreen(location);
                        }

                        final ViewGroup decorView = (ViewGroup)FootballCardFragment.this.getActivity().getWindow().getDecorView();
                        final View guideView = LayoutInflater.from(FootballCardFragment.this.getContext()).inflate(R.layout.layout_guide_football_player_card_compare, decorView, false);
                        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        // The guide is placed 3 dp up and left of the label's screen position. For
                        // example, a label at x=400 px at density 3 gives a left margin of 391 px.
                        lp.leftMargin = location[0] - ScreenUtils2.dpToPx(FootballCardFragment.this.getContext(), 3);
                        lp.topMargin = location[1] - ScreenUtils2.dpToPx(FootballCardFragment.this.getContext(), 3);
                        View topView = guideView.findViewById(R.id.layout_compare_top);
                        View compareView = guideView.findViewById(R.id.layout_compare);
                        if (isTop) {
                            compareView.setVisibility(View.GONE);
                            topView.setVisibility(View.VISIBLE);
                            topView.setLayoutParams(lp);
                        } else {
                            topView.setVisibility(View.GONE);
                            compareView.setVisibility(View.VISIBLE);
                            compareView.setLayoutParams(lp);
                        }

                        ImageView fingerView = guideView.findViewById(R.id.iv_guide_icon);
                        fingerView.setImageResource(R.drawable.data_bg_qiuyuankaduibitanchuang_nor);
                        // The guide covers the decor view and stays until it is tapped; the click
                        // listener removes it.
                        decorView.addView(guideView);
                        guideView.setOnClickListener(new android.view.View.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onClick(View v) {
                                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13321, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    decorView.removeView(guideView);
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Always reports the compare click, but opens the dialog only when a bean is bound, because
     * the dialog needs `vs_list_url`. The dialog is created once and shown on each call.
     */
    private void showCompareDialog(final boolean isTop) {
        if (!PatchProxy.proxy(new Object[]{new Byte((byte)(isTop ? 1 : 0))}, this, changeQuickRedirect, false, 13309, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            StatisticsReporter.report(this.getPage(), "点击球员卡对比", this.getStatisticsParams());
            if (this.matchBean != null) {
                if (this.compareDialog == null) {
                    this.compareDialog = new FootballCardCompareListDialog(this.getActivity(), isTop, this.matchBean.vs_list_url, this.getDetailUrl3(), this.matchId, this.id, this.getStatType(), this.getPage());
                    this.compareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (!PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 13325, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                                // On dismiss, the label that was hidden while the dialog was open
                                // becomes visible again.
                                if (isTop) {
                                    FootballCardFragment.this.compareTopText.setVisibility(View.VISIBLE);
                                } else {
                                    FootballCardFragment.this.compareText.setVisibility(View.VISIBLE);
                                }

                            }
                        }
                    });
                    this.compareDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onShow(DialogInterface dialog) {
                            if (!PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 13326, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                                // `INVISIBLE` rather than `GONE` keeps the label's space, so the
                                // name and info layouts anchored to it do not move while the
                                // dialog is up.
                                if (isTop) {
                                    FootballCardFragment.this.compareTopText.setVisibility(View.INVISIBLE);
                                } else {
                                    FootballCardFragment.this.compareText.setVisibility(View.INVISIBLE);
                                }

                            }
                        }
                    });
                }

                this.compareDialog.show();
            }
        }
    }

    /**
     * Routes taps. The logo and name open the player page, and share captures the card. The user
     * rating and hot comment post a stats event. The expand toggle and the compare labels are
     * handled last.
     */
    @Override
    public void onClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13308, new Class[]{View.class}, Void.TYPE).isSupported) {
            int id = v.getId();
            if (id != R.id.iv_player_logo && id != R.id.tv_player_name) {
                if (id == R.id.iv_share) {
                    // If the event list is collapsed but expandable, it is expanded first. Sharing
                    // is then posted to a later main-thread message, so the capture runs after the
                    // expanded rows are added rather than on the collapsed list.
                    if (this.expandCollapseText.getVisibility() == View.VISIBLE && !this.expanded) {
                        this.toggleImportantEvents();
                        App.getMainHandler().post(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13324, new Class[0], Void.TYPE).isSupported) {
                                    FootballCardFragment.this.shareCard();
                                }
                            }
                        });
                    } else {
                        this.shareCard();
                    }

                    StatisticsReporter.report(this.getPage(), "点击分享", this.getStatisticsParams());
                } else {
                    // Requires a bound bean with a user rating. It posts the rating's `stats_id`
                    // over EventBus, reports with the current tab name, and returns so no other
                    // branch runs.
                    if ((id == R.id.layout_user_rating || id == R.id.hv_hot_comment) && this.matchBean != null && this.matchBean.user_rating != null) {
                        EventBus.getDefault().post(new PlayerStatsEvent(this.matchId, this.matchBean.user_rating.stats_id));
                        StatisticsReporter.report(this.getPage(), "点击球员评分", this.getStatisticsParams().setTab(this.getTabName()));
                        return;
                    }


                    if (id == R.id.tv_expand_collapse) {
                        this.toggleImportantEvents();
                    } else if (id == R.id.tv_compare_top) {
                        this.showCompareDialog(true);
                    } else if (id == R.id.tv_compare) {
                        this.showCompareDialog(false);
                    }

                }
            } else if (this.matchBean != null && this.matchBean.info != null) {
                FootballPlayerMatchBean.PlayerInfo playerInfo = this.matchBean.info;
                this.openPlayerPage(this.matchId, playerInfo.team, playerInfo.name, this.id);
            } else {
                this.openPlayerPage(this.matchId, null, this.cnName, this.id);
            }

        }
    }

    /**
     * Order matters: the layout must be set before `bindViews` looks up its children.
     */
    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13295, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreateViewLazy(savedInstanceState);
            this.setContentView(R.layout.layout_football_detail_card_fragment);
            this.bindViews();
        }
    }

    /**
     * Cancels the pending request, but `requestCall` is set to null only when a cancel happened
     * here. The status layout is detached and set to null, and later code treats a null
     * `loadingView` as "nothing to show".
     */
    @Override
    public void onDestroyViewLazy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13306, new Class[0], Void.TYPE).isSupported) {
            super.onDestroyViewLazy();
            if (this.requestCall != null && !this.requestCall.isCanceled()) {
                this.requestCall.cancel();
                this.requestCall = null;
            }

            if (this.loadingView != null) {
                this.loadingView.detach();
                this.loadingView = null;
            }

        }
    }

    /**
     * Each start while not loaded shows the loading state and loads again. This covers a first
     * open as well as a return after a failure.
     */
    @Override
    public void onFragmentStartLazy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13305, new Class[0], Void.TYPE).isSupported) {
            super.onFragmentStartLazy();
            if (!this.loaded) {
                if (this.loadingView != null) {
                    this.loadingView.showLoading();
                }

                // The first item waits 500 ms on a `Handler` bound to the calling thread's looper
                // before loading. Other items load immediately.
                if (this.firstItem) {
                    (new Handler()).postDelayed(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13323, new Class[0], Void.TYPE).isSupported) {
                                FootballCardFragment.this.loadArguments();
                            }
                        }
                    }, 500L);
                } else {
                    this.loadArguments();
                }

            }
        }
    }

    /**
     * Does nothing for a null bean. A missing events block, or empty good and bad lists, hides
     * both the list and the toggle. Otherwise good events then bad events go into one list, and a
     * fresh adapter shows at most `show_num` rows while collapsed.
     */
    private void bindImportantEvents(final FootballPlayerMatchBean bean) {
        if (!PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 13300, new Class[]{FootballPlayerMatchBean.class}, Void.TYPE).isSupported) {
            if (bean != null) {
                FootballPlayerMatchBean.ImportantEvent events = bean.important_events;
                if (events == null) {
                    this.importantEventLayout.setVisibility(View.GONE);
                    this.expandCollapseText.setVisibility(View.GONE);
                } else {
                    final int showNum = events.show_num;
                    final List<String> goodEvents = events.good;
                    final List<String> badEvents = events.bad;
                    if (CollectionUtils.isEmpty(goodEvents) && CollectionUtils.isEmpty(badEvents)) {
                        this.importantEventLayout.setVisibility(View.GONE);
                        this.expandCollapseText.setVisibility(View.GONE);
                    } else {
                        List<String> allEvents = new ArrayList();
                        if (!CollectionUtils.isEmpty(goodEvents)) {
                            allEvents.addAll(goodEvents);
                        }

                        if (!CollectionUtils.isEmpty(badEvents)) {
                            allEvents.addAll(badEvents);
                        }

                        this.importantEventLayout.setVisibility(View.VISIBLE);
                        // A new adapter is created for each bind, so `getCount` captures this
                        // bind's `showNum` and `bindView` captures this bind's good list.
                        this.importantEventAdapter = new LinearAdapter<String>(this.getContext()) {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public int getLayoutId() {
                                return R.layout.item_important_event;
                            }

                            @Override
                            public void bindView(int position, String bean, View itemView) {
                                if (!PatchProxy.proxy(new Object[]{new Integer(position), bean, itemView}, this, changeQuickRedirect, false, 13318, new Class[]{Integer.TYPE, String.class, View.class}, Void.TYPE).isSupported) {
                                    View iconView = itemView.findViewById(R.id.v_event_icon);
                                    // good events come first in the list, so they get the highlighted star
                                    if (!CollectionUtils.isEmpty(goodEvents) && position < goodEvents.size()) {
                                        iconView.setBackgroundResource(ThemeResolver.getThemeResourceId(this.getContext(), R.attr.data_ic_star_nor));
                                    } else {
                                        iconView.setBackgroundResource(ThemeResolver.getThemeResourceId(this.getContext(), R.attr.data_ic_stargary_nor));
                                    }

                                    TextView eventView = itemView.findViewById(R.id.tv_event);
                                    eventView.setText((CharSequence)this.getItems().get(position));
                                }
                            }

                            @Override
                            public int getCount() {
                                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13319, new Class[0], Integer.TYPE);
                                if (result.isSupported) {
                                    return (Integer)result.result;
                                } else {
                                    // Example: 2 good and 3 bad events with `show_num` 3 give 5
                                    // items. While collapsed, 5 ≥ 3 so 3 rows show; after
                                    // expanding, all 5 rows show. Rows 0–1 get the star icon and
                                    // rows 2–4 the grey one.
                                    return !FootballCardFragment.this.expanded && this.getItems().size() >= showNum ? showNum : super.getCount();
                                }
                            }
                        };
                        this.importantEventAdapter.setData(allEvents);
                        this.importantEventLayout.setAdapter(this.importantEventAdapter);
                        // The toggle appears only when the merged list is longer than `show_num`.
                        // With 5 items and `show_num` 5, `getCount` already returns 5, so the
                        // toggle stays hidden.
                        if (allEvents.size() > showNum) {
                            this.expandCollapseText.setVisibility(View.VISIBLE);
                            this.expandIcon = ThemeResolver.getThemeDrawableOrNull(this.getContext(), R.attr.data_ic_zhankai_nor);
                            this.collapseIcon = ThemeResolver.getThemeDrawableOrNull(this.getContext(), R.attr.data_ic_shouqi_nor);
                            this.expandCollapseText.setCompoundDrawablesWithIntrinsicBounds((Drawable)null, (Drawable)null, this.expandIcon, (Drawable)null);
                            this.expandCollapseText.setOnClickListener(this);
                        } else {
                            this.expandCollapseText.setVisibility(View.GONE);
                        }

                    }
                }
            }
        }
    }

    /**
     * Splits the bean's stat list: its first entry goes to the base grid and the rest to the
     * detail grid, both with 12 dp passed to `setData`. Example: 5 entries give 1 base and 4
     * detail entries.
     */
    private void bindPlayerLists(FootballPlayerMatchBean bean) {
        if (!PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 13299, new Class[]{FootballPlayerMatchBean.class}, Void.TYPE).isSupported) {
            if (bean != null) {
                if (!CollectionUtils.isEmpty(bean.list)) {
                    List baseData = new ArrayList();
                    // `remove(0)` changes the bean's own list. Binding the same bean twice would
                    // move a second entry into the base grid.
                    baseData.add(bean.list.remove(0));
                    this.baseDataAdapter.setData(baseData, ScreenUtils2.dpToPx(App.getContext(), 12));
                }

                // When the list is null or empty, the base grid is not updated and the detail grid
                // receives that same null or empty list.
                this.detailDataAdapter.setData(bean.list, ScreenUtils2.dpToPx(App.getContext(), 12));
            }
        }
    }

    /**
     * Chooses between two rating layouts and moves the name and info rows to match. With a user
     * rating, the rating block is shown and the rows align to the parent's right. Without one, the
     * media-rating block is shown and the rows sit left of it. `bindData` calls this before
     * `updateCompareVisibility`, which may then re-anchor the rows to the compare label.
     */
    private void bindRating(FootballPlayerMatchBean bean) {
        if (!PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 13301, new Class[]{FootballPlayerMatchBean.class}, Void.TYPE).isSupported) {
            if (bean != null) {
                FootballPlayerMatchBean.Rating rating = bean.user_rating;
                RelativeLayout.LayoutParams lp;
                if (rating != null) {
                    this.ratingLayout.setVisibility(View.VISIBLE);
                    this.layoutMediaRating.setVisibility(View.GONE);
                    if (this.ratingColorHelper == null) {
                        this.ratingColorHelper = new ScoreColorPicker(this.getActivity());
                    }

                    this.userRatingText.setText(rating.score);
                    // An unparsable score gives the default −1. Only a score above zero gets a
                    // graded colour: "7.5" is coloured, while "0" or "abc" get the theme's default
                    // text colour.
                    float score = ParseUtils.parseFloatOrDefault(rating.score, -1.0F);
                    if (score > 0.0F) {
                        this.userRatingText.setTextColor(this.ratingColorHelper.getColorForScore(rating.score));
                    } else {
                        this.userRatingText.setTextColor(ThemeResolver.getThemeColor(this.getContext(), R.attr.text_color_333333_d9ffffff));
                    }

                    this.userRatingTitleText.setText(rating.num_msg);
                    this.userRatingTitleText.setCompoundDrawablesWithIntrinsicBounds((Drawable)null, (Drawable)null, ThemeResolver.getThemeDrawableOrNull(this.getContext(), R.attr.data_ic_qianwang_nor), (Drawable)null);
                    // The hot comment is rendered as HTML, with its arrow, only when non-empty;
                    // otherwise both are hidden.
                    if (!TextUtils.isEmpty(rating.comment)) {
                        this.hotCommentArrow.setVisibility(View.VISIBLE);
                        this.hotCommentView.setConfig(HtmlElementCollector.create().addElement(new DefaultHtmlTagHandler()));
                        this.hotCommentView.setVisibility(View.VISIBLE);
                        this.hotCommentView.setHtml(rating.comment);
                    } else {
                        this.hotCommentArrow.setVisibility(View.GONE);
                        this.hotCommentView.setVisibility(View.GONE);
                    }

                    // The media rating text falls back to "-" when `getRating()` is empty.
                    if (!TextUtils.isEmpty(bean.getRating())) {
                        this.ratingText.setText(bean.getRating());
                    } else {
                        this.ratingText.setText("-");
                    }

                    // Removing `LEFT_OF` and adding `ALIGN_PARENT_RIGHT` undoes the anchoring
                    // applied by the no-rating branch on an earlier bind.
                    lp = (android.widget.RelativeLayout.LayoutParams)this.playerNameLayout.getLayoutParams();
                    lp.removeRule(RelativeLayout.LEFT_OF);
                    lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    this.playerNameLayout.setLayoutParams(lp);
                    RelativeLayout.LayoutParams infoParams = (android.widget.RelativeLayout.LayoutParams)this.playerInfoLayout.getLayoutParams();
                    infoParams.removeRule(RelativeLayout.LEFT_OF);
                    infoParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    this.playerInfoLayout.setLayoutParams(infoParams);
                } else {
                    this.ratingLayout.setVisibility(View.GONE);
                    this.layoutMediaRating.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(bean.getRating())) {
                        this.ratingTopText.setText(bean.getRating());
                    } else {
                        this.ratingTopText.setText("-");
                    }

                    this.hotCommentArrow.setVisibility(View.GONE);
                    this.hotCommentView.setVisibility(View.GONE);
                    // The name and info rows are anchored to the left of `layout_media_rating` so
                    // they do not overlap the rating shown there.
                    lp = (android.widget.RelativeLayout.LayoutParams)this.playerNameLayout.getLayoutParams();
                    lp.addRule(RelativeLayout.LEFT_OF, R.id.layout_media_rating);
                    lp.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    this.playerNameLayout.setLayoutParams(lp);
                    RelativeLayout.LayoutParams infoParams = (android.widget.RelativeLayout.LayoutParams)this.playerInfoLayout.getLayoutParams();
                    infoParams.addRule(RelativeLayout.LEFT_OF, R.id.layout_media_rating);
                    infoParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    this.playerInfoLayout.setLayoutParams(infoParams);
                }

            }
        }
    }

    /**
     * Shows the pitch view for a selector index. Index 0 shows heat areas when there are any, and
     * otherwise falls back to action data. Index 1 shows action data. Any other index changes
     * nothing, and nothing happens without a bound bean.
     */
    @Override
    public void onSelected(int idx) {
        if (!PatchProxy.proxy(new Object[]{idx}, this, changeQuickRedirect, false, 13307, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            if (this.matchBean != null) {
                String dir = this.matchBean.attack_direction;
                if (idx == 0 && ListUtils.getSize(this.matchBean.area) > 0) {
                    this.halfView.setVisibility(View.VISIBLE);
                    this.halfView.setAreaData(dir, this.matchBean.area);
                } else if (idx == 0 && ListUtils.getSize(this.matchBean.area) == 0 || idx == 1) {
                    this.halfView.setVisibility(View.VISIBLE);
                    this.halfView.setActionData(dir, this.matchBean.act, this.matchBean.types);
                }

            }
        }
    }

    /**
     * Uses a 4-column grid where items of view type 1000 take the full width and every other item
     * takes one column. Example: one type-1000 item followed by 8 items gives a full-width row,
     * then two rows of 4.
     */
    private void setupRecycler(RecyclerView recycler, final PlayerCardDataAdapter adapter) {
        if (!PatchProxy.proxy(new Object[]{recycler, adapter}, this, changeQuickRedirect, false, 13297, new Class[]{RecyclerView.class, PlayerCardDataAdapter.class}, Void.TYPE).isSupported) {
            GridLayoutManager layoutManager = new GridLayoutManager(this.getContext(), 4);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public int getSpanSize(int position) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 13315, new Class[]{Integer.TYPE}, Integer.TYPE);
                    if (result.isSupported) {
                        return (Integer)result.result;
                    } else {
                        int type = adapter.getItemViewType(position);
                        return type == 1000 ? 4 : 1;
                    }
                }
            });
            recycler.setLayoutManager(layoutManager);
            recycler.setAdapter(adapter);
        }
    }

    /**
     * Shows a compare label only when `is_show_vs` is 1. Without a user rating the top label is
     * used. With one, the side label is used and the name and info rows are re-anchored to its
     * left, overriding the right alignment set by `bindRating`. Any other `is_show_vs` hides both
     * labels.
     */
    private void updateCompareVisibility(FootballPlayerMatchBean bean) {
        if (!PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 13302, new Class[]{FootballPlayerMatchBean.class}, Void.TYPE).isSupported) {
            if (bean != null && bean.is_show_vs == 1) {
                RelativeLayout.LayoutParams lp2;
                if (bean.user_rating == null) {
                    this.compareText.setVisibility(View.GONE);
                    this.compareTopText.setVisibility(View.VISIBLE);
                    this.compareTopText.setOnClickListener(this);
                } else {
                    this.compareText.setVisibility(View.VISIBLE);
                    this.compareText.setOnClickListener(this);
                    this.compareTopText.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams lp = (android.widget.RelativeLayout.LayoutParams)this.playerNameLayout.getLayoutParams();
                    lp.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    lp.addRule(RelativeLayout.LEFT_OF, R.id.tv_compare);
                    this.playerNameLayout.setLayoutParams(lp);
                    lp2 = (android.widget.RelativeLayout.LayoutParams)this.playerInfoLayout.getLayoutParams();
                    lp2.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    lp2.addRule(RelativeLayout.LEFT_OF, R.id.tv_compare);
                    this.playerInfoLayout.setLayoutParams(lp2);
                }

                // The guide flag defaults to true, is committed as false right after the guide is
                // scheduled, and so the guide appears at most once per stored record.
                if (LocalStorageProvider.recordStorage().get("football_player_card_compare_guide", true)) {
                    this.showCompareGuide();
                    LocalStorageProvider.recordStorage().putAndCommit("football_player_card_compare_guide", false);
                }

            } else {
                this.compareText.setVisibility(View.GONE);
                this.compareTopText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Central render step for both outcomes. It stores the bean (null on failure) and switches the
     * status layout to content either way. A bean with `info` fills every section. Anything else
     * shows the failure panel with `message` (or "暂无数据" when empty), and a retry button only when
     * `retry` is true.
     */
    private void bindData(FootballPlayerMatchBean bean, String message, boolean retry) {
        if (!PatchProxy.proxy(new Object[]{bean, message, new Byte((byte)(retry ? 1 : 0))}, this, changeQuickRedirect, false, 13304, new Class[]{FootballPlayerMatchBean.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            this.matchBean = bean;
            if (this.loadingView != null) {
                this.loadingView.showContent();
            }

            // Success needs `info` as well as the bean, so a success with no `info` also takes the
            // failure branch. In that branch the panel height is the content height minus 108 dp;
            // for example, 1850 px at density 3 gives 1850 − 324 = 1526. The name's top margin is
            // 3 dp on success and 13 dp on failure.
            if (bean != null && bean.info != null) {
                ((ViewGroup.MarginLayoutParams)this.playerNameText.getLayoutParams()).topMargin = ScreenUtils2.dpToPx(this.getContext(), 3);
                this.dataContainer.setVisibility(View.VISIBLE);
                this.downloadFailedLayout.setVisibility(View.GONE);
                this.shareButton.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(bean.info.team)) {
                    this.teamNameText.setVisibility(View.GONE);
                } else {
                    this.teamNameText.setVisibility(View.VISIBLE);
                    this.teamNameText.setText(bean.info.team);
                }

                // The name falls back to `cnName`. If both are empty, the view becomes `INVISIBLE`
                // so the header keeps its height.
                String name = !TextUtils.isEmpty(bean.info.name) ? bean.info.name : this.cnName;
                this.playerNameText.setText(name);
                this.playerNameText.setVisibility(TextUtils.isEmpty(name) ? View.INVISIBLE : View.VISIBLE);
                this.positionText.setText(bean.info.position);
                this.jerseyText.setText(bean.info.jersey);
                ImageLoader.loadImage(this.getContext(), this.playerLogoView, bean.info.logo, ImageLoader.getThemeSetting());
                // The logo load is always requested, but its frame is hidden, keeping its space,
                // when there is no logo URL.
                this.logoParentView.setVisibility(TextUtils.isEmpty(bean.info.logo) ? View.INVISIBLE : View.VISIBLE);
                // The two-tab selector appears only when both area and action data exist. With
                // just one of them, the selector is hidden and `onSelected(0)` shows whichever
                // exists; with neither, the pitch view is hidden.
                if (ListUtils.getSize(bean.area) > 0 && ListUtils.getSize(bean.act) > 0) {
                    this.typeSelectorView.setVisibility(View.VISIBLE);
                    List<String> periods = new ArrayList();
                    periods.add("球员热区");
                    periods.add("球员行动");
                    // The grid's column count equals the number of tabs, so the two labels share
                    // the row equally.
                    this.typeSelectorView.setLayoutManager(new GridLayoutManager(this.getContext(), periods.size()));
                    this.selectorAdapter.setPeriods(periods, false);
                } else {
                    this.typeSelectorView.setVisibility(View.GONE);
                    if (ListUtils.getSize(bean.area) > 0 || ListUtils.getSize(bean.act) > 0) {
                        this.onSelected(0);
                    } else {
                        this.halfView.setVisibility(View.GONE);
                    }
                }

                // A missing `match` gives an empty URL, which hides the QR container; the code
                // image is still set from that URL at 64 dp.
                String qrUrl = bean.match != null ? bean.match.qr_url : "";
                this.qrUrl = qrUrl;
                this.qrCodeContainer.setVisibility(TextUtils.isEmpty(qrUrl) ? View.GONE : View.VISIBLE);
                ImageView imageView = (ImageView)this.qrCodeContainer.findViewById(R.id.iv_player_qr_code);
                imageView.setImageBitmap(ListUtils.createQrCode(qrUrl, ScreenUtils2.dpToPx(this.getContext(), 64)));
                // `bindRating` must run before `updateCompareVisibility`, because both rewrite the
                // same name and info layout rules and the compare step has the final say.
                this.bindRating(bean);
                this.bindImportantEvents(bean);
                this.bindPlayerLists(bean);
                this.updateCompareVisibility(bean);
            } else {
                ((LinearLayout.LayoutParams)this.downloadFailedLayout.getLayoutParams()).height = this.getContentSize()[1] - ScreenUtils2.dpToPx(this.getContext(), 108);
                ((ViewGroup.MarginLayoutParams)this.playerNameText.getLayoutParams()).topMargin = ScreenUtils2.dpToPx(this.getContext(), 13);
                // The share button is made `INVISIBLE`, not `GONE`, so the header layout does not
                // shift on failure.
                this.shareButton.setVisibility(View.INVISIBLE);
                this.dataContainer.setVisibility(View.GONE);
                this.downloadFailedLayout.setVisibility(View.VISIBLE);
                this.messageText.setText(TextUtils.isEmpty(message) ? "暂无数据" : message);
                this.playerNameText.setVisibility(View.INVISIBLE);
                // Loading a null URL clears any logo left from an earlier successful bind.
                ImageLoader.loadImage(this.getContext(), this.playerLogoView, (String)null, ImageLoader.getThemeSetting());
                this.logoParentView.setVisibility(View.INVISIBLE);
                // A retry tap calls `loadArguments` again. Because `loaded` is still false, it
                // issues a fresh request.
                if (retry) {
                    this.retryButton.setOnClickListener(new android.view.View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View v) {
                            if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13322, new Class[]{View.class}, Void.TYPE).isSupported) {
                                FootballCardFragment.this.loadArguments();
                            }
                        }
                    });
                }

                // Without retry, the button is only made invisible, so a listener set by an
                // earlier failure stays attached but cannot be reached.
                this.retryButton.setVisibility(retry ? View.VISIBLE : View.INVISIBLE);
            }

        }
    }

    /**
     * Opens the player's home tab (index 0) only when the host context is a `DetailActivity`; in
     * any other host the tap does nothing.
     */
    private void openPlayerPage(String matchId, String team, String name, String playerId) {
        if (!PatchProxy.proxy(new Object[]{matchId, team, name, playerId}, this, changeQuickRedirect, false, 13313, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            if (this.getContext() instanceof DetailActivity) {
                ScoreDetailNavigator.openPlayerHomeTab((DetailActivity)this.getContext(), 0, matchId, team, name, playerId, this.getPage());
            }

        }
    }

    /**
     * This sport key is passed to the compare dialog when it is created.
     */
    @Override
    public String getStatType() {
        return "football";
    }

    /**
     * Name changes are ignored here; the shown name comes only from `bindData`, using the bean's
     * name or else `cnName`.
     */
    @Override
    public void onNameChanged(String name) {

    }
}
