/*
 * Lets a Fragment or Activity pick a photo, crop it and optionally upload it as the user's avatar.
 * The host calls dismissPicker to start, then passes its onActivityResult to handleResult twice.
 * The first time it carries the picker result, which starts the crop. The second time it carries
 * the crop result, which reports the cropped file and may upload it. cropUri and cameraUri carry
 * state from startCrop to the crop result and the upload, so these calls must come in that order
 * on one instance, and outcomes reach the host through the optional Callback2.
 */
package com.valrilio.app.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateFormat;

import androidx.fragment.app.Fragment;

import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.space.UserLogo;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.fileprovider.Zhibo8FileProvider;
import com.valrilio.storage.StorageBuilder;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.DataFieldGsonCallback;
import com.valrilio.app.utils.image.RatioUtils;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import com.valrilio.az.utils.voice.AlarmSoundResolver;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AvatarUploader {

    /**
     * Request code for the crop activity; handleResult tells the crop result apart from the picker
     * result by this value.
     */
    private static final int REQUEST_CROP = 437;

    public static String guideChangeKey = "guide_change";
    public static String avatarGuideKey = "avatar_guide";

    private Disposable subscription;
    /**
     * When true, every successful crop is uploaded straight away; otherwise the host must call
     * uploadAvatar itself.
     */
    private boolean uploadAfterCrop;
    /**
     * Either a Fragment or an Activity; any other object leaves picker null and makes startCrop
     * launch nothing.
     */
    private Object host;
    private ImagePickerHelper picker;
    private Callback2 callback;
    private String source;
    /**
     * cropUri is the local file the upload reads; cameraUri is the MediaStore entry the crop
     * writes into on Android Q and later, and it is set only on that path.
     */
    private Uri cropUri, cameraUri;


    public AvatarUploader(Object host, boolean uploadAfterCrop, String source) {
        this.host = host;
        this.uploadAfterCrop = uploadAfterCrop;
        this.source = source;
        if (host instanceof Fragment) {
            picker = new ImagePickerHelper((Fragment) host, new ArrayList<>(), 1);
        } else if (host instanceof Activity) {
            picker = new ImagePickerHelper((Activity) host, new ArrayList<>(), 1);
        }
    }

    /**
     * Reports the crop before uploading, so the host sees the image even if the upload later
     * fails.
     */
    private void notifyResult() {
        if (callback != null) {
            callback.onCropped(cropUri);
        }
        if (uploadAfterCrop) {
            uploadAvatar();
        }
    }

    public void handleResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker or crop returns here without any callback.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == ImagePickerHelper.REQUEST_CODE_STORAGE_ALT && data != null) {
            String sourceId = data.getStringExtra("image_from");
            // Camera results carry a single file path; gallery results carry an array of which
            // only the first entry is cropped, and an empty or missing array does nothing.
            boolean fromCamera = TextUtils.equals(sourceId, "image_from_camera");
            String[] pathList;
            String photoPath;
            if (fromCamera) {
                photoPath = data.getStringExtra("result_String_take_photo_file");
                startCrop(photoPath);
            } else {
                pathList = data.getStringArrayExtra("result_StringArray_selected_files");
                if (pathList != null && pathList.length > 0) {
                    startCrop(pathList[0]);
                }
            }
        } else if (requestCode == REQUEST_CROP) {
            // No crop was started by this instance, so there is nothing to copy or upload.
            if (cropUri == null) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Copy the cropped image from the provider Uri back into the crop file off the main thread
                subscription = Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(@NotNull ObservableEmitter<String> emitter) throws Exception {
                        Zhibo8FileProvider.copyUriToFile(App.getContext(), cameraUri, cropUri.getPath());
                        // The empty string only signals completion, so that the main-thread
                        // consumer runs notifyResult.
                        emitter.onNext("");
                        emitter.onComplete();
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        notifyResult();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed copy reports onFailure and skips both onCropped and the upload.
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }
                });
            } else {
                notifyResult();
            }
        }
    }

    /**
     * Asks the picker helper to open its chooser with true; handleResult reads the selection under
     * ImagePickerHelper.REQUEST_CODE_STORAGE_ALT. Throws NullPointerException if the host was
     * neither a Fragment nor an Activity, because picker is then null.
     */
    public void dismissPicker() {
        picker.openImageChooserWithStorageAlt(true);
    }

    /**
     * Posts the cropped file as multipart field filedata, with the login cookie as a header and
     * the source as the from parameter; does nothing before a crop has set cropUri.
     */
    public void uploadAvatar() {
        if (cropUri == null) {
            return;
        }
        Map<String, String> headerParams = new HashMap<>(1);
        headerParams.put("Cookie", ConfigManager.getCookieString());
        Map<String, File> param = new HashMap<>();
        param.put("filedata", new File(cropUri.getPath()));
        HttpClientProvider.newFileParamsBuilder()
                .url("https://api.example/user/updateAvatar")
                .headers(headerParams)
                .addParam("from", source)
                .addFiles(param)
                .enqueue(new DataFieldGsonCallback<UserLogo>() {
                    @Override
                    public void onSuccess(int statusCode, UserLogo data) throws Exception {
                        // A response without data counts as a failure: it shows a failure toast,
                        // sends a failure statistics event and calls onFailure.
                        if (data == null) {
                            ToastUtils.show(getActivity3(), "图片上传失败");
                            StatisticsReporter.reportEvent("头像引导弹窗", "上传状态", new StatisticsParams().setType("上传失败"));
                            if (callback != null) {
                                callback.onFailure();
                            }
                            return;
                        } else {
                            StatisticsReporter.reportEvent("头像引导弹窗", "上传状态", new StatisticsParams().setType("上传成功"));
                        }
                        ToastUtils.show(getActivity3(), data.msg);
                        // Saves the new avatar address under account_String_oauthed_pic before
                        // telling the callback, so the host can already read it in onSuccess.
                        LocalStorageProvider.settingsStorage().putAndCommit("account_String_oauthed_pic", data.data.avatar);
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        ToastUtils.show(getActivity3(), "图片上传失败");
                        StatisticsReporter.reportEvent("头像引导弹窗", "上传状态", new StatisticsParams().setType("上传失败"));
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }
                });
    }

    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    /**
     * Returns the host Activity, or the Fragment's Activity, which is null once the Fragment is
     * detached; returns null for any other host.
     */
    public Activity getActivity3() {
        if (host instanceof Fragment) {
            return ((Fragment) host).getActivity();
        } else if (host instanceof Activity) {
            return (Activity) host;
        }
        return null;
    }

    /**
     * Names the crop file after the current time in the external temp folder, so 14:05:09 gives
     * crop-140509.jpg, then launches the crop with REQUEST_CROP from the host.
     */
    private void startCrop(String photoPath) {
        String tempFolder = new StorageBuilder()
                .withExternal()
                .withTemp()
                .build()
                .getAbsolutePath();
        Uri photoUri = AlarmSoundResolver.toUri(photoPath);
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Q and later the crop writes into a MediaStore entry made for that file, and
            // handleResult later copies it back to cropUri's path.
            cropUri = Uri.parse("file://" + tempFolder + "/crop-" + DateFormat.format("kkmmss", new Date()).toString() + ".jpg");
            cameraUri = Zhibo8FileProvider.insertImageToMediaStore(App.getContext(), new File(cropUri.getPath()));
            intent = RatioUtils.createCropIntent(photoUri, 500, 500, cameraUri);
        } else {
            cropUri = Uri.parse("file://" + tempFolder + "/crop-" + DateFormat.format("kkmmss", new Date()).toString() + ".jpg");
            // Before Q the crop writes straight to the file at cropUri.
            intent = RatioUtils.createCropIntent(photoUri, 500, 500, cropUri);
        }
        if (host instanceof Fragment) {
            ((Fragment) host).startActivityForResult(intent, REQUEST_CROP);
        } else if (host instanceof Activity) {
            ((Activity) host).startActivityForResult(intent, REQUEST_CROP);
        }
    }

    public static class EmptyCallback implements Callback2 {

        @Override
        public void onSuccess() {

        }

        @Override
        public void onCropped(Uri uri) {

        }

        @Override
        public void onFailure() {

        }
    }

    public interface Callback2 {

        void onSuccess();

        void onCropped(Uri uri);

        void onFailure();
    }

}
