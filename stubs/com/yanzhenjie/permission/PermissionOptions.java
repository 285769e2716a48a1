/*
 * Stand-in for the permission library's option object (what the entry point returns): runtime
 * permissions through d(), the draw-over-other-apps permission through b(). The overlay request
 * is the library's own class kept in the app's sources (m.b.d_2), looked up by name; without it
 * the current grant decides at once.
 */
package com.yanzhenjie.permission;

import com.yanzhenjie.permission.l.RuntimeOption;
import com.yanzhenjie.permission.n.d_2;

public class PermissionOptions {

    private final d_2 source;

    PermissionOptions(d_2 source) {
        this.source = source;
    }

    /** Runtime (dangerous) permissions. */
    public RuntimeOption d() {
        return new RuntimeOption(source);
    }

    /** The permission to draw over other apps. */
    public com.yanzhenjie.permission.m.b.f_2 b() {
        try {
            return (com.yanzhenjie.permission.m.b.f_2) Class.forName("com.yanzhenjie.permission.m.b.d_2")
                    .getConstructor(d_2.class).newInstance(source);
        } catch (ReflectiveOperationException e) {
            return new CurrentGrantOverlayRequest(source);
        }
    }

    private static final class CurrentGrantOverlayRequest implements com.yanzhenjie.permission.m.b.f_2 {
        private final d_2 source;
        private com.yanzhenjie.permission.a<Void> granted;
        private com.yanzhenjie.permission.a<Void> denied;

        CurrentGrantOverlayRequest(d_2 source) {
            this.source = source;
        }

        @Override
        public com.yanzhenjie.permission.m.b.f_2 a(e_2<Void> rationale) {
            return this;
        }

        @Override
        public com.yanzhenjie.permission.m.b.f_2 a(com.yanzhenjie.permission.a<Void> granted) {
            this.granted = granted;
            return this;
        }

        @Override
        public com.yanzhenjie.permission.m.b.f_2 b(com.yanzhenjie.permission.a<Void> denied) {
            this.denied = denied;
            return this;
        }

        @Override
        public void start() {
            com.yanzhenjie.permission.a<Void> action = source.e() ? granted : denied;
            if (action != null) {
                action.onAction(null);
            }
        }
    }
}
