/*
 * Wraps one pinned message item in a FrameLayout that removes itself on a timer. create attaches
 * the message, and setupTextLiveItemView adopts the item view and its layout params and wires the
 * close button. Each attach to a window schedules run at the message's close time, measured
 * against server time, and detaching cancels it. Either the timer or a tap on the cancel button
 * calls dismiss. dismiss reports to the timeout listener while the view still has a parent, then
 * clears the message.
 */
package com.valrilio.az.ui.views.textlive;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.detail.textlive.StickLiveMessage;
import com.valrilio.az.utils.ScreenUtils2;

/**
 * @description: 置顶View
 */
public class StickTextLiveView extends FrameLayout implements Runnable, View.OnClickListener {
    private StickTextLiveView(Context context) {
        super(context);
    }

    private OnTimeOutListener timeOutListener;
    private OnUpdateBackgroundListener updateBackgroundListener;

    public OnUpdateBackgroundListener getUpdateBackgroundListener() {
        return updateBackgroundListener;
    }



    public void setOnTimeOutListener(OnTimeOutListener timeOutListener) {
        this.timeOutListener = timeOutListener;
    }

    public void setUpdateBackgroundListener(OnUpdateBackgroundListener updateBackgroundListener) {
        this.updateBackgroundListener = updateBackgroundListener;
    }

    public interface OnTimeOutListener {
        void onTimeOut(StickTextLiveView ticker, StickLiveMessage liveMsg, boolean isCancelByUser);
    }

    public interface OnUpdateBackgroundListener {
        void onBackgroundChanged(@DrawableRes int resId);
    }


    private StickLiveMessage stickLiveMessage;

    public StickLiveMessage getStickLiveMessage() {
        return stickLiveMessage;
    }

    public void setStickLiveMessage(StickLiveMessage stickLiveMessage) {
        this.stickLiveMessage = stickLiveMessage;
    }

    static StickTextLiveView create(Context context, @NonNull StickLiveMessage data) {
        StickTextLiveView stickTextLiveView = new StickTextLiveView(context);
        stickTextLiveView.setStickLiveMessage(data);
        return stickTextLiveView;
    }


    public void setupTextLiveItemView(@NonNull View itemView, View close, View margin) {
        removeAllViews();
        // Halves the item's top padding, e.g. 20 to 10; calling setup again on the same item
        // halves it again.
        itemView.setPadding(itemView.getPaddingLeft(), itemView.getPaddingTop() / 2, itemView.getPaddingRight(), itemView.getPaddingBottom());
        ViewGroup.LayoutParams itemViewLayoutParams = itemView.getLayoutParams();
        addView(itemView);
        // The wrapper takes the item's own layout params, read before addView, so it sizes in its
        // parent the way the item did.
        setLayoutParams(itemViewLayoutParams);
        if (close != null) {
            close.setVisibility(View.VISIBLE);
            close.setOnClickListener(this);
        }
        if (margin != null) {
            // Sets the margin view's top padding to 5 dp and keeps its other padding.
            margin.setPadding(margin.getPaddingLeft(), ScreenUtils2.dpToPx(margin.getContext(), 5), margin.getPaddingRight(), margin.getPaddingBottom());
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (stickLiveMessage != null) {
            // close_time is seconds and server time milliseconds: close_time 1000 with server time
            // 999000 gives 1000 ms; a past close time gives a delay of zero or less, so it runs at
            // once.
            long endDiff = stickLiveMessage.close_time * 1000L - ConfigManager.getServerTime();
            postDelayed(this, endDiff);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Prevents the timeout from firing after the view has left the window; attaching again
        // reschedules it.
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void run() {
        dismiss(false);
    }

    public void dismiss(boolean isCancelByUser) {
        removeCallbacks(this);
        // Without a parent the listener is not told. Because the message is cleared afterwards, a
        // second dismiss reports null, and later attaches schedule nothing.
        if (getParent() != null && timeOutListener != null) {
            timeOutListener.onTimeOut(this, stickLiveMessage, isCancelByUser);
        }
        stickLiveMessage = null;
    }

    @Override
    public void onClick(View v) {
        // Only a view with the iv_stick_cancel id dismisses, so the close view passed to setup
        // must carry that id.
        if (v.getId() == R.id.iv_stick_cancel) {
            dismiss(true);
        }

    }
}
