/*
 * Stand-in for the startup-task framework's thread record as the app's code names it
 * (b.b.a.c.c_2): a() is the time the worker thread was created.
 */
package b.b.a.c;

public class c_2 {

    private final long createTime;

    public c_2(long createTime) {
        this.createTime = createTime;
    }

    public long a() {
        return createTime;
    }
}
