/*
 * Shows a basketball player's card for one match on the match detail screen, as a base class for
 * concrete cards. Once the view is created and the fragment starts, a signed request to cardUrl
 * returns a BasketballCardMatchBean, and bindMatch shows either an error or empty panel or the
 * data layout. For the data layout, bindMatch calls the subclass bind hooks, fills the period
 * selector and QR code, and copies the team header from the detail screen's shared parameters and
 * live controller. Choosing a period in the selector comes back through onSelected, which rebuilds
 * the stat rows and the half chart from the stored matchBean. Sharing renders the card views to
 * bitmaps, using the pixel format chosen by the last capture.
 */
package com.valrilio.az.ui.contollers.detail.count.nba;

import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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

import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.detail.DetailObject;
import com.valrilio.az.entries.detail.DetailParamsModel;
import com.valrilio.az.entries.detail.DetailTeam;
import com.valrilio.az.entries.detail.DetailUrlInfo;
import com.valrilio.az.entries.detail.count.BasketballCardMatchBean;
import com.valrilio.az.entries.identify.BaseIdentifyBean;
import com.valrilio.az.entries.live.LiveItem;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.ScoreColorPicker;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.ui.contollers.detail.count.BaseCardFragment;
import com.valrilio.az.ui.contollers.detail.count.PlayerCardDataAdapter;
import com.valrilio.az.ui.contollers.detail.manager.DetailLiveController;
import com.valrilio.az.ui.contollers.detail.manager.DetailTabController;
import com.valrilio.az.ui.contollers.detail.score.ScoreDetailNavigator;
import com.valrilio.az.ui.contollers.detail.top.DetailTopPresenter2;
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.ui.views.image.CircleImageView;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.DateUtils2;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Subclasses supply the click actions and the per-section binding; this class owns loading, error
 * display, period switching, header filling and bitmap capture.
 */
public abstract class BasketCardFragment extends BaseCardFragment implements View.OnClickListener {
    /**
     * Month-and-day pattern that bindHeader passes to DateUtils2.formatTime for the date at the
     * start of the header title.
     */
    public static final String DATE_FORMAT_MD = "MM月dd日";
    // region 控件
    private LinearLayout downloadFailedLayout;//加载失败布局
    private LinearLayout rvParentLayout;

    private StatusLayoutManager loadingView;
    private TextView msgText;
    private Button retryButton;

    protected TextView userRatingText;
    protected TextView userRatingTitle;
    private NBACardPlayerHalfView halfView;
    private RecyclerView periodRecycler;
    private PlayerCardSelectorAdapter selectorAdapter;

    //比分布局
    protected ViewGroup matchScoreLayout;
    protected ImageView leftLogo;
    protected TextView leftNameText;
    protected SpecialTextView leftScore;
    protected SpecialTextView rightScore;
    protected ImageView rightLogo;
    protected TextView rightNameText;
    protected TextView periodText;
    protected TextView titleText;

    protected ViewGroup scoreLayout;
    //二维码
    protected View qrCodeContainer;

    //个人统计文字三项基本信息
    protected TextView value1Text;
    protected TextView value2Text;
    protected TextView value3Text;

    protected View lineValue2;
    protected View lineValue3;

    protected TextView nameText;
    protected ImageView logoImage;
    protected ImageView shareButton;
    protected ViewGroup nameLayout;
    protected LinearLayout hasDataLayout;

    protected TextView compareText;
    // endregion

    //region 赋值
    protected BasketballCardMatchBean matchBean;
    protected String qrUrl;

    /**
     * Set to true only when a response carries the success status; once true, requestData returns
     * at once and onFragmentStartLazy skips loading, so a loaded card is not fetched again.
     */
    private boolean dataLoaded = false;//是否已经加载数据
    /**
     * The request in flight, if any; it is cancelled before a new request starts and when the view
     * is destroyed, so a late response cannot bind into a card that has moved on.
     */
    private Call requestCall;

    /**
     * Resolved from the theme in onCreateViewLazy; bindHeader uses it for the period text when the
     * live controller reports orientation 3.
     */
    private int secondaryTextColor;
    /**
     * Theme primary colour, used for the period text in every other case, including when no live
     * controller is found.
     */
    private int primaryColor;

    //endregion
    protected BasketCardCompareListDialog compareDialog;
    //region 工具

