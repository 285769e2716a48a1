package com.valrilio.az.utils.voice;

import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.text.TextUtils;

import com.valrilio.az.base.core.App;
import com.valrilio.az.fileprovider.Zhibo8FileProvider;

import java.io.File;

/**
 * Uris of the app's files: a reminder's sound by its name (a raw sound of the app, else the
 * system's alarm sound), and local files (photos to take or crop) through the app's file provider.
 */
public class AlarmSoundResolver {

    private AlarmSoundResolver() {
    }

    /** The raw sound with this name, or the system's default alarm when the app has none. */
    public static Uri getSoundUri(Context context, String name) {
        if (context != null && !TextUtils.isEmpty(name)) {
            int id = context.getResources().getIdentifier(name, "raw", context.getPackageName());
            if (id != 0) {
                return Uri.parse("android.resource://" + context.getPackageName() + "/" + id);
            }
        }
        return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
    }

    /** A uri other apps (camera, crop) can open for the file. */
    public static Uri getUriForFile(File file) {
        return file == null ? null : Zhibo8FileProvider.getFileUri(App.getContext(), file);
    }

    public static Uri toUri(File file) {
        return getUriForFile(file);
    }

    public static Uri toUri(String path) {
        return TextUtils.isEmpty(path) ? null : getUriForFile(new File(path));
    }

    public static Uri resolveUri(String path) {
        return toUri(path);
    }
}
