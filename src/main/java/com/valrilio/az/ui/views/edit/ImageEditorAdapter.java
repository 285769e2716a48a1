/*
 * Keeps an ordered list of image paths for an editing grid and shows them as tiles, with one extra
 * add tile at the end while the list is below maxCount. addItem, removeItem, clear and setMaxCount
 * change the list or the cap and then redraw everything with notifyDataSetChanged. Taps on the add
 * tile, an image or its close button, and long presses, go to the ImageActionListener. The adapter
 * never removes an image on a close tap, so removal happens only when the listener calls
 * removeItem.
 */
package com.valrilio.az.ui.views.edit;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valrilio.az.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The picked images of the editor's grid, followed by an add tile while fewer than the maximum
 * count are picked. Positions 0..size-1 index straight into the image list.
 */
public class ImageEditorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_IMAGE = 0;
    private static final int TYPE_ADD = 1;

    private final List<String> images = new ArrayList<>();
    /**
     * Cap on images; with the default 9, the add tile disappears once the ninth image is added.
     */
    private int maxCount = 9;
    private ImageActionListener actionListener;

    public interface ImageActionListener {
        void onAddClick();

        void onImageRemove(String path, int position);

        void onImageClick(ImageView imageView, int position, String url);

        void onStartDrag(int position, RecyclerView.ViewHolder holder);
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final ImageView closeButton;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.edit_imageView);
            closeButton = itemView.findViewById(R.id.image_close);
        }
    }

    /** The add tile after the last image; it can't be dragged. */
    public static class ImageAddViewHolder extends RecyclerView.ViewHolder {
        public ImageAddViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Lowering the cap below the current count keeps the existing images but hides the add tile:
     * cap 2 with 3 images gives 3 items and no tile.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        notifyDataSetChanged();
    }

    public int getMaxCount() {
        return maxCount;
    }

    /** The backing list itself: changes made through it don't notify the adapter. */
    public List<String> getData() {
        return images;
    }

    /**
     * Silently ignores a null path and any add once the cap is reached, so this method never grows
     * the list past maxCount.
     */
    public void addItem(String path) {
        if (path == null || images.size() >= maxCount) {
            return;
        }
        images.add(path);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // Out-of-range positions, including the add tile's position, are ignored.
        if (position < 0 || position >= images.size()) {
            return;
        }
        images.remove(position);
        notifyDataSetChanged();
    }

    public void clear() {
        images.clear();
        notifyDataSetChanged();
    }

    public void setOnImageActionListener(ImageActionListener listener) {
        this.actionListener = listener;
    }

    private boolean showAddTile() {
        return images.size() < maxCount;
    }

    @Override
    public int getItemCount() {
        // Example: cap 9 with 3 images gives 4 items, the add tile at position 3; with 9 images it
        // gives 9 items and no tile.
        return images.size() + (showAddTile() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position past the last image is the add tile; getItemCount lets at most one such
        // position exist.
        return position < images.size() ? TYPE_IMAGE : TYPE_ADD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ADD) {
            // The add tile is built in code, not inflated; its plus icon takes the grid cell's
            // width as its height.
            FrameLayout tile = new FrameLayout(parent.getContext());
            tile.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageView plus = new SquareImageView(parent.getContext());
            plus.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            plus.setImageResource(R.drawable.btn_add_img_pressed);
            tile.addView(plus, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            return new ImageAddViewHolder(tile);
        }
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_richtexteditor_item_video, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ImageAddViewHolder) {
            // The listener reads actionListener at click time, so a listener set after binding
            // still gets the tap.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        actionListener.onAddClick();
                    }
                }
            });
            return;
        }
        final ImageViewHolder vh = (ImageViewHolder) holder;
        String path = images.get(position);
        if (vh.imageView != null) {
            vh.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(vh.imageView.getContext()).load(path).into(vh.imageView);
            vh.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at click time rather than the bound one, so after other
                    // images are removed the reported index still matches the list; the range
                    // check drops NO_POSITION (-1) for a holder being removed.
                    int pos = holder.getAdapterPosition();
                    if (actionListener != null && pos >= 0 && pos < images.size()) {
                        actionListener.onImageClick(vh.imageView, pos, images.get(pos));
                    }
                }
            });
            vh.imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true consumes the long press only when a listener exists to start
                    // the drag.
                    if (actionListener != null) {
                        actionListener.onStartDrag(holder.getAdapterPosition(), holder);
                        return true;
                    }
                    return false;
                }
            });
        }
        if (vh.closeButton != null) {
            vh.closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (actionListener != null && pos >= 0 && pos < images.size()) {
                        // Only reports the path and position; the image stays in the list until
                        // the listener removes it.
                        actionListener.onImageRemove(images.get(pos), pos);
                    }
                }
            });
        }
    }

    /** Square tile: height follows the width given by the grid. */
    private static class SquareImageView extends ImageView {
        SquareImageView(android.content.Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Measuring with the width spec in both places makes the height equal the width,
            // giving a square tile.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
