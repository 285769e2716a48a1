/*
 * Stand-in for the permission library's settings request as the app's code names it (l.k.c_2):
 * a(requestCode) opens the app's page in the system settings.
 */
package com.yanzhenjie.permission.l.k;

public interface c_2 {

    void a(int requestCode);

    void a();
}
