/*
 * Shows one gallery image as a pager page. newInstance packs the item and the wanted size into the
 * fragment arguments. onCreateView reads them back, builds a FrameLayout with a centred, fitted
 * ImageView and starts a Glide load. The load's listener reports a failure, or the load time, to
 * the host when the host is a BaseAdPreviewActivity. Taps anywhere on the page toggle the host's
 * bars when the host is a BasePreviewActivity.
 */
package com.valrilio.az.ui.contollers.image;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.valrilio.az.entries.picture.ImageItem;
import com.valrilio.az.ui.contollers.common.base.BaseFragment;

/**
 * One page of a gallery: the image fitted into the page (the page size the activity measured, or
 * the whole page before that). A tap shows or hides the activity's bars; the load's outcome and
 * duration go to the activity's hooks.
 */
public class BasePreviewFragment extends BaseFragment {
    private static final String ARG_ITEM = "intent_serializable_image_item";
    private static final String ARG_WIDTH = "intent_int_width";
    private static final String ARG_HEIGHT = "intent_int_height";

    private ImageItem imageItem;
    private ImageView imageView;

    /**
     * A width or height of 0 or less means that side fills the page.
     */
    public static BasePreviewFragment newInstance(ImageItem item, int width, int height) {
        BasePreviewFragment fragment = new BasePreviewFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_ITEM, item);
        args.putInt(ARG_WIDTH, width);
        args.putInt(ARG_HEIGHT, height);
        fragment.setArguments(args);
        return fragment;
    }

    public ImageItem getImageItem() {
        return imageItem;
    }

    public ImageView getImageView() {
        return imageView;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments the item is null and both sizes are 0. The result is a blank full-size
        // page, because loadImage returns at once.
        imageItem = args == null ? null : (ImageItem) args.getSerializable(ARG_ITEM);
        int width = args == null ? 0 : args.getInt(ARG_WIDTH);
        int height = args == null ? 0 : args.getInt(ARG_HEIGHT);

        FrameLayout root = new FrameLayout(requireContext());
        imageView = new ImageView(requireContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Each side falls back to MATCH_PARENT on its own: width 1080 with height 0 gives a
        // 1080px-wide view that is as tall as the page.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT,
                height > 0 ? height : ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        root.addView(imageView, params);
        root.setOnClickListener(v -> {
            if (getActivity() instanceof BasePreviewActivity) {
                ((BasePreviewActivity) getActivity()).toggleBars();
            }
        });
        // An ImageView with a click listener takes the tap itself. Forwarding it to the root makes
        // a tap on the image act like a tap beside it.
        imageView.setOnClickListener(v -> root.performClick());
        setContentView(root);
        loadImage();
    }

    private void loadImage() {
        // With no item or no URL there is no request, so neither onImageError nor onImageLoaded is
        // called.
        if (imageItem == null || imageItem.imgUrl == null) {
            return;
        }
        final String url = imageItem.imgUrl;
        // elapsedRealtime is monotonic, so a change to the wall clock during the load cannot
        // distort the reported duration.
        final long start = SystemClock.elapsedRealtime();
        Glide.with(this).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                FragmentActivity activity = getActivity();
                // Once the fragment is detached, getActivity returns null and the instanceof check
                // fails, so no report is made. Hosts that are not a BaseAdPreviewActivity get no
                // reports either.
                if (activity instanceof BaseAdPreviewActivity) {
                    ((BaseAdPreviewActivity) activity).onImageError(url);
                }
                // Returning false lets Glide carry on with its own failure handling on the target.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                FragmentActivity activity = getActivity();
                if (activity instanceof BaseAdPreviewActivity) {
                    ((BaseAdPreviewActivity) activity).onImageLoaded(url, SystemClock.elapsedRealtime() - start);
                }
                // Returning false lets Glide put the drawable into imageView; returning true would
                // leave the view empty.
                return false;
            }
        }).into(imageView);
    }
}
