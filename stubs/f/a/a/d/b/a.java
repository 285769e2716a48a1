/*
 * Stand-in for DanmakuFlameMaster: the base of danmaku parsers. Subclasses give e(), which reads
 * their source into a list of items; getDanmakus() parses once and keeps the list.
 */
package f.a.a.d.b;

import master.flame.danmaku.danmaku.model.android.e_2;

public abstract class a {

    private e_2 danmakus;

    protected abstract e_2 e();

    public synchronized e_2 getDanmakus() {
        if (danmakus == null) {
            danmakus = e();
            if (danmakus == null) {
                danmakus = new e_2();
            }
        }
        return danmakus;
    }

    public void release() {
        danmakus = null;
    }
}
