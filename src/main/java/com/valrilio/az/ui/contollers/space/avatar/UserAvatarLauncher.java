/*
 * Process-wide singleton that finds the avatar fragments on a FragmentActivity by fixed tags and
 * adds one only when none is found. A new fragment is configured through its setters and then
 * committed with commitNowAllowingStateLoss. That commit attaches it synchronously, so its
 * onActivityCreated runs with those settings. An existing fragment is reused and told to act
 * directly.
 */
package com.valrilio.az.ui.contollers.space.avatar;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.valrilio.app.utils.AvatarUploader;

public class UserAvatarLauncher {

    /**
     * The holder class delays creating the instance until getInstance first reads it.
     */
    public static class InstanceHolder {
        public static UserAvatarLauncher instance = new UserAvatarLauncher();
    }

    private UserAvatarLauncher() { }

    public static UserAvatarLauncher getInstance() {
        return InstanceHolder.instance;
    }


    /**
     * Tags used to look up existing fragments. They are public and not final, so reassigning one
     * makes later lookups miss fragments added under the old tag.
     */
    public static String TAG_AVATAR_FRAGMENT = "UserAvatarFragment";
    public static String TAG_ALBUM_FRAGMENT = "UserAvatarAlbumFragment";

    public void showAvatarFragment(Activity activity, String imagePath, String from) {
        if (!(activity instanceof FragmentActivity) || TextUtils.isEmpty(imagePath)) {
            return;
        }
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        UserAvatarFragment fragment = (UserAvatarFragment) manager.findFragmentByTag(TAG_AVATAR_FRAGMENT);
        if (fragment == null) {
            fragment = new UserAvatarFragment();
            fragment.setPendingShow(true);
            fragment.setImagePath(imagePath);
            fragment.setFrom(from);
            manager.beginTransaction().add(fragment, TAG_AVATAR_FRAGMENT).commitNowAllowingStateLoss();
        } else {
            fragment.setImagePath(imagePath);
            fragment.showDialog();
        }
    }

    public void showAlbumFragment(Activity activity) {
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        UserAvatarAlbumFragment fragment = (UserAvatarAlbumFragment) manager.findFragmentByTag(TAG_ALBUM_FRAGMENT);
        if (fragment == null) {
            fragment = new UserAvatarAlbumFragment();
            fragment.setAutoOpen(true);
            manager.beginTransaction().add(fragment, TAG_ALBUM_FRAGMENT).commitNowAllowingStateLoss();
        } else {
            fragment.startAlbum();
        }
    }


    public UserAvatarAlbumFragment openAlbum(Activity activity, String from, boolean allowCrop,
                                             AvatarUploader.Callback2 listener) {
        if (!(activity instanceof FragmentActivity)) {
            return null;
        }
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        UserAvatarAlbumFragment fragment = (UserAvatarAlbumFragment) manager.findFragmentByTag(TAG_ALBUM_FRAGMENT);
        // These settings apply only to a new fragment. A reused one keeps its earlier source, crop
        // flag and listener, and the arguments passed here are ignored.
        if (fragment == null) {
            fragment = new UserAvatarAlbumFragment();
            fragment.setAutoOpen(true);
            fragment.setFrom(from);
            fragment.setAllowCrop(allowCrop);
            fragment.setResultListener(listener);
            manager.beginTransaction().add(fragment, TAG_ALBUM_FRAGMENT).commitNowAllowingStateLoss();
        } else {
            fragment.startAlbum();
        }
        return fragment;
    }

}
