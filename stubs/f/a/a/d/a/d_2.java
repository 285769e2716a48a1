/* Stand-in for DanmakuFlameMaster: one danmaku item (its text, its time in ms, its mode flag o). */
package f.a.a.d.a;

public class d_2 {
    public CharSequence text;
    public long time;
    public byte o;

    public d_2() {
    }

    public d_2(CharSequence text, long time) {
        this.text = text;
        this.time = time;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
