/*
 * Stand-in for the permission library's settings request for runtime permissions, as the app's
 * code names it (l.k.a). Its field a holds the request source (the app reads it by name).
 */
package com.yanzhenjie.permission.l.k;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.yanzhenjie.permission.n.d_2;

public class a implements c_2 {

    private final d_2 a;

    public a(d_2 source) {
        this.a = source;
    }

    @Override
    public void a(int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", a.f().getPackageName(), null));
        a.startActivityForResult(intent, requestCode);
    }

    @Override
    public void a() {
        a(-1);
    }
}
