/*
 * Shows a wallet's bills in a five-page pager whose page is chosen from a dropdown popup under the
 * title. The launching intent's EXTRA_INDEX picks the first page. selectBillType keeps the pager,
 * the popup's checkmark icons and the title text in step, and every filter row and the title are
 * routed through onClick. After start, a server request hides popup rows for bill types missing
 * from the returned list. The time between onResume and onPause is reported as a stay duration.
 */
package com.valrilio.az.ui.contollers.wallet;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.valrilio.az.R;
import com.valrilio.az.entries.feedback.FeedbackParams;
import com.valrilio.az.entries.guess.GuessBillTypeEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeSwipeBackActivity;
import com.valrilio.az.ui.contollers.menu.feedback.ChatActivity;
import com.valrilio.az.ui.views.MyNoScrollViewPager;
import com.valrilio.az.ui.views.base.BasePopWindow;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.app.utils.Analytics;
import com.valrilio.app.utils.EventTracker;
import com.valrilio.app.utils.LabelDecoder;

public class WalletBillActivity extends BaseLightThemeSwipeBackActivity implements View.OnClickListener {

    public static final String EXTRA_INDEX = "index";

    /**
     * These indices are pager positions. PayFragmentPageAdapter passes each one as the same digit
     * to WalletBillListFragment.newInstance, and loadBillTypes matches 1 to 4 against the server's
     * type list; DEPOSIT_BILL_INDEX is shown by the popup's reward row and icon.
     */
    public static final int ALL_BILL_INDEX = 0;
    public static final int RECHARGE_BILL_INDEX = 1;
    public static final int DEPOSIT_BILL_INDEX = 2;
    public static final int EXPEND_BILL_INDEX = 3;
    public static final int INCOME_BILL_INDEX = 4;

    private MyNoScrollViewPager viewPager;
    private ImageView selectIncomeIcon;
    private ImageView selectExpendIcon;
    private ImageView selectRechargeIcon;
    private ImageView selectRewardIcon;
    private ImageView selectAllIcon;

    private BasePopWindow billPopup;
    private CheckedTextView titleTextView;

    private PayFragmentPageAdapter pagerAdapter;
    private View shadowView;

