/* Stand-in for DanmakuFlameMaster: how items are turned into drawable text (nothing is drawn here). */
package master.flame.danmaku.danmaku.model.android;

import f.a.a.d.a.d_2;

public abstract class b_2 {

    /** Told when an item is about to be drawn (a) and when its resources can go (a with a flag). */
    public static abstract class a {
        public abstract void a(d_2 danmaku);

        public abstract void a(d_2 danmaku, boolean fromWorkerThread);
    }
}
