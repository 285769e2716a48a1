/*
 * A ViewPager that shows one picture per page from its own copy of a file list, loading each with
 * Glide from the file's imagePath or, when that is empty, its filePath. setAlbumData replaces the
 * list and installs a fresh adapter. It then jumps to the requested page and reports the current
 * page once. Later page changes reach the listener through the page-change callback added in the
 * constructor. The view also holds the caller's selection list and limit, and isSelected matches
 * entries by filePath.
 */
package com.valrilio.az.ui.views.imagebrowser;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.valrilio.az.entries.FileInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager over the pictures of an album folder. Reports page changes and taps on a
 * picture to its {@link AlbumGalleryListener}.
 */
public class AlbumGalleryView extends ViewPager {

    public interface AlbumGalleryListener {
        /** The page at index became the current one. */
        void onItemSelected(int index);

        /** The picture at index was tapped. */
        void onAlbumClicked(int index);

        /** Shows the header when hidden, hides it when shown. */
        void toggleHeader();
    }

    /**
     * The adapter counts and reads this copy, so later edits to the caller's list do not change
     * the pages the pager already knows about.
     */
    private final List<FileInfo> albumFiles = new ArrayList<>();
    /**
     * Held by reference and shared with the caller, so additions on either side are seen by the
     * other. It is never null, because null input is replaced by an empty list.
     */
    private List<FileInfo> selectedFiles = new ArrayList<>();
    private int maxSelect;
    private AlbumGalleryListener listener;

    public AlbumGalleryView(@NonNull Context context) {
        this(context, null);
    }

    public AlbumGalleryView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registered once here and checked against null on each call, so the listener can be set
        // before or after the data.
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (listener != null) {
                    listener.onItemSelected(position);
                }
            }
        });
    }

    /**
     * @param files          the folder's pictures
     * @param selected       the pictures picked so far (kept by reference)
     * @param index          the page to show first
     * @param maxSelectCount how many pictures may be picked
     */
    public void setAlbumData(List<FileInfo> files, List<FileInfo> selected, int index, int maxSelectCount) {
        albumFiles.clear();
        if (files != null) {
            albumFiles.addAll(files);
        }
        selectedFiles = selected != null ? selected : new ArrayList<FileInfo>();
        maxSelect = maxSelectCount;
        // A new adapter on every call makes the pager drop its old pages and build new ones from
        // the fresh list.
        setAdapter(new AlbumAdapter());
        // An out-of-range index is ignored, and the pager stays on the page that setAdapter left
        // it on.
        if (index >= 0 && index < albumFiles.size()) {
            setCurrentItem(index, false);
        }
        // Reported directly because the page-change callback may not fire when the page does not
        // change, for example at index 0. Nothing is reported for an empty album.
        if (listener != null && !albumFiles.isEmpty()) {
            listener.onItemSelected(getCurrentItem());
        }
    }

    public void setOnAlbumListener(AlbumGalleryListener listener) {
        this.listener = listener;
    }

    /** The picture on the current page, or null when there are none. */
    public FileInfo getCurrentFileInfo() {
        int index = getCurrentItem();
        // An empty pager still reports item 0, so the range check is what returns null.
        return index >= 0 && index < albumFiles.size() ? albumFiles.get(index) : null;
    }

    public List<FileInfo> getSelectedFiles() {
        return selectedFiles;
    }

    public int getMaxSelect() {
        return maxSelect;
    }

    public boolean isSelected(FileInfo info) {
        if (info == null) {
            return false;
        }
        for (FileInfo f : selectedFiles) {
            // Matches by filePath rather than object identity, so a different FileInfo for the
            // same file counts as selected. TextUtils.equals treats two null paths as equal.
            if (f != null && TextUtils.equals(f.filePath, info.filePath)) {
                return true;
            }
        }
        return false;
    }

    private static String pathOf(FileInfo info) {
        if (info == null) {
            return null;
        }
        // A null or "" imagePath falls back to filePath.
        return !TextUtils.isEmpty(info.imagePath) ? info.imagePath : info.filePath;
    }

    private class AlbumAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return albumFiles.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is its ImageView, so the pager matches a page to its key by
            // identity.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Each click handler captures its own page's position and reports that index to the
            // listener.
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAlbumClicked(position);
                    }
                }
            });
            // A default ViewPager.LayoutParams makes the page fill the pager.
            container.addView(image, new LayoutParams());
            Glide.with(container.getContext()).load(pathOf(albumFiles.get(position))).into(image);
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