    /**
     * Set in onResume and read in onPause to measure how long the page stayed in front.
     */
    private long resumeTimeMillis;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_bill);
        viewPager = (MyNoScrollViewPager) findViewById(R.id.bill_viewpager);
        viewPager.setNoScroll(true);
        shadowView = findViewById(R.id.bg_shadow);

        final FragmentManager fragmentManager = getSupportFragmentManager();
        titleTextView = (CheckedTextView) findViewById(R.id.title_textView);
        titleTextView.setOnClickListener(this);

        findViewById(R.id.back_imageButton).setOnClickListener(this);
        findViewById(R.id.btn_feedback).setOnClickListener(this);

        pagerAdapter = new PayFragmentPageAdapter(fragmentManager);

        // With five pages and a limit of 3, ViewPager keeps up to three pages on each side of the
        // current one, so from page 0 pages 1 to 3 stay alive and page 4 is created on demand.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);

        // initPopupWindow must run before selectBillType, because selectBillType writes the
        // checkmark icon fields that initPopupWindow fills in; reversing these calls would
        // dereference null fields.
        initPopupWindow();
        // An intent without the extra falls back to the all-bills page.
        selectBillType(getIntent().getIntExtra(EXTRA_INDEX, ALL_BILL_INDEX));

        loadBillTypes();
    }

    @Override
    public void onPause() {
        super.onPause();
        // formatDuration takes the onResume timestamp and the current time, and the result is sent
        // as the stay-time field with no filter label.
        String stayTime = Analytics.StatisticsReporter.formatDuration(resumeTimeMillis, System.currentTimeMillis());
        Analytics.StatisticsReporter.reportDurationEvent("钱包", "退出账单页面", new StatisticsParams().setWalletSta(stayTime, null));
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeTimeMillis = System.currentTimeMillis();
    }

    // Hides the filter entries for bill types the server does not offer.
    private void loadBillTypes() {
        // The callback only touches popup rows. On failure, or on a status other than success,
        // every row stays visible, and the all-bills row is never hidden in any case.
        HttpClientProvider.newDataRequest()
                .setUrl("http://bills.example/api/usersbill/billTypeList")
                .execute(new GsonCallback<GuessBillTypeEntity>() {
                    @Override
                    public void onSuccess(int code, final GuessBillTypeEntity result) throws Exception {
                        if (TextUtils.equals(result.getStatus(), "success") && result.getData() != null
                                && result.getData().getList() != null) {

                            if (billPopup != null) {
                                // Example: a list of [1, 3] hides the reward and income rows,
                                // leaving the all, recharge and expend rows.
                                if (!result.getData().getList().contains(1)) {
                                    billPopup.findView(R.id.ly_recharge).setVisibility(View.GONE);
                                }
                                if (!result.getData().getList().contains(2)) {
                                    billPopup.findView(R.id.ly_reward).setVisibility(View.GONE);
                                }
                                if (!result.getData().getList().contains(3)) {
                                    billPopup.findView(R.id.ly_expend).setVisibility(View.GONE);
                                }
                                if (!result.getData().getList().contains(4)) {
                                    billPopup.findView(R.id.ly_income).setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                    }
                });
    }

    /**
     * Dismissing the popup here fires its dismiss listener, which unchecks the title and hides the
     * shadow; the explicit setChecked(false) below covers the startup call, when the popup is not
     * showing. An index outside 0 to 4 is still passed to setCurrentItem but matches no case, so
     * the icons and title keep their old state.
     */
    public void selectBillType(int index) {
        viewPager.setCurrentItem(index);

        if (billPopup != null && billPopup.isShowing()) {
            billPopup.dismiss();
        }

        titleTextView.setChecked(false);

        // Each case makes exactly one of the five checkmark icons visible and hides the other
        // four.
        switch (index) {
            case ALL_BILL_INDEX:
                selectAllIcon.setVisibility(View.VISIBLE);
                selectRewardIcon.setVisibility(View.GONE);
                selectExpendIcon.setVisibility(View.GONE);
                selectIncomeIcon.setVisibility(View.GONE);
                selectRechargeIcon.setVisibility(View.GONE);
                titleTextView.setText("全部账单");
                break;

            case DEPOSIT_BILL_INDEX:
                selectAllIcon.setVisibility(View.GONE);
                selectRewardIcon.setVisibility(View.VISIBLE);
                selectExpendIcon.setVisibility(View.GONE);
                selectIncomeIcon.setVisibility(View.GONE);
                selectRechargeIcon.setVisibility(View.GONE);
                titleTextView.setText("提现账单");
                break;

            case RECHARGE_BILL_INDEX:
                selectAllIcon.setVisibility(View.GONE);
                selectRechargeIcon.setVisibility(View.VISIBLE);
                selectRewardIcon.setVisibility(View.GONE);
                selectExpendIcon.setVisibility(View.GONE);
                selectIncomeIcon.setVisibility(View.GONE);
                titleTextView.setText("充值账单");
                break;

            case EXPEND_BILL_INDEX:
                selectAllIcon.setVisibility(View.GONE);
                selectRechargeIcon.setVisibility(View.GONE);
                selectRewardIcon.setVisibility(View.GONE);
                selectExpendIcon.setVisibility(View.VISIBLE);
                selectIncomeIcon.setVisibility(View.GONE);
                titleTextView.setText("支出账单");
                break;

            case INCOME_BILL_INDEX:
                selectAllIcon.setVisibility(View.GONE);
                selectRechargeIcon.setVisibility(View.GONE);
                selectRewardIcon.setVisibility(View.GONE);
                selectExpendIcon.setVisibility(View.GONE);
                selectIncomeIcon.setVisibility(View.VISIBLE);
                // The income title puts LabelDecoder.getLabel14() in front of the same suffix that
                // initPopupWindow puts on the popup's income row, so both read alike.
                titleTextView.setText(LabelDecoder.getLabel14() + "账单");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();

        // The popup rows and the header buttons all share this listener, so the branches are told
        // apart by view id. Each filter branch pairs selectBillType with an analytics event that
        // carries the filter's label.
        if (v.getId() == R.id.btn_feedback) {
            ChatActivity.start(this,
                    new FeedbackParams.FeedbackParamsBuilder().setSource("my_bill").setFrom("钱包").create());
            Analytics.StatisticsReporter.reportEvent("钱包", "点击反馈", null);

        } else if (vid == R.id.back_imageButton) {
            finish();

        } else if (vid == R.id.ly_all) {
            selectBillType(ALL_BILL_INDEX);
            Analytics.StatisticsReporter.reportEvent("钱包", "点击账单筛选", new StatisticsParams().setWalletSta(null, "全部已完成账单"));

        } else if (vid == R.id.ly_recharge) {
            selectBillType(RECHARGE_BILL_INDEX);
            Analytics.StatisticsReporter.reportEvent("钱包", "点击账单筛选", new StatisticsParams().setWalletSta(null, "充值账单"));

        } else if (vid == R.id.ly_reward) {
            selectBillType(DEPOSIT_BILL_INDEX);
            Analytics.StatisticsReporter.reportEvent("钱包", "点击账单筛选", new StatisticsParams().setWalletSta(null, "提现账单"));

        } else if (vid == R.id.ly_expend) {
            selectBillType(EXPEND_BILL_INDEX);
            Analytics.StatisticsReporter.reportEvent("钱包", "点击账单筛选", new StatisticsParams().setWalletSta(null, "支出账单"));

        } else if (vid == R.id.ly_income) {
            selectBillType(INCOME_BILL_INDEX);
            Analytics.StatisticsReporter.reportEvent("钱包", "点击账单筛选", new StatisticsParams().setWalletSta(null, LabelDecoder.getLabel14() + "账单"));

        } else if (vid == R.id.title_textView) {
            EventTracker.trackEvent(getApplicationContext(), "click_menu_wallet_billswitch");

            // The title works as a toggle: a second tap closes the popup. Showing it dims the page
            // through the shadow and checks the title until the dismiss listener undoes both.
            if (billPopup != null && billPopup.isShowing()) {
                billPopup.dismiss();
            } else if (billPopup != null && !billPopup.isShowing()) {
                billPopup.setBackgroundDrawable(new BitmapDrawable());
                setBackgroundAlpha(0.5f);
                billPopup.showAsDropDown(findViewById(R.id.head_layout), 0, 0);
                titleTextView.setChecked(true);
            }
        }
    }

    /**
     * Builds the popup once and caches its five checkmark icons in fields. It is called from
     * onCreate before selectBillType, and loadBillTypes later hides rows of this same popup.
     */
    public void initPopupWindow() {
        billPopup = new BasePopWindow(getApplicationContext(), this.getLayoutInflater());
        billPopup.setContentLayout(R.layout.pop_wallet_bill);

        billPopup.findView(R.id.ly_all).setOnClickListener(this);
        billPopup.findView(R.id.ly_recharge).setOnClickListener(this);
        billPopup.findView(R.id.ly_reward).setOnClickListener(this);
        billPopup.findView(R.id.ly_expend).setOnClickListener(this);
        billPopup.findView(R.id.ly_income).setOnClickListener(this);

        selectAllIcon = (ImageView) billPopup.findView(R.id.iv_select_all);
        selectRechargeIcon = (ImageView) billPopup.findView(R.id.iv_select_recharge);
        selectRewardIcon = (ImageView) billPopup.findView(R.id.iv_select_reward);
        selectExpendIcon = (ImageView) billPopup.findView(R.id.iv_select_expend);
        selectIncomeIcon = (ImageView) billPopup.findView(R.id.iv_select_income);

        // Runs on every dismissal, whether it comes from a title tap or a filter choice, and
        // resets both the title check and the shadow.
        billPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                titleTextView.setChecked(false);
                setBackgroundAlpha(1f);
            }
        });

        LabelDecoder.setTextIfTextView(billPopup.findView(R.id.tv_income), LabelDecoder.getLabel14() + "账单");
    }

    // Shows the shadow overlay unless the alpha is fully opaque.
    public void setBackgroundAlpha(float bgAlpha) {
        // Only an exact 1f hides the shadow. The 0.5f passed from onClick shows the overlay and
        // the 1f from the dismiss listener hides it; the alpha value itself is never applied to
        // any view.
        shadowView.setVisibility(bgAlpha == 1f ? View.GONE : View.VISIBLE);
    }

    /**
     * FragmentStatePagerAdapter may destroy pages beyond the offscreen limit and recreate them
     * through getItem, so getItem builds a new fragment on each call.
     */
    public class PayFragmentPageAdapter extends FragmentStatePagerAdapter {

        public PayFragmentPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            // Each position maps to its own index as a digit string; for example
            // RECHARGE_BILL_INDEX 1 gives newInstance("1"). A getCount of 5 keeps the pager within
            // these cases, so the pager never reaches the null default.
            switch (position) {
                case ALL_BILL_INDEX:
                    fragment = WalletBillListFragment.newInstance("0");
                    break;
                case DEPOSIT_BILL_INDEX:
                    fragment = WalletBillListFragment.newInstance("2");
                    break;
                case RECHARGE_BILL_INDEX:
                    fragment = WalletBillListFragment.newInstance("1");
                    break;
                case EXPEND_BILL_INDEX:
                    fragment = WalletBillListFragment.newInstance("3");
                    break;
                case INCOME_BILL_INDEX:
                    fragment = WalletBillListFragment.newInstance("4");
                    break;
                default:
                    fragment = null;
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Must equal the number of index constants, since a larger count would reach the null
            // default in getItem.
            return 5;
        }
    }

}
