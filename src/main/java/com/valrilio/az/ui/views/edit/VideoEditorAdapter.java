/*
 * RecyclerView adapter that shows a list of video entities as rounded cover thumbnails, each with
 * a close button, and passes taps on either to an ItemActionListener. addItem and removeItem
 * change the list and refresh it, while clear and changes made through getData leave the view
 * unrefreshed. Binding starts loadCover, which loads the image at the video path, writes its size
 * and orientation back into the entity, saves the bitmap to a .jpg cover file and records that
 * path, retrying failed steps through one shared counter.
 */
package com.valrilio.az.ui.views.edit;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.recyclerview.HFAdapter;
import com.nordemex.image.ZBCornerImageView;
import com.valrilio.az.R;
import com.valrilio.storage.StorageBuilder;
import com.valrilio.az.utils.file.VideoMediaEntity;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.RatioUtils;
import com.valrilio.az.utils.image.listener.ImageLoadCallback;
import com.valrilio.az.utils.log.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoEditorAdapter extends HFAdapter {
    /**
     * Backing list; an item's index here is its adapter position as used by getItemCountHF,
     * onBindViewHolderHF and removeItem.
     */
    private final List<VideoMediaEntity> entities = new ArrayList<>();

    private ItemActionListener actionListener;
    /**
     * Single counter shared by every item's cover load, so failures of different items add up
     * toward the same limit of five retries.
     */
    private int retryCount;

    public VideoEditorAdapter() {
        super(false);
    }

    public interface ItemActionListener {
        void onCoverClick(ImageView imageView, int position, VideoMediaEntity entity);

        void onCloseClick(VideoMediaEntity entity, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ZBCornerImageView cover;
        ImageView closeButton;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.edit_imageView);
            closeButton = itemView.findViewById(R.id.image_close);

            cover.setCorner(8);
        }
    }

    public void clear() {
        entities.clear();
    }

    /**
     * Returns the live backing list, not a copy; changes made through it are not announced to the
     * RecyclerView.
     */
    public List<VideoMediaEntity> getData() {
        return entities;
    }

    @Override
    public int getItemCountHF() {
        return entities.size();
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        VideoMediaEntity entity = entities.get(position);

        loadCover(entity, viewHolder.cover);

        // The listeners capture the entity bound here, but read the position with
        // getAdapterPosition at click time so rows shifted by earlier removals report where they
        // are now.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onCoverClick(viewHolder.cover, holder.getAdapterPosition(), entity);
                }
            }
        });


        viewHolder.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onCloseClick(entity, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.adapter_richtexteditor_item_video, parent, false));
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list, and refreshes every row
     * rather than only the removed one.
     */
    public void removeItem(int position) {
        entities.remove(position);
        notifyDataSetChangedHF();
    }

    private void loadCover(VideoMediaEntity entity, ImageView imageView) {
        if (entity == null) {
            return;
        }

        String path = entity.getPath();

        ImageLoader.loadImage(getContext(), imageView, path, new ImageLoadCallback() {
            @Override public void onImageFailed(String url, Exception e) {
                // Retry trace: the first failure raises the counter from 0 to 1 and reloads; the
                // failure that finds it at 5 resets it to 0 and stops, so one failing path is
                // tried six times when no other item shares the counter.
                if (retryCount < 5) {
                    retryCount++;
                    Logger.error("FPublishVideoActivity", "加载视频封面失败：" + e.getMessage());
                    loadCover(entity, imageView);
                } else {
                    retryCount = 0;
                }
            }

            @Override public void onImageReady(Drawable drawable, boolean fromCache) {
                if (drawable == null) {
                    return;
                }

                // The image's intrinsic size is stored on the entity; only width below height sets
                // orientation to 1, and an equal or wider image leaves the orientation as it was.
                int width = drawable.getIntrinsicWidth();
                int height = drawable.getIntrinsicHeight();
                entity.setWidth(width);
                entity.setHeight(height);
                if (width < height) {
                    // 竖屏
                    entity.setOrientation(1);
                }

                if (drawable instanceof BitmapDrawable) {
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                    try {
                        // The name defaults to the current time in milliseconds; an existing file
                        // such as clip.mp4 gives clip, while a name with no dot or only a leading
                        // dot keeps the timestamp.
                        String videoFileName = "" + System.currentTimeMillis();
                        File videoFile = new File(path);
                        if (videoFile.exists()) {
                            String fileName = videoFile.getName();
                            int lastDotIndex = fileName.lastIndexOf(".");
                            if (lastDotIndex > 0) {
                                videoFileName = fileName.substring(0, lastDotIndex);
                            }
                        }
                        // The cover goes to external image storage as name.jpg, and an existing
                        // file there is reused without writing, so a/clip.mp4 and b/clip.mov both
                        // resolve to the same cover.
                        File coverFile = new StorageBuilder()
                                .withExternal()
                                .withImages()
                                .withSubPath(videoFileName + ".jpg").build();
                        if (!coverFile.exists()) {
                            File file = RatioUtils.saveBitmap(bitmapDrawable.getBitmap(), coverFile.getAbsolutePath());

                            if (file != null) {
                                entity.setCoverPath(file.getAbsolutePath());
                            } else if (retryCount < 5) {
                                retryCount++;
                                Logger.error("FPublishVideoActivity", "保存视频封面失败： file = " + file);
                                loadCover(entity, imageView);
                                return;
                            }
                        } else {
                            entity.setCoverPath(coverFile.getAbsolutePath());
                        }
                    } catch (Throwable e) {
                        if (retryCount < 5) {
                            retryCount++;
                            Logger.error("FPublishVideoActivity", "保存视频封面失败：" + e.getMessage());
                            loadCover(entity, imageView);
                            return;
                        }
                    }
                } else {
                    Logger.error("FPublishVideoActivity", "不是 BitmapDrawable");
                }
                // Reached on success, for a non-bitmap drawable, or once a failed save has used up
                // the retries; the reset gives the next load the full five retries.
                retryCount = 0;
            }
        });
    }

    public void addItem(VideoMediaEntity result) {
        entities.add(result);
        notifyDataSetChangedHF();
    }

    public void setOnItemActionListener(ItemActionListener l) {
        this.actionListener = l;
    }
}
