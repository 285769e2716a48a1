/*
 * Scrolls comment items from right to left across a fixed number of horizontal lanes on a custom
 * View, and leaves item-specific measuring and drawing to subclasses through DanmuRenderer.
 * Producers push items into two concurrent queues, and new items take priority over pending ones.
 * On each onDraw, DanmuEngine adjusts its speed, draws and shifts every lane, and returns items
 * that leave the left edge to ItemPool. It then admits at most one queued item per lane whose tail
 * has fully entered. While the view is attached, a Choreographer callback invalidates on every
 * vsync to drive this loop and turns measured frame times into the per-frame step. Static helpers
 * split text into plain and bracketed emoji segments and measure them.
 */
package com.valrilio.az.ui.views.danmu;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Choreographer;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.ui.callback.SafeTask;
import com.valrilio.az.ui.contollers.emoji.EmojiManager;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Subclasses supply DanmuRenderer's measure and draw plus getBufferString; the view passes itself
 * to the engine as its renderer.
 */
public abstract class AbsDanmuView<ITEM> extends View implements DanmuRenderer<ITEM> {
    public static final String TAG = "SimpleSurfaceView";
    /**
     * Holds the delayed reset posted by resetDelayed, so that start() and reset() can remove it
     * before it clears the lanes after a fresh start.
     */
    private Runnable pendingTask;
    protected final DanmuEngine<ITEM> engine;
    private float touchX;
    private float touchY;

    /**
     * A single kept instance lets onDetachedFromWindow remove exactly the callback that was posted
     * on attach.
     */
    private final FrameRateCallback frameCallback = new FrameRateCallback();

/**
     * 创建渲染引擎
     */
    @NonNull
    public DanmuEngine<ITEM> createEngine(Context context) {
        // This runs from the constructor, so an override executes before any subclass field
        // initializers. getLineCount() is read at the same moment and fixes the lane count for the
        // engine's lifetime.
        return new DanmuEngine<>(context, getLineCount(), this);
    }

    // ********************************************************
    // ️✨✨✨✨✨✨✨✨✨✨✨　　　删除/添加　　✨✨✨✨✨✨✨✨✨✨✨✨
    // ********************************************************
    /**
     * 清除渲染列表
     */
    public void clearPendingItems() {
        engine.clearPendingItems();
    }

    /**
     * 添加待渲染列表
     */
    public void addPendingItem(ITEM item) {
        // Adding does not block on the engine's ConcurrentLinkedQueue; the item appears only after
        // a later draw polls it into a lane whose tail has entered the canvas.
        engine.addPendingItem(item);
    }

    public AbsDanmuView(Context context) {
        this(context, null);
    }

    public AbsDanmuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // ********************************************************
    // ️✨✨✨✨✨✨✨✨✨✨✨　　　　　　控制区　　　　　　✨✨✨✨✨✨✨✨✨✨✨✨
    // ********************************************************
    /**
     * 暂停渲染
     */
    public void pause() {
        // While paused, each draw empties every lane instead of freezing it, so resuming starts
        // again from the queues with a bare canvas.
        engine.pause();
    }

    @TargetApi(14)
    public void resume() {
        engine.resume();
    }

    /**
     * 启动
     */
    public void start() {
        // A pending resetDelayed is cancelled first; otherwise it could clear the queues and lanes
        // right after playback restarts.
        if (pendingTask != null) {
            removeCallbacks(pendingTask);
            pendingTask = null;
        }
        engine.start();
    }

