package com.valrilio.az.utils.permission;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.yanzhenjie.permission.n.d_2;

import java.util.List;

/**
 * Sends the user to the system page where the refused permissions can be turned on again: the
 * overlay, write-settings or notification page when one of those is among them, otherwise the
 * app's details page. The result comes back to the source activity under the request code.
 */
public class RetryRequest {

    private final d_2 source;
    private final List<String> permissions;

    public RetryRequest(d_2 source, List<String> permissions) {
        this.source = source;
        this.permissions = permissions;
    }

    public void start(int requestCode) {
        String packageName = source.f().getPackageName();
        Uri packageUri = Uri.fromParts("package", packageName, null);
        Intent intent;
        if (permissions.contains(Manifest.permission.SYSTEM_ALERT_WINDOW)) {
            intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, packageUri);
        } else if (permissions.contains(Manifest.permission.WRITE_SETTINGS)) {
            intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, packageUri);
        } else if (permissions.contains(Manifest.permission.POST_NOTIFICATIONS)) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, packageName);
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
        }
        source.startActivityForResult(intent, requestCode);
    }
}
