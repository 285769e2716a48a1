/*
 * A permission step that succeeds at once when the request's e() check already holds, and
 * otherwise runs the rationale first. execute() queues the request on the bridge with code 8 and
 * this object as callback. onCallback then checks e() again and reports success or failure.
 */
package com.yanzhenjie.permission.m.b;

public class d_2 extends a implements com.yanzhenjie.permission.f_2, com.yanzhenjie.permission.bridge.a.a_2 {

    private com.yanzhenjie.permission.n.d_2 e;

    public d_2(com.yanzhenjie.permission.n.d_2 request) {
        super(request);
        this.e = request;
    }

    /**
     * The outcome is decided only by re-checking e(), not by anything the bridge passes back.
     */
    @Override
    public void onCallback() {
        if (this.e.e()) {
            b();
        } else {
            a();
        }
    }


    @Override
    public void start() {
        if (this.e.e()) {
            b();
        } else {
            a(this);
        }
    }

    /**
     * Cancelling from the rationale is reported through the failure listener.
     */
    @Override
    public void cancel() {
        a();
    }

    @Override
    public void execute() {
        // Queue the request on the bridge; the result comes back through onCallback()
        com.yanzhenjie.permission.bridge.a resultCallback = new com.yanzhenjie.permission.bridge.a(e);
        resultCallback.a(8);
        resultCallback.a(this);
        com.yanzhenjie.permission.bridge.c_2.a().a(resultCallback);
    }
}
