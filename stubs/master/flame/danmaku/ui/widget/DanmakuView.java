/*
 * Stand-in for DanmakuFlameMaster's danmaku view. It draws nothing: it keeps the items (from the
 * parser at prepare, and each one added) and a clock that runs from start until pause or stop.
 * getDanmakuCount() and getDanmakus() tell what it holds.
 */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

import f.a.a.c.c_2.d_2;
import f.a.a.c.f_2;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.e_2;

/**
 * Show, hide and the drawing-cache switch only set flags here, since nothing is ever drawn.
 */
public class DanmakuView extends View implements f_2 {

    private final e_2 danmakus = new e_2();
    private final f.a.a.d.a.f_2 timer = new f.a.a.d.a.f_2();
    private d_2 callback;
    private DanmakuContext context;
    private boolean prepared;
    private boolean started;
    private boolean paused;
    private boolean shown = true;
    private boolean drawingCache;
    private long baseTime;
    private long clockStart;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setCallback(d_2 callback) {
        this.callback = callback;
    }

    @Override
    public void a(f.a.a.d.b.a parser, DanmakuContext danmakuContext) {
        context = danmakuContext;
        danmakus.clear();
        if (parser != null) {
            for (f.a.a.d.a.d_2 item : parser.getDanmakus().items()) {
                danmakus.add(item);
            }
        }
        prepared = true;
        if (callback != null) {
            // The prepared callback runs at once on the caller's thread, while the library's view
            // prepares on its own thread and calls back later.
            callback.l();
        }
    }

    @Override
    public boolean d() {
        return prepared;
    }

    @Override
    public void a(long position) {
        baseTime = position;
        clockStart = SystemClock.uptimeMillis();
        started = true;
        paused = false;
        tick();
    }

    @Override
    public void b() {
        if (paused) {
            clockStart = SystemClock.uptimeMillis();
            paused = false;
        }
        if (!started) {
            a(baseTime);
        }
    }

    @Override
    public void pause() {
        if (started && !paused) {
            baseTime = getCurrentTime();
            paused = true;
        }
    }

    @Override
    public boolean j() {
        return paused;
    }

    @Override
    public void a(Long position) {
        baseTime = position == null ? 0 : position;
        clockStart = SystemClock.uptimeMillis();
        tick();
    }

    @Override
    public void stop() {
        baseTime = getCurrentTime();
        started = false;
        paused = false;
    }

    @Override
    public void release() {
        stop();
        danmakus.clear();
        prepared = false;
        callback = null;
    }

    @Override
    public void show() {
        shown = true;
    }

    @Override
    public void hide() {
        shown = false;
    }

    public boolean isDanmakuShown() {
        return shown;
    }

    @Override
    public void a(f.a.a.d.a.d_2 item) {
        if (prepared && danmakus.add(item) && callback != null && item.time <= getCurrentTime()) {
            callback.b(item);
        }
    }

    @Override
    public void c(boolean enabled) {
        drawingCache = enabled;
    }

    @Override
    public long getCurrentTime() {
        if (!started || paused) {
            return baseTime;
        }
        return baseTime + SystemClock.uptimeMillis() - clockStart;
    }

    /**
     * The clock reaches the callback only on start and seek, while the library's view reports it
     * on every drawn frame. h (all items drawn) is never called in this stub.
     */
    private void tick() {
        timer.update(getCurrentTime());
        if (callback != null) {
            callback.a(timer);
        }
    }

    public int getDanmakuCount() {
        return danmakus.size();
    }

    public List<f.a.a.d.a.d_2> getDanmakus() {
        return danmakus.items();
    }

    public DanmakuContext getConfig() {
        return context;
    }
}
