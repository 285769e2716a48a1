/*
 * Renders the header of a membership purchase screen from a GuessMemberEntity. setUp collects up
 * to three configs (config, b_config, na_config) into a tab list, and bindConfig fills the user
 * info, banner, pay items and coupon area for the selected tab. Tab changes arrive through
 * onTabSelected and pay-item taps through onPayItemSelected; both rebind views and notify the
 * OnSelectChangeListener, with true for a tab switch and false for an item change. selectIndex and
 * selectIndexMap are shared state: the map remembers the chosen pay item for each tab so that
 * switching back restores it, and setUp clears it. init2 must run before setUp, since binding uses
 * the views and adapters it looks up.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordemex.dialog.bottompopupview.ZBUIBottomPopup;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.BaseInfo;
import com.valrilio.az.entries.guess.GuessMemberEntity;
import com.valrilio.az.entries.guess.GuessMemberOpenStatusEntity;
import com.valrilio.az.ui.adapters.guess.BaseGuessMemberCouponAdapter;
import com.valrilio.az.ui.adapters.guess.BaseGuessMemberGoodsAdapter;
import com.valrilio.ui.callback.CellContract;
import com.valrilio.az.ui.contollers.guess2.cell.GuessMemberTypeView;
import com.valrilio.az.ui.views.InterceptTouchRecycleView;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.dialog.BottomDescriptionDialog;
import com.valrilio.az.ui.views.dialog.DialogCallbacks;
import com.valrilio.az.ui.views.dialog.TwoBtnDialog;
import com.valrilio.ui.views.htmlview.BracketLabels;
import com.valrilio.ui.views.htmlview.HtmlElementCollector;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.az.ui.views.htmlview.spans.HtmlImageLoader;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseGuessMemberHeaderCell extends FrameLayout
        implements CellContract<GuessMemberEntity>, View.OnClickListener, GuessMemberTypeView.OnTabSelectListener {

    /**
     * Tag passed to the popup's show call for the description sheet.
     */
    private static final String POP_TAG = "tag_pop_description";
    public View contentView;
    public RelativeLayout couponLayout;
    public InterceptTouchRecycleView couponRecyclerView;
    public BaseGuessMemberCouponAdapter couponAdapter;
    public Context context;
    public LinearLayout vipInfoLayout;
    public ImageView logoView;
    public TextView nameView;
    public TextView timeView;
    private GuessMemberTypeView typeView;
    public TextView hourView;
    public TextView minuteView;
    public TextView secondView;
    public TextView discountDescView;
    public LinearLayout discountLayout;
    public TextView discountView;
    public ImageView bannerView;
    public TextView openView;
    public TextView couponTotalPriceView;
    public TextView memberStateView;
    public InterceptTouchRecycleView payRecyclerView;
    public BaseGuessMemberGoodsAdapter goodsAdapter;
    public OnSelectChangeListener selectChangeListener;
    protected String memberType;
    public HtmlView descHtmlView;
    private HtmlImageLoader htmlImageLoader;
    private ZBUIBottomPopup descPopup;
    protected boolean isVip;
    public boolean showUserInfo;
    /**
     * Tabs in the order config, b_config, na_config, with null ones skipped; a position in this
     * list is what selectIndex refers to.
     */
    private List<GuessMemberEntity.Config> configs = new ArrayList<>();
    /**
     * Maps a tab index to the pay item position chosen on that tab; a missing key reads as 0.
     */
    private SparseArray<Integer> selectIndexMap = new SparseArray<>();
    /**
     * Index of the active tab in configs; selectConfig resets it to 0 when it falls out of range.
     */
    private int selectIndex;

    private GuessMemberEntity entity;
    /**
     * Positive pixel overlap by which the content is pulled up over the banner.
     */
    private int bannerMarginTop;
    /**
     * Height of the invisible banner placeholder used when there is no banner picture.
     */
    private int bannerDefaultHeight;

    public BaseGuessMemberHeaderCell(@NonNull Context context) {
        super(context, null, 0);
        this.context = context;
        // Math.abs keeps the overlap positive whatever the sign of the dimension resource, because
        // it is negated later when set as topMargin.
        bannerMarginTop = Math.abs(getResources().getDimensionPixelSize(R.dimen.guess_vip_user_margin_top));
        // Example: 48dp at density 3 is 144px, so with a 72px status bar and a 30px overlap the
        // placeholder is 246px.
        bannerDefaultHeight = ScreenUtils2.dpToPx(context, 48) + ScreenUtils2.getStatusBarHeight(context) + bannerMarginTop;
    }

    @Override
    public void init2() {
        // findViewById finds these children only if the layout was already inflated into this
        // view, so that must happen before init2; every later binding method relies on these
        // fields.
        contentView = findViewById(R.id.ly_content);
        vipInfoLayout = findViewById(R.id.ly_info);
        logoView = findViewById(R.id.iv_logo);
        nameView = findViewById(R.id.tv_name);
        timeView = findViewById(R.id.tv_time);

        payRecyclerView = findViewById(R.id.mRecyclerViewPay);
        payRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Subclasses supply both adapters. Taps on a pay item go to onPayItemSelected, which
        // records the choice for the current tab.
        goodsAdapter = createGoodsAdapter(context, payRecyclerView);
        goodsAdapter.setOnItemClickListener((adapter, holder, position) -> {
            onPayItemSelected(position);
        });
        payRecyclerView.setAdapter(goodsAdapter);
        payRecyclerView.setInterceptTouchEnabled(true);
        couponLayout = findViewById(R.id.rl_coupon);
        couponRecyclerView = findViewById(R.id.mCouponRecyclerView);
        // Coupons are laid out two per row.
        couponRecyclerView.setLayoutManager(new GridLayoutManager(context, 2, RecyclerView.VERTICAL, false));
        couponAdapter = createCouponAdapter(context);
        couponRecyclerView.setAdapter(couponAdapter);
        couponRecyclerView.setInterceptTouchEnabled(true);

        hourView = findViewById(R.id.tv_hour);
        minuteView = findViewById(R.id.tv_minute);
        secondView = findViewById(R.id.tv_second);
        discountDescView = findViewById(R.id.tv_discount_desc);
        discountLayout = findViewById(R.id.ly_discount);
        discountView = findViewById(R.id.tv_discount);
        bannerView = findViewById(R.id.iv_banner);
        openView = findViewById(R.id.tv_open);
        couponTotalPriceView = findViewById(R.id.tv_coupon_total_price);
        memberStateView = findViewById(R.id.tv_member_state);
        memberStateView.setOnClickListener(this);
        descHtmlView = findViewById(R.id.tv_des);
        // The image loader is kept so that setCouponView can attach a click handler to the
        // question label inside the tips HTML.
        descHtmlView.setConfig(HtmlElementCollector.create().addElement(htmlImageLoader = new HtmlImageLoader()));

        typeView = findViewById(R.id.guess_type_view);
        // Tab taps come back through onTabSelected.
        typeView.setSelectCallback(this);
    }

    public abstract BaseGuessMemberGoodsAdapter createGoodsAdapter(Context context, RecyclerView recyclerView);

    public abstract BaseGuessMemberCouponAdapter createCouponAdapter(Context context);

    /**
     * View.getHeight returns 0 until the banner has been laid out.
     */
    public int getBannerHeight() {
        return bannerView.getHeight();

    }

    /**
     * Null until init2 has created the adapter.
     */
    public GuessMemberEntity.PayBean getSelectItem() {
        return goodsAdapter != null ? goodsAdapter.getPay() : null;
    }

    @Override
    public void onClick(View v) {
        // Only the member state label is handled, and only for a signed member (isVip), who then
        // gets the dialog.
        if (v == memberStateView) {
            if (!this.isVip) {
                return;
            }
            showCancelAutoRenewDialog();
        }
    }


    private void showCancelAutoRenewDialog() {
        // The left button sends an unsign request with the current memberType; the right button's
        // handler does nothing.
        new TwoBtnDialog.Builder(getContext())
                .setContent("是否关闭自动续费？")
                .setCancelText("关闭自动续费")
                .setCancelTextColor(ThemeResolver.getThemeColor(getContext(), R.attr.text_color_999fac_73ffffff))
                .setConfirmText("取消")
                .setClickListener(new DialogCallbacks.DualButtonCallback() {
            @Override
            public void onLeft() {
                HttpClientProvider.newDataRequest()
                        .url("https://api.example/api/vip/unsign")
                        .addParam("type", memberType)
                        .enqueue(new GsonCallback<BaseInfo<Object>>() {
                            @Override
                            public void onSuccess(int code, BaseInfo<Object> info) throws Exception {
                                if (info != null) {
                                    // A "success" status posts GuessMemberOpenStatusEntity(true)
                                    // on EventBus so that subscribers learn of the change; any
                                    // other status shows the server message if one is present, and
                                    // a null body is ignored.
                                    if (TextUtils.equals("success", info.getStatus())) {
                                        EventBus.getDefault().post(new GuessMemberOpenStatusEntity(true));
                                    } else {
                                        if (!TextUtils.isEmpty(info.getMsg())) {
                                            ToastUtils.show(App.getContext(), info.getMsg());
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Throwable e) {

                            }
                        });
            }

            @Override
            public void onRight() {

            }
        })
        .setCancelable(false)
        .build()
        .show();
    }

    /**
     * The default returns empty, which keeps memberStateView hidden in bindConfig; subclasses can
     * override it to show a label.
     */
    public String getMemberStateText(GuessMemberEntity.VipInfo vipInfo) {
        return "";
    }

    /**
     * Shows the coupon grid only when the item has at least one coupon, and the cycle tips HTML
     * only when cycle_tips is non-empty; a null bean hides both. The discount row is hidden in
     * every case.
     */
    public void setCouponView(GuessMemberEntity.PayBean bean) {
        if (bean != null && bean.coupon != null && bean.coupon.size() > 0) {
            couponLayout.setVisibility(View.VISIBLE);
            couponAdapter.setCoupons(bean.coupon);
            if (couponTotalPriceView != null) {
                // The total price label is hidden when coupon_price is empty, but its text is set
                // either way.
                couponTotalPriceView.setVisibility(TextUtils.isEmpty(bean.coupon_price) ? View.GONE : View.VISIBLE);
                couponTotalPriceView.setText(bean.coupon_price);
            }
        } else {
            couponLayout.setVisibility(View.GONE);
        }
        if (descHtmlView != null) {
            if (bean == null) {
                descHtmlView.setVisibility(GONE);
            } else {
                descHtmlView.setVisibility(TextUtils.isEmpty(bean.cycle_tips) ? GONE : VISIBLE);
                if (!TextUtils.isEmpty(bean.cycle_tips)) {
                    // Plain newlines do not break lines in HTML, so each one becomes <br>.
                    // Example: "a\nb" renders as two lines.
                    final String tips = bean.cycle_tips.replaceAll("\n", "<br>");
                    // When pop_tips is present, a question label is appended, and tapping it opens
                    // the bottom popup for this bean.
                    descHtmlView.setHtml(TextUtils.isEmpty(bean.pop_tips) ? tips : tips + " " + BracketLabels.explanationQuestionLabel);
                    htmlImageLoader.setClickListener(() -> {
                        showPopTips(bean);
                    });
                }
            }
        }
        discountLayout.setVisibility(View.GONE);
    }

    public void setOnSelectChangeListener(OnSelectChangeListener listener) {
        this.selectChangeListener = listener;
    }


    public void setShowUserInfo(boolean userInfo) {
        this.showUserInfo = userInfo;
    }

    /**
     * Shows the open button only when the config, its btn, a non-empty btn text and a listener are
     * all present. The info row gets the same listener only when ConfigManager.hasAuthCookie() is
     * false; otherwise, and whenever the button is hidden, the row's click is cleared.
     */
    public void setButton(GuessMemberEntity.Config config, OnClickListener listener) {
        if (openView != null && config != null && config.btn != null && !TextUtils.isEmpty(config.btn.text)
                && listener != null) {
            openView.setVisibility(VISIBLE);
            openView.setOnClickListener(listener);
            openView.setText(config.btn.text);
            vipInfoLayout.setOnClickListener(ConfigManager.hasAuthCookie() ? null : listener);
        } else {
            if (openView != null) {
                openView.setVisibility(GONE);
                vipInfoLayout.setOnClickListener(null);
            }
        }
    }

    @Override
    public void setUp(GuessMemberEntity entity) {
        this.entity = entity;
        selectIndexMap.clear();
        updateConfigs(entity);
        if (typeView != null) {
            // The tab view gets its own copy, so later clears of configs leave its list unchanged.
            ArrayList<GuessMemberEntity.Config> list = new ArrayList<GuessMemberEntity.Config>(configs);
            typeView.setUp(list);
        }
        bindConfig(selectConfig(entity), false);
    }

    /**
     * Does nothing for a null config. Otherwise it sets isVip and memberType for the unsign
     * dialog, then binds user info, banner, pay items and coupons in that order. It notifies the
     * listener, with true, only when notifyAction is set.
     */
    private void bindConfig(GuessMemberEntity.Config config, boolean notifyAction) {
        if (config != null) {
            isVip = config.vip_info != null ? config.vip_info.is_vip_sign : false;
            memberType = config.mType;
            if (config.vip_info != null && showUserInfo) {
                vipInfoLayout.setVisibility(VISIBLE);
                GuessMemberEntity.VipInfo vipInfo = config.vip_info;
                if (!TextUtils.isEmpty(vipInfo.logo)) {
                    ImageLoader.loadImage(logoView, vipInfo.logo);
                }
                nameView.setText(TextUtils.isEmpty(vipInfo.username) ? "" : vipInfo.username);
                // Members see text and non-members see desc; a null value becomes empty, which
                // hides the line.
                String timeText = vipInfo.is_vip ? vipInfo.text : vipInfo.desc;
                timeText = timeText != null ? timeText : "";
                timeView.setText(timeText);
                timeView.setVisibility(TextUtils.isEmpty(timeText) ? View.GONE : View.VISIBLE);
                if (memberStateView != null) {
                    memberStateView.setVisibility(TextUtils.isEmpty(getMemberStateText(vipInfo)) ? GONE : VISIBLE);
                    memberStateView.setText(getMemberStateText(vipInfo));
                }
            } else {
                vipInfoLayout.setVisibility(GONE);
            }
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
            if (config.banner != null && !TextUtils.isEmpty(config.banner.pic)) {
                ImageLoader.loadImage(bannerView, config.banner.pic);
                RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) bannerView.getLayoutParams();
                // The banner height follows the picture's aspect ratio at full screen width.
                // Example: a 1080px screen with w 750 and h 300 gives 1080*300/750 = 432px.
                // Multiplying first keeps the fraction from being lost to integer division.
                // Without both sizes, 188dp is used.
                if (config.banner.w > 0 && config.banner.h > 0) {
                    param.height = ScreenUtils2.getScreenWidth() * config.banner.h / config.banner.w;
                } else {
                    param.height = ScreenUtils2.dpToPx(context, 188);
                }
                bannerView.setLayoutParams(param);
                bannerView.setVisibility(VISIBLE);
                // The content overlaps the banner by bannerMarginTop only when the banner is
                // taller than that overlap; otherwise the content starts below it.
                layoutParams.topMargin = param.height > bannerMarginTop ? -bannerMarginTop : 0;
            } else {
                // Without a banner picture, a host context that implements GuessActionListener
                // keeps an invisible placeholder of bannerDefaultHeight that still takes space,
                // with the same overlap. Other hosts drop both the banner and the overlap.
                if (context instanceof GuessActionListener) {
                    bannerView.setVisibility(INVISIBLE);
                    ViewGroup.LayoutParams param = bannerView.getLayoutParams();
                    param.height = bannerDefaultHeight;
                    bannerView.setLayoutParams(param);
                    layoutParams.topMargin = -bannerMarginTop;
                } else {
                    bannerView.setVisibility(GONE);
                    layoutParams.topMargin = 0;
                }
            }
            contentView.setLayoutParams(layoutParams);
            List<GuessMemberEntity.PayBean> payBeans = config.p;
            if (payBeans != null && payBeans.size() > 0) {
                payRecyclerView.setVisibility(VISIBLE);
                // The item remembered for this tab (default 0) is preselected, and the coupon view
                // follows the adapter's current pay item.
                goodsAdapter.setPays(config.p, getEachSelectIndex());
                setCouponView(goodsAdapter.getPay());
            } else {
                payRecyclerView.setVisibility(GONE);
                setCouponView(null);
            }

            if (notifyAction && selectChangeListener != null) {
                selectChangeListener.onSelectChanged(true);
            }
        }
    }

    /**
     * Rebuilds the tab list in a fixed order; if all three configs are null, it stays empty.
     */
    private void updateConfigs(GuessMemberEntity entity) {
        configs.clear();
        if (entity.config != null) {
            configs.add(entity.config);
        }
        if (entity.b_config != null) {
            configs.add(entity.b_config);
        }
        if (entity.na_config != null) {
            configs.add(entity.na_config);
        }
    }

    /**
     * The tapped position is recorded for the current tab first, so switching tabs and coming back
     * passes it to setPays again. Then the adapter is updated, the listener gets false (no tab
     * switch), and the coupons are redrawn for the new pay item.
     */
    private void onPayItemSelected(int position) {
        selectIndexMap.put(selectIndex, position);
        goodsAdapter.removePay(position);
        if (selectChangeListener != null) {
            selectChangeListener.onSelectChanged(false);
        }
        setCouponView(goodsAdapter.getPay());
    }

    /**
     * Any open popup is dismissed before a new one is built. The sheet ignores outside touches and
     * is dismissed through its listener.
     */
    private void showPopTips(GuessMemberEntity.PayBean payBean) {
        if (payBean != null && !TextUtils.isEmpty(payBean.pop_tips)) {
            dismissPopTips();
            descPopup = new BottomDescriptionDialog(getContext())
                    .setContent(payBean.pop_tips)
                    .setTitle(payBean.pop_tips_title)
                    .setListener(popup -> dismissPopTips())
                    .create();
            descPopup.dismissOnTouchOutside(false);
            descPopup.show(POP_TAG);
        }
    }

    private void dismissPopTips() {
        if (descPopup != null) {
            descPopup.dismiss();
        }
    }

    @Override
    public void onTabSelected(int postion) {
        // The tab position is used directly as an index, and selectConfig falls back to 0 if it
        // exceeds the tab count. Rebinding with true notifies the listener.
        selectIndex = postion;
        bindConfig(selectConfig(entity), true);
    }

    /**
     * Example: with two tabs and selectIndex 2, the index resets to 0 and the first tab is
     * returned. With no tabs, entity.config is returned, which is then null, so bindConfig binds
     * nothing.
     */
    public GuessMemberEntity.Config selectConfig(@NonNull GuessMemberEntity entity) {
        if (selectIndex >= configs.size()) {
            selectIndex = 0;
        }
        if (configs.size() == 0) {
            return entity.config;
        } else {
            return configs.get(selectIndex);
        }
    }


    // pay item remembered for the currently selected config tab
    private int getEachSelectIndex() {
        return selectIndexMap.get(selectIndex, 0);
    }

    /**
     * Selects a tab by its tag through the tab view, and does nothing if the tab view was not
     * found.
     */
    public void selectType(String type) {
        if (typeView != null) {
            typeView.selectTabByTag(type);
        }
    }

    /**
     * Receives true after a tab switch and false after a pay item tap within the same tab.
     */
    public interface OnSelectChangeListener {
        void onSelectChanged(boolean switchConfig);

    }
}
