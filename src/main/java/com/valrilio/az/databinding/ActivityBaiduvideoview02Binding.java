/*
 * Binds the activity_baiduvideoview02 layout to typed references: a BDCloudVideoView, a
 * MediaController, a ProgressBar and a TextView under a FrameLayout root. Both inflate overloads
 * end in bind, which looks each view up by ID and builds the binding only when all four exist. As
 * a result, every field of a returned binding is non-null and stays tied to that one tree.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.play.MediaController;
import com.valrilio.az.ui.contollers.play.widget.BDCloudVideoView;

public final class ActivityBaiduvideoview02Binding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the root to FrameLayout, so the layout's top view must be
     * one or bind throws ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final BDCloudVideoView videoView;

    @NonNull
    public final MediaController mediaController;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView progressText;

    private ActivityBaiduvideoview02Binding(@NonNull FrameLayout rootView,
            @NonNull BDCloudVideoView videoView, @NonNull MediaController mediaController,
            @NonNull ProgressBar progressBar, @NonNull TextView progressText) {
        this.rootView = rootView;
        this.videoView = videoView;
        this.mediaController = mediaController;
        this.progressBar = progressBar;
        this.progressText = progressText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBaiduvideoview02Binding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root stays detached and gets no layout params from a container;
        // the caller must place it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBaiduvideoview02Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false makes the call return the layout root instead of the parent.
        // Attaching is then done by addView, which throws if attachToParent is true and parent is
        // null.
        View root = inflater.inflate(R.layout.activity_baiduvideoview02, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBaiduvideoview02Binding bind(@NonNull View rootView) {
        // The name of the view being looked up is recorded first so a missing one can be reported.
        String missingId;
        missingId: {
            missingId = "baiduVideoViewBVideoView";
            // The reported name follows the ID rather than the field, so an absent video view is
            // reported as baiduVideoViewBVideoView, not videoView.
            BDCloudVideoView videoView = (BDCloudVideoView) rootView.findViewById(R.id.baiduVideoView_bVideoView);
            if (videoView == null) {
                break missingId;
            }

            missingId = "baiduVideoViewMediaController";
            MediaController mediaController = (MediaController) rootView.findViewById(R.id.baiduVideoView_mediaController);
            if (mediaController == null) {
                break missingId;
            }

            missingId = "baiduVideoViewProgressBar";
            ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.baiduVideoView_progressBar);
            if (progressBar == null) {
                break missingId;
            }

            missingId = "baiduVideoViewProgressTextView";
            TextView progressText = (TextView) rootView.findViewById(R.id.baiduVideoView_progress_textView);
            if (progressText == null) {
                break missingId;
            }

            return new ActivityBaiduvideoview02Binding((FrameLayout) rootView, videoView,
                    mediaController, progressBar, progressText);
        }
        // Reached only through a break, so missingId holds the first absent view in lookup order.
        // If the progress bar and the label were both absent, the message would end in
        // baiduVideoViewProgressBar.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
