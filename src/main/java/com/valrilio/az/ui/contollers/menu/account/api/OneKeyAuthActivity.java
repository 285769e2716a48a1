/*
 * Shows the one-key login page that JVerifyManager opens after a successful pre-login. initData
 * copies the listeners and config from the manager's shared fields, initCallback applies the
 * config to the views, and user actions are forwarded as page events to the AuthPageEventListener.
 * The login button runs JVerifyManager.loginAuth only once the agreement is ticked or its checkbox
 * is hidden, and the SDK result goes to the stored VerifyListener. When a new page starts, it
 * finishes the earlier one through the manager.
 */
package com.valrilio.az.ui.contollers.menu.account.api;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.nordemex.selector.drawable.DrawableCreator;
import com.valrilio.az.R;
import com.valrilio.az.entries.account.PrivacyBean;
import com.valrilio.az.ui.contollers.common.base.BaseExtActivity;
import com.valrilio.az.ui.contollers.common.base.state.BarStyleFactory;
import com.valrilio.az.ui.contollers.common.base.state.BarStyle;
import com.valrilio.az.ui.contollers.common.base.state.TranslucentBarStyle;
import com.valrilio.az.ui.views.LoadDialog;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.dialog.PrivacyHelper;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OneKeyAuthActivity extends BaseExtActivity<ViewBinding> implements CompoundButton.OnCheckedChangeListener, HtmlView.OnLinkClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * NEW_TASK is needed because the caller may pass a context that is not an Activity. The first
     * extra is shown as the phone text, and the second names the operator type used for the
     * privacy list.
     */
    public static void open(Context context, String phone, String operatorType) {
        if (PatchProxy.proxy(new Object[]{context, phone, operatorType}, null, changeQuickRedirect, true,
                22938,
                new Class[]{Context.class, String.class, String.class},
                Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, OneKeyAuthActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_params1", phone);
        intent.putExtra("extra_params2", operatorType);
        context.startActivity(intent);
    }

    /**
     * Copied from JVerifyManager in initData, so they hold the values set by the latest startLogin
     * before this page started.
     */
    private AccountRequest uiConfig;
    private VerifyListener verifyListener;
    private AuthPageEventListener pageEventListener;

    private TextView tvTitle;
    private TextView tvPhone;
    private TextView tvLogin;
    private TextView tvMore;
    private HtmlView tvAgreement;
    private ImageView ivClose;
    private CheckBox ckAgreement;
    private ViewGroup layoutContainer;

    /**
     * Operator type from the intent; used to build the privacy list and to cap the agreement
     * width.
     */
    private String extraParams2;
    /**
     * Taken from uiConfig.getHint(), not from JVerifyManager.getOperatorName; stays null without a
     * config.
     */
    private String operatorName;
    private TextView tvSubTitle;
    private LoadDialog loadDialog;
    /**
     * True when uiConfig.isCheckable() is true; the checkbox is then hidden and login skips the
     * agreement check.
     */
    private boolean agreementHidden;
    /**
     * Order matters: a link's position in this list becomes the offset of its click event in
     * onLinkClick.
     */
    private final List<PrivacyBean> privacyList = new ArrayList<>();

    @Override
    public void overridePendingTransitionExit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22951, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Passing zero for both animations removes the exit transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public BarStyle initSwipeBack() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22947, new Class[0], BarStyle.class);
        if (result.isSupported) {
            return (BarStyle) result.result;
        }
        return BarStyleFactory.createStyle(TranslucentBarStyle.class);
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22939, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initView();
        setSwipeEnabled(false);
        // Finishes the previously registered page before registering this one. Swapping the two
        // calls would make this page finish itself.
        JVerifyManager.getInstance().finishActivity();
        JVerifyManager.getInstance().setActivity(this);
        tvTitle = findViewById(R.id.tv_title);
        tvPhone = findViewById(R.id.tv_phone);
        tvLogin = findViewById(R.id.tv_login);
        tvMore = findViewById(R.id.tv_more);
        ivClose = findViewById(R.id.iv_close);
        ckAgreement = findViewById(R.id.ck_agreement);
        tvAgreement = findViewById(R.id.tv_agreement);
        layoutContainer = findViewById(R.id.layout_container);
        tvSubTitle = findViewById(R.id.tv_sub_title);
        loadDialog = new LoadDialog(this, false);
    }

    /**
     * Runs after initView, since it writes into tvPhone. The manager fields must already be set by
     * startLogin; otherwise the listeners are null and no events or results are forwarded.
     */
    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22940, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String hintPhone = getIntent().getStringExtra("extra_params1");
        extraParams2 = getIntent().getStringExtra("extra_params2");
        uiConfig = JVerifyManager.getInstance().getUiConfig();
        pageEventListener = JVerifyManager.getInstance().getPageEventListener();
        verifyListener = JVerifyManager.getInstance().getVerifyListener();
        tvPhone.setText(hintPhone);
        if (uiConfig != null) {
            operatorName = uiConfig.getHint();
        }
        privacyList.addAll(PrivacyHelper.buildPrivacyList(operatorName, extraParams2));
    }

    /**
     * Clicks on the three views go to onClick below; the checkbox and the agreement links report
     * through the two listener interfaces this class implements.
     */
    @Override
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22944, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        tvLogin.setOnClickListener(this);
        tvMore.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        ckAgreement.setOnCheckedChangeListener(this);
        tvAgreement.setOnClickLinkListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (PatchProxy.proxy(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)},
                this, changeQuickRedirect, false, 22948, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Ticking sends PRIVACY_CHECKED (6) and unticking sends PRIVACY_UNCHECKED (7), each with
        // an empty message.
        if (pageEventListener != null) {
            pageEventListener.onEvent(isChecked ? JVerifyCodes.AuthPageEvent.PRIVACY_CHECKED : JVerifyCodes.AuthPageEvent.PRIVACY_UNCHECKED, "");
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 22945, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onClick(v);
        if (v == tvLogin) {
            // The primary click callback runs before the agreement check, so it fires even when
            // the login is then refused with a toast.
            if (uiConfig != null && uiConfig.getPrimaryClickListener() != null) {
                uiConfig.getPrimaryClickListener().onClick(v);
            }
            if (!ckAgreement.isChecked() && !agreementHidden) {
                ToastUtils.showToast(this, "需先同意相关服务协议和隐私政策");
                return;
            }
            startVerify();
        } else if (v == tvMore) {
            if (uiConfig != null && uiConfig.getSecondaryClickListener() != null) {
                uiConfig.getSecondaryClickListener().onClick(v);
            }
            finish();
        } else if (v == ivClose) {
            if (uiConfig != null && uiConfig.getTertiaryClickListener() != null) {
                uiConfig.getTertiaryClickListener().onClick(v);
            }
            finish();
        }
    }

    private void startVerify() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22946, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Sends LOGIN_CLICK (8), then shows the loading dialog until the SDK answers. The dialog
        // is dismissed after the result has been forwarded, and the page stays open; it can be
        // closed through JVerifyManager.finishActivity.
        if (pageEventListener != null) {
            pageEventListener.onEvent(JVerifyCodes.AuthPageEvent.LOGIN_CLICK, "");
        }
        loadDialog.show();
        JVerifyManager.getInstance().loginAuth(this, new VerifyListener() {
            @Override
            public void onResult(int code, String content, String operator, JSONObject jsonObject) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), content, operator, jsonObject}, this, changeQuickRedirect, false, 22953, new Class[]{Integer.TYPE, String.class, String.class, JSONObject.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (verifyListener != null) {
                    verifyListener.onResult(code, content, operator, jsonObject);
                }
                loadDialog.dismiss();
            }
        });
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22950, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        // Every pause reports AUTH_PAGER_EXIT (1) and every resume reports AUTH_PAGER_ENTER (2),
        // so leaving for another app and returning produces an exit followed by an enter.
        if (pageEventListener != null) {
            pageEventListener.onEvent(JVerifyCodes.AuthPageEvent.AUTH_PAGER_EXIT, "");
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22949, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        if (pageEventListener != null) {
            pageEventListener.onEvent(JVerifyCodes.AuthPageEvent.AUTH_PAGER_ENTER, "");
        }
    }

    /**
     * Applies uiConfig to the views; without a config only setupAgreementText runs. Several
     * getters supply sizes in dp: getEndIconRes sets the container height, getStartIconRes its
     * width, getTitleColor the login button width and getItemCount the agreement text size. A
     * value of 0 keeps the layout value, and a getEndIconRes of 300 sets the height to
     * dpToPx(300).
     */
    @Override
    public void initCallback() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22941, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initCallback();
        if (uiConfig != null) {
            tvTitle.setText(uiConfig.getTitle());
            tvLogin.setText(uiConfig.getAccountName());
            if (!TextUtils.isEmpty(uiConfig.getSubtitle())) {
                tvMore.setText(uiConfig.getSubtitle());
                tvMore.setVisibility(View.VISIBLE);
            } else {
                tvMore.setVisibility(View.GONE);
            }
            // The agreement HTML is built from privacyList, so initData must have filled it first.
            tvAgreement.setHtml(PrivacyHelper.buildAgreementText(this, privacyList));
            //是否勾选
            agreementHidden = uiConfig.isCheckable();
            ckAgreement.setVisibility(uiConfig.isCheckable() ? View.GONE : View.VISIBLE);
            if (uiConfig.getEndIconRes() != 0) {
                layoutContainer.getLayoutParams().height = ScreenUtils2.dpToPx(this, uiConfig.getEndIconRes());
            }
            if (uiConfig.getStartIconRes() != 0) {
                layoutContainer.getLayoutParams().width = ScreenUtils2.dpToPx(this, uiConfig.getStartIconRes());
            }
            // isEnabled pins the container to the bottom when it sits in a FrameLayout and gives
            // it the rounded background.
            if (uiConfig.isEnabled()) {
                ViewGroup.LayoutParams layoutParams = layoutContainer.getLayoutParams();
                if (layoutParams instanceof FrameLayout.LayoutParams) {
                    ((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.BOTTOM;
                }
                setupContainerBackground();
            }
            if (uiConfig.getTitleColor() != 0) {
                tvLogin.getLayoutParams().width = ScreenUtils2.dpToPx(this, uiConfig.getTitleColor());
                tvLogin.requestLayout();
            }
            if (!TextUtils.isEmpty(uiConfig.getActionText())) {
                tvSubTitle.setText(uiConfig.getActionText());
                tvSubTitle.setVisibility(View.VISIBLE);
            } else {
                tvSubTitle.setVisibility(View.GONE);
            }
            layoutContainer.requestLayout();

            // 适配同意协议文字大小
            if (uiConfig.getItemCount() != 0) {
                tvAgreement.setTextSize(TypedValue.COMPLEX_UNIT_DIP, uiConfig.getItemCount());
            }

        }

        setupAgreementText();
    }

    /**
     * Sizes the checkbox icon as a square the height of the agreement text, shifted down 1 dp. It
     * also caps the agreement width when an operator privacy entry is found.
     */
    private void setupAgreementText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22943, new Class[0], Void.TYPE).isSupported) {
            return;
        }


        // 自定义图标（选中、未选中）和字体大小
        float imageSize = tvAgreement.getTextSize();
        int itemImageMargin = ScreenUtils2.dpToPx(this, 1);
        Drawable imgCheck = ThemeResolver.getThemeDrawableOrNull(this, R.attr.ic_ck_agreement);
        imgCheck.setBounds(0, itemImageMargin, (int) imageSize, (int) (itemImageMargin + imageSize));
        ckAgreement.setCompoundDrawables(imgCheck, null, null, null);

        PrivacyBean custom1 = PrivacyHelper.findOperatorPrivacy(operatorName, extraParams2);
        if (custom1 != null) {
            // Allows one text size per character, plus one extra character. A suffix and name of 9
            // characters at 42 px text give length 10 and maxWidth (int)(420 + 0.5) = 420.
            int length = (custom1.getSuffix() + custom1.getName()).length() + 1;
            int maxWidth = (int) (imageSize * length + 0.5f);
            tvAgreement.setMaxWidth(maxWidth);
        }
    }

    /**
     * Fills the container with the theme background colour and sets an 8 dp radius on the last two
     * of the four corner radius arguments.
     */
    private void setupContainerBackground() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22942, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 自定义底部容器的背景
        DrawableCreator.Builder builder = new DrawableCreator.Builder();
        int radiusSize = ScreenUtils2.dpToPx(this, 8);
        builder.setCornersRadius(0, 0, radiusSize, radiusSize);
        builder.setSolidColor(ThemeResolver.getThemeColor(this, R.attr.bg_color_ffffff_252525));
        layoutContainer.setBackground(builder.build());
    }

    @Override
    public boolean onLinkClick(HtmlView view, String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 22952, new Class[]{HtmlView.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Events are sent only when a config, a non-empty list and a listener all exist; the
        // method returns false in every case.
        if (uiConfig != null && !CollectionUtils.isEmpty(privacyList) && pageEventListener != null) {
            // With three entries the first link maps to OPERATOR_PRIVACY_CLICK (3), otherwise to
            // CUSTOM_PRIVACY_CLICK1 (4). A url with no match keeps index 0. With three entries, a
            // match on the second link sends 3 + 1 = 4.
            int startEventCode = privacyList.size() == 3 ? JVerifyCodes.AuthPageEvent.OPERATOR_PRIVACY_CLICK : JVerifyCodes.AuthPageEvent.CUSTOM_PRIVACY_CLICK1;
            int index = 0;
            for (int i = 0; i < privacyList.size(); i++) {
                if (TextUtils.equals(url, privacyList.get(i).getUrl())) {
                    index = i;
                    break;
                }
            }
            pageEventListener.onEvent(startEventCode + index, "");
            return false;
        } else {
            return false;
        }
    }

    @Override
    public ViewBinding applyTheme() {
        return null;
    }

    /**
     * initView looks up all its views in this layout.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_one_key_auth;
    }
}
