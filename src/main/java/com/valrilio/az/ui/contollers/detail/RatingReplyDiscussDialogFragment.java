/*
 * Extends the reply-discuss dialog with a header that shows a rating target's avatar, name,
 * description and star rating. setDialogData stores the rating data and passes the rest to
 * setupReplyWithOptions. bindViews then fills the header from that data, or hides it when none is
 * set. The dialog registers with EventBus in initViews and unregisters in onDismiss. While it is
 * registered, a RatingEvent with the same stats_id updates both the stored star and the rating
 * bar.
 */
package com.valrilio.az.ui.contollers.detail;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.detail.DiscussRoom;
import com.valrilio.az.entries.detail.RatingDiscussDialogData;
import com.valrilio.az.entries.event.RatingEvent;
import com.valrilio.az.ui.views.RatingView;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RatingReplyDiscussDialogFragment extends ReplyDiscussDialogFragment {
    /**
     * Null until setDialogData is called; while it is null the header is hidden, and avatar taps
     * and rating events are ignored.
     */
    private RatingDiscussDialogData ratingData;
    private View ratingPart;
    private ImageView userAvatar;
    private TextView nameView;
    private TextView desView;
    private RatingView ratingBar;

    @Override
    public void initViews() {
        super.initViews();
        String preText=ConfigManager.getConfig().getComment().pf_input_tip_pop;
        inputEdit.setHint(preText);
        // Paired with the unregister in onDismiss; the pair must stay matched, because EventBus
        // throws if the same subscriber is registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_publish_rating_discuss;
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        ratingPart = view.findViewById(R.id.cl_rating_part);
        userAvatar = view.findViewById(R.id.iv_user);
        // Opens the rating data's url and passes this dialog's source along with it.
        userAvatar.setOnClickListener(v -> {
            if (ratingData != null) {
                ListUtils.openUrl(v.getContext(), ratingData.url, getFrom());
            }
        });
        nameView = view.findViewById(R.id.tv_name);
        desView = view.findViewById(R.id.tv_des);
        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            hideKeyboardAndDismiss();
        });
        ratingBar = view.findViewById(R.id.rating_bar);
        // Star changes are forwarded to the listener carried in the rating data, so the caller
        // decides what a change does.
        ratingBar.setOnRatingChangeListener((star, starRate) -> {
            RatingView.RatingChangeListener listener = ratingData.listener;
            if (listener != null) {
                listener.onRatingChanged(star, starRate);
            }
        });
        // The header is filled once at bind time; later star updates arrive through
        // onScoreSuccessChanged.
        if (ratingData != null) {
            ImageLoader.loadImage(userAvatar, ratingData.icon);
            nameView.setText(ratingData.name);
            desView.setText(ratingData.des);
            ratingBar.setRatingScore(ratingData.star);
        } else {
            ratingPart.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the rating bar can be updated directly; events for any
     * other stats_id are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScoreSuccessChanged(RatingEvent event) {
        if (ratingData != null) {
            if (TextUtils.equals(event.mStatsId, ratingData.stats_id)) {
                String star = event.mStar;
                ratingData.star = star;
                ratingBar.setRatingScore(star);
            }
        }
    }

    /**
     * bindViews reads ratingData only once, so this must run before the views are bound for the
     * header to show.
     */
    public void setDialogData(RatingDiscussDialogData ratingData,
                              String subjectId,
                              DiscussBean replyDiscuss,
                              List<DiscussRoom> comments,
                              List<String> candidateImages, int limit, boolean enableComment) {
        this.ratingData = ratingData;
        super.setupReplyWithOptions(subjectId, replyDiscuss, comments, candidateImages, limit, enableComment);
    }
}