    public AbsDanmuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundResource(R.color.color_00000000);
        engine = createEngine(context);
    }

    /**
     * 重置
     */
    public void reset() {
        if (pendingTask != null) {
            removeCallbacks(pendingTask);
            pendingTask = null;
        }
        // Clears both queues and every lane, and engine.reset also clears the started flag.
        engine.clearPendingItems();
        engine.clearNewItems();
        engine.reset();
    }

    /**
     * Averages the frame interval in whole milliseconds over 120 accepted frames and passes the
     * result to setSpeedLevel. This keeps the scroll near unitPx / 16 px per millisecond whatever
     * the display rate.
     */
    public class FrameRateCallback implements Choreographer.FrameCallback {
        private long lastFrameTime;
        private int frameCount;
        private long totalFrameTime;

        @Override
        public void doFrame(long frameTimeNanos) {
            // lastFrameTime starts at 0, so the first interval is the whole timestamp in ms and
            // the 50 ms filter rejects it. Integer division truncates, so a 16.67 ms frame counts
            // as 16.
            long frameInterval = (frameTimeNanos - lastFrameTime) / 1000000;
            // Intervals of 50 ms or more, such as stalls or the first frame after reattaching, are
            // skipped but still move lastFrameTime forward.
            if (frameInterval < 50) {
                // 计算帧率

                totalFrameTime += frameInterval;
                frameCount++;
            }
            lastFrameTime = frameTimeNanos;
            if (frameCount == 120) {
                // For example, 120 frames summing 1920 ms give aveTime 16, which setSpeedLevel
                // turns into speed = unitPx px per frame.
                long aveTime = totalFrameTime / frameCount;
                // 刷新率
                frameCount = 0;
                totalFrameTime = 0;
                // An average of 0 would make the per-frame step zero, so it is not applied.
                if (engine != null && aveTime > 0) {
                    engine.setSpeedLevel(aveTime);
                }
            }
            // 继续注册帧回调
            invalidate();
            // Reposting from inside doFrame keeps the loop running once per vsync until
            // onDetachedFromWindow removes it; the invalidate above makes each frame reach onDraw.
            Choreographer.getInstance().postFrameCallback(this);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Nothing scrolls until this first post; onDetachedFromWindow stops the loop again.
        Choreographer.getInstance().postFrameCallback(frameCallback);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Choreographer.getInstance().removeFrameCallback(frameCallback);
    }
    public int getLineCount() {
        // The constructor reads this once through createEngine. Overriding it changes the lane
        // count and the engine's capacity; later changes have no effect.
        return 2;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The engine both draws and advances positions here, so every onDraw call moves items one
        // step, and extra invalidations make them scroll faster.
        engine.draw(canvas);
    }

    public abstract String getBufferString();

    /**
     * 延迟刷新列表
     */
    public void resetDelayed(long time) {
        // The task is kept in pendingTask so that start() or reset() can remove it before it runs;
        // when it runs it does the same clearing as reset().
        postDelayed(pendingTask = new SafeTask() {
            @Override
            public void execute() {
                engine.clearPendingItems();
                engine.clearNewItems();
                engine.reset();
            }
        }, time);
    }

    /**
     * 添加待渲染列表
     */
    public void addPendingItems(List<ITEM> list) {
        engine.addPendingItems(list);
    }

    /**
     * 清除新增列表
     */
    public void clearNewItems() {
        engine.clearNewItems();
    }

    /**
     * 添加新增列表
     */
    public void addNewItem(ITEM item) {
        engine.addNewItem(item);
    }

    /**
     * 添加新增列表
     */
    public void addNewItems(List<ITEM> list) {
        engine.addNewItems(list);
    }

    public boolean isPaused() {
        return engine.isPaused();
    }

    /**
     * 测量文本宽度
     */
    public static int measureTextWidth(Paint textPaint, String text) {
        // Truncates the float width toward zero, so 87.9 px becomes 87.
        return (int) textPaint.measureText(text);
    }

    /**
     * Width of the segments: an emoji advances emojiSize, a text segment its measured width.
     */
    protected static int measureSegments(Paint textPaint, List<DanmuSegment> segments, int emojiSize) {
        int width = 0;
        for (DanmuSegment segment : segments) {
            // Text is remeasured on every call and the segment's stored width field is ignored.
            // For example, "hi" at 20.4 px plus one emoji with emojiSize 40 gives 20 + 40 = 60.
            width += segment.emoji ? emojiSize : measureTextWidth(textPaint, segment.text);
        }
        return width;
    }

    public float getRemainWidth() {
        if (engine != null) {
            // drawLanes rewrites this each frame; before the first draw it equals the full
            // capacity.
            return engine.getRemainWidth2();
        }
        return 0;
    }

    public float getTotalWidth() {
        if (engine != null) {
            // The sum of measured pending widths plus padding, recomputed by every unpaused draw.
            return engine.getTotalWidth2();
        }
        return 0;
    }

    public void setDanmuInfoListener(DanmuInfoListener danmuInfoListener) {
        if (engine != null) {
            engine.setDanmuInfoListener2(danmuInfoListener);
        }
    }

    public float toPixels(int unit, float size) {
        // For example, COMPLEX_UNIT_DIP with size 8 on a density 3 display returns 24.0.
        return TypedValue.applyDimension(unit, size,
            getContext().getResources().getDisplayMetrics());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchX = event.getX();
            touchY = event.getY();
            // Only the press is hit-tested. Whether the rest of the gesture is delivered depends
            // on what super.onTouchEvent returns.
            engine.dispatchClick(touchX, touchY);
        }
        return super.onTouchEvent(event);
    }

    /**
     * 设置点击事件监听器
     */
    public void setOnItemClickListener(OnItemClickListener<ITEM> listener) {
        if (engine == null) {
            return;
        }
        engine.setOnItemClickListener2(listener);
    }

    public static interface DanmuInfoListener {
         void onDanmuInfo(int index, int total, float errorTotalWidth, float fixWidth, long duration, float capacityWidth, float speed);
    }

    public static interface OnItemClickListener<ITEM> {
        void onItemClick(ITEM item);
    }

    public static interface DanmuLayoutInfo {
        /**
         * 返回点击点所在的层id
         */
        int getLaneIndex(float touchY);

        /**
         * 返回剩余宽度
         */
        float getRemainWidth();

        float getTotalWidth();
    }

    /**
     * One entry on screen: x is its left edge in canvas pixels and lane its row index. widths
     * holds the renderer's per-segment widths, and width is their sum, which hit tests and
     * off-screen checks use.
     */
    public static class DanmuItem<ITEM> {
        public ITEM data;
        public float x;
        public int[] widths;
        public int lane;
        public int width;

        public DanmuItem() {

        }

        public DanmuItem(ITEM data, int x, int[] widths, int lane) {
            this.data = data;
            this.x = x;
            this.widths = widths;
            this.lane = lane;
            // widths must be non-null because it is iterated; for example, {40, 60} gives width
            // 100.
            for (int segmentWidth : widths) {
                this.width += segmentWidth;
            }
        }

        public void reset() {
            this.data = null;
            this.x = 0;
            this.widths = null;
            this.lane = 0;
            this.width = 0;
        }

        /**
         * init adds to width rather than assigning it, so width must already be zero.
         * ItemPool.recycle calls reset() before pooling, which guarantees this.
         */
        public void init(ITEM data, int x, int[] widths, int lane) {
            this.data = data;
            this.x = x;
            this.widths = widths;
            this.lane = lane;
            for (int segmentWidth : widths) {
                this.width += segmentWidth;
            }
        }
    }

    /**
     * Holds the lanes, both input queues and the speed state. Lane lists and positions are changed
     * by draw, dispatchClick and reset, and only the two queues are concurrent collections.
     */
    public static class DanmuEngine<ITEM> {
        boolean drawn;
        /**
         * The step in pixels per draw that is actually applied; it ramps between getMinSpeed() and
         * baseSpeed * speed.
         */
        float currentSpeed;
        /**
         * Multiplier for the top speed: with 3, the fastest step is three times the frame-rate
         * based speed.
         */
        protected float baseSpeed = 3.0F;

        protected final int laneCount;

        /**
         * 记录各分层弹幕的偏移
         */
        protected final int[] laneOffsets;

        /** 弹幕分层容器 */
        private final SparseArray<LinkedList<DanmuItem<ITEM>>> tracks = new SparseArray<>();
        /** 弹幕待上屏队列 */
        private final ConcurrentLinkedQueue<ITEM> pendingQueue = new ConcurrentLinkedQueue<>();
        /** 最新的弹幕队列 */
        private final ConcurrentLinkedQueue<ITEM> newQueue = new ConcurrentLinkedQueue<>();
        /** 公共padding */
        private final int itemPadding;
        /** 弹幕样式绘制器 */
        private final DanmuRenderer<ITEM> painter;
        /** 监听器 */
        private DanmuInfoListener danmuInfoListener;
        /** ITEM对象池 */
        private final ItemPool<ITEM> itemPool;
        /** 单位px */
        protected final int unitPx;
        /** 各层道尾位置 */
        protected final float[] laneTails;
        private int tickCount;
        private int rowHeight;
        /**
         * A frame duration in ms that turns unitPx / 16 px per ms into a per-frame step. It is
         * first set from the refresh rate and later from measured frame times.
         */
        protected int speedLevel = 8;
        private final int screenWidth;
        private boolean stopRequested;
        private boolean paused;
        protected float speed;
        private boolean enabled = true;
        /**
         * started, remainWidth and totalWidth are volatile, so reads from other threads see the
         * latest value written during drawing.
         */
        private volatile boolean started = false;
        private volatile float remainWidth;
        private volatile float totalWidth;
        private float capacityWidth;
        private OnItemClickListener<ITEM> clickListener;
        public DanmuEngine(Context context, int laneCount, DanmuRenderer<ITEM> painter2) {
            this.painter = painter2;
            this.laneCount = laneCount;
            this.laneTails = new float[laneCount];
            this.laneOffsets = new int[laneCount];
            this.itemPool = new ItemPool<>();
            this.screenWidth = ScreenUtils2.getScreenWidth();
            this.itemPadding = dpToPx(context, 32);
            this.unitPx = dpToPx(context, 1);
            // 根据屏幕刷新率选择速度档位
            int unit = ScreenUtils2.getRefreshRate();
            if (unit > 90) {
                speedLevel = 8;
            } else if (unit > 60) {
                speedLevel = 11;
            } else {
                speedLevel = 16;
            }
            // For example, density 3 gives unitPx 3, and at 120 Hz speed = 3 / 16 * 8 = 1.5 px per
            // frame; currentSpeed starts at this floor.
            speed = unitPx / 16f * speedLevel;
            currentSpeed = speed;
            // 总容量
            capacityWidth = laneCount * (unitPx * 4F * 60F * 5F);
            remainWidth = capacityWidth;
            for (int i = 0; i < laneCount; i++) {
                // Keys are lane indices 0..laneCount-1, so keyAt(row) equals row and drawLanes
                // places lane row at y = rowHeight * row.
                tracks.append(i, new LinkedList<>());
            }
        }

        /**
         * 添加【最新】列表
         */
        public void addNewItem(ITEM item) {
            // Items here are spawned before any pending item, but calculateTotalWidth does not
            // count them.
            newQueue.add(item);
        }

        /**
         * 添加【待上屏】列表
         */
        public void addPendingItem(ITEM item) {
            pendingQueue.add(item);
        }

        /**
         * 清空新增列表
         */
        public void clearNewItems() {
            newQueue.clear();
        }

        /**
         * 清空队列
         */
        public void clearPendingItems() {
            pendingQueue.clear();
        }

        public float getBaseSpeed() {
            return baseSpeed;
        }

        public ConcurrentLinkedQueue<ITEM> getPendingQueue() {
            return pendingQueue;
        }

        public boolean isPaused() {
            return paused;
        }
        public void pause() {
            paused = true;
        }
        public void resume() {
            paused = false;
        }

        /**
         * 开始rending
         */
        public void start() {
            stopRequested = true;
            paused = false;
            if (!started) {
                paused = false;
                started = true;
            }
        }
        public void reset() {
            stopRequested = false;
            started = false;
            int size = tracks.size();
            for (int i = 0; i < size; i++) {
                tracks.valueAt(i).clear();
            }
        }

        public void addNewItems(List<ITEM> list) {
            newQueue.addAll(list);
        }

        public void addPendingItems(List<ITEM> list) {
            pendingQueue.addAll(list);
        }

        /** 画布宽度回调，子类可覆写 */
        public void onRowCountChanged(int width) {

        }

        public void draw(Canvas danmakuCanvas) {
            if (!isPaused()) {
                // 更新速度
                float speedRatio = updateSpeed();

                // When no canvas is given, the screen width is used, so queued items can still be
                // assigned to lanes.
                int width = screenWidth;
                if (danmakuCanvas != null) {
                    // An exception while drawing ends this frame's drawing, clears started and is
                    // printed, but spawning below still runs.
                    try {
                        width = danmakuCanvas.getWidth();
                        // 绘制轨道
                        drawLanes(danmakuCanvas, speedRatio, width);
                    } catch (Exception e) {
                        started = false;
                        e.printStackTrace();
                    }
                }
                // With a zero width nothing is spawned and the onRowCountChanged hook is not
                // called.
                if (width != 0) {
                    // 宽度回调
                    onRowCountChanged(width);
                    // 保证列表最新， 待发
                    for (int i = 0; i < laneCount; i++) {
                        // Lanes are visited in order, and the loop stops at the first lane once
                        // both queues are empty. Each lane admits at most one item per frame.
                        if (!newQueue.isEmpty()) {
                            spawnItem(laneTails[i], width, i, newQueue, laneOffsets[i]);
                        } else if (!pendingQueue.isEmpty()) {
                            spawnItem(laneTails[i], width, i, pendingQueue, laneOffsets[i]);
                        } else {
                            break;
                        }
                    }
                }
                drawn = true;
            } else {
                // While paused, every lane is emptied on each draw; the items are not returned to
                // itemPool and nothing new spawns.
                int size = tracks.size();
                for (int i = 0; i < size; i++) {
                    tracks.valueAt(i).clear();
                }
            }
        }

        /**
         * Remeasures every pending item through the renderer on every frame, and items whose
         * measure returns null add nothing. A Throwable stops the walk and the partial sum is
         * kept. For example, widths {100} and {40, 60} with itemPadding 96 give 392.
         */
        public void calculateTotalWidth() {
            float width = 0F;
            try {
                for (ITEM item : pendingQueue) {
                    int[] segmentWidths = painter.measure(item);
                    if (segmentWidths != null) {
                        for (int segmentWidth : segmentWidths) {
                            width += segmentWidth;
                        }
                        width += itemPadding;
                    }
                }
            } catch (Throwable e) {
            }
            totalWidth = width;
        }

        /**
         * 轨道尾部进入画布后，从队列取出一条弹幕上屏
         */
        private void spawnItem(float tail, int canvasWidth, int row, ConcurrentLinkedQueue<ITEM> srcQueue, int lastOffset) {
            // tail is the right edge of the lane's last item after this frame's shift, so a new
            // item enters only once the previous one is fully on canvas. Its x of canvasWidth +
            // itemPadding + lastOffset leaves a gap larger than itemPadding; with canvas 1080,
            // padding 96, offset 0 and tail 1000, the new x is 1176.
            if (tail < canvasWidth) {
                List<DanmuItem<ITEM>> track = tracks.valueAt(row);
                ITEM dequeue = srcQueue.poll();
                if (dequeue != null) {
                    int[] measure = painter.measure(dequeue);
                    DanmuItem<ITEM> danmaku = obtainItem(dequeue, canvasWidth + itemPadding + lastOffset, measure, row);
                    track.add(danmaku);
                    // This only keeps the tail current within the frame; drawLanes recomputes all
                    // tails on the next draw with a canvas.
                    laneTails[row] = danmaku.x + danmaku.width;
                }
            }
        }

        /** 绘制各轨道弹幕并左移，回收移出画布的弹幕 */
        private void drawLanes(Canvas danmakuCanvas, float speed, int width) {
            if (width == 0) {
                return;
            }
            // 行高
            int currentRowHeight = getRowHeight(danmakuCanvas, laneCount);
            // Stored for dispatchClick, which maps a touch y to a lane using the same height.
            rowHeight = currentRowHeight;
            // 行尾初始0
            Arrays.fill(laneTails, 0F);
            for (int row = 0; row < laneCount; row++) {
                List<DanmuItem<ITEM>> track = tracks.valueAt(row);
                // 层id
                int key = tracks.keyAt(row);
                Iterator<DanmuItem<ITEM>> iterator = track.iterator();
                // 行尾
                float tail = 0F;
                while (iterator.hasNext()) {
                    DanmuItem<ITEM> next = iterator.next();
                    // Each item is drawn at its current x before it moves, so the canvas shows the
                    // position from before this frame's step.
                    painter.draw(next.data, danmakuCanvas, next.widths, currentRowHeight, next.x, currentRowHeight * key);
                    // This speed is the updateSpeed result passed in by draw, which shadows the
                    // speed field.
                    float nextX = (next.x -= speed);
                    // An item is recycled once its right edge is left of 0. Otherwise its right
                    // edge becomes the lane tail, and because items are appended in spawn order,
                    // the last survivor is the rightmost.
                    if (nextX + next.width < 0) {
                        iterator.remove();
                        recycleItem(next);
                    } else {
                        tail = nextX + next.width;
                    }
                }
                // 记录行尾位置
                laneTails[row] = tail;
            }
            // remainWidth is capacity minus each lane's overflow past the right edge; capacity
            // 7200, canvas 1080 and tails 3000 and 900 give 7200 - 1920 = 5280.
            float calWidth = capacityWidth;
            for (int i = 0; i < laneTails.length; i++) {
                if (laneTails[i] > width) {
                    calWidth -= laneTails[i] - width;
                }
            }
            remainWidth = calWidth;
        }
        public float getSpeedScale() {
            return 1f;
        }
        public int getRowHeight(Canvas danmakuCanvas, int laneCount) {
            // Integer division: height 101 with 2 lanes gives 50, and the leftover pixel stays
            // empty.
            return danmakuCanvas.getHeight() / laneCount;
        }
        /**
         * The target grows with the pending backlog relative to remaining capacity, and
         * currentSpeed moves toward it in small steps before being clamped. With speed 1.5,
         * baseSpeed 3, totalWidth 3600 and remainWidth 7200, the target is 4.5, so the speed rises
         * 0.006 per frame up to the cap of 4.5.
         */
        public float updateSpeed() {
            calculateTotalWidth();

            float targetSpeed = totalWidth / remainWidth * getBaseSpeed() * speed * 2F;
            if (targetSpeed >= currentSpeed && currentSpeed < getBaseSpeed() * speed) {
                // The acceleration step is twice the deceleration step, so a backlog is worked off
                // faster than the scroll slows down.
                currentSpeed += speed * 0.004f;
            } else if (targetSpeed < currentSpeed && currentSpeed > getMinSpeed()) {
                currentSpeed -= speed * 0.002f;
            }
            // These clamps also pull currentSpeed into the new range on the next frame after
            // setSpeedLevel changes speed.
            if (currentSpeed < getMinSpeed()) {
                currentSpeed = getMinSpeed();
            }
            if (currentSpeed > getBaseSpeed() * speed) {
                currentSpeed = getBaseSpeed() * speed;
            }
            return currentSpeed;
        }

        public float getRemainWidth2() {
            return remainWidth;
        }

        public float getTotalWidth2() {
            return totalWidth;
        }

        /**
         * rowHeight is 0 until the first drawLanes, so no lane matches before that. The bounds are
         * strict, so touches exactly on a lane boundary or item edge are ignored. Positions have
         * already been shifted by this frame's step, and only the first matching item is reported.
         */
        public void dispatchClick(float touchX, float touchY) {
            if (clickListener == null) {
                return;
            }
            int touchRow = -1;
            int size = tracks.size();
            for (int i = 0; i < size; i++) {
                if (touchY > i * rowHeight && touchY < (i + 1) * rowHeight) {
                    touchRow = i;
                    break;
                }
            }
            if (touchRow == -1) {
                return;
            }

            List<DanmuItem<ITEM>> track = tracks.valueAt(touchRow);
            for (int i2 = 0; i2 < track.size(); i2++) {
                DanmuItem<ITEM> item = track.get(i2);
                if (touchX > item.x && touchX < item.x + item.width) {
                    // 回调点击事件
                    clickListener.onItemClick(item.data);
                    break;
                }
            }
        }

        public void setOnItemClickListener2(OnItemClickListener<ITEM> clickListener) {
            this.clickListener = clickListener;
        }
        /**
         * With getSpeedScale() returning 1, the floor equals the frame-rate based speed; an
         * override of getSpeedScale changes it.
         */
        public float getMinSpeed() {
            return getSpeedScale() * speed;
        }

        /**
         * 统计
         */
        public void notifyDanmuInfo(int row, int size, float remainWidth, long duration, float capacityWidth, float speedRatio) {
            // Arguments are passed in order: row as index, size as total, remainWidth as
            // errorTotalWidth, the base speed as fixWidth, then duration, capacityWidth, and
            // speedRatio as speed.
            if (danmuInfoListener != null) {
                danmuInfoListener.onDanmuInfo(row, size, remainWidth, getBaseSpeed(), duration, capacityWidth, speedRatio);
            }
        }
        public void tick() {
            tickCount++;
        }

        public void setSpeedLevel(long aveTime) {
            // aveTime is the average frame interval in ms; 8 ms with unitPx 3 gives a speed of 1.5
            // px per frame.
            speedLevel = (int) aveTime;
            speed = unitPx / 16f * speedLevel;
        }
        private DanmuItem<ITEM> obtainItem(ITEM dequeue, int canvasWidth, int[] measure, int index) {
            // An empty pool yields null and a fresh item is allocated; otherwise a pooled item is
            // reinitialised in place.
            DanmuItem<ITEM> item = itemPool.obtain();
            if (item == null) {
                item = new DanmuItem<>(dequeue, canvasWidth, measure, index);
            } else {
                item.init(dequeue, canvasWidth, measure, index);
            }
            return item;
        }

        private void recycleItem(DanmuItem<ITEM> next) {
            itemPool.recycle(next);
        }

        public void setDanmuInfoListener2(DanmuInfoListener danmuInfoListener) {
            this.danmuInfoListener = danmuInfoListener;
        }
    }

    /**
     * ITEM对象池
     */
    public static class ItemPool<ITEM> {
        /**
         * Reuses DanmuItem objects last-in first-out; obtain returns null when empty, and no more
         * than maxSize items are kept.
         */
        private Stack<DanmuItem<ITEM>> pool;
        private int maxSize = 50;
        public ItemPool(int maxSize) {
            this.maxSize = maxSize;
            this.pool = new Stack<>();
        }

        public ItemPool() {
            this(50);
        }
        public DanmuItem<ITEM> obtain() {
            if (!pool.isEmpty()) {
                return pool.pop();
            }
            return null;
        }

        public void recycle(DanmuItem<ITEM> item) {
            // Null items and items beyond the cap are not kept, and reset() runs before the push
            // so that init can add to a zeroed width.
            if (item != null && pool.size() < maxSize) {
                item.reset(); // 重置对象状态
                pool.push(item);
            }
        }
    }

    /**
     * Holds either a run of plain text or one bracketed emoji tag. bitmap is transient and skipped
     * by serialization, and width stays -1 until set, which buildSegments never does for emoji
     * segments.
     */
    public static class DanmuSegment implements Serializable {
        public DanmuSegment(boolean image, String data) {
            this.emoji = image;
            this.text = data;
        }
        public boolean emoji;
        public String text;
        public transient Bitmap bitmap;
        public int width = -1;
    }

    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive results to the nearest pixel; 1 dp at
        // density 2.625 gives 3.125, which becomes 3.
        return (int) (dp * scale + 0.5f);
    }

    public static int[] measureDanmu(Paint textPaint, DiscussBean item) {
        int width = 0;
        // Mutates the bean: null content becomes empty and every whitespace run, newlines
        // included, becomes a single space before measuring.
        if (item.content == null) {
            item.content = "";
        } else {
            item.content = item.content.replaceAll("\\s+", " ");
        }
        width = measureTextWidth(textPaint, item.content);
        return new int[] {width, };
    }
    public static List<DanmuSegment> parseEmojiSegments(String content) {
        List<DanmuSegment> segments = new ArrayList<>();
        // Matches a bracketed tag of one or more CJK ideographs or word characters, such as
        // [smile]; the brackets stay in the segment text.
        Pattern emojiPattern = Pattern.compile("\\[([\u4e00-\u9fa5\\w])+\\]");
        Matcher matcher = emojiPattern.matcher(content);
        // For example, "hi[smile]ok" yields the text "hi", the emoji "[smile]" and the text "ok".
        int start = 0;
        while (matcher.find()) {
            String emojiTagStr = matcher.group();
            int emojiIndex = matcher.start();
            String text = content.substring(start, emojiIndex);
            // Empty text before a leading tag or between adjacent tags is skipped.
            if (!TextUtils.isEmpty(text)) {
                segments.add(new DanmuSegment(false, text));
            }
            start = emojiIndex + emojiTagStr.length();
            emojiTagStr = content.substring(emojiIndex, emojiIndex + emojiTagStr.length());
            segments.add(new DanmuSegment(true, emojiTagStr));
        }
        // When no tag is found, the whole content becomes one text segment, even when it is empty.
        if (CollectionUtils.isEmpty(segments)) {
            segments.add(new DanmuSegment(false, content));
        } else {
            String text = content.substring(start, content.length());
            if (!TextUtils.isEmpty(text)) {
                segments.add(new DanmuSegment(false, text));
            }
        }
        return segments;
    }

    public static List<DanmuSegment> buildSegments(Paint textPaint, String content) {
        List<DanmuSegment> segments = new ArrayList<>();
        Pattern emojiPattern = Pattern.compile("\\[([\u4e00-\u9fa5\\w])+\\]");
        Matcher matcher = emojiPattern.matcher(content);
        int start = 0;
        // Emoji size is 1.3 times the text size plus one, truncated, so a text size of 30 px gives
        // 40 px.
        int emojiSize = (int) (textPaint.getTextSize() * 13f / 10f + 1);
        while (matcher.find()) {
            String emojiTagStr = matcher.group();
            int emojiIndex = matcher.start();
            String text = content.substring(start, emojiIndex);
            if (!TextUtils.isEmpty(text)) {
                DanmuSegment item = new DanmuSegment(false, text);
                item.width = measureTextWidth(textPaint, text);
                segments.add(item);
            }
            start = emojiIndex + emojiTagStr.length();
            emojiTagStr = content.substring(emojiIndex, emojiIndex + emojiTagStr.length());
            DanmuSegment item = new DanmuSegment(true, emojiTagStr);
            try {
                // Any failure to load the bitmap is swallowed, leaving that segment's bitmap null
                // and its width -1.
                item.bitmap = EmojiManager.getInstance().getScaledBitmap(App.getContext(), item.text, emojiSize);
            } catch (Throwable e) {}
            segments.add(item);
        }
        if (CollectionUtils.isEmpty(segments)) {
            DanmuSegment textSegment = new DanmuSegment(false, content);
            textSegment.width = measureTextWidth(textPaint, textSegment.text);
            segments.add(textSegment);
        } else {
            String text = content.substring(start, content.length());
            if (!TextUtils.isEmpty(text)) {
                DanmuSegment textSegment = new DanmuSegment(false, text);
                textSegment.width = measureTextWidth(textPaint, textSegment.text);
                segments.add(textSegment);
            }
        }
        return segments;
    }

}
