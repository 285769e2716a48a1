/*
 * Queues incoming gifts on the main thread and places them in rows during each check pass. A pass
 * first removes rows whose gift has expired, then drains the queue in order. The checkTask repeats
 * every CHECK_INTERVAL while rows or queued gifts remain and stops once both are empty; the next
 * gift or resume starts it again. A release ends everything.
 */
package com.valrilio.az.ui.contollers.detail.view.rewardlayout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.LinearLayout;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.detail.live.reward.RewardItem;
import com.valrilio.az.ui.contollers.detail.view.rewardlayout.model.BaseRewardItem;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Shows incoming gifts as rows (at most MAX_ROWS at once). A gift equal to one on screen (as the
 * binder judges) refreshes that row instead of adding one; rows the binder finds expired are
 * taken down on each check; waiting gifts fill freed rows. Paused, nothing is added or removed.
 */
public class RewardLayout extends LinearLayout implements RewardListener {

    /** How each gift is drawn and compared. */
    public interface ItemBinder<T> {
        void playEntrance(View view);

        AnimationSet createEntranceAnimation();

        void onItemShown(T item);

        void onItemHidden(T item);

        View bindView(View itemView, T item);

        View bindGift(View giftView, T item);

        T copyItem(T item);

        boolean isSameItem(T first, T second);

        boolean isExpired(T item);
    }

    private static final int MAX_ROWS = 2;
    private static final long CHECK_INTERVAL = 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LinkedList<RewardItem> waiting = new LinkedList<>();
    private final List<View> rows = new ArrayList<>();
    private ItemBinder<RewardItem> binder;
    private boolean paused;
    private boolean released;

    /**
     * Reschedules itself only while something is on screen or queued, so the one-second chain ends
     * on its own when idle.
     */
    private final Runnable checkTask = new Runnable() {
        @Override
        public void run() {
            check();
            if (!released && (!rows.isEmpty() || !waiting.isEmpty())) {
                handler.postDelayed(this, CHECK_INTERVAL);
            }
        }
    };

    public RewardLayout(Context context) {
        this(context, null);
    }

    public RewardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setGiftAdapter(ItemBinder<RewardItem> binder) {
        this.binder = binder;
    }

    @Override
    public void onRewardItem(final BaseRewardItem base) {
        // Gifts of any other BaseRewardItem type are ignored, as is anything that arrives after
        // release.
        if (!(base instanceof RewardItem) || released) {
            return;
        }
        // Posted to the main looper, so waiting and rows are only touched on that thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                waiting.add((RewardItem) base);
                check();
                // Removing before posting keeps at most one pending check, and each new gift
                // pushes the next periodic check a full interval later.
                handler.removeCallbacks(checkTask);
                handler.postDelayed(checkTask, CHECK_INTERVAL);
            }
        });
    }

    private void check() {
        if (binder == null || paused || released) {
            return;
        }
        // Walks backwards so that removing by index does not skip the next row. A row with no tag
        // is taken down together with the expired ones.
        for (int i = rows.size() - 1; i >= 0; i--) {
            View row = rows.get(i);
            RewardItem shown = (RewardItem) row.getTag();
            if (shown == null || binder.isExpired(shown)) {
                rows.remove(i);
                removeView(row);
                binder.onItemHidden(shown);
            }
        }
        while (!waiting.isEmpty()) {
            RewardItem item = waiting.peek();
            View same = findRow(item);
            // A gift matching a shown row is taken off the queue and bound into that row, without
            // using up a row slot.
            if (same != null) {
                waiting.poll();
                binder.bindView(same, item);
                binder.bindGift(same, item);
                continue;
            }
            // When all rows are full, the head of the queue blocks the rest. With rows A and B and
            // a queue of [C, A'], A' waits behind C even though it matches row A.
            if (rows.size() >= MAX_ROWS) {
                break;
            }
            waiting.poll();
            RewardItem copy = binder.copyItem(item);
            // Uses the binder's copy when there is one, otherwise the queued gift itself.
            RewardItem shown = copy != null ? copy : item;
            View row = LayoutInflater.from(getContext()).inflate(R.layout.item_reward_gift_row, this, false);
            binder.bindView(row, shown);
            binder.bindGift(row, shown);
            rows.add(row);
            addView(row);
            AnimationSet entrance = binder.createEntranceAnimation();
            if (entrance != null) {
                row.startAnimation(entrance);
            }
            binder.playEntrance(row);
            binder.onItemShown(shown);
        }
    }

    private View findRow(RewardItem item) {
        for (View row : rows) {
            if (binder.isSameItem((RewardItem) row.getTag(), item)) {
                return row;
            }
        }
        return null;
    }

    /**
     * Gifts still queue while paused, but check does nothing until resume.
     */
    public void pause() {
        paused = true;
        handler.removeCallbacks(checkTask);
    }

    /**
     * Runs a check at once instead of waiting a full interval.
     */
    public void resume() {
        paused = false;
        if (!released) {
            handler.removeCallbacks(checkTask);
            handler.post(checkTask);
        }
    }

    /** Stops for good: queued gifts are dropped and the rows removed. */
    public void release() {
        released = true;
        // Clearing with null also drops gift posts not yet run, so nothing is added after release.
        handler.removeCallbacksAndMessages(null);
        waiting.clear();
        rows.clear();
        removeAllViews();
    }
}
