/* Stand-in for DanmakuFlameMaster: the danmaku clock (ms) a view reports to its callback. */
package f.a.a.d.a;

public class f_2 {
    public long currMillisecond;

    public long update(long curr) {
        long delta = curr - currMillisecond;
        currMillisecond = curr;
        return delta;
    }
}
