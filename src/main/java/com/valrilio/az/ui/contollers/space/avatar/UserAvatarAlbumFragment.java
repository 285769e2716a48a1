/*
 * Headless fragment that owns an AvatarUploader and passes its activity results to it. The setters
 * store the auto-open flag, crop flag, source key and listener before the fragment is attached.
 * onActivityCreated then uses them once to build the uploader. Until then, startAlbum, startCamera
 * and result delivery do nothing.
 */
package com.valrilio.az.ui.contollers.space.avatar;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valrilio.app.utils.AvatarUploader;

public class UserAvatarAlbumFragment extends Fragment {

    /**
     * Null until onActivityCreated, and every caller checks it, so calls made before attachment
     * are dropped.
     */
    private AvatarUploader avatarPicker;
    private boolean autoOpen;
    private boolean allowCrop = true;
    private String from = AvatarUploader.guideChangeKey;
    private AvatarUploader.Callback2 resultListener;

    public void startAlbum() {
        if(avatarPicker != null){
            avatarPicker.dismissPicker();
        }
    }

    public void startCamera() {
        if(avatarPicker != null){
            avatarPicker.uploadAvatar();
        }
    }

    /**
     * Stored as well as pushed to the uploader, so a listener set before onActivityCreated is
     * still applied when the uploader is created.
     */
    public void setResultListener(AvatarUploader.Callback2 listener) {
        this.resultListener = listener;
        if(avatarPicker != null){
            avatarPicker.setCallback(listener);
        }
    }

    public void setAutoOpen(boolean autoOpen) {
        this.autoOpen = autoOpen;
    }

    public void setAllowCrop(boolean allowCrop) {
        this.allowCrop = allowCrop;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Crop flag and source are read only here, so calling setAllowCrop or setFrom after this
        // point does not change the existing uploader.
        avatarPicker = new AvatarUploader(this, allowCrop, from);
        avatarPicker.setCallback(resultListener);

        if (autoOpen) {
            startAlbum();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (avatarPicker != null) {
            avatarPicker.handleResult(requestCode, resultCode, data);
        }
    }

}
