/*
 * Shows one WeChat contact row and acts on taps on it. bind either fills the icon, title and
 * action text from a WechatInfoEntity and makes the row visible and clickable, or hides it when
 * given null. setUp is the public way in, and the constructors start the row hidden. On a tap, the
 * entity stored as the view's tag decides the outcome: a dialog when isPop is true, otherwise an
 * attempt to open WeChat.
 */
package com.valrilio.az.ui.contollers.detail.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valrilio.az.R;
import com.valrilio.az.entries.guess.WechatInfoEntity;
import com.valrilio.az.ui.contollers.guess2.AddWechatDailog;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.WeChatLauncher;
import com.valrilio.app.utils.image.ImageLoader;

public class DiscussWeChatView extends LinearLayout implements View.OnClickListener {

    private ImageView icon;
    private TextView title;
    private TextView action;

    public DiscussWeChatView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Every constructor ends here. The layout is inflated with this view as its parent, so the
     * LinearLayout itself is the row. bind(null) keeps the row GONE and without a click listener
     * until setUp supplies data.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_discuss_wechat_item, this);
        icon = findViewById(R.id.iv_icon);
        title = findViewById(R.id.tv_title);
        action = findViewById(R.id.tv_action);
        bind(null);
    }

    public DiscussWeChatView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DiscussWeChatView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @Override
    public void onClick(View v) {
        // The tag set in bind is the only link from a tap to its data. A non-Activity context, a
        // missing tag or a click on any other view does nothing.
        if (v == this && v.getTag() instanceof WechatInfoEntity && v.getContext() instanceof Activity) {
            Activity context = (Activity) v.getContext();
            WechatInfoEntity tag = (WechatInfoEntity) v.getTag();
            if (tag.isPop()) {
                new AddWechatDailog(context, tag, "综合内页").show();
            } else {

                // The number is copied and the success toast shown only when launchWeChat returns
                // true. A false result shows the other toast and copies nothing.
                boolean enable = WeChatLauncher.launchWeChat(context, tag.wechat_no);
                if (enable) {
                    ScreenUtils2.copyToClipboard(context, tag.wechat_no);
                    ToastUtils.showToast(context, "复制成功，正在跳转微信");
                } else {
                    ToastUtils.showToast(context, "请先安装微信");
                }
            }
        }
    }

    private void bind(WechatInfoEntity wechat) {
        if (wechat == null) {
            setOnClickListener(null);
            setVisibility(GONE);
        } else {
            // onClick reads this tag back, so it must be set before the click listener can fire.
            setTag(wechat);
            setOnClickListener(this);
            setVisibility(VISIBLE);
            ImageLoader.loadImage(getContext(), icon, wechat.icon, ImageLoader.userIconSetting);
            title.setText(wechat.title);
            action.setText(wechat.btn_text);
        }
    }

    /**
     * A null entity hides the row and removes its click listener. A non-null one shows it again.
     */
    public void setUp(WechatInfoEntity wechat, boolean showFooter) {
        bind(wechat);
    }
}
