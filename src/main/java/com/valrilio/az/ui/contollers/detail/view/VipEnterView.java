package com.valrilio.az.ui.contollers.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.valrilio.az.entries.detail.ExpertSubscribeInfo;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Chat-room banner announcing VIP experts who entered the room: the queued entries are shown one
 * after another, each for a fixed time, then the view hides again.
 */
public class VipEnterView extends AppCompatTextView {

    private static final long SHOW_TIME = 3000;

    private final LinkedList<ExpertSubscribeInfo> queue = new LinkedList<>();
    private boolean paused;

    private final Runnable nextRunnable = new Runnable() {
        @Override
        public void run() {
            showNext();
        }
    };

    public VipEnterView(Context context) {
        this(context, null);
    }

    public VipEnterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
        setVisibility(GONE);
    }

    /** Queues the entries; showing starts at once if nothing is showing. */
    public void setUp(List<ExpertSubscribeInfo> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        boolean idle = paused || (queue.isEmpty() && getVisibility() != VISIBLE);
        queue.addAll(new ArrayList<>(list));
        paused = false;
        if (idle) {
            showNext();
        }
    }

    private void showNext() {
        removeCallbacks(nextRunnable);
        if (paused) {
            return;
        }
        ExpertSubscribeInfo info = queue.poll();
        if (info == null) {
            setVisibility(GONE);
            return;
        }
        String text = !TextUtils.isEmpty(info.getContent()) ? info.getContent() : info.getUsername();
        setText(text);
        setVisibility(VISIBLE);
        postDelayed(nextRunnable, SHOW_TIME);
    }

    /** Holds the current entry; the queue is kept for a later setUp. */
    public void pause() {
        paused = true;
        removeCallbacks(nextRunnable);
    }

    /** Drops the queue and hides the view. */
    public void stop() {
        paused = true;
        queue.clear();
        removeCallbacks(nextRunnable);
        setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(nextRunnable);
        super.onDetachedFromWindow();
    }
}
