/*
 * Queues reward items and animates each one into one of a fixed number of stacked slots, where a
 * counter pulses upward in steps before the row fades out. Items enter pendingEntities through
 * addEntity, the prepend methods or onRewardItem, and fillSlots and showNextEntity take them from
 * the tail of that list while a slot is free. A shown view slides in from the left, then
 * playScaleAnimation and animateRewardCount repeat until the counter reaches the item's index. A
 * posted runnable then fades the view, and recycleView frees its slot, pools the view by layout id
 * and shows the next pending item. Per-view state lives in view tags under the three id keys, and
 * an Adapter must be set before anything is shown.
 */
package com.valrilio.az.ui.contollers.detail.view.rewardlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.ui.contollers.detail.live.reward.RewardItem;

import java.util.LinkedList;
import java.util.List;

/**
 * 礼物清单动画
 */
public class RewardView extends FrameLayout  implements RewardListener{

    /**
     * Millisecond timings plus the slot count; they are read only when an instance's fields are
     * initialised, so changing them affects later instances.
     */
    public static int DEFAULT_SHOW_DURATION = 500;
    public static int DEFAULT_HIDE_DURATION = 200;
    public static int DEFAULT_DISPLAY_DELAY = 1200;
    public static int DEFAULT_SCALE_DURATION = 50;
    public static int DEFAULT_SLOT_COUNT = 2;

    public static String TAG = RewardView.class.getName();

    public static int LAYOUT_ID_KEY = R.id.reward_layout_id;
    public static int ENTITY_ID_KEY = R.id.reward_entity_id;
    public static int RUNNABLE_ID_KEY = R.id.reward_runnable_id;

    private Adapter adapter;
    private long showTime;
    private int scaleDuration = DEFAULT_SCALE_DURATION;
    private int slotCount = DEFAULT_SLOT_COUNT;
    private int showDuration = DEFAULT_SHOW_DURATION;
    private int hideDuration = DEFAULT_HIDE_DURATION;
    private int displayDelay = DEFAULT_DISPLAY_DELAY;
    private SparseArray<LinkedList<View>> recycledViews = new SparseArray<>();
    /**
     * Slot index to the view occupying it, or null when free; index times view height gives the
     * view's vertical offset.
     */
    private SparseArray<View> slotViews = new SparseArray<>();
    private boolean displayEnabled = true;
    /**
     * Waiting items; the last element is shown next, so appended items go ahead of prepended ones.
     */
    private LinkedList<RewardItem> pendingEntities = new LinkedList<>();
    private Handler handler = new Handler(Looper.getMainLooper());

    public RewardView(Context context) {
        this(context, null);
    }

