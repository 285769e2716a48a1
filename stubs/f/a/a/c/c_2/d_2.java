/*
 * Stand-in for DanmakuFlameMaster: what a danmaku view tells its owner.
 * l: prepared   b: an item was shown   h: all items drawn   a: the clock moved
 */
package f.a.a.c.c_2;

import f.a.a.d.a.f_2;

public interface d_2 {
    void l();

    void b(f.a.a.d.a.d_2 danmaku);

    void h();

    void a(f_2 timer);
}
