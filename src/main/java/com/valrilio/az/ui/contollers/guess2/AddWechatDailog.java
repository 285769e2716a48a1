/*
 * A dialog that shows a promotional image sized to the screen. Tapping the image launches WeChat,
 * copies the number to the clipboard and closes the dialog. The close button just dismisses it. An
 * enter event is reported at construction, clicks as they happen, and an exit event with its
 * duration in onDismiss.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.WechatInfoEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.base.BaseDialog;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.WeChatLauncher;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.ImageSetting;

public class AddWechatDailog extends BaseDialog {
    private Activity activity;
    private String from;
    private WechatInfoEntity info;
    private ImageView contentImage;

    private long startTime;

    public AddWechatDailog(Activity ctx, WechatInfoEntity info, String source) {
        super(ctx, true);
        setContentView(R.layout.dialog_add_wechat);
        activity = ctx;
        from = source;
        // With null info, setupViews is skipped: no image loads and neither button gets a
        // listener. The enter event is still reported.
        if (info != null) {
            this.info = info;
            setupViews();
        }
        // Timed from construction rather than from showing, so the exit duration includes any
        // delay before show.
        startTime = System.currentTimeMillis();
        StatisticsReporter.trackPage("客服弹窗","进入页面", new StatisticsParams().setFrom(from));
    }

    public void setupViews() {
        // The width is the screen width minus 72dp, and the height keeps a 3:4 ratio. Example:
        // 1080px at density 3 gives 1080-216=864 wide and 864*4/3=1152 high. Multiplying before
        // dividing avoids losing precision in integer math.
        int contentWidth = ScreenUtils2.getScreenWidth() - ScreenUtils2.dpToPx(activity, 72);
        int contentHeight = contentWidth * 4 / 3;
        RelativeLayout lyContent = findViewById(R.id.ly_content);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) lyContent.getLayoutParams();
        lp.height = contentHeight;
        lp.width = contentWidth;
        lyContent.setLayoutParams(lp);

        contentImage = findViewById(R.id.iv_content);
        // DATA caches the downloaded source on disk before decoding. One drawable covers the
        // placeholder, error and fallback states.
        ImageSetting imageSetting = new ImageSetting.ImageSettingBuilder()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(R.drawable.loadimage_large_default)
                .error(R.drawable.loadimage_large_default)
                .fallback(R.drawable.loadimage_large_default)
                .build();
        ImageLoader.displayImage(getContext(), contentImage, info.pop_pic, imageSetting, null, null);

        findViewById(R.id.iv_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is recorded before the empty check, so it counts even when no number
                // exists.
                StatisticsReporter.trackClick("客服弹窗","点击复制跳转",new StatisticsParams().setFrom(from));
                if (TextUtils.isEmpty(info.wechat_no)) {
                    return;
                }
                if (activity != null) {
                    copyWechatNo(activity, info.wechat_no);
                }
            }
        });

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close click is sent with null params, unlike the other events, which carry
                // from.
                StatisticsReporter.trackClick("客服弹窗","点击关闭",null);
                dismiss();
            }
        });
    }

    public void copyWechatNo(final Activity context, String wchatNo) {
        // Copying, the toast and dismissing happen only when the launch reports success; otherwise
        // only the install prompt toast shows.
        if (WeChatLauncher.launchWeChat(context, wchatNo)) {
            ScreenUtils2.copyToClipboard(context, wchatNo);
            ToastUtils.showToast(context, "复制成功，正在跳转微信");
            dismiss();
        } else {
            ToastUtils.showToast(context, "请先安装微信");
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The duration runs from construction to this callback.
        String duration = StatisticsReporter.formatDuration(startTime, System.currentTimeMillis());
        StatisticsReporter.trackPage("客服弹窗","退出页面",new StatisticsParams().setDuration(duration).setFrom(from));
    }
}
