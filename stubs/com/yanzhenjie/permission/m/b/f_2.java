/*
 * Stand-in for the permission library's request for drawing over other apps, as the app's code
 * names it (m.b.f_2): a rationale, the granted (a) and denied (b) actions, then start().
 */
package com.yanzhenjie.permission.m.b;

import com.yanzhenjie.permission.e_2;

public interface f_2 {

    f_2 a(e_2<Void> rationale);

    f_2 a(com.yanzhenjie.permission.a<Void> granted);

    f_2 b(com.yanzhenjie.permission.a<Void> denied);

    void start();
}
