/*
 * A dialog whose title, description and image are filled by bind after construction. Its save
 * button asks for storage permission and then saves the bound image through the host activity. Its
 * WeChat button launches WeChat with the bound number, copies it and dismisses. Without a bind,
 * save does nothing and the launch gets a null number.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessFootballWorldCupSetEntry;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.base.BaseDialog;
import com.valrilio.app.utils.AndPermissionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.WeChatLauncher;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.image.cache.ImageSaver;

import java.util.ArrayList;
import java.util.List;

public class AddWechatDailog2 extends BaseDialog {
    private Activity activity;
    private String from;
    private ImageView wechatImage;
    private GuessFootballWorldCupSetEntry.Pop pop;
    private TextView titleView;
    private TextView desView;


    public AddWechatDailog2(Activity ctx, String source) {
        super(ctx, true);
        setContentView(R.layout.dialog_add_wechat2);
        activity = ctx;
        from = source;
        // Looks up the views in the constructor so that bind, which returns this for chaining, can
        // write to them straight away.
        setupViews();
    }

    public AddWechatDailog2 bind(GuessFootballWorldCupSetEntry.Pop wcPop) {
        pop = wcPop;
        // A null pop leaves the layout's default text and image. It also keeps pop null for
        // saveImage and copyWechatNo.
        if (pop != null) {
            titleView.setText(pop.t);
            desView.setText(pop.s);
            ImageLoader.loadImage(wechatImage, pop.p);
        }
        return this;
    }

    public void setupViews() {
        wechatImage =  findViewById(R.id.iv_wechat);
        titleView = findViewById(R.id.tv_title);
        desView =  findViewById(R.id.tv_des);

        findViewById(R.id.fl_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveImage();
            }
        });

        findViewById(R.id.tv_goto_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyWechatNo();
            }
        });
    }

    public void copyWechatNo() {
        String wechatNo = null;
        if (pop != null) {
            wechatNo = pop.o;
        }
        // The launcher's result alone decides whether the number is copied and the dialog closes,
        // or the install prompt toast shows.
        if (WeChatLauncher.launchWeChat(activity, wechatNo)) {
            ScreenUtils2.copyToClipboard(activity, wechatNo);
            ToastUtils.showToast(activity, "复制成功，正在跳转微信");
            dismiss();
        } else {
            ToastUtils.showToast(activity, "请先安装微信");
        }
    }

    public void saveImage() {
        String url = null;
        if (pop != null) {
            url = pop.p;
        }
        // Returns before any permission prompt when there is no URL.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        List<AndPermissionUtils.PermissionInfo> permissionInfos = new ArrayList<>();
        permissionInfos.add(new AndPermissionUtils.PermissionInfo("android.permission.WRITE_EXTERNAL_STORAGE", getContext().getString(R.string.permission_guide_name_storage)));
        // url is reassigned above, so it is not effectively final. The anonymous listener needs
        // this final copy to capture it.
        final String saveUrl = url;
        AndPermissionUtils.requestPermissions(getHostActivity(), permissionInfos, "用于你在上传头像、发布图片评论、清除缓存或在使用过程中下载内容等功能", new AndPermissionUtils.PermissionResultListener() {
            @Override
            public void onRequestPermissionSuccess() {
                // The same pop.p value that bind loads into the image is saved, and only after the
                // permission is granted. The failure callback does nothing, so a denial ends
                // silently.
                ImageSaver.save(AddWechatDailog2.this.getHostActivity(), saveUrl);

            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions, List<String> neverAskPermissions, List<String> neverAskPermissionsSimpleNames) {

            }
        });

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
