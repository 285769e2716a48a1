/*
 * A bottom-right overlay that plays queued subscription notices one at a time: each item slides in
 * from the right, pauses, then drifts upward while fading out. handleResult drops items already
 * recorded in DisplayedMatchCache for the match, and enqueue pushes the rest onto the front of
 * pendingInfos. showNext takes the oldest entry from the back, binds it through a SlotAdapter into
 * a pooled child view and records that view in the displayedViews slots. Nothing appears until
 * show() has set started and the view has a nonzero measured width; a global-layout listener
 * flushes the queue after the first real layout. The next item may enter once the current one has
 * risen half its height, and when an item's animation ends its view goes back to a pool keyed by
 * layout resource.
 */
package com.valrilio.az.ui.contollers.detail.view;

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

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.detail.ExpertSubscribeInfo;
import com.valrilio.az.entries.detail.SubscribeResult;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.DisplayedMatchCache;
import com.valrilio.app.utils.ParseUtils;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Child views are never removed once added; hidden or pooled ones stay attached as INVISIBLE
 * children, and inflateSlot reuses them before inflating new ones.
 */
public class FloatExpertSubscribeView extends FrameLayout {
    /**
     * getCount's result is passed straight to inflateSlot as a layout resource id, and it also
     * becomes the pool key. bindView fills the inflated or reused view for one info before it is
     * measured and animated.
     */
    public interface SlotAdapter<T> {
        /**
         * 子view的类型，决定了加载的资源id不一
         *
         * @return 资源id
         */
        int getCount();

        void bindView(FloatExpertSubscribeView host, View view, T info);
    }

    /**
     * Each method first asks PatchProxy whether this redirect handles the call; when it does, the
     * dispatched result is returned and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These statics are defaults in milliseconds, copied into instance fields when a view is
     * constructed. Changing them later affects only views built afterward; the per-instance
     * setters change a single view.
     */
    public static int animDuration = 400;
    public static int outDuration = 1000;
    /**
     * 50 * 16 = 800 ms of pause between the end of the slide-in and the start of the fade-out,
     * applied through setStartDelay.
     */
    public static int outDelay = 50 * 16;
    /**
     * Number of slots; enqueue caps pendingInfos at maxQueueSize and drops the oldest entry when
     * it is full.
     */
    public static int maxDisplayCount = 2;
    /**
     * 默认最大数量为100
     */
    public static int maxQueueSize = 100;
    public static String TAG = FloatExpertSubscribeView.class.getName();

    /**
     * View tag keys: the first stores the layout resource a child was inflated from (the pool
     * key), the second stores the translationY the view started its exit from.
     */
    public static int expertIdTagKey = R.id.anim_expert_id;
    public static int translateYTagKey = R.id.view_translate_y;

    /**
     * Read by every slot loop; initSlots creates keys 0 to maxDisplay-1 with the value held at
     * construction.
     */
    private int maxDisplay = maxDisplayCount;

    private int inDuration = animDuration;
    private int outDurationValue = outDuration;
    private int outDelayValue = outDelay;
    /**
     * Upward exit distance in pixels, set to 50dp in initSlots and read each time a fade-out set
     * is built.
     */
    private int outAnimLength;

    /**
     * Pool of finished views, keyed by layout resource id; each list is filled by recycleView and
     * drained by pollRecycled.
     */
    private SparseArray<LinkedList<View>> recycledViews = new SparseArray<LinkedList<View>>();
    /**
     * Slot index to displayed view, with null meaning the slot is free; slot 0 holds the most
     * recently shown view after moveToFront.
     */
    private SparseArray<View> displayedViews = new SparseArray<View>();
    /**
     * Set by show() and cleared by hide(); showNext does nothing while this is false, so items
     * just wait in the queue.
     */
    private boolean started = false;

    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Newest items are at the front (addFirst) and the oldest at the back (peekLast), so items are
     * shown oldest first.
     */
    private LinkedList<ExpertSubscribeInfo> pendingInfos = new LinkedList<>();
    private SlotAdapter adapter;
    /**
     * Holds the numeric id of the last item shown, parsed from its id string, not a timestamp;
     * items whose id parses to a value not above it fail isRecentlyShown.
     */
    private long lastShowTime;
    /**
     * Once true it stays true: show(), enqueue and handleResult all return early.
     */
    private boolean deleted;
    /**
     * Seconds an item stays eligible after its time stamp; it starts at 0 until handleResult or
     * the setter gives it a positive value.
     */
    private int validTimeDuration;

