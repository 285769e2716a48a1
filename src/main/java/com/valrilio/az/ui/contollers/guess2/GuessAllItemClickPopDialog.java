/*
 * Shows a dialog with a nine-patch background image and at most two list rows built from an
 * EpNoticeAllEntity, and reports entry, exit and stay duration. The constructor binds the entity:
 * bindEntity sets the content view, records startTime, sizes the background and shows the dialog
 * itself when conditions allow. The dismissed flag is shared by onStop, onDismiss and bindEntity,
 * so bindEntity will not show a dialog that was already stopped or dismissed. A tap on the
 * background, on the close button or on any adapter action dismisses it.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.guess.EpNoticeAllEntity;
import com.valrilio.az.entries.guess.GuessSaishiEntry;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.guess.GuessAdapterViewHolder;
import com.valrilio.az.ui.adapters.guess.GuessAllItemClickAdapter;
import com.valrilio.az.ui.views.base.BaseDialog;
import com.valrilio.az.ui.views.recycler.WrapLinearLayoutManager;
import com.valrilio.app.utils.Analytics.StatisticsReporter;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.image.DrawableUpdater;
import com.valrilio.app.utils.image.ImageLoader;

public class GuessAllItemClickPopDialog extends BaseDialog {
    private boolean dismissed;
    private String page;
    private long startTime;
    ImageView ivBg;

    @Override
    public void onDismiss(DialogInterface dialog) {
        dismissed=true;
        super.onDismiss(dialog);
        long time = System.currentTimeMillis();
        // The exit event reports its duration measured from the startTime set in bindEntity.
        StatisticsReporter.trackEvent(page, "退出页面",
                new StatisticsParams().setDuration(StatisticsReporter.formatDuration(startTime, time)));
    }

    public GuessAllItemClickPopDialog(Activity context, @Nullable EpNoticeAllEntity entity, String page) {
        super(context, true);
        this.page = page;
        // With a null entity no layout is inflated and show is never called here.
        if (entity != null) bindEntity(entity);
    }

    @Override
    public void onStop() {
        dismissed = true;

    }

    private void bindEntity(@NonNull EpNoticeAllEntity entity) {
        setContentView(R.layout.dialog_ep_new_ac_dialog);

        startTime = System.currentTimeMillis();
        StatisticsReporter.trackEvent(page, "进入页面", null);


        final View contentLayout = findViewById(R.id.ly_content);
        ivBg = findViewById(R.id.iv_bg);
        RecyclerView recyclerView = findViewById(R.id.recycle);
        ViewGroup.LayoutParams lp = ivBg.getLayoutParams();
        // The width is the screen width times the entity ratio, minus 40dp, capped at 1125px. For
        // example, a 1080px screen with ratio 0.9 gives 972px; if 40dp converts to 120px, the
        // width is 852px, which is under the cap.
        if (lp != null) {
            //屏幕宽 * 比例 - 边距
            lp.width = (int) ((ScreenUtils2.getScreenWidth() * entity.getPic_screen_ratio()) - ScreenUtils2.dpToPx(getContext(), 40));
            //限制
            lp.width = Math.min(lp.width, 1125);
        }
        // The updater receives the computed width, and the content layout is made visible only
        // when the drawable is applied.
        ImageLoader.loadStretchableNinePatch(ivBg, entity.pic, new int[]{0, 0}, new int[]{-200, -100}, null, new DrawableUpdater(lp.width) {
            @Override
            public void applyToDrawable(Drawable drawable, float ratio) {
                contentLayout.setVisibility(View.VISIBLE);
                ivBg.setBackground(drawable);

                ViewGroup.MarginLayoutParams lp2 = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
                // The top margin is the entity's content_top_margin (1 when it is zero or less)
                // times 660, then scaled by the image ratio. For example, a margin of 0 with ratio
                // 0.5 gives 660, then 330px.
                lp2.topMargin = (int) ((lp2.topMargin = (int) ((entity.content_top_margin <= 0 ? 1 : entity.content_top_margin) * 660)) * ratio);
            }
        });
        ivBg.setOnClickListener(d -> dismiss());

        findViewById(R.id.iv_close).setOnClickListener(d -> dismiss());

        GuessAllItemClickAdapter adapter = new GuessAllItemClickAdapter(getContext(), entity.user_type, page, itemActionListener, true) {
            @Override
            public int getItemCountHF() {
                // Caps the list at two rows, however many the adapter holds.
                return Math.min(2, super.getItemCountHF());
            }
        };
        adapter.setFromTime(startTime);
        recyclerView.setLayoutManager(new WrapLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        adapter.updateFromNotice(entity, true);

        Activity activity = getActivity();
        // The dialog is shown only if the host activity exists and is not finishing, the dialog is
        // not already showing, and it has not been marked dismissed.
        if (activity != null && !activity.isFinishing() && !isShowing() && !dismissed) show();
    }

    /**
     * Each item action closes the dialog, whatever its result or message.
     */
    private GuessAdapterViewHolder.ItemActionListener itemActionListener = new GuessAdapterViewHolder.ItemActionListener() {
        @Override
        public void onUserClick(boolean success, String msg) {
            dismiss();
        }

        @Override
        public void onSchemeClick(@NonNull GuessSaishiEntry entry, boolean isSubscribe, boolean isUpdate, String msg) {
            dismiss();
        }

        @Override
        public void onMoreClick() {
            dismiss();
        }
    };
}
