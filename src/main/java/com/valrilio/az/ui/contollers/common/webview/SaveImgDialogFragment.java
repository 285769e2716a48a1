/*
 * Bottom-anchored dialog offering to save the image at a given URL. Saving first asks for
 * write-storage permission with a usage explanation; once permission is granted it saves the image
 * through ImageSaver and closes. Cancel simply closes. onCreateDialog styles the window as a
 * full-width, transparent-background panel at the bottom of the screen.
 */
package com.valrilio.az.ui.contollers.common.webview;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.common.base.BaseDialogFragment;
import com.valrilio.app.utils.AndPermissionUtils;
import com.valrilio.az.utils.image.cache.ImageSaver;

import java.util.ArrayList;
import java.util.List;

public class SaveImgDialogFragment extends BaseDialogFragment {

    public static final String EXTRA_URL = "url";

    /**
     * The URL is stored in the fragment arguments, which the framework restores when it recreates
     * the fragment, rather than in a field.
     */
    public static SaveImgDialogFragment newInstance(String url) {
        SaveImgDialogFragment fragment = new SaveImgDialogFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        setContentView(R.layout.dialog_save_img);

        // Read once here and captured by the click handler below; a missing argument yields null.
        final String url = getArguments().getString(EXTRA_URL);

        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<AndPermissionUtils.PermissionInfo> permissions = new ArrayList<>();
                permissions.add(new AndPermissionUtils.PermissionInfo("android.permission.WRITE_EXTERNAL_STORAGE",
                        getString(R.string.permission_guide_name_storage)));

                AndPermissionUtils.requestPermissions(getActivity(), permissions,
                        "用于你在上传头像、发布图片评论、清除缓存或在使用过程中下载内容等功能", new AndPermissionUtils.PermissionResultListener() {
                            @Override
                            public void onRequestPermissionSuccess() {
                                // Runs only after the grant; the dialog closes only on this path.
                                ImageSaver.save(getContext(), url);
                                dismiss();
                            }

                            @Override
                            public void onRequestPermissionFailure(List<String> denied, List<String> needRationale, List<String> deniedForever) {

                            }
                        });

            }
        });

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        Window window = dialog.getWindow();
        // The transparent background lets the layout's own shape show, and the zero decor padding
        // together with MATCH_PARENT width lets the panel span the full screen width at the
        // bottom.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        return dialog;
    }
}
