/*
 * Shows an exit pop-up made of one tappable picture. showPopExit stores the jump url, picture and
 * stat tag, sets the content view and downloads the picture to a file. Tapping the picture sets
 * confirmed, jumps to the url and dismisses. Since the download can finish before or after
 * onCreate, shown and pendingImage hold the image until the view exists, and dismissed stops a
 * late download from touching it.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.databinding.LayoutGuessExitDialogBinding;
import com.valrilio.az.entries.guess.GuessRecommendDetailEntry;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.ui.views.base.BaseDialog;
import com.valrilio.app.utils.BitmapUtils;
import com.valrilio.app.utils.image.ImageLoader;

import java.io.File;

public class GuessExitPopDialog extends BaseDialog implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    LayoutGuessExitDialogBinding binding;
    String jumpUrl;
    String picUrl;
    String statTag;
    /**
     * Set only by a tap on the picture. It stays false when the dialog is closed any other way,
     * and isConfirmed reports it.
     */
    private boolean confirmed;
    /**
     * Set in onCreate. Until then, a downloaded image is kept in pendingImage instead of being set
     * on the view.
     */
    private boolean shown;
    /**
     * Set when the dialog is dismissed, so a download that finishes afterwards is thrown away.
     */
    private boolean dismissed;
    private Drawable pendingImage;

    public GuessExitPopDialog(Activity activity, boolean cancelable) {
        super(activity, cancelable, R.style.dialog_guess_animation);
        initBinding();
    }

    private void initBinding() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18712, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        binding = LayoutGuessExitDialogBinding.inflate(getLayoutInflater());
        binding.ivPic.setOnClickListener(this);
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18715, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // confirmed is set before dismiss(), so anything reacting to the dismissal already sees
        // true.
        confirmed = true;
        ListUtils.jumpTo(getContext(), jumpUrl, statTag);
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18714, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        shown = true;
        // Applies an image whose download finished before the dialog was first shown.
        if (pendingImage != null) {
            binding.ivPic.setImageDrawable(pendingImage);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 18716, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
            return;
        }
        // The flag is set before super.onDismiss so that it takes effect before any later download
        // callback.
        dismissed = true;
        super.onDismiss(dialog);
    }

    public void showPopExit(@NonNull GuessRecommendDetailEntry.PopExit popExit, String stateTag) {
        if (PatchProxy.proxy(new Object[]{popExit, stateTag}, this, changeQuickRedirect, false, 18713, new Class[]{GuessRecommendDetailEntry.PopExit.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        jumpUrl = popExit.url;
        picUrl = popExit.pic;
        statTag = stateTag;
        // The dialog has no content until this call. The picture download starts only here, so
        // this call decides when loading begins.
        setContentView(binding.getRoot());
        ImageLoader.downloadToTarget(getContext(), popExit.pic, new CustomTarget<File>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 18717, new Class[]{File.class, Transition.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (dismissed) {
                    return;
                }
                // Only a readable regular file is turned into a drawable. Any other result leaves
                // the picture view as it was.
                if (resource.isFile() && resource.exists() && resource.canRead()) {
                    Drawable drawable = BitmapUtils.loadDrawable(resource.getAbsolutePath());
                    // The image is set directly when the dialog already exists. Otherwise it waits
                    // in pendingImage for onCreate.
                    if (shown) {
                        binding.ivPic.setImageDrawable(drawable);
                    } else {
                        pendingImage = drawable;
                    }
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }
}
