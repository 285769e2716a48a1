/*
 * Shows a list of images in a ViewPager, one page per file, with page views built and destroyed by
 * the inner ImagePagerAdapter from the shared files list. setDataSource loads that list
 * synchronously on the calling thread, refreshes the pager and jumps to a start page. Check boxes
 * on the pages edit the FileSelection's selected list directly through toggle, which then calls
 * reloadFiles. Page changes and the start page are reported through notifyItemChange, which skips
 * positions outside the list.
 */
package com.valrilio.az.ui.views.fileview.imagescan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.R;
import com.valrilio.az.entries.FileInfo;
import com.valrilio.az.ui.contollers.bbs.file.base.FileBrowser;
import com.valrilio.az.ui.contollers.bbs.file.base.FileDataSource;
import com.valrilio.az.ui.contollers.bbs.file.base.FileSelection;
import com.valrilio.az.ui.views.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through images one at a time. Each page has a check box that adds the image to or
 * removes it from the selection, up to the selection's limit (FileSelection.getPosition). A tap
 * on the image goes to the file click listener; paging reports the image, the count and its
 * 1-based place to the item change listener.
 */
public class ImageGalleryView extends FrameLayout implements FileBrowser {

    public interface OnItemChangeListener {
        void onItemChange(FileInfo fileInfo, int count, int position);
    }

    private final ViewPager viewPager;
    /**
     * Backing list for the pager; getCount and each page read it, so any change has to be followed
     * by notifyDataSetChanged, as setDataSource does.
     */
    private final List<FileInfo> files = new ArrayList<>();
    private FileSelection selection;
    private OnFileClickListener onFileClickListener;
    private OnItemChangeListener onItemChangeListener;

    public ImageGalleryView(Context context) {
        this(context, null);
    }

    public ImageGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                notifyItemChange(position);
            }
        });
    }

    public void setOnItemChangeListener(OnItemChangeListener listener) {
        this.onItemChangeListener = listener;
    }

    private void notifyItemChange(int position) {
        if (onItemChangeListener != null && position >= 0 && position < files.size()) {
            // The position is passed 1-based: the first page reports 1 of count.
            onItemChangeListener.onItemChange(files.get(position), files.size(), position + 1);
        }
    }

    /** The selected images (the selection's own list); empty without a selection. */
    public List<FileInfo> getSelectFileInfo() {
        // Without a selection the fresh empty list is detached, so additions to it are lost.
        return selection != null ? selection.getSelectedFiles() : new ArrayList<FileInfo>();
    }

    @Override
    public void setOnFileClickListener(OnFileClickListener listener) {
        this.onFileClickListener = listener;
    }

    @Override
    public OnFileClickListener getOnFileClickListener() {
        return onFileClickListener;
    }

    @Override
    public FileSelection getSelectFiles() {
        return selection;
    }

    @Override
    public void setSelectControl(FileSelection selection) {
        this.selection = selection;
    }

    /** Shows the source's images at once, starting at the given index. */
    @Override
    public void setDataSource(FileDataSource<List<FileInfo>> dataSource, int pageNo) {
        // Cleared first, so a failed or null load leaves the pager empty rather than showing old
        // images.
        files.clear();
        try {
            List<FileInfo> loaded = dataSource != null ? dataSource.loadData(dataSource.getRootFileInfo()) : null;
            if (loaded != null) {
                files.addAll(loaded);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // When loading throws, nothing has been added, so the pager refreshes empty after the
            // toast.
            ToastUtils.showToast(getContext(), "图片加载失败");
        }
        viewPager.getAdapter().notifyDataSetChanged();
        // Clamps pageNo into the list: 5 with 3 files gives 2; an empty list gives max(0, -1) = 0.
        int start = Math.max(0, Math.min(pageNo, files.size() - 1));
        // false skips the scroll animation.
        viewPager.setCurrentItem(start, false);
        // Reported directly because moving to the page already shown fires no onPageSelected; on
        // an empty list the range check drops it.
        notifyItemChange(start);
    }

    @Override
    public boolean isSelecting() {
        return selection != null && !selection.getSelectedFiles().isEmpty();
    }

    @Override
    public FileInfo getCurrentFileInfo() {
        int current = viewPager.getCurrentItem();
        // Null while the list is empty.
        return current >= 0 && current < files.size() ? files.get(current) : null;
    }

    private void toggle(FileInfo file, CheckedTextView checkBox) {
        // With no selection a tap does nothing and the box stays as drawn.
        if (selection == null) {
            return;
        }
        if (selection.getSelectedFiles().contains(file)) {
            selection.getSelectedFiles().remove(file);
            checkBox.setChecked(false);
        } else if (selection.getSelectedFiles().size() >= selection.getPosition()) {
            ToastUtils.showToast(getContext(), "最多只能选择" + selection.getPosition() + "张图片");
            return;
        } else {
            selection.getSelectedFiles().add(file);
            checkBox.setChecked(true);
        }
        // Reached only after an add or a remove.
        selection.reloadFiles(this);
    }

    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return files.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The page view itself is the key object instantiateItem returns.
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager discard and rebuild every page on
            // notifyDataSetChanged, so new files show even at positions that already had pages.
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = LayoutInflater.from(container.getContext()).inflate(R.layout.item_file_viewpagerimage, container, false);
            final FileInfo file = files.get(position);
            ImageView imageView = page.findViewById(R.id.item_viewpagerImage_imageView);
            final CheckedTextView checkBox = page.findViewById(R.id.item_viewpagerImage_checkedTextView);
            // The progress bar is hidden at once; no loading state is shown.
            page.findViewById(R.id.item_viewpagerImage_progressBar).setVisibility(GONE);
            ImageLoader.loadImage(container.getContext(), imageView, "file://" + file.filePath, ImageLoader.getThemeSetting());
            // Check state is read when the page is built; a page the pager keeps alive keeps its
            // box until toggled or rebuilt.
            checkBox.setChecked(selection != null && selection.getSelectedFiles().contains(file));
            checkBox.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(file, checkBox);
                }
            });
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onFileClickListener != null) {
                        onFileClickListener.onFileClick(file);
                    }
                }
            });
            // The page has to be added to the container here; the pager doesn't add it itself.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the view added in instantiateItem, so pages leaving the pager's range are
            // detached.
            container.removeView((View) object);
        }
    }
}