    public RewardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RewardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSlots();
        //检测view绘制大小
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    ViewTreeObserver.OnGlobalLayoutListener layoutListener
            = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // The listener removes itself on the first pass this check accepts, so the fill of
            // items queued before layout runs once.
            if (getMeasuredWidth() >= 0) {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                fillSlots();
            }
        }
    };

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
    }

    public void setDisplay(boolean display) {
        this.displayEnabled = display;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

    /**
     *  固定的槽位
     */
    private void initSlots() {
        for (int i = 0; i < slotCount; i++) {
            slotViews.put(i, null);
        }
    }

    private RewardItem getEntity(View view) {
        return (RewardItem) view.getTag(ENTITY_ID_KEY);
    }

    /**
     * A fresh hide runnable is stored on every bind, so cancelScheduledHide always targets the
     * runnable of the item now in the view.
     */
    private void bindEntity(View view, RewardItem entity) {
        view.setTag(ENTITY_ID_KEY, entity);

        view.setTag(RUNNABLE_ID_KEY, createHideRunnable(view));
    }

    /**
     * Keeps only items for which isExpired returns true; iterating from the end keeps the indices
     * of unvisited items stable during removal.
     */
    private void removeExpiredEntities() {
        if (pendingEntities == null || pendingEntities.isEmpty()) {
            return;
        }
        for (int i = pendingEntities.size() - 1; i >= 0; i--) {
            RewardItem entity = pendingEntities.get(i);
            if (!isExpired(entity)) {
                pendingEntities.remove(entity);
            }
        }
    }

    /**
     *  填充槽位
     */
    public void fillSlots() {
        // Without a measured width or an adapter, items stay queued; the add and prepend methods
        // call this again.
        if (getMeasuredWidth() <= 0) {
            return;
        }
        if (adapter == null) {
            return;
        }
        int size = pendingEntities.size();
        for (int i = 0; i < size; i++) {
            showNextEntity();
        }
    }

    /**
     *  获取位置偏移
     */
    private int getSlotOffset(View view) {
        for (int i = 0; i < slotCount; i++) {
            if (slotViews.get(i) == view) {
                return i * view.getMeasuredHeight();
            }
        }
        return 0;
    }

    /**
     *  下一个队列显示
     */
    private void showNextEntity() {
        removeExpiredEntities();
        final RewardItem entity = pendingEntities.peekLast();

        if (displayEnabled && entity != null) {
            showEntity(entity);
        }
    }

    /**
     *  定位到左边不可见的位置
     */
    private void positionOffscreen(View view) {
        // Zero specs measure the child unconstrained, so its own size is known before the slot
        // offset and left shift are applied.
        measureChild(view, 0, 0);
        // Negative translation lifts the view up from the bottom gravity set in obtainView, one
        // view height per slot index.
        view.setTranslationY(-getSlotOffset(view));
        view.setTranslationX(-view.getMeasuredWidth());
    }


    /**
     *  展现
     */
    private void showEntity(RewardItem entity) {
        // The item leaves the queue only after a free slot is confirmed, and occupySlot must
        // precede positionOffscreen because getSlotOffset finds the slot by searching slotViews.
        if (allSlotsFilled()) {
            return;
        }
        //先移除缓存列表
        pendingEntities.remove(entity);
        //获取view
        View view = obtainView(adapter.getLayoutId());
        //可点击
        view.setEnabled(true);
        //绑定实体
        bindEntity(view, entity);
        //占用槽位
        occupySlot(view);
        //偏移到左边不可见处
        positionOffscreen(view);
        //填充数据
        bindViewData(view, entity);
        //开始滑动
        slideIn(view);
    }

    /**
     *  添加到末尾
     */
    public void addEntity(RewardItem entity) {
        pendingEntities.add(entity);
        fillSlots();
    }

    public void show() {
        displayEnabled = true;
        setVisibility(View.VISIBLE);
    }

    /**
     * Hiding only blocks new items; show does not call fillSlots, so queued items appear on the
     * next add, prepend or recycle.
     */
    public void hide() {
        displayEnabled = false;
        setVisibility(View.GONE);
    }

    /**
     *  绑定数据
     */
    private void bindViewData(View view, RewardItem entity) {
        adapter.bindView(this, view, entity);
        // The counter starts at the first step, not the full index; index 66 shows 11 first.
        int count = convertCount(entity.getIndex());
        adapter.setCount(view, count);
    }
    /**
     *  从左到右动画
     */
    private void slideIn(final View view) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1);
        animator.setDuration(showDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                view.setTranslationX(-getMeasuredWidth() + getMeasuredWidth() * fraction);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                onSlideInEnd(view);
            }
        });
        animator.start();
    }

    /**
     *  礼物动画
     */
    private void playScaleAnimation(final View view, final int count, int delay) {
        // Any pending hide is cancelled before each step so the row does not fade while the
        // counter is still climbing.
        cancelScheduledHide(view);
        final View counterView = adapter.getCounterView(view);
        if (counterView == null) {
            return;
        }
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(counterView, "scaleX", 1.2f, 1f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(counterView, "scaleY", 1.2f, 1f);
        AnimatorSet as = new AnimatorSet();
        as.setDuration(scaleDuration);
        as.playTogether(scaleXAnim, scaleYAnim);
        as.setStartDelay(delay);

        as.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // A hide is scheduled after every step, but animateRewardCount cancels it again
                // through playScaleAnimation while steps remain, so only the hide after the final
                // step survives.
                scheduleHide(view);
                animateRewardCount(view, count);
            }
        });

        // The number changes when scaling actually begins, after the start delay, so it appears
        // together with the pulse.
        scaleXAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

                adapter.setCount(view, count);
            }
        });

        as.start();
    }

    /**
     *  动画播放
     */
    private void animateRewardCount(View view, int count) {
        RewardItem oldEntity = getEntity(view);
        int diff = computeRewardOffset(oldEntity, count);
        if (diff == 0) {
            return;
        }
        playScaleAnimation(view, diff, 200);
    }

    /**
     * Returns the next counter value, or 0 once the counter has reached the index, capping at the
     * index. For index 100: 20, 40, 60, 80, 100, then 100 >= 100 gives 0. An index with no
     * mapping, such as 7, shows 7 once and stops.
     */
    private int computeRewardOffset(RewardItem entity, int count) {
        if (count >= entity.getIndex()) {
            return 0;
        }
        int total = count + convertCount(entity.getIndex());
        if (total > entity.getIndex()) {
            return entity.getIndex();
        }
        return total;
    }

    /**
     *  滑动结束后播放数字动画
     */
    private void onSlideInEnd(View view) {
        RewardItem entity = getEntity(view);
        playScaleAnimation(view, convertCount(entity.getIndex()), 0);
    }

    /**
     *  延迟隐藏
     */
    private void scheduleHide(View view) {
        cancelScheduledHide(view);
        Runnable runnable = (Runnable) view.getTag(RUNNABLE_ID_KEY);
        RewardItem entity = getEntity(view);
        // A positive start time on the item is used as the hide delay in milliseconds; otherwise
        // displayDelay applies.
        if (entity.getStartTime() > 0) {
            postDelayed(runnable, entity.getStartTime());
        } else {
            postDelayed(runnable, displayDelay);
        }
    }

    /**
     *  取消延迟隐藏
     */
    private void cancelScheduledHide(View view) {
        removeCallbacks((Runnable) view.getTag(RUNNABLE_ID_KEY));
    }

    private Runnable createHideRunnable(final View view) {
        return new Runnable() {
            @Override
            public void run() {
                fadeOut(view);
            }
        };
    }

    /**
     *  开始淡出
     */
    private void fadeOut(final View view) {
        ValueAnimator animator = ValueAnimator.ofFloat(1, 0);
        animator.setDuration(hideDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                view.setAlpha(fraction);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                recycleView(view);
            }
        });
        animator.start();
    }

    /**
     *  回收view
     */
    private void recycleView(View view) {
        // Pooling and slot release happen before showNextEntity so the freed slot and this view
        // can be reused at once.
        addToRecycled(view);
        releaseSlot(view);
        //透明
        view.setAlpha(0.0f);
        //隐藏
        view.setVisibility(View.INVISIBLE);
        view.setTag(ENTITY_ID_KEY, null);
        if (!pendingEntities.isEmpty()) {
            showNextEntity();
        }
    }

    /**
     *  存放缓存中
     */
    private void addToRecycled(View view) {
        int layoutId = (int) view.getTag(LAYOUT_ID_KEY);
        LinkedList<View> views = recycledViews.get(layoutId);
        if (views == null) {
            views = new LinkedList<>();
            recycledViews.put(layoutId, views);
        }

        views.add(view);
    }

    /**
     *  取出缓存中的view
     */
    private View pollRecycledView(int layoutId) {
        LinkedList<View> views = recycledViews.get(layoutId);
        if (views != null && !views.isEmpty()) {
            return views.poll();
        }
        return null;
    }

    /**
     *  根据缓存中是否有可用view，不存在就创建新的view
     */
    private View obtainView(int layoutId) {
        // Reused views are still children of this layout, so only new ones are added; alpha and
        // visibility are reset because recycleView left them hidden.
        View view = pollRecycledView(layoutId);

        if (view == null) {
            LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.BOTTOM;
            view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
            view.setTag(LAYOUT_ID_KEY, layoutId);
            addView(view, layoutParams);
        }
        view.setAlpha(1.0f);
        view.setVisibility(View.VISIBLE);
        return view;
    }

    /**
     *  slot循环占用
     */
    private void occupySlot(View view) {
        // Takes the lowest free index, so the slot nearest the bottom fills first; showEntity has
        // already checked that one is free.
        for (int i = 0; i < slotCount; i++) {
            if (slotViews.get(i) == null) {
                slotViews.put(i, view);
                break;
            }
        }
    }

    /**
     *  释放slot循环
     */
    private void releaseSlot(View view) {
        for (int i = 0; i < slotCount; i++) {
            if (slotViews.get(i) == view) {
                slotViews.put(i, null);
                break;
            }
        }
    }

    private boolean allSlotsFilled() {
        for (int i = 0; i < slotCount; i++) {
            if (slotViews.get(i) == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * End time is multiplied by 1000 before comparison: end time 100 and server time 100500 give
     * an absolute difference of 500, true when showTime is at least 500.
     */
    private boolean isExpired(RewardItem entity) {
        long l = Math.abs(entity.getEndTime() * 1000L - ConfigManager.getServerTime());
        return l <= showTime;
    }

    @Override
    public void onRewardItem(final com.valrilio.az.ui.contollers.detail.view.rewardlayout.model.BaseRewardItem base) {
        // Calls from any thread are moved to the main looper, where the queue and views are
        // touched; items that are not RewardItem are ignored.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (base instanceof RewardItem) {
                    RewardItem entity = (RewardItem) base;
                    // Selected items go to the tail and are shown next; others go to the front and
                    // wait behind everything queued.
                    if (entity.isSelected()) {
                        addEntity(entity);
                    } else {
                        prependEntity(entity);
                    }
                }
            }
        });
    }

    /**
     *  从列表中前面开始填充
     */
    public void prependEntities(List<RewardItem> pendingEntities) {
        // The list is inserted at the front in its own order, so its items are shown after
        // everything already queued.
        this.pendingEntities.addAll(0, pendingEntities);
        fillSlots();
    }

    public void prependEntity(RewardItem entity) {
        pendingEntities.add(0, entity);
        fillSlots();
    }

    public void clearEntities() {
        pendingEntities.clear();
    }

    /**
     * getLayoutId also keys the recycle pool, and getCounterView gives the view that pulses, or
     * null to skip counting.
     */
    public interface Adapter {
        /**
         *  获取layoutId
         */
        int getLayoutId();

        /**
         *  填充视图
         */
        void bindView(RewardView rewardView, View view, RewardItem entity);

        /**
         *  获取counter控制view
         */
        View getCounterView(View view);

        /**
         * 设定数字
         */
        void setCount(View view, int count);
    }

    /**
     * Maps an index to its counter step; mapped values divide their inputs evenly (666/111 = 6
     * steps, 100/20 = 5), and any other value is its own single step.
     */
    private int convertCount(int count) {
        if (count == 666) {
            return 111;
        } else if (count == 100) {
            return 20;
        } else if (count == 66) {
            return 11;
        } else if (count == 10) {
            return 2;
        } else if (count == 1) {
            return 1;
        }
        return count;
    }
}
