/*
 * Dialog that shows one promotional image from an EpNoticeAllEntity and reports view, close, click
 * and exit statistics tagged with its bd_type. The constructor sizes the image from the screen
 * width and the entity's ratio, loads it, and makes the content container visible when loading
 * either succeeds or fails. It then records the open time and wires the close button, the image,
 * which opens the entity url when present, and the container, which only dismisses. onDismiss
 * reports how long the dialog was open.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.valrilio.az.R;
import com.valrilio.az.entries.guess.EpNoticeAllEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.ui.contollers.equipment.common.utils.EquipmentHelper;
import com.valrilio.az.ui.views.RatioImageView;
import com.valrilio.az.ui.views.base.BaseDialog;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.image.listener.ImageRequestListener;

public class EpNormalDialog extends BaseDialog {
    private String bdType;
    private long openTime;

    public EpNormalDialog(Activity ctx, EpNoticeAllEntity data) {
        super(ctx,true);
        bdType = data.bd_type;
        setContentView(R.layout.dialog_ep_normal_dialog);
        View contentView = findViewById(R.id.ly_content);
        RatioImageView bgView = findViewById(R.id.iv_bg);
        ViewGroup.LayoutParams lp = bgView.getLayoutParams();
        if (lp != null) {
            // Width is a fraction of the screen width: a pic_screen_ratio of 0.8 on a 1080 px
            // screen gives 864 px, truncated to int.
            lp.width = (int) (ScreenUtils2.getScreenWidth() * data.getPic_screen_ratio());
        }
        // The ratio string is parsed into a pair, with 1 and 1 passed as the fallback values, and
        // the two numbers are handed to the image view.
        Integer[] ratio = EquipmentHelper.parseRatio(data.ratio,1,1);
        bgView.setRatio(ratio[0],ratio[1],0);

        ImageLoader.loadImageWithListener(getContext(), bgView, data.pic, ImageLoader.transparentSetting, new ImageRequestListener() {
            @Override
            public void onProgress(long loadedSize, long totalSize, boolean canceled) {

            }

            @Override
            public void onImageFailed(String url, Exception e) {
                contentView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onImageReady(Drawable resource, boolean firstResource) {
                contentView.setVisibility(View.VISIBLE);
            }
        });

        // Taken after the load starts, so the exit report measures from here to dismissal.
        openTime = System.currentTimeMillis();
        StatisticsReporter.report(bdType, "进入页面", null);

        findViewById(R.id.iv_close).setOnClickListener((v)->{
            StatisticsReporter.report(bdType, "点击关闭", null);
            dismiss();
        });
        bgView.setOnClickListener((v)->{
            dismiss();
            // Only a non-empty url produces a click report and opens a page; otherwise the tap
            // just closes the dialog.
            if (!TextUtils.isEmpty(data.url)) {
                StatisticsReporter.report(bdType, "点击内容", new StatisticsParams()
                        .setUrl(data.url));
                ListUtils.openUrl(v.getContext(),data.url,bdType);
            }
        });

        // Taps on the container outside the image dismiss it without any click report.
        contentView.setOnClickListener((v)->{
            dismiss();
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Every way of closing passes through here, so each dialog sends one exit report with its
        // duration.
        StatisticsReporter.report(bdType, "退出页面", new StatisticsParams()
                .setDuration(StatisticsReporter.calcDuration(openTime , System.currentTimeMillis())));
    }
}
