/*
 * Declares the contract for a file list view: it loads from a data source at a page number, shares
 * a FileSelection for picking files, and reports file clicks to one listener.
 */
package com.valrilio.az.ui.contollers.bbs.file.base;

import com.valrilio.az.entries.FileInfo;

import java.util.List;

public interface FileBrowser {

    void setOnFileClickListener(OnFileClickListener listener);

    OnFileClickListener getOnFileClickListener();

    FileSelection getSelectFiles();

    void setSelectControl(FileSelection selection);

    void setDataSource(FileDataSource<List<FileInfo>> dataSource, int pageNo);

    boolean isSelecting();

    FileInfo getCurrentFileInfo();

    interface OnFileClickListener {
        boolean onFileClick(FileInfo resolvedFileInfo);
    }
}
