/*
 * Headless fragment that shows an UploadAvatarDialog for an image path and reports the dialog's
 * show, dismiss and button clicks to StatisticsReporter, tagged with the stored source value. A
 * launcher adds it with pendingShow set, and onActivityCreated opens the dialog once the activity
 * exists. Tapping the avatar opens the album fragment through UserAvatarLauncher. Its
 * cropped-image callback updates the dialog's picture, and the upload button then asks that album
 * fragment to start its camera flow.
 */
package com.valrilio.az.ui.contollers.space.avatar;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.views.dialog.UploadAvatarDialog;
import com.valrilio.app.utils.AvatarUploader;
import com.valrilio.app.utils.StatisticsReporter;

public class UserAvatarFragment extends Fragment {

    private String imagePath;
    private boolean pendingShow;
    private UploadAvatarDialog uploadDialog;
    private String from;
    private long showStartTime;
    private UserAvatarAlbumFragment albumFragment;


    /**
     * Skips when there is no path or no live activity. The dialog is built once and reused, so a
     * later call with a new imagePath still shows the path the dialog was built with.
     */
    public void showDialog() {
        if (TextUtils.isEmpty(imagePath)
                || getActivity() == null
                || getActivity().isFinishing()) {
            return;
        }

        if (uploadDialog == null) {
            uploadDialog = new UploadAvatarDialog(getActivity(), imagePath, dialogListener);
            uploadDialog.setOnShowListener(onShowListener);
            uploadDialog.setOnDismissListener(onDismissListener);
        }

        if (!uploadDialog.isShowing()) {
            uploadDialog.show();
        }
    }


    UploadAvatarDialog.Callback2 dialogListener = new UploadAvatarDialog.Callback2() {
        @Override
        public void onUploadClick() {
            uploadDialog.dismiss();
            StatisticsReporter.reportClickEvent("头像引导弹窗", "点击确认上传", new StatisticsParams().setFrom(from));
            if (albumFragment != null) {
                albumFragment.startCamera();
            }
        }

        @Override
        public void onAvatarClick() {
            // Keeps the returned album fragment so onUploadClick can reach it. It is null when the
            // activity is not a FragmentActivity, and false is passed for allowCrop.
            albumFragment = UserAvatarLauncher.getInstance().openAlbum(
                getActivity(), AvatarUploader.avatarGuideKey, false, cropCallback);
        }

        @Override
        public void onCloseClick() {
            uploadDialog.dismiss();
            StatisticsReporter.reportClickEvent("头像引导弹窗", "点击放弃上传", new StatisticsParams().setFrom(from));
        }
    };


    AvatarUploader.EmptyCallback cropCallback = new AvatarUploader.EmptyCallback() {
        @Override
        public void onCropped(Uri uri) {
            super.onCropped(uri);
            if (uploadDialog != null) {
                uploadDialog.setAvatar(uri.getPath());
            }
        }
    };


    DialogInterface.OnShowListener onShowListener = new DialogInterface.OnShowListener() {
        @Override
        public void onShow(DialogInterface dialogInterface) {
            // Recorded so the dismiss listener can compute how long the dialog stayed on screen.
            showStartTime = System.currentTimeMillis();
            StatisticsReporter.reportPageEvent("头像引导弹窗", "进入页面", new StatisticsParams().setFrom(from));
        }
    };

    DialogInterface.OnDismissListener onDismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            String duration = StatisticsReporter.formatDuration(showStartTime, System.currentTimeMillis());
            StatisticsReporter.reportPageEvent("头像引导弹窗", "退出页面",
                    new StatisticsParams().setFrom(from).setDuration(duration));
        }
    };


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Assigns the field to itself, so the path set before attachment is the one showDialog
        // uses.
        setImagePath(imagePath);
        if (pendingShow) {
            // Cleared before showing, so the dialog opens only once rather than again on a later
            // onActivityCreated call.
            pendingShow = false;
            showDialog();
        }
    }

    public void setPendingShow(boolean pendingShow) {
        this.pendingShow = pendingShow;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setFrom(String from) {
        this.from = from;
    }

}
