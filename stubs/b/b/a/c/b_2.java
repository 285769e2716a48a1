/*
 * Stand-in for the startup-task framework's worker thread as the app's code names it
 * (b.b.a.c.b_2): a thread that keeps its record (a()).
 */
package b.b.a.c;

public class b_2 extends Thread {

    private final c_2 record = new c_2(System.currentTimeMillis());

    public b_2(Runnable target, String name) {
        super(target, name);
    }

    public c_2 a() {
        return record;
    }
}
