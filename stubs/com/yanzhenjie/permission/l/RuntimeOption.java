/*
 * Stand-in for the permission library's runtime-permission option: a(permissions) makes a
 * request for them, a() the settings request.
 */
package com.yanzhenjie.permission.l;

import com.yanzhenjie.permission.n.d_2;

public class RuntimeOption {

    private final d_2 source;

    public RuntimeOption(d_2 source) {
        this.source = source;
    }

    public RuntimeRequest a(String... permissions) {
        return new RuntimeRequest(source, permissions);
    }

    public com.yanzhenjie.permission.l.k.c_2 a() {
        return new com.yanzhenjie.permission.l.k.a(source);
    }
}
