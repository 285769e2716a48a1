/*
 * Shows a coupon-style notice dialog built from an EpNoticeAllEntity, with the caller choosing the
 * event key and name that every report carries. The constructor records the opening, loads the
 * background image, and fills the description and price fields by position from two string lists.
 * Both image callbacks reveal ly_content, so the text shows whether or not the image loads. The
 * image, the content block and the close button all dismiss the dialog; the image also opens
 * entry.url when it is non-empty, and onDismiss reports how long the dialog was open.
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
import com.valrilio.az.ui.views.VerDirTextView;
import com.valrilio.az.ui.views.base.BaseDialog;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.image.listener.ImageRequestListener;

import java.util.List;

public class EpFailBackDialog extends BaseDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * statKey and statName come from the caller and are attached to every report, including the
     * one in onDismiss.
     */
    private String statKey;
    private String statName;
    private long enterTime;

    public EpFailBackDialog(Activity activity, EpNoticeAllEntity entry, String statKey, String statName) {
        super(activity, true);
        this.statKey = statKey;
        this.statName = statName;
        // The time is taken before the layout is set, so the duration reported on dismiss also
        // covers building the views.
        enterTime = System.currentTimeMillis();
        StatisticsReporter.report(statKey, "进入页面", new StatisticsParams().setName(statName));
        setContentView(R.layout.dialog_ep_old_fail_coupon_back);
        View contentLayout = findViewById(R.id.ly_content);
        ImageView ivBg = (ImageView) findViewById(R.id.iv_bg);
        ImageLoader.loadImage(getContext(), ivBg, entry.pic, ImageLoader.transparentSetting, new ImageRequestListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onImageFailed(String url, Exception e) {
                if (PatchProxy.proxy(new Object[]{url, e}, this, changeQuickRedirect, false, 18161,
                        new Class[]{String.class, Exception.class}, void.class).isSupported) {
                    return;
                }
                // Revealing the content on failure keeps the text usable when the picture cannot
                // be loaded.
                contentLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onImageReady(Drawable drawable, boolean isFromMemoryCache) {
                if (PatchProxy.proxy(new Object[]{drawable, new Byte(isFromMemoryCache ? (byte) 1 : (byte) 0)}, this,
                        changeQuickRedirect, false, 18162, new Class[]{Drawable.class, boolean.class},
                        void.class).isSupported) {
                    return;
                }
                contentLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onProgress(long current, long total, boolean isInvalidationHappened) {

            }
        });
        VerDirTextView tvDes1 = (VerDirTextView) findViewById(R.id.tv_des1);
        VerDirTextView tvDes2 = (VerDirTextView) findViewById(R.id.tv_des2);
        // Only the first two entries are used, for tv_des1 and tv_des2; extra entries are ignored,
        // and a missing or short list leaves those views with their layout text.
        List<String> sub_title_array = entry.sub_title_array;
        if (sub_title_array != null) {
            if (sub_title_array.size() > 0) {
                tvDes1.setText(entry.sub_title_array.get(0));
            }
            if (entry.sub_title_array.size() > 1) {
                tvDes2.setText(entry.sub_title_array.get(1));
            }
        }
        TextView tvPrice = (TextView) findViewById(R.id.tv_price);
        TextView tvPriceUnit = (TextView) findViewById(R.id.tv_price_unit);
        TextView tvCoupon = (TextView) findViewById(R.id.tv_coupon);
        TextView tvDate = (TextView) findViewById(R.id.tv_date);
        // Positions map to views: 0 is the price, 1 the price unit, 2 the coupon, 3 the date. For
        // example ["9.9","u"] sets the price and unit, and coupon and date keep their layout text.
        List<String> e_text = entry.e_text;
        if (e_text != null) {
            if (e_text.size() > 0) {
                tvPrice.setText(entry.e_text.get(0));
            }
            if (entry.e_text.size() > 1) {
                tvPriceUnit.setText(entry.e_text.get(1));
                // The unit view is made visible only when a second entry exists.
                tvPriceUnit.setVisibility(View.VISIBLE);
            }
            if (entry.e_text.size() > 2) {
                tvCoupon.setText(entry.e_text.get(2));
            }
            if (entry.e_text.size() > 3) {
                tvDate.setText(entry.e_text.get(3));
            }
        }
        findViewById(R.id.iv_close).setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{statKey, statName, v}, this, changeQuickRedirect, false, 18160,
                    new Class[]{String.class, String.class, View.class}, void.class).isSupported) {
                return;
            }
            StatisticsReporter.report(statKey, "点击关闭", new StatisticsParams().setName(statName));
            dismiss();
        });
        ivBg.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{entry, statKey, statName, v}, this, changeQuickRedirect, false, 18159,
                    new Class[]{EpNoticeAllEntity.class, String.class, String.class, View.class},
                    void.class).isSupported) {
                return;
            }
            // The dialog always closes; the click is reported and the URL opened only when
            // entry.url is non-empty, with statKey as the source for openUrl.
            dismiss();
            if (!TextUtils.isEmpty(entry.url)) {
                StatisticsReporter.report(statKey, "点击内容", new StatisticsParams().setUrl(entry.url).setName(statName));
                ListUtils.openUrl(v.getContext(), entry.url, statKey);
            }
        });
        contentLayout.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18158, new Class[]{View.class},
                    void.class).isSupported) {
                return;
            }
            // A tap on the content block closes the dialog without any click report; onDismiss
            // still records the exit.
            dismiss();
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 18157,
                new Class[]{DialogInterface.class}, void.class).isSupported) {
            return;
        }
        super.onDismiss(dialog);
        // Runs on every dismissal path and reports the time from enterTime to now, together with
        // statName.
        StatisticsReporter.report(statKey, "退出页面", new StatisticsParams()
                .setName(statName)
                .setDuration(StatisticsReporter.calcDuration(enterTime, System.currentTimeMillis())));
    }
}
