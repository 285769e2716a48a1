/*
 * Stand-in for DanmakuFlameMaster: a danmaku view (master.flame.danmaku.ui.widget.DanmakuView
 * is the one implementation).
 *   a(parser, context) prepare    d() prepared?    a(long) start at    b() resume    pause()
 *   j() paused?    a(Long) seek    stop()    release()    show()/hide()    a(item) add
 *   c(bool) drawing cache    getCurrentTime()    setCallback(callback)
 */
package f.a.a.c;

import f.a.a.c.c_2.d_2;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

public interface f_2 {
    void setCallback(d_2 callback);

    void a(f.a.a.d.b.a parser, DanmakuContext context);

    boolean d();

    void a(long position);

    void b();

    void pause();

    boolean j();

    void a(Long position);

    void stop();

    void release();

    void show();

    void hide();

    void a(f.a.a.d.a.d_2 item);

    void c(boolean enabled);

    long getCurrentTime();
}
