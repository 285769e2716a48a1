/*
 * Draws a photo picker grid where position 0 is a camera cell and every later position shows
 * files[position - 1]. The FileSelection passed in is shared state: its selected list decides each
 * check mark at bind time, check-box taps add or remove files in it, and reloadFiles is called
 * after each change. setData replaces the adapter's own copy of the list and redraws only when
 * asked. Image taps reach the item listener with the file's index in getData(), not the adapter
 * position, so listeners can index the data list directly.
 */
package com.valrilio.az.ui.views.fileview.fileview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.R;
import com.valrilio.az.entries.FileInfo;
import com.valrilio.az.ui.contollers.bbs.file.base.FileSelection;
import com.valrilio.az.ui.contollers.bbs.file.base.OnItemLongClickListener;
import com.valrilio.az.ui.views.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo picker's grid: a camera cell first, then the images of the current album. Each image
 * has a check box that adds it to or removes it from the selection, up to the selection's limit
 * (FileSelection.getPosition); a tap elsewhere on an image goes to the item click listener, at the
 * image's index in getData().
 */
public class ImageFileAdapter extends AbsFileAdapter<RecyclerView.ViewHolder> {

    public interface ImageFileAdapterListener {
        void onTakePhoto();
    }

    private static final int TYPE_CAMERA = 0;
    private static final int TYPE_IMAGE = 1;

    private final Context context;
    private final FileSelection selection;
    private final LayoutInflater inflater;
    /**
     * Copy of the album's files without the camera cell; adapter positions are one higher.
     */
    private final List<FileInfo> files = new ArrayList<>();
    private ImageFileAdapterListener imageFileAdapterListener;
    private OnItemLongClickListener itemClickListener;

    public ImageFileAdapter(Context context, FileSelection selection, LayoutInflater inflater) {
        this.context = context;
        this.selection = selection;
        this.inflater = inflater;
    }

    public void setImageFileAdapterListener(ImageFileAdapterListener listener) {
        this.imageFileAdapterListener = listener;
    }

    @Override
    public OnItemLongClickListener getOnItemClickListener() {
        return itemClickListener;
    }

    @Override
    public void setOnItemClickListener(OnItemLongClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    /** The grid has one layout; the type is accepted for the file views' common setup. */
    @Override
    public void setLayoutType(int layoutType) {
    }

    @Override
    public void setData(List<FileInfo> data, boolean notify) {
        files.clear();
        if (data != null) {
            files.addAll(data);
        }
        // With notify false the grid keeps showing the old rows until something redraws it, though
        // the new list is already in place.
        if (notify) {
            notifyDataSetChanged();
        }
    }

    @Override
    public List<FileInfo> getData() {
        return files;
    }

    @Override
    public int getItemCount() {
        // One more than the file count for the camera cell, so an empty album still shows 1 item.
        return files.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_CAMERA : TYPE_IMAGE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_CAMERA) {
            View camera = inflater.inflate(R.layout.item_file_image_camera, parent, false);
            // The camera listener is attached once at creation, since this cell has no
            // per-position data.
            camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imageFileAdapterListener != null) {
                        imageFileAdapterListener.onTakePhoto();
                    }
                }
            });
            return new RecyclerView.ViewHolder(camera) {
            };
        }
        return new ImageHolder(inflater.inflate(R.layout.item_file_image_image, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The camera cell needs no binding.
        if (!(holder instanceof ImageHolder)) {
            return;
        }
        final ImageHolder imageHolder = (ImageHolder) holder;
        // Shifts past the camera cell: adapter position 3 is files.get(2).
        final int index = position - 1;
        final FileInfo file = files.get(index);
        ImageLoader.loadImage(context, imageHolder.imageView, "file://" + file.filePath, ImageLoader.getThemeSetting());
        // A null file name counts as not a GIF; the check ignores case, so "A.GIF" also shows the
        // flag.
        boolean gif = file.fileName != null && file.fileName.toLowerCase().endsWith(".gif");
        imageHolder.gifFlag.setVisibility(gif ? View.VISIBLE : View.GONE);
        // Check state comes from the shared selection, so it stays right when a recycled holder is
        // rebound.
        imageHolder.checkBox.setChecked(selection.getSelectedFiles().contains(file));
        imageHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A selected file is removed on tap; otherwise a file is added only while the
                // count is below getPosition, e.g. with a limit of 9 and 9 selected the tap shows
                // a toast with the limit and changes nothing.
                if (selection.getSelectedFiles().contains(file)) {
                    selection.getSelectedFiles().remove(file);
                    imageHolder.checkBox.setChecked(false);
                    // reloadFiles follows each real change, never the refused one.
                    selection.reloadFiles(ImageFileAdapter.this);
                } else if (selection.getSelectedFiles().size() >= selection.getPosition()) {
                    ToastUtils.showToast(context, "最多只能选择" + selection.getPosition() + "张图片");
                } else {
                    selection.getSelectedFiles().add(file);
                    imageHolder.checkBox.setChecked(true);
                    selection.reloadFiles(ImageFileAdapter.this);
                }
            }
        });
        imageHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // A plain tap fires the long-click listener type, passing index, the file's
                    // place in getData(); its return value is ignored.
                    itemClickListener.onItemLongClick(v, index);
                }
            }
        });
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;
        final CheckedTextView checkBox;
        final ImageView gifFlag;

        ImageHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_imageImage_imageView);
            checkBox = itemView.findViewById(R.id.item_imageImage_checkedTextView);
            gifFlag = itemView.findViewById(R.id.tv_flag_gif);
        }
    }
}
