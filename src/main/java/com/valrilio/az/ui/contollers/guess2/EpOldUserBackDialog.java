/*
 * Shows a dialog filled from an EpNoticeAllEntity: a background image, name, title, subtitle, and
 * up to three e_text strings placed in the number, unit and description views. The content view is
 * made visible once the background image load either finishes or fails. Statistics events tagged
 * with from and statName are reported when the dialog is built, on the close button, on a
 * background tap that has a URL, and on dismiss. The dismiss report carries the time since
 * startTime, which the constructor sets.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.az.entries.guess.EpNoticeAllEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.ui.views.base.BaseDialog;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.image.listener.ImageRequestListener;

import java.util.List;

public class EpOldUserBackDialog extends BaseDialog {
    private String from;
    private String statName;
    /**
     * Set in the constructor next to the entry report; onDismiss measures the reported duration
     * from it.
     */
    private long startTime;

    public EpOldUserBackDialog(final Activity activity, final EpNoticeAllEntity entity, String from, String statName) {
        super(activity, true);
        this.from =from;
        this.statName = statName;
        setContentView(R.layout.dialog_ep_old_user_back);
        final View contentView = findViewById(R.id.ly_content);
        ImageView ivBg = findViewById(R.id.iv_bg);
        // Both the ready and the failed callbacks make contentView visible, so the text shows even
        // when the picture cannot be loaded.
        ImageLoader.loadImage(getContext(), ivBg, entity.pic, ImageLoader.transparentSetting, new ImageRequestListener() {
            @Override
            public void onProgress(long current, long total, boolean immediately) {

            }

            @Override
            public void onImageReady(Drawable drawable, boolean isFirstResource) {
                contentView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onImageFailed(String uri, Exception exception) {
                contentView.setVisibility(View.VISIBLE);
            }
        });

        TextView tvUserName = findViewById(R.id.tv_user_name);
        tvUserName.setText(entity.name);

        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(entity.title);

        TextView tvSubTitle = findViewById(R.id.tv_sub_title);
        tvSubTitle.setText(entity.sub_title);

        TextView tvNum = findViewById(R.id.tv_num);
        TextView tvUnit = findViewById(R.id.tv_unit);
        TextView tvDes = findViewById(R.id.tv_des);
        // Each slot is filled only if the list is long enough. For example, a two-item list sets
        // number and unit and leaves the description as the layout has it. A null list leaves all
        // three unchanged.
        List<String> eText = entity.e_text;
        if (eText != null) {
            if (eText.size() > 0) {
                tvNum.setText(entity.e_text.get(0));
            }
            if (entity.e_text.size() > 1) {
                tvUnit.setText(entity.e_text.get(1));
            }
            if (entity.e_text.size() > 2) {
                tvDes.setText(entity.e_text.get(2));
            }
        }

        // Captured together with the entry report, so the duration sent on dismiss covers the
        // whole time the dialog was open.
        startTime = System.currentTimeMillis();
        StatisticsReporter.report(from, "进入页面", new StatisticsParams().setName(statName));

        // Reports the close event before dismissing.
        findViewById(R.id.iv_close).setOnClickListener(v -> {
            StatisticsReporter.report(from, "点击关闭", new StatisticsParams().setName(statName));
            dismiss();
        });

        // Dismisses first, then reports and opens the content only for a non-empty url; with an
        // empty url a tap just closes the dialog.
        ivBg.setOnClickListener(v -> {
            dismiss();
            if (!TextUtils.isEmpty(entity.url)) {
                StatisticsReporter.report(from, "点击内容", new StatisticsParams().setUrl(entity.url).setName(statName));
                ListUtils.openContent(v.getContext(), entity.url, from);
            }
        });

        // A tap on the text area only dismisses, with no click report of its own.
        contentView.setOnClickListener(v -> {
            dismiss();
        });


    }

    /**
     * Sends the exit event with the elapsed time from startTime to now, as computed by
     * StatisticsReporter.elapsedTime.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        StatisticsReporter.report(from, "退出页面", new StatisticsParams().setName(statName)
                .setDuration(StatisticsReporter.elapsedTime(startTime, System.currentTimeMillis())));
    }
}
