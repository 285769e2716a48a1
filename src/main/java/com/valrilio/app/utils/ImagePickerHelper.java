/*
 * Starts the in-app image chooser screen or the system camera after asking for the needed runtime
 * permission. A helper holds an Activity and optionally a Fragment, plus the already selected
 * paths, a selection limit and, for the camera, an output file path. The open methods request
 * permission through AndPermissionUtils and launch the screen with startActivityForResult only on
 * success. Results come back to the fragment if one was given, otherwise to the activity, under
 * REQUEST_CODE_STORAGE, REQUEST_CODE_STORAGE_ALT or REQUEST_CODE_CAMERA. The caller handles them
 * in its own onActivityResult.
 */
package com.valrilio.app.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.storage.StorageBuilder;
import com.valrilio.az.ui.contollers.bbs.file.ImageChoseActivity;
import com.valrilio.az.utils.voice.AlarmSoundResolver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImagePickerHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The request codes are mutable statics. REQUEST_CODE and REQUEST_CODE_PICK_IMAGE start with
     * the same value but are separate fields. Reassigning either one does not change the code
     * openImageChooserWithStorage actually uses.
     */
    public static int REQUEST_CODE_STORAGE = 556;

    /** The request code of openImageChooser's result (the same as REQUEST_CODE_STORAGE). */
    public static int REQUEST_CODE = 556;

    public static int REQUEST_CODE_PICK_IMAGE = 556;

    /**
     * Lets callers tell results of openImageChooserWithStorageAlt apart from those of the default
     * chooser.
     */
    public static int REQUEST_CODE_STORAGE_ALT = 557;

    public static int REQUEST_CODE_CAMERA = 558;

    private Activity activity;

    /**
     * Held by reference and read only when the chooser opens, so caller edits made before then are
     * picked up. It must not be null, because toArray is called on it inside the permission
     * callback.
     */
    private List<String> selectedFiles;

    /**
     * Sent to the chooser as the most images it may select. The two-argument constructor passes 5.
     */
    private int maxSelectCount = 5;

    private Fragment fragment;

    /**
     * Target file for the camera capture, used only by openCamera. Constructors without an output
     * argument leave it null.
     */
    private String outputPath;

    /**
     * Forwarded unchanged to the chooser as intent_boolean_show_num_text.
     */
    private boolean showNumText = true;

    public ImagePickerHelper(Activity activity, List<String> selectedFiles) {
        this(activity, selectedFiles, 5);
    }

    public ImagePickerHelper(Activity activity, String output, List<String> selectedFiles, int maxCount) {
        this(activity, selectedFiles, maxCount);
        outputPath = output;
    }

    /**
     * The fragment must already be attached. Its activity is captured here and later used for
     * strings, permission requests and as the intent context.
     */
    public ImagePickerHelper(Fragment fragment, String output, List<String> selectedFiles, int maxCount) {
        this(fragment.getActivity(), selectedFiles, maxCount);
        this.fragment = fragment;
        this.outputPath = output;
    }

    /**
     * The other constructors delegate here, and the list is stored without copying.
     */
    public ImagePickerHelper(Activity activity, List<String> selectedFiles, int maxCount) {
        this.activity = activity;
        this.selectedFiles = selectedFiles;
        this.maxSelectCount = maxCount;
    }

    public ImagePickerHelper(Activity activity, List<String> selectedFiles, int maxCount,
                             boolean isORshowNumText) {
        this(activity, selectedFiles, maxCount);
        showNumText = isORshowNumText;
    }

    public ImagePickerHelper(Fragment fragment, List<String> selectedFiles, int maxCount) {
        this(fragment.getActivity(), selectedFiles, maxCount);
        this.fragment = fragment;
    }

    public void openImageChooser() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33899, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Passing false selects the wider set of accepted file endings.
        openImageChooserWithStorage(false);
    }

    /**
     * 打开图片选择页
     * @param isAllFilesDirFilter 是否筛选 所有文件目录
     */
    public void openImageChooserWithStorage(boolean isAllFilesDirFilter) {
        if (PatchProxy.proxy(new Object[]{new Byte(isAllFilesDirFilter ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 33900, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        List<AndPermissionUtils.PermissionInfo> permissions = new ArrayList<>();
        // Only WRITE_EXTERNAL_STORAGE is requested, and the string resource supplies its display
        // name for the permission guide.
        permissions.add(new AndPermissionUtils.PermissionInfo(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                activity.getString(R.string.permission_guide_name_storage)));
        AndPermissionUtils.requestPermissions(activity, permissions, "\u7528\u4e8e\u4f60\u5728\u4e0a\u4f20\u5934\u50cf\u3001\u53d1\u5e03\u56fe\u7247\u8bc4\u8bba\u3001\u6e05\u9664\u7f13\u5b58\u6216\u5728\u4f7f\u7528\u8fc7\u7a0b\u4e2d\u4e0b\u8f7d\u5185\u5bb9\u7b49\u529f\u80fd", new AndPermissionUtils.PermissionResultListener() {
            @Override
            public void onRequestPermissionSuccess() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33903, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                Intent intent = new Intent(activity, ImageChoseActivity.class);
                intent.putExtra("intent_int_max_select", maxSelectCount);
                intent.putExtra("intent_stringarray_accept_file_endnames",
                        isAllFilesDirFilter ? new String[]{".jpg", ".png", ".jpeg"} : new String[]{".jpg", ".png", ".jpeg", "gif"});
                intent.putExtra("intent_stringarray_files_selected",
                        selectedFiles.toArray(new String[selectedFiles.size()]));
                intent.putExtra("intent_boolean_is_all_files_dir_filter",
                        isAllFilesDirFilter);
                intent.putExtra("intent_boolean_show_num_text",
                        showNumText);
                // With a fragment, Fragment.startActivityForResult routes the result to the
                // fragment's onActivityResult instead of the activity's.
                if (fragment != null) {
                    fragment.startActivityForResult(intent, REQUEST_CODE_STORAGE);
                } else {
                    activity.startActivityForResult(intent, REQUEST_CODE_STORAGE);
                }
            }

            @Override
            public void onRequestPermissionFailure(List<String> grantedPermissions,
                                                   List<String> deniedPermissions,
                                                   List<String> foreverDenied) {
            }
        });
    }

    /**
     * Works exactly like openImageChooserWithStorage except that the result arrives under
     * REQUEST_CODE_STORAGE_ALT, so one screen can tell two pickers apart.
     */
    public void openImageChooserWithStorageAlt(boolean isAllFilesDirFilter) {
        if (PatchProxy.proxy(new Object[]{new Byte(isAllFilesDirFilter ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 33901, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        List<AndPermissionUtils.PermissionInfo> permissions = new ArrayList<>();
        permissions.add(new AndPermissionUtils.PermissionInfo(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                activity.getString(R.string.permission_guide_name_storage)));
        AndPermissionUtils.requestPermissions(activity, permissions, "\u7528\u4e8e\u4f60\u5728\u4e0a\u4f20\u5934\u50cf\u3001\u53d1\u5e03\u56fe\u7247\u8bc4\u8bba\u3001\u6e05\u9664\u7f13\u5b58\u6216\u5728\u4f7f\u7528\u8fc7\u7a0b\u4e2d\u4e0b\u8f7d\u5185\u5bb9\u7b49\u529f\u80fd", new AndPermissionUtils.PermissionResultListener() {
            @Override
            public void onRequestPermissionSuccess() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33904, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                Intent intent = new Intent(activity, ImageChoseActivity.class);
                intent.putExtra("intent_int_max_select", maxSelectCount);
                intent.putExtra("intent_stringarray_accept_file_endnames",
                        isAllFilesDirFilter ? new String[]{".jpg", ".png", ".jpeg"} : new String[]{".jpg", ".png", ".jpeg", "gif"});
                intent.putExtra("intent_stringarray_files_selected",
                        selectedFiles.toArray(new String[selectedFiles.size()]));
                intent.putExtra("intent_boolean_is_all_files_dir_filter",
                        isAllFilesDirFilter);
                intent.putExtra("intent_boolean_show_num_text",
                        showNumText);
                if (fragment != null) {
                    fragment.startActivityForResult(intent, REQUEST_CODE_STORAGE_ALT);
                } else {
                    activity.startActivityForResult(intent, REQUEST_CODE_STORAGE_ALT);
                }
            }

            @Override
            public void onRequestPermissionFailure(List<String> grantedPermissions,
                                                   List<String> deniedPermissions,
                                                   List<String> foreverDenied) {
            }
        });
    }

    public void openCamera() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33902, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        List<AndPermissionUtils.PermissionInfo> permissions = new ArrayList<>();
        // Only CAMERA is requested. Unlike the chooser methods, a denial here leads to the
        // settings dialog below.
        permissions.add(new AndPermissionUtils.PermissionInfo(Manifest.permission.CAMERA,
                activity.getString(R.string.permission_guide_name_camera)));
        AndPermissionUtils.requestPermissions(activity, permissions, "\u7528\u4e8e\u4f60\u5728\u4e0a\u4f20\u5934\u50cf\u3001\u53d1\u5e03\u56fe\u7247\u8bc4\u8bba\u7b49\u529f\u80fd\u65f6\uff0c\u5f55\u5236\u89c6\u9891\u3001\u62cd\u6444\u56fe\u7247\u4f7f\u7528", new AndPermissionUtils.PermissionResultListener() {
            @Override
            public void onRequestPermissionSuccess() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33905, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                // 激活相机
                final Intent intent = new Intent();
                // Uses the standard image-capture action, which any installed camera app handling
                // it may answer.
                intent.setAction("android.media.action.IMAGE_CAPTURE");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // Any exception, including the NullPointerException from a null outputPath, is
                // logged, and the camera does not open.
                try {
                    new StorageBuilder().withExternal().withImages().build();
                    // EXTRA_OUTPUT asks the camera app to write the full image to outputPath.
                    // After REQUEST_CODE_CAMERA returns, the caller reads that file rather than
                    // the result intent.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, AlarmSoundResolver.getUriForFile(new File(outputPath)));
                    if (fragment != null) {
                        fragment.startActivityForResult(intent, REQUEST_CODE_CAMERA);
                    } else {
                        activity.startActivityForResult(intent, REQUEST_CODE_CAMERA);
                    }
                } catch (Exception e) {
                    Log.e("ImagePickerHelper", "Failed to open camera", e);
                }
            }

            @Override
            public void onRequestPermissionFailure(List<String> grantedPermissions, List<String> deniedPermissions, List<String> foreverDenied) {
                if (PatchProxy.proxy(new Object[]{grantedPermissions, deniedPermissions, foreverDenied}, this, changeQuickRedirect, false, 33906, new Class[]{List.class, List.class, List.class}, Void.TYPE).isSupported) {
                    return;
                }

                // Passes the permanently denied list along with the camera tip string resource.
                AndPermissionUtils.showSettingDialogDefault(activity, R.string.permission_tip_camera, foreverDenied);
            }
        });
    }

    /**
     * pickImage, showPicker and openPicker are aliases that all open the default chooser.
     */
    public void pickImage() {
        openImageChooser();
    }

    public void showPicker() {
        openImageChooser();
    }

    public void openPicker() {
        openImageChooser();
    }
}
