/*
 * Base class for file-list adapters. It fixes the data type of FileDataAdapter to a List of
 * FileInfo and leaves subclasses to map the layout constants to layouts and to keep the row
 * listener.
 */
package com.valrilio.az.ui.views.fileview.fileview;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.valrilio.az.entries.FileInfo;
import com.valrilio.az.ui.contollers.bbs.file.base.FileDataAdapter;
import com.valrilio.az.ui.contollers.bbs.file.base.OnItemLongClickListener;

import java.util.List;

/**
 * 文件列表适配器基类
 */
public abstract class AbsFileAdapter<VH extends RecyclerView.ViewHolder> extends FileDataAdapter<List<FileInfo>, VH> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * LAYOUTTYPE_GRID and LAYOUTTYPE_LIST are the values setLayoutType accepts.
     */
    public static final int LAYOUTTYPE_GRID = 0;
    public static final int LAYOUTTYPE_LIST = 2;

    public abstract OnItemLongClickListener getOnItemClickListener();

    public abstract void setLayoutType(int layoutType);

    public abstract void setOnItemClickListener(OnItemLongClickListener onItemClickListener);
}
