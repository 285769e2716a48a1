/*
 * Shows a directory's files in a RecyclerView under a text bar holding the directory name, with a
 * linear or grid layout manager chosen by layoutType and spanCount. setDataSource reads the files
 * on ThreadPools.cachedExecutor, posts the result back to this view's thread and passes it to the
 * adapter. The adapter's item taps come back through onFileTapped, which offers the file to the
 * OnFileClickListener first and otherwise starts AlbumPreviewActivity with the directory, the
 * shared FileSelection and the filters from setEndNames and setAllFileDirFilter.
 * updateSelectedFiles writes a returned list into that selection and redraws.
 */
package com.valrilio.az.ui.views.fileview.fileview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.app.utils.ThreadPools;
import com.valrilio.az.entries.FileInfo;
import com.valrilio.az.ui.contollers.bbs.file.base.FileBrowser;
import com.valrilio.az.ui.contollers.bbs.file.base.FileDataSource;
import com.valrilio.az.ui.contollers.bbs.file.base.FileSelection;
import com.valrilio.az.ui.contollers.bbs.file.base.OnItemLongClickListener;
import com.valrilio.az.ui.views.imagebrowser.AlbumPreviewActivity;

import java.util.List;

/**
 * A file list (or grid) over a directory source: a top bar naming the directory, then the files
 * the adapter draws. setDataSource loads the source's files off the main thread and hands them to
 * the adapter. A tap on a file goes to the file click listener; when that doesn't take it, the
 * album preview opens at the file with the current selection, its limit and the view's file
 * filters.
 */
public class MediaFileView extends LinearLayout implements FileBrowser {
    public final TextView topBar;
    private final RecyclerView recyclerView;
    private AbsFileAdapter<? extends RecyclerView.ViewHolder> fileAdapter;
    private FileSelection selection;
    private FileDataSource<List<FileInfo>> dataSource;
    private OnFileClickListener onFileClickListener;
    private int layoutType = AbsFileAdapter.LAYOUTTYPE_LIST;
    /**
     * Column count for grid mode; kept in list mode too, so a later switch to grid uses it.
     */
    private int spanCount = 1;
    private boolean allFileDirFilter;
    private String[] endNames;
    /**
     * Counts setDataSource calls that start a load, so a posted result can tell whether a newer
     * load has begun.
     */
    private int loadGeneration;

    public MediaFileView(Context context) {
        this(context, null);
    }

    public MediaFileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        topBar = new TextView(context);
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        applyLayoutManager();
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
        if (fileAdapter != null) {
            // The adapter learns the new type before the manager is swapped, so both agree on the
            // next layout.
            fileAdapter.setLayoutType(layoutType);
        }
        applyLayoutManager();
    }

    public void setSpanCount(int spanCount) {
        // Values below 1 become 1, e.g. 0 gives a single column.
        this.spanCount = Math.max(1, spanCount);
        applyLayoutManager();
    }

    /**
     * Builds a new manager on every call, so a change of type or span takes effect at once.
     */
    private void applyLayoutManager() {
        if (layoutType == AbsFileAdapter.LAYOUTTYPE_GRID) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }
    }

    public void setFileAdapter(AbsFileAdapter<? extends RecyclerView.ViewHolder> adapter) {
        this.fileAdapter = adapter;
        adapter.setLayoutType(layoutType);
        // Returning true tells the adapter the tap was handled; this listener replaces any item
        // listener set on the adapter before.
        adapter.setOnItemClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(View view, int position) {
                onFileTapped(position);
                return true;
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public void setAllFileDirFilter(boolean allFileDirFilter) {
        this.allFileDirFilter = allFileDirFilter;
    }

    public void setEndNames(String[] endNames) {
        this.endNames = endNames;
    }

    /** Takes the selection the preview came back with and redraws the check marks. */
    public void updateSelectedFiles(List<FileInfo> files) {
        // Without a selection only the redraw happens.
        if (selection != null) {
            selection.replaceFiles(this, files);
        }
        if (fileAdapter != null) {
            fileAdapter.notifyDataSetChanged();
        }
    }

    private void onFileTapped(int index) {
        // Drops a stale index, such as a tap landing after the list was replaced with a shorter
        // one.
        if (fileAdapter == null || index < 0 || index >= fileAdapter.getData().size()) {
            return;
        }
        FileInfo file = fileAdapter.getData().get(index);
        // A listener returning true keeps the preview from opening.
        if (onFileClickListener != null && onFileClickListener.onFileClick(file)) {
            return;
        }
        FileInfo dir = dataSource != null ? dataSource.getRootFileInfo() : null;
        // Without a selection the preview gets a limit of 0 and a null selected list.
        int max = selection != null ? selection.getPosition() : 0;
        AlbumPreviewActivity.start(getContext(), dir, selection != null ? selection.getSelectedFiles() : null,
                index, max, endNames, allFileDirFilter);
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

    /** Loads the source's current directory; a newer call wins over one still loading. */
    @Override
    public void setDataSource(final FileDataSource<List<FileInfo>> dataSource, int pageNo) {
        this.dataSource = dataSource;
        // The bar and the stored source change at once, before any files arrive; a null source
        // clears the bar and loads nothing.
        topBar.setText(dataSource != null ? dataSource.getDirectoryName() : null);
        if (dataSource == null) {
            return;
        }
        // A null source returns above before this counter moves, so a load already running still
        // delivers its files.
        final int generation = ++loadGeneration;
        ThreadPools.cachedExecutor.execute(new Runnable() {
            @Override
            public void run() {
                List<FileInfo> files = null;
                try {
                    files = dataSource.loadData(dataSource.getRootFileInfo());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final List<FileInfo> result = files;
                post(new Runnable() {
                    @Override
                    public void run() {
                        // Example: a call holding generation 1 finishes after a later call took 2;
                        // 1 != 2, so its stale list is dropped.
                        if (generation != loadGeneration) {
                            return;
                        }
                        if (fileAdapter != null) {
                            fileAdapter.setData(result, true);
                        }
                        // Each applied load starts the list at its top.
                        recyclerView.scrollToPosition(0);
                    }
                });
            }
        });
    }

    /** Whether any file is selected. */
    @Override
    public boolean isSelecting() {
        return selection != null && !selection.getSelectedFiles().isEmpty();
    }

    @Override
    public FileInfo getCurrentFileInfo() {
        return dataSource != null ? dataSource.getRootFileInfo() : null;
    }
}
