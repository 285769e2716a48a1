/*
 * Shows a notice dialog built from an EpNoticeAllEntity: a background image, a text block that
 * joins title and sub_title, and a coupon line shown only when a coupon is present. Both image
 * callbacks make ly_content visible, so the text block appears whether the image loads or fails.
 * Tapping the image dismisses the dialog and, when entry.url is non-empty, reports the click and
 * opens the URL, while tapping the text block or the close button only dismisses it. Every report
 * uses entry.bd_type as its key, and onDismiss adds the time since construction.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.EpNoticeAllEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.ui.views.base.BaseDialog;
import com.valrilio.az.ui.views.guess2.GradientTextView;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.image.listener.ImageRequestListener;

public class EpAbBlackBackDialog extends BaseDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Event key for all reports from this dialog, taken from entry.bd_type.
     */
    private String statType;
    /**
     * Set in the constructor and read in onDismiss to work out how long the dialog stayed open.
     */
    private long enterTime;

    public EpAbBlackBackDialog(Activity activity, EpNoticeAllEntity entry) {
        super(activity, true);
        statType = entry.bd_type;
        setContentView(R.layout.dialog_ep_ab_black_back);
        View contentLayout = findViewById(R.id.ly_content);
        ImageView ivBg = (ImageView) findViewById(R.id.iv_bg);
        ImageLoader.loadImage(getContext(), ivBg, entry.pic, ImageLoader.transparentSetting, new ImageRequestListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onImageFailed(String url, Exception e) {
                if (PatchProxy.proxy(new Object[]{url, e}, this, changeQuickRedirect, false, 18153,
                        new Class[]{String.class, Exception.class}, void.class).isSupported) {
                    return;
                }
                // Failure also reveals the content, so a missing picture does not leave the text
                // hidden.
                contentLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onImageReady(Drawable drawable, boolean isFromMemoryCache) {
                if (PatchProxy.proxy(new Object[]{drawable, new Byte(isFromMemoryCache ? (byte) 1 : (byte) 0)}, this,
                        changeQuickRedirect, false, 18154, new Class[]{Drawable.class, boolean.class},
                        void.class).isSupported) {
                    return;
                }
                contentLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onProgress(long current, long total, boolean isInvalidationHappened) {

            }
        });
        // Null title and sub_title count as empty strings.
        String title = "";
        if (entry.title != null) {
            title = entry.title;
        }
        String desc = "";
        if (entry.sub_title != null) {
            desc = entry.sub_title;
        }
        // The newline goes in only when both parts are present: "A" and "B" give "A\nB", "A" alone
        // gives "A", and both null give "".
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(desc)) {
            title += "\n";
        }
        String price = title + desc;
        GradientTextView tvTitle = (GradientTextView) contentLayout.findViewById(R.id.tv_title);
        tvTitle.setText(price);
        // Taken just before the opening report, so the duration in onDismiss is measured from this
        // point.
        enterTime = System.currentTimeMillis();
        StatisticsReporter.report(statType, "进入页面", null);
        findViewById(R.id.iv_close).setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18152, new Class[]{View.class},
                    void.class).isSupported) {
                return;
            }
            StatisticsReporter.report(statType, "点击关闭", null);
            dismiss();
        });
        ivBg.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{entry, v}, this, changeQuickRedirect, false, 18151,
                    new Class[]{EpNoticeAllEntity.class, View.class}, void.class).isSupported) {
                return;
            }
            // The dialog always closes; with an empty or null url nothing is reported and no page
            // is opened.
            dismiss();
            if (!TextUtils.isEmpty(entry.url)) {
                StatisticsReporter.report(statType, "点击内容", new StatisticsParams().setUrl(entry.url));
                ListUtils.openUrl(v.getContext(), entry.url, statType);
            }
        });
        contentLayout.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18150, new Class[]{View.class},
                    void.class).isSupported) {
                return;
            }
            dismiss();
        });
        TextView tvCoupon = (TextView) contentLayout.findViewById(R.id.tv_coupon);
        tvCoupon.setText(entry.coupon);
        // The coupon row collapses when entry.coupon is null or empty.
        tvCoupon.setVisibility(TextUtils.isEmpty(entry.coupon) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 18149,
                new Class[]{DialogInterface.class}, void.class).isSupported) {
            return;
        }
        super.onDismiss(dialog);
        // Runs for every dismissal, whether it comes from the close button, a tap on the image or
        // a tap on the text block.
        StatisticsReporter.report(statType, "退出页面", new StatisticsParams()
                .setDuration(StatisticsReporter.calcDuration(enterTime, System.currentTimeMillis())));
    }
}
