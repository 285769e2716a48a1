/*
 * Base for a permission request step that holds three callbacks: a rationale step, a success
 * action and a failure listener, each set through a chained setter. Subclasses call b() on
 * success, a() on failure or cancel, and a(executor) to run the rationale. The default rationale
 * calls execute() on the executor at once.
 */
package com.yanzhenjie.permission.m.b;

import android.content.Context;

public abstract class a implements f_2 {

    /**
     * The request; its f() supplies the Context passed to the rationale.
     */
    private com.yanzhenjie.permission.n.d_2 a;
    // Rationale step; by default it continues right away.
    private com.yanzhenjie.permission.e_2<Void> b = new com.yanzhenjie.permission.e_2<Void>() {
        @Override
        public void a(Context context, Void data, com.yanzhenjie.permission.f_2 executor) {
            executor.execute();
        }
    };

    // Invoked by a() when the check fails or is cancelled.
    private com.yanzhenjie.permission.a<Void> d;
    // Invoked by b() when the check passes.
    private com.yanzhenjie.permission.a<Void> c;

    a(com.yanzhenjie.permission.n.d_2 request) {
        this.a = request;
    }


    /**
     * Replaces the default rationale; it must not be null, since a(executor) calls it directly.
     */
    @Override
    public final f_2 a(com.yanzhenjie.permission.e_2<Void> rationale) {
        this.b = rationale;
        return this;
    }

    /**
     * b(listener) fills d, the failure listener, while a(action) below fills c, the success
     * action.
     */
    @Override
    public final f_2 b(com.yanzhenjie.permission.a<Void> listener) {
        this.d = listener;
        return this;
    }

    @Override
    public final f_2 a(com.yanzhenjie.permission.a<Void> action) {
        this.c = action;
        return this;
    }

    /**
     * Runs the success action with null data; does nothing when none was set.
     */
    final void b() {
        com.yanzhenjie.permission.a<Void> action = this.c;
        if (action != null) {
            action.a(null);
        }
    }

    /**
     * Gives the rationale this step's executor, so the flow continues only when the rationale
     * calls execute() or cancel().
     */
    final void a(com.yanzhenjie.permission.f_2 executor) {
        b.a(a.f(), null, executor);
    }

    final void a() {
        com.yanzhenjie.permission.a<Void> listener = d;
        if (listener != null) {
            listener.a(null);
        }
    }

}