    protected ScoreColorPicker cardManager;

    /**
     * Rewritten by each captureGroupBitmap call and read again by addTopBanner, so the banner
     * bitmap uses the same pixel format as the content it wraps.
     */
    protected Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
    //endregion


    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The layout must be inflated before bindViews, because every lookup there goes through
        // findViewById.
        setContentView(R.layout.layout_basketball_detail_card_fragment);
        bindViews();
        // Colours are read once here, so a theme change while the fragment lives does not reach
        // bindHeader.
        secondaryTextColor = ThemeResolver.getThemeColor(getActivity(), R.attr.text_color_999fac_73ffffff);
        primaryColor = ThemeResolver.getThemeColor(getActivity(), R.attr.primary_color_f44236_ac3830);
    }

    private void bindViews() {
        // All child views are looked up under the nested scroll container; the logo and the name
        // share a click target that leads to onLogoClicked.
        View view = findViewById(R.id.nested_scroll);
        view.findViewById(R.id.iv_logo).setOnClickListener(this);
        view.findViewById(R.id.tv_name).setOnClickListener(this);

        value1Text = view.findViewById(R.id.tv_value1);
        nameText = view.findViewById(R.id.tv_name);
        nameLayout = view.findViewById(R.id.layout_name);

        value2Text = view.findViewById(R.id.tv_value2);
        value3Text = view.findViewById(R.id.tv_value3);
        lineValue2 = view.findViewById(R.id.line_value2);
        lineValue3 = view.findViewById(R.id.line_value3);

        logoImage = view.findViewById(R.id.iv_logo);
        shareButton = view.findViewById(R.id.iv_share);
        shareButton.setOnClickListener(this);

        hasDataLayout = view.findViewById(R.id.ll_has_data);
        // Starts visible; bindMatch later switches between this layout and the download-failed
        // layout.
        hasDataLayout.setVisibility(View.VISIBLE);
        periodRecycler = view.findViewById(R.id.rv_period);
        // The adapter is given this fragment; the onSelected override below rebuilds the stat rows
        // for the period index that is chosen.
        periodRecycler.setAdapter(selectorAdapter = new PlayerCardSelectorAdapter(periodRecycler, this));

        rvParentLayout = view.findViewById(R.id.ll_rv_parent);
        halfView = view.findViewById(R.id.ll_half_parent);
        qrCodeContainer = view.findViewById(R.id.qrCodeView);
        userRatingText = view.findViewById(R.id.tv_user_rating);
        userRatingTitle = view.findViewById(R.id.tv_user_rating_title);

        scoreLayout = view.findViewById(R.id.layout_score);
        downloadFailedLayout = view.findViewById(R.id.ll_download_failed);
        compareText = view.findViewById(R.id.tv_compare);
        downloadFailedLayout.setVisibility(View.GONE);
        msgText = downloadFailedLayout.findViewById(R.id.tv_msg);
        retryButton = downloadFailedLayout.findViewById(R.id.bt_retry);
        // Wraps the scroll view so the card can switch between the loading and content states;
        // onDestroyViewLazy detaches it and sets it to null.
        loadingView = new StatusLayoutManager(view);

        compareText.setOnClickListener(this);
        scoreLayout.setOnClickListener(this);

        matchScoreLayout = view.findViewById(R.id.cl_match_score);
        leftLogo = view.findViewById(R.id.iv_left_logo);
        rightLogo = view.findViewById(R.id.iv_right_logo);
        leftNameText = view.findViewById(R.id.tv_left);
        rightNameText = view.findViewById(R.id.tv_right);
        periodText = view.findViewById(R.id.tv_period);
        leftScore = view.findViewById(R.id.tv_left_score);
        rightScore = view.findViewById(R.id.tv_right_score);
        titleText = view.findViewById(R.id.tv_title);
    }

    public void showCompareGuide() {
        // Posting to the main handler runs the body after the current message, so compareText's
        // screen position is read then rather than at call time.
        App.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                int[] locations = new int[2];
                compareText.getLocationOnScreen(locations);
                final ViewGroup decorView = (ViewGroup) getActivity().getWindow().getDecorView();
                final View guide = LayoutInflater.from(getContext()).inflate(R.layout.layout_guide_football_player_card_compare, decorView, false);
                final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The overlay is placed 3dp up and to the left of compareText; for example, with
                // compareText at screen (500, 900) and 3dp equal to 9px, the margins become 491
                // and 891.
                params.leftMargin = locations[0] - ScreenUtils2.dpToPx(getContext(), 3);
                params.topMargin = locations[1] - ScreenUtils2.dpToPx(getContext(), 3);
                final View compareTop = guide.findViewById(R.id.layout_compare_top);
                final View compare = guide.findViewById(R.id.layout_compare);
                final ImageView guideIcon = guide.findViewById(R.id.iv_guide_icon);

                compare.setVisibility(View.GONE);
                compareTop.setVisibility(View.VISIBLE);
                compareTop.setLayoutParams(params);
                guideIcon.setImageResource(R.drawable.data_bg_qiuyuanka_compare_nor);
                // The guide is added on top of the whole window through the decor view, and a tap
                // anywhere on it removes it again.
                decorView.addView(guide);
                guide.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        decorView.removeView(guide);
                    }
                });
            }
        });

    }

    //region 刷新

    /**
     * 加载数据
     */
    private void requestData() {
        // Returns early when data is already loaded, or when the view has been destroyed and
        // loadingView is null; this also covers the delayed call from onFragmentStartLazy arriving
        // too late.
        if (dataLoaded) return;
        if (loadingView == null) return;
        if (!loadingView.isLoadingState()) {
            loadingView.showLoading();
        }
        // Cancelling the older call keeps two responses from both reaching bindMatch in an unknown
        // order.
        if (requestCall != null && !requestCall.isCanceled()) {
            requestCall.cancel();
        }
        // Server time in milliseconds is cut down to whole seconds, for example 123456789 ms
        // becomes 123456.
        long time_stamp = ConfigManager.getServerTime() / 1000;
        // The sign is computed by the native utility's e method from matchId + id and the same
        // timestamp that is sent as a parameter.
        String str_sign = Zhibo8Utils.e(getContext(), matchId + id, time_stamp);
        Map<String, Object> params = new HashMap<>(3);
        params.put("redirect_url", cardUrl);
        params.put("timestamp", time_stamp);
        params.put("sign", str_sign);
        requestCall = HttpClientProvider.newCallBuilder().url(cardUrl).params(params).enqueue(new GsonCallback<BaseIdentifyBean<BasketballCardMatchBean>>() {
            @Override
            public void onSuccess(int code, BaseIdentifyBean<BasketballCardMatchBean> bean) throws Exception {
                // A null bean or a status other than SUCCESS counts as a failure, shown with the
                // "加载失败" message and a retry button.
                if (bean == null || !TextUtils.equals(bean.getStatus(), BaseIdentifyBean.SUCCESS)) {
                    bindMatch(null, "加载失败", true);
                } else {
                    // The flag is set before binding, so a retry tapped during binding cannot
                    // start a second request.
                    dataLoaded = true;
                    bindMatch(bean.getData(), "", false);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                // A transport failure with no card URL is shown as "暂无数据" without retry; with a
                // URL it is shown as a retryable failure.
                if (TextUtils.isEmpty(cardUrl)) {
                    bindMatch(null, "暂无数据", false);
                } else {
                    bindMatch(null, "加载失败", true);
                }
            }
        });

    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Cancelling here stops the callback from binding into views that are being torn down.
        if (requestCall != null && !requestCall.isCanceled()) {
            requestCall.cancel();
            requestCall = null;
        }
        // After loadingView is set to null, requestData returns immediately, so pending retries or
        // delayed starts do nothing.
        loadingView.detach();
        loadingView = null;
    }

    @Override
    public void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        if (!dataLoaded) {
            // Loading is shown at once, even when the request itself is delayed.
            loadingView.showLoading();
            if (firstItem) {
                // For the first item the request waits 500 ms on the current thread's looper;
                // other items request at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestData();
                    }
                }, 500);
            } else {
                requestData();
            }
        }
    }


    private void bindMatch(BasketballCardMatchBean bean, String tips, boolean failed) {
        // matchBean is replaced even with null, so onSelected and showCompareDialog see the failed
        // state and do nothing, or work from the new data.
        matchBean = bean;
        loadingView.showContent();
        if (bean == null || bean.info == null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) downloadFailedLayout.getLayoutParams();
            // The error panel fills the card height minus 79dp; for example, with a card height of
            // 1800px and a density of 3 (79dp = 237px) it becomes 1563px.
            layoutParams.height = getCardSize()[1] - ScreenUtils2.dpToPx(getContext(), 79);

            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) nameLayout.getLayoutParams();
            // In the error state the name block is centred vertically; the data branch aligns it
            // to the parent top instead.
            layoutParams1.addRule(RelativeLayout.CENTER_VERTICAL);

            shareButton.setVisibility(View.INVISIBLE);

            hasDataLayout.setVisibility(View.GONE);
            downloadFailedLayout.setVisibility(View.VISIBLE);

            msgText.setText(tips);
            nameText.setText(cnName);
            ImageLoader.loadImage(getContext(), logoImage, null, ImageLoader.getThemeSetting());
            // The retry listener is set only for retryable failures; INVISIBLE rather than GONE
            // keeps the button's space in the layout.
            if (failed) {
                retryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestData();
                    }
                });
            }
            retryButton.setVisibility(failed ? View.VISIBLE : View.INVISIBLE);
        } else {
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) nameLayout.getLayoutParams();
            layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            shareButton.setVisibility(View.VISIBLE);

            hasDataLayout.setVisibility(View.VISIBLE);
            downloadFailedLayout.setVisibility(View.GONE);
            //region 标题
            bindTitle(bean);
            //endregion

            //region 时间段
            bindPeriodStats(bean);
            //endregion

            //region 基本信息
            bindBasicInfo(bean);
            //endregion
            bindRating(bean);
            if (logoImage instanceof CircleImageView) {
                ((CircleImageView) logoImage).setBorderWidth(getContext().getResources().getDimensionPixelSize(R.dimen.common_dp_0_p_5));
                ((CircleImageView) logoImage).setBorderColor(getContext().getResources().getColor(R.color.color_ebebeb));
            }
            ImageLoader.loadImage(getContext(), logoImage, bean.info.logo, ImageLoader.getThemeSetting());
            // Each period name becomes one column of the selector; for example, three periods give
            // a three-column grid, and setPeriods receives the names with true.
            if (bean.stats != null && bean.stats.period != null && bean.stats.period.size() > 0) {
                periodRecycler.setVisibility(View.VISIBLE);
                List<String> periods = new ArrayList<>();
                for (BasketballCardMatchBean.OnePeriod period : bean.stats.period) {
                    periods.add(period.name);
                }
                periodRecycler.setLayoutManager(new GridLayoutManager(getContext(), periods.size() > 0 ? periods.size() : 1));
                selectorAdapter.setPeriods(periods, true);
            } else {
                // Without periods the selector is hidden and the half chart is cleared with empty
                // state and score.
                periodRecycler.setVisibility(View.GONE);
                halfView.setItem(null, "", "");
            }
            // The QR container is shown only when the match carries a non-empty qr_url; the code
            // image is 64dp square.
            qrUrl = bean.match != null ? bean.match.qr_url : null;
            qrCodeContainer.setVisibility(TextUtils.isEmpty(qrUrl) ? View.GONE : View.VISIBLE);
            ImageView imageQr = qrCodeContainer.findViewById(R.id.iv_player_qr_code);
            imageQr.setImageBitmap(ListUtils.createQrCode(qrUrl, ScreenUtils2.dpToPx(getContext(), 64)));
            // The team header is filled only when data is present.
            bindHeader();
        }
        // bindScores and bindFooter run in both branches, so subclasses must handle a null bean or
        // a bean with null info.
        bindScores(bean);
        bindFooter(bean);
    }


    //endregion
    @Override
    public void onNameChanged(String name) {

    }

    /**
     * Called from onClick for both the logo and the name.
     */
    public abstract void onLogoClicked();

    public abstract void onCompareClicked();

    public abstract void onScoreClicked();

    //region 通用

    private int[] getCardSize() {
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(metric);
        int[] size = ScreenUtils2.getRealMetrics2(getContext());
        int padding = getContext().getResources().getDimensionPixelSize(R.dimen.basketball_card_margin_left_right) * 2;
        int baseHeight = 0;
        int baseWidth = 0;
        if (size != null && size.length > 0) {
            baseWidth = size[0];
            baseHeight = size[1];
        } else {
            baseWidth = metric.widthPixels;
            baseHeight = metric.heightPixels;
        }
        int width = baseWidth;
        // The content part is (width − both side margins) × 598 / 638 in integer maths; for
        // example, with a width of 1080 and 32px of margins this gives 1048 × 598 / 638 = 982.
        int realSize = (width - padding) * 598 / 638;
        int realHeight = realSize + ScreenUtils2.dpToPx(getContext(), 301);
        // The height is content plus 301dp, capped at 90% of the screen height; for example, 982 +
        // 903 = 1885 on a 2000px screen is cut to 1800. The returned width is the full screen
        // width, with no margins removed.
        if (baseHeight > 0 && realHeight > baseHeight * 0.9f) {
            realHeight = (int) (baseHeight * 0.9);
        }
        return new int[]{width, realHeight};
    }

    public void showCompareDialog() {
        // The dialog is built once per fragment, with the arguments current at that time, and
        // reused on later calls; it needs matchBean for vs_list_url.
        if (compareDialog == null && matchBean != null) {
            int[] location = new int[2];
            compareText.getLocationOnScreen(location);
            //减去状态栏高度
            int offset = location[1] - ScreenUtils2.getStatusBarHeight(App.getContext());
            compareDialog = new BasketCardCompareListDialog(getActivity(), matchBean.vs_list_url, getDetailUrl3(), matchId, id, offset, getStatType(), getPage());
            compareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // compareText is hidden while the dialog is showing and shown again on
                    // dismiss, so the dialog's own copy is the only one visible.
                    compareText.setVisibility(View.VISIBLE);
                }
            });
            compareDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    compareText.setVisibility(View.INVISIBLE);
                }
            });
        }
        compareDialog.show();
    }

    //endregion
    @Override
    public void onSelected(int period) {
        // Does nothing until data with stats has been bound, because the period index refers to
        // matchBean.stats.
        if (matchBean == null || matchBean.stats == null) return;
        // Old rows are removed first, so switching periods replaces the rows rather than adding to
        // them.
        rvParentLayout.removeAllViews();
        if (matchBean.stats.head != null && matchBean.stats.period != null && matchBean.stats.period.size() > period) {
            List<List<String>> head = matchBean.stats.head;
            BasketballCardMatchBean.OnePeriod onePeriod = matchBean.stats.period.get(period);
            int headSize = ListUtils.size(head);
            int dataSize = ListUtils.size(onePeriod.list);
            // Rows are built only when the header groups and the period's data groups are equally
            // many and non-empty; for example, 3 head groups and 3 data lists give 3 rows, and 3
            // against 2 gives none.
            if (headSize > 0 && headSize == dataSize) {
                for (int i = 0; i < headSize; i++) {
                    //region 添加布局
                    addStatRow(head.get(i), onePeriod.list.get(i));
                    //endregion
                }
            }
        }
        // The match period and score reach the half view even when no chart exists for the chosen
        // index.
        String playState = null;
        String playScore = null;
        if (matchBean.match != null) {
            playState = matchBean.match.period;
            playScore = matchBean.match.score;
        }
        // The chart list is indexed by the same period number; a missing entry clears the chart.
        if (matchBean.stats.chart != null && matchBean.stats.chart.size() > period) {
            halfView.setItem(matchBean.stats.chart.get(period), playState, playScore);
        } else {
            halfView.setItem(null, playState, playScore);
        }
    }


    @Override
    public void onClick(View v) {
        // Routes taps to the subclass hooks or to sharing; the logo and the name map to the same
        // action.
        int id = v.getId();
        if (id == R.id.iv_logo || id == R.id.tv_name) {
            onLogoClicked();
        } else if (id == R.id.iv_share) {
            shareCard();
        } else if (id == R.id.tv_compare) {
            onCompareClicked();
        } else if (id == R.id.layout_score) {
            onScoreClicked();
        }
    }


    private void addStatRow(List<String> head, List<String> data) {
        int headSize = ListUtils.size(head);
        int dataSize = ListUtils.size(data);
        // Skips the row when the labels and values differ in count, because the grid pairs them by
        // position.
        if (headSize == 0 || headSize != dataSize) {
            return;
        }
        //region 添加布局
        View statRow = LayoutInflater.from(getContext()).inflate(R.layout.layout_nba_card_recycle, null, false);
        RecyclerView recyclerView = statRow.findViewById(R.id.rv_second_third_level_data);
        // One grid column per header label, so every label sits above its value.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), headSize));
        // The row is added before its margin is chosen, so getChildCount already includes it: the
        // first row gets 12dp, the second 16dp, and each later row 9dp.
        rvParentLayout.addView(statRow);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        int dpToSize = rvParentLayout.getChildCount();
        if (dpToSize == 1) {
            layoutParams2.topMargin = ScreenUtils2.dpToPx(getContext(), 12);
        } else if (dpToSize == 2) {
            layoutParams2.topMargin = ScreenUtils2.dpToPx(getContext(), 16);
        } else {
            layoutParams2.topMargin = ScreenUtils2.dpToPx(getContext(), 9);
        }
        recyclerView.setAdapter(new PlayerCardDataAdapter(head, data));
    }

    /**
     * The hooks from bindBasicInfo through bindTitle run only with non-null data.
     */
    public abstract void bindBasicInfo(BasketballCardMatchBean bean);

    public abstract void bindPeriodStats(BasketballCardMatchBean bean);

    public abstract void bindRating(BasketballCardMatchBean bean);

    public abstract void bindTitle(BasketballCardMatchBean bean);

    /**
     * Also called with null when loading fails.
     */
    public abstract void bindScores(BasketballCardMatchBean bean);

    /**
     * Also called with null when loading fails.
     */
    public abstract void bindFooter(BasketballCardMatchBean bean);

    public void bindHeader() {
        DetailParamsModel paramsModel = ManagerLocator.findDetailParams(getActivity());
        // Nothing is changed unless the shared detail parameters and both teams are available.
        if (paramsModel == null) return;
        DetailTeam leftTeam = paramsModel.getLeftTeam();
        DetailTeam rightTeam = paramsModel.getRightTeam();
        if (leftTeam == null || rightTeam == null) return;
        // The page type name is passed to the image loader together with each team logo, using the
        // home and visitor default settings.
        String type = DetailTopPresenter2.getPageTypeName(paramsModel.getDetailParam().getPageType());
        ImageLoader.loadImage(leftLogo.getContext(), leftLogo, type,
                leftTeam.getLogo(), ImageLoader.homeDefaultSetting);
        leftNameText.setText(leftTeam.getName());
        leftScore.setText(leftTeam.getScore());
        ImageLoader.loadImage(rightLogo.getContext(), rightLogo, type,
                rightTeam.getLogo(), ImageLoader.visitDefaultSetting);
        rightNameText.setText(rightTeam.getName());
        rightScore.setText(rightTeam.getScore());
        //时间
        long time = 0;
        DetailUrlInfo urlInfo = paramsModel.getDetailUrlInfo();
        if (urlInfo != null) {
            // start_time is in seconds and is turned into milliseconds; zero or a missing url info
            // leaves the date out.
            time = urlInfo.start_time * 1000L;
        }
        StringBuffer titleBuffer = new StringBuffer();
        if (time > 0) {
            try {
                // A formatting error is swallowed, so the title then shows only the round or
                // schedule text.
                titleBuffer.append(DateUtils2.formatTime(DATE_FORMAT_MD, time)).append(" ");
            } catch (Exception e) {
            }
        }
        DetailObject detailObject = paramsModel.getDetailObject();
        // The title is the date and a space followed by nav_info, or just the date when nav_info
        // is empty.
        if (detailObject != null && !TextUtils.isEmpty(detailObject.nav_info)) {
            //赛程/轮次
            titleText.setText(titleBuffer.append(detailObject.nav_info).toString());
        } else {
            titleText.setText(titleBuffer.toString());
        }

        DetailLiveController manager = ManagerLocator.findLiveController(getActivity());
        if (manager != null) {
            // Orientation 3 uses the secondary colour for the period text; any other value uses
            // the primary colour.
            if (manager.getOrientation() == 3) {
                periodText.setTextColor(secondaryTextColor);
            } else {
                periodText.setTextColor(primaryColor);
            }
            LiveItem liveItem = manager.getLiveItem();
            // Without a live item the period text and the scores keep their earlier values.
            if (liveItem == null) return;
            periodText.setText(liveItem.period_cn);
            // Live scores replace the team scores only when they are non-empty, so a blank live
            // score does not erase a known one.
            if (!TextUtils.isEmpty(liveItem.left.score))
                leftScore.setText(liveItem.left.score);
            if (!TextUtils.isEmpty(liveItem.right.score))
                rightScore.setText(liveItem.right.score);
        } else {
            periodText.setTextColor(primaryColor);
            periodText.setText("");
        }
    }

    @Override
    public Bitmap captureGroupBitmap(ViewGroup group) {
        try {
            // The width comes from getWidth but the height from the measured height, so a group
            // taller than the screen is still drawn in full.
            int measuredHeight = group.getMeasuredHeight();
            // Tall groups use RGB_565 at 2 bytes per pixel instead of 4; for example, a 1080 ×
            // 5000 capture needs about 10.8 MB instead of 21.6 MB.
            if (measuredHeight >= rgb565HeightThreshold) {
                bitmapConfig = Bitmap.Config.RGB_565;
            } else {
                bitmapConfig = Bitmap.Config.ARGB_8888;
            }
            Bitmap resultBitmap = Bitmap.createBitmap(group.getWidth(), measuredHeight, bitmapConfig);
            Canvas canvas = new Canvas(resultBitmap);
            group.draw(canvas);
            return resultBitmap;
        } catch (OutOfMemoryError e) {
            // Running out of memory gives null instead of a crash, so callers must handle a null
            // bitmap.
            return null;
        }
    }

    public void shareCard() {
        // Hands the score header, the main card container and the QR area to the base share
        // routine, then logs a "点击分享" event named with the player's name.
        shareCard(matchId, id, 0, matchScoreLayout, (ViewGroup) findViewById(R.id.layout_container), qrCodeContainer);
        StatisticsReporter.onEvent(getPage(), "点击分享", getStatisticsParams().setName(cnName));
    }

    public String loadArguments() {
        // Returns the current tab's name, or an empty string when no tab controller is found.
        DetailTabController manager = ManagerLocator.findTabController(getContext());
        return manager != null ? manager.getCurrentTabName() : "";
    }

    //添加顶部banner
    public Bitmap addTopBanner(Context context, int topHeight, Bitmap contentBmp) {
        // A null bitmap or a top height below 1 is returned unchanged.
        if (contentBmp != null && topHeight >= 1) {
            // The result is taller by topHeight; for example, 1080 × 1800 content with a 200px
            // banner gives 1080 × 2000, using bitmapConfig from the last capture.
            Bitmap cardBitmap = Bitmap.createBitmap(contentBmp.getWidth(), contentBmp.getHeight() + topHeight,
                    bitmapConfig);
            int cardWidth = contentBmp.getWidth();
            Canvas canvas = new Canvas(cardBitmap);
            Paint paint = new Paint();
            // 绘制背景
            paint.setColor(context.getResources().getColor(ThemeResolver.getThemeResourceId(context,
                    R.attr.bg_color_ffffff_252525)));
            // Only the top band is filled with the theme background; the content bitmap is drawn
            // beneath it at y = topHeight.
            canvas.drawRect(0f, 0f, cardWidth, topHeight, paint);
            canvas.drawBitmap(contentBmp, 0, topHeight, null);
            canvas.save();
            canvas.restore();
            return cardBitmap;
        }
        return contentBmp;
    }

    public void openPlayerCardDialog(String playerId, String name, String teamName, String teamId) {
        // Opens the player's home tab only when hosted by DetailActivity, passing 1 and the source
        // label "球员卡弹窗".
        if (getContext() instanceof DetailActivity) {
            ScoreDetailNavigator.openPlayerHomeTab((DetailActivity) getContext(), 1, playerId,
                    name, teamName, teamId, "球员卡弹窗");
        }
    }

    public void openTeamCardDialog(String id, String name, String matchId) {
        // Like the player version, this acts only inside DetailActivity and labels the source
        // "球队卡弹窗".
        if (getContext() instanceof DetailActivity) {
            ScoreDetailNavigator.openTeamHomeTab((DetailActivity) getContext(), 1, id,
                    name, matchId, "球队卡弹窗");
        }
    }

    @Override
    public String getStatType() {
        return "basketball";
    }
}
