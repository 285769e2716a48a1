/*
 * Shows a dialog with a title, an avatar slot, and upload and close controls, and forwards their
 * clicks to a Callback2 without dismissing itself. The title constructor loads the layout, reads
 * the night-mode setting, finds the views, wires them to onClick and sets the title. That order
 * matters because each step needs the one before. show() resets the slot to a camera placeholder
 * with upload disabled, so setAvatar with a non-empty value must follow show() to display an image
 * and enable upload.
 */
package com.valrilio.az.ui.views.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import com.valrilio.az.ui.views.image.RoundedBackgroundDrawable;

public class UploadAvatarDialog extends com.valrilio.az.ui.views.base.BaseDialog implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView titleView;
    private ImageView avatarView;
    private FrameLayout avatarLayout;
    private TextView uploadView;
    private ImageView closeView;

    private String title;
    /**
     * Read once in the constructor; later changes to the setting do not reach an existing dialog.
     */
    private boolean nightMode;

    private Callback2 callback;

    public UploadAvatarDialog(Activity context, String title, Callback2 callback) {
        super(context, false);
        setContentView(R.layout.dialog_upload_avatar);
        this.title = title;
        this.callback = callback;
        this.nightMode = LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false);
        findViews();
        bindListeners();
        bindTitle();
    }

    /**
     * Sets no layout, views or listeners. Every view field stays null, so setAvatar and the reset
     * in show() do nothing, and no clicks are forwarded.
     */
    public UploadAvatarDialog(Activity activity, boolean cancelable, int themeResId) {
        super(activity, cancelable, themeResId);
    }

    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    private void findViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31006, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        titleView = findViewById(R.id.tv_title);
        avatarView = findViewById(R.id.iv_avatar);
        avatarLayout = findViewById(R.id.layout_avatar);
        uploadView = findViewById(R.id.tv_upload);
        closeView = findViewById(R.id.iv_close);
    }

    private void bindTitle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31005, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        titleView.setText(title);
    }

    private void bindListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31004, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        uploadView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        avatarLayout.setOnClickListener(this);
    }

    public void setAvatar(String avatar) {
        if (PatchProxy.proxy(new Object[]{avatar}, this, changeQuickRedirect, false, 31009, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Does nothing until the views have been found. A null or empty avatar clears the padding
        // and background, shows the camera drawable for the current mode and disables upload.
        // Otherwise a 5dp padding exposes a rounded background in the mode's color around the
        // loaded image, and upload is enabled.
        if (avatarView != null) {
            if (TextUtils.isEmpty(avatar)) {
                avatarLayout.setPadding(0, 0, 0, 0);
                avatarLayout.setBackground(null);
                ImageLoader.loadResImage(getContext(),
                        avatarView,
                        nightMode ? R.drawable.pop_ups_camera_night : R.drawable.pop_ups_camera_light);
                uploadView.setEnabled(false);
            } else {
                int padding = ScreenUtils2.dpToPx(getContext(), 5);
                avatarLayout.setPadding(padding, padding, padding, padding);
                ImageLoader.loadImage(avatarView, avatar);
                int color = getContext().getResources().getColor(nightMode ? R.color.color_1f1f1f : R.color.color_efefef);
                RoundedBackgroundDrawable drawable = new RoundedBackgroundDrawable(color);
                drawable.setRounded(true);
                avatarLayout.setBackground(drawable);
                uploadView.setEnabled(true);
            }
        }
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31007, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.dismiss();
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 31010, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without a callback, clicks are ignored. Views are matched by identity, and none of the
        // three actions dismisses the dialog.
        if (callback == null) {
            return;
        }
        if (view == uploadView) {
            callback.onUploadClick();
        } else if (view == closeView) {
            callback.onCloseClick();
        } else if (view == avatarLayout) {
            callback.onAvatarClick();
        }
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31008, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.show();
        // Runs after super.show(), so each showing starts from the empty state even if an avatar
        // was set before.
        setAvatar(null);
    }

    public interface Callback2 {
        void onUploadClick();

        void onAvatarClick();

        void onCloseClick();
    }
}