    public FloatExpertSubscribeView(Context context) {
        this(context, null);
    }

    /**
     * Builds the exit half of an item's animation: translationY from its current value up by
     * outAnimLength, together with alpha 1 to 0, over outDurationValue after outDelayValue.
     */
    private AnimatorSet createFadeOutSet(final View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 17093, new Class[]{View.class}, AnimatorSet.class)) {
            return (AnimatorSet) PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 17093, new Class[]{View.class}, AnimatorSet.class);
        }
        // Taken when the set is created, which is right after prepareView zeroed it, so the move
        // runs from 0 to -outAnimLength.
        float startTransY = view.getTranslationY();

        AnimatorSet set = new AnimatorSet();
        ObjectAnimator moveTop = ObjectAnimator.ofFloat(view, "translationY", startTransY, startTransY - outAnimLength);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1, 0);
        set.playTogether(moveTop, alpha);
        set.setDuration(outDurationValue);
        set.setStartDelay(outDelayValue);
        // Lets the next item enter before this one finishes: on every frame, once isSlotsClear
        // reports the view has risen at least half its height, the slot is freed and the queue is
        // tried. isDisplayed makes this happen only once per exit, because the slot is already
        // released on later frames.
        moveTop.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 17118, new Class[]{ValueAnimator.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 17118, new Class[]{ValueAnimator.class}, Void.TYPE);
                    return;
                }
                if (isDisplayed(view) && isSlotsClear()) {
                    releaseSlot(view);
                    if (!pendingInfos.isEmpty()) {
                        showNext();
                    }
                }
            }
        });
        return set;
    }

    /**
     * Positions a view before its slide-in: it is measured on its own, its Y offset is set to 0
     * and recorded in the tag, and it is pushed right by its own width.
     */
    private void prepareView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 17089, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 17089, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Passing 0 for both measure specs means UNSPECIFIED, so the child reports its natural
        // size even though it has not been laid out yet; createInAnim and isSlotsClear rely on
        // that measured size.
        measureChild(view, 0, 0);//出现在屏幕外测量
        setSlotTranslation(view, 0);
        // Because the child is gravity RIGHT, shifting it by its full width places it just outside
        // the right edge, where the slide-in starts.
        view.setTranslationX(view.getMeasuredWidth());
    }

    /**
     * Called from the constructor, so the slot keys exist before any item can arrive.
     */
    private void initSlots() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17086, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17086, new Class[0], Void.TYPE);
            return;
        }
        for (int i = 0; i < maxDisplay; i++) {
            displayedViews.put(i, null);
        }
        // Default exit distance; a later setOutAnimLength call replaces it.
        outAnimLength = ScreenUtils2.dpToPx(getContext(), 50);
    }

    /**
     * Frees only the first slot holding this view; if the view is in no slot, nothing changes.
     */
    private void releaseSlot(View item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 17101, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 17101, new Class[]{View.class}, Void.TYPE);
            return;
        }
        for (int i = 0; i < maxDisplay; i++) {
            if (displayedViews.get(i) == item) {
                displayedViews.put(i, null);
                return;
            }
        }
    }

    /**
     * Both the early release in the fade-out listener and onOutAnimEnd end with the view free to
     * be reused, but only onOutAnimEnd adds it to the pool.
     */
    private void recycleView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 17096, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 17096, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // The tag holds the layout resource set by inflateSlot, so views are pooled per layout;
        // the cast fails if a child without this tag is passed.
        int expertId = (int) view.getTag(expertIdTagKey);

        LinkedList<View> recycled = recycledViews.get(expertId);
        if (recycled == null) {
            recycled = new LinkedList<View>();
            recycledViews.put(expertId, recycled);
        }
        recycled.add(view);
    }

    /**
     * 检测新item如何进入
     */
    private void showNext() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17090, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17090, new Class[0], Void.TYPE);
            return;
        }
        // Expired or no-longer-eligible entries are pruned first, so the entry picked below has
        // passed shouldShow at this moment.
        removeExpired();
        ExpertSubscribeInfo info = pendingInfos.peekLast();
        // All four gates must hold: the view is started, the queue is not empty, a slot is free,
        // and the previous item has risen half its height. Otherwise the item stays queued until
        // an animation callback or flush calls again.
        if (started && (info != null && !isFull() && isSlotsClear())) {
            // Keeps the old value when the id does not parse, so a non-numeric id never lowers the
            // threshold used by shouldShow.
            lastShowTime = ParseUtils.parseLongOrDefault(info.getId(), lastShowTime);
            onSubscribed(info.getId());
            pendingInfos.remove(info);
            // The view is bound before prepareView so its measured size reflects the bound
            // content.
            View view = inflateSlot(adapter.getCount());
            view.setEnabled(true);
            adapter.bindView(this, view, info);
            prepareView(view);
            moveToFront(view);
            animateIn(view);
        }
    }

    /**
     * Runs after both halves of the item's animation; the view goes to the pool, its slot is
     * freed, and it is hidden with its recorded Y offset cleared, so isSlotsClear ignores it.
     */
    private void onOutAnimEnd(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 17094, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 17094, new Class[]{View.class}, Void.TYPE);
            return;
        }
        //回收view
        recycleView(view);
        //清空holder
        releaseSlot(view);
        //设置状态为隐藏
        view.setAlpha(0);
        view.setVisibility(INVISIBLE);
        view.setTag(translateYTagKey, null);
        //检测pending
        if (!pendingInfos.isEmpty()) {
            showNext();
        }
    }

    /**
     * 将pending队列里的数据显示
     */
    public void flushPending() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17087, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17087, new Class[0], Void.TYPE);
            return;
        }
        // Without a measured width the slide-in has no usable geometry, and without an adapter
        // there is nothing to inflate; queued items wait for the layout listener or a later call.
        if (getMeasuredWidth() <= 0 || adapter == null) {
            return;
        }
        // Bounded by the queue size taken at the start, so the loop ends even if showNext refuses
        // every item; in practice at most one item starts per call, because the new view blocks
        // isSlotsClear.
        int count = pendingInfos.size();
        while (count-- > 0) {
            showNext();
        }
    }

    /**
     * 获取所在详情页对应的 MatchId
     */
    public String getMatchId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17115, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17115, new Class[0], String.class);
        }
        // Returns null when the view's context is not a DetailActivity.
        if (getContext() instanceof DetailActivity) {
            return ((DetailActivity) getContext()).getMatchId();
        }
        return null;
    }

    public void setAdapter(SlotAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Permanent: after this, show() and every entry path return early, and hide() clears the
     * queue.
     */
    public void setDelete() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17112, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17112, new Class[0], Void.TYPE);
            return;
        }
        deleted = true;
        hide();
    }

    public void setMaxDisplayCount(int maxDisplayCount) {
        this.maxDisplay = maxDisplayCount;
    }

    public void setOutAnimLength(int moveDistance) {
        this.outAnimLength = moveDistance;
    }

    public void setOutDuration(int out) {
        this.outDurationValue = out;
    }

    /**
     * In seconds; isValidTime multiplies it by 1000.
     */
    public void setValidTimeDuration(int validTimeDuration) {
        this.validTimeDuration = validTimeDuration;
    }

    public FloatExpertSubscribeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors both end here, so slot set-up and the layout listener are
     * registered exactly once per instance.
     */
    public FloatExpertSubscribeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSlots();
        getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    /**
     * Waits for the first pass that gives a positive width, unregisters itself so later layouts do
     * not flush again, and then shows whatever was queued before layout.
     */
    ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17116, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17116, new Class[0], Void.TYPE);
                return;
            }
            if (getMeasuredWidth() > 0) {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                flushPending();
            }
        }
    };

    /**
     * Reuses a pooled view for this layout if there is one; otherwise it inflates a new one, tags
     * it with the resource and adds it as a child. Either way the view leaves visible and opaque,
     * undoing onOutAnimEnd's hiding.
     */
    private View inflateSlot(int resource) {
        if (PatchProxy.isSupport(new Object[]{new Integer(resource)}, this, changeQuickRedirect, false, 17088, new Class[]{int.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(resource)}, this, changeQuickRedirect, false, 17088, new Class[]{int.class}, View.class);
        }
        View pooled = pollRecycled(resource);
        if (pooled == null) {
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
            // Inflated with attachToRoot false so the view can be added below with the explicit
            // wrap-content, bottom-right parameters instead of the XML ones.
            View item = LayoutInflater.from(getContext()).inflate(resource, this, false);
            item.setTag(expertIdTagKey, resource);
            addView(item, layoutParams);
            pooled = item;
        }
        pooled.setAlpha(1);
        pooled.setVisibility(VISIBLE);
        return pooled;
    }

    /**
     * Returns null when the pool for this resource is missing or empty; otherwise removes and
     * returns the head of the list.
     */
    private View pollRecycled(int resId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 17095, new Class[]{int.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 17095, new Class[]{int.class}, View.class);
        }
        LinkedList<View> recycled = recycledViews.get(resId);
        if (recycled == null || recycled.isEmpty()) {
            return null;
        }
        return recycled.poll();
    }

    /**
     * Returns the view's height times its slot index plus one, or 0 when it is in no slot.
     * Example: a 60px view in slot 1 gives 120.
     */
    private int getSlotOffset(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 17097, new Class[]{View.class}, Integer.TYPE)) {
            return (int) PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 17097, new Class[]{View.class}, Integer.TYPE);
        }
        for (int i = 0; i < maxDisplay; i++) {
            if (displayedViews.get(i) == view) {
                return view.getMeasuredHeight() * (i + 1);//比实际所在的索引+1
            }
        }
        return 0;
    }

    /**
     * 设置y轴偏移，并记录到tag中
     */
    private void setSlotTranslation(View view, float width) {
        if (PatchProxy.isSupport(new Object[]{view, new Float(width)}, this, changeQuickRedirect, false, 17100, new Class[]{View.class, float.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, new Float(width)}, this, changeQuickRedirect, false, 17100, new Class[]{View.class, float.class}, Void.TYPE);
            return;
        }
        // The tag keeps the starting Y, so isSlotsClear can measure how far the view has moved
        // since.
        view.setTranslationY(width);
        view.setTag(translateYTagKey, width);
    }

    /**
     * Slides from one full width to the right back to 0 over inDuration; the width comes from
     * prepareView's measure.
     */
    private Animator createInAnim(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 17092, new Class[]{View.class}, Animator.class)) {
            return (Animator) PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 17092, new Class[]{View.class}, Animator.class);
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", view.getMeasuredWidth(), 0);
        animator.setDuration(inDuration);
        return animator;
    }

    /**
     * 移除pending里消息列表里过期的数据
     */
    private void removeExpired() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17113, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17113, new Class[0], Void.TYPE);
            return;
        }
        // Walks from the back so removals do not shift positions still to be visited; remove(info)
        // deletes the first equal element.
        if (pendingInfos != null && !pendingInfos.isEmpty()) {
            for (int index = pendingInfos.size() - 1; index >= 0; index--) {
                ExpertSubscribeInfo info = pendingInfos.get(index);
                if (!shouldShow(info)) {
                    pendingInfos.remove(info);
                }
            }
        }
    }

    /**
     * True only when the view occupies one of the maxDisplay slots.
     */
    private boolean isDisplayed(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 17103, new Class[]{View.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 17103, new Class[]{View.class}, Boolean.TYPE);
        }
        for (int i = 0; i < maxDisplay; i++) {
            if (displayedViews.get(i) == view) {
                return true;
            }
        }
        return false;
    }

    /**
     * False as soon as any slot is null; true only when every slot holds a view.
     */
    private boolean isFull() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17102, new Class[0], Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17102, new Class[0], Boolean.TYPE);
        }
        for (int i = 0; i < maxDisplay; i++) {
            if (displayedViews.get(i) == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Makes the new view slot 0: views in other occupied slots are copied one position higher,
     * starting from the top. setValueAt uses positions, which match keys because initSlots
     * inserted keys 0 to maxDisplay-1 in order.
     */
    private void moveToFront(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 17099, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 17099, new Class[]{View.class}, Void.TYPE);
            return;
        }
        for (int i = maxDisplay - 1; i >= 0; i--) {
            View child = displayedViews.get(i);
            if (child != null && child != view) {
                displayedViews.setValueAt(i + 1, child);
            }
        }
        displayedViews.setValueAt(0, view);
    }

    /**
     * Returns false while any displayed view with a recorded start Y has moved up less than half
     * its height. A view that is sliding in or paused has moved 0, so it blocks; with a 60px view,
     * the next item may start once it has risen 30px.
     */
    private boolean isSlotsClear() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17105, new Class[0], Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17105, new Class[0], Boolean.TYPE);
        }
        for (int i = 0; i < displayedViews.size(); i++) {
            View child = displayedViews.get(i);
            if (child != null) {
                Object offset = child.getTag(translateYTagKey);
                // offset minus current translationY is the upward distance travelled, because the
                // exit moves translationY downward from the recorded start.
                if (offset != null && ((float) offset - child.getTranslationY() < (child.getMeasuredHeight() / 2))) {
                    return false;
                }
            }
        }
        return true;
    }

    public boolean isDeleted() {
        return deleted;
    }

    /**
     * Ignored once deleted. Otherwise it enables showing, prunes stale entries and tries to show
     * queued ones, which still waits for a measured width and an adapter.
     */
    public void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17111, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17111, new Class[0], Void.TYPE);
            return;
        }
        if (deleted) {
            return;
        }
        this.started = true;
        setVisibility(VISIBLE);
        removeExpired();
        flushPending();
    }

    private boolean isValidTime(ExpertSubscribeInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, 17106, new Class[]{ExpertSubscribeInfo.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, 17106, new Class[]{ExpertSubscribeInfo.class}, Boolean.TYPE);
        }
        try {
            // info time is read as seconds and turned into milliseconds to compare with server
            // time. A time that fails to parse, or any other exception, makes the item invalid.
            Long time = Long.parseLong(info.getTime()) * 1000;
            // Eligible while the age is within the window. Example: validTimeDuration 30 keeps an
            // item stamped 20 s before server time and rejects one stamped 40 s before. With the
            // default 0, only items at or after server time pass.
            if (ConfigManager.getServerTime() - time <= validTimeDuration * 1000) {
                return true;
            }
        } catch (Exception e) {
            // ignore
        }
        return false;
    }

    /**
     * Puts the view in the lowest free slot; if every slot is taken, nothing is stored.
     */
    private void addToSlot(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 17098, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 17098, new Class[]{View.class}, Void.TYPE);
            return;
        }
        for (int i = 0; i < maxDisplay; i++) {
            if (displayedViews.get(i) == null) {
                displayedViews.put(i, view);
                return;
            }
        }
    }

    /**
     * Drops all queued items and pending handler messages, stops new items from starting and hides
     * the view; animations already running still finish and recycle their views.
     */
    public void hide() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17114, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17114, new Class[0], Void.TYPE);
            return;
        }
        clearAll();
        this.started = false;
        setVisibility(GONE);
    }

    /**
     * Runs the slide-in and then the fade-out as one sequence; when the whole set ends,
     * onOutAnimEnd recycles the view and tries the next item.
     */
    private void animateIn(final View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 17091, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 17091, new Class[]{View.class}, Void.TYPE);
            return;
        }
        AnimatorSet set = new AnimatorSet();
        // Built before the sequence starts, so its start Y is read while prepareView's zero is
        // still in place.
        AnimatorSet out = createFadeOutSet(view);
        Animator in = createInAnim(view);

        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 17117, new Class[]{Animator.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, 17117, new Class[]{Animator.class}, Void.TYPE);
                    return;
                }
                super.onAnimationEnd(animation);
                onOutAnimEnd(view);
            }
        });
        set.playSequentially(in, out);
        set.start();
    }

    /**
     * 清空pending队列及handler消息
     */
    public void clearAll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17104, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17104, new Class[0], Void.TYPE);
            return;
        }
        // Animations and displayed views are left alone; only queued data and handler messages are
        // discarded.
        pendingInfos.clear();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 将数据插入队列头部 间接调用 {@link #flushPending}
     */
    private void enqueue(List<ExpertSubscribeInfo> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 17107, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, 17107, new Class[]{List.class}, Void.TYPE);
            return;
        }
        // An empty list, a null list or a deleted view adds nothing and does not flush.
        if (list == null || list.size() == 0 || deleted) {
            return;
        }
        for (ExpertSubscribeInfo info : list) {
            if (shouldShow(info)) {
                // When the queue is full, the oldest entry at the back is dropped to make room, so
                // the newest items survive.
                if (pendingInfos.size() >= maxQueueSize) {
                    pendingInfos.removeLast();
                }
                // New items go to the front while showNext reads from the back, so within one list
                // later entries are shown after earlier ones.
                pendingInfos.addFirst(info);
            }
        }
        flushPending();
    }

    /**
     * Called with the id of each item just before its view is shown; empty here.
     */
    public void onSubscribed(String subscribeId) {

    }

    /**
     * Ignored when deleted or when the list is empty. A positive show_last_second replaces the
     * validity window before filtering.
     */
    public void handleResult(@NonNull SubscribeResult data, String matchId) {
        if (PatchProxy.isSupport(new Object[]{data, matchId}, this, changeQuickRedirect, false, 17108, new Class[]{SubscribeResult.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data, matchId}, this, changeQuickRedirect, false, 17108, new Class[]{SubscribeResult.class, String.class}, Void.TYPE);
            return;
        }
        if (isDeleted()) {
            return;
        }
        if (!CollectionUtils.isEmpty(data.getGo_to_buy_list())) {
            if (data.getShow_last_second() > 0) {
                setValidTimeDuration(data.getShow_last_second());
            }
            List<ExpertSubscribeInfo> filterList = new ArrayList<>();
            for (ExpertSubscribeInfo dataSource : data.getGo_to_buy_list()) {
                // Each id is marked as displayed for this match as soon as it passes this filter,
                // before it is queued or shown, so the same id is dropped on later results for the
                // match even if shouldShow or the queue limit discards it.
                if (!DisplayedMatchCache.getInstance().isDisplayed(DisplayedMatchCache.TYPE_THIRD, matchId, dataSource.getId())) {
                    DisplayedMatchCache.getInstance().putDisplayed(DisplayedMatchCache.TYPE_THIRD, matchId, dataSource.getId());
                    filterList.add(dataSource);
                }
            }
            if (filterList.size() > 0) {
                enqueue(filterList);
            }
        }
    }

    /**
     * Repeat-show items need only an id above lastShowTime. All others also need isValidTime.
     * Example: with lastShowTime 105, id 107 passes the id check and 103 fails it; an id that does
     * not parse counts as 0.
     */
    public boolean shouldShow(ExpertSubscribeInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, 17109, new Class[]{ExpertSubscribeInfo.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, 17109, new Class[]{ExpertSubscribeInfo.class}, Boolean.TYPE);
        }
        if (info.isIs_repeat_show() && ParseUtils.parseLongOrDefault(info.getId(), Long.valueOf(0)) > lastShowTime) {
            return true;
        }
        return isRecentlyShown(info.getId()) && isValidTime(info);
    }

    public boolean isRecentlyShown(String currId) {
        if (PatchProxy.isSupport(new Object[]{currId}, this, changeQuickRedirect, false, 17110, new Class[]{String.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{currId}, this, changeQuickRedirect, false, 17110, new Class[]{String.class}, Boolean.TYPE);
        }
        // An id that fails to parse becomes 0, which never exceeds lastShowTime while lastShowTime
        // is 0 or more.
        Long id = ParseUtils.parseLongOrDefault(currId, Long.valueOf(0));
        return id > lastShowTime;
    }

}
