/*
 * Serves a fixed list handed in at construction, as used by the image gallery. loadData ignores
 * its argument and always returns that same list. There is no directory structure, so root, parent
 * and name are all null.
 */
package com.valrilio.az.ui.contollers.bbs.file.a;

import com.meituan.robust.ChangeQuickRedirect;
import com.valrilio.az.entries.FileInfo;
import com.valrilio.az.ui.contollers.bbs.file.base.FileDataProvider;

import java.util.List;

/**
 * 列表形式数据提供实现类
 */
public class ListDataSource implements FileDataProvider<List<FileInfo>> {

    public static ChangeQuickRedirect changeQuickRedirect;

    private List<FileInfo> files;

    public ListDataSource(List<FileInfo> files) {
        this.files = files;
    }

    @Override
    public List<FileInfo> loadData(FileInfo file) throws Exception {
        // The same list instance is returned on every call, so changes to it show in later loads.
        return files;
    }

    @Override
    public FileInfo getRootFileInfo() {
        return null;
    }

    @Override
    public FileInfo resolveFileInfo(FileInfo file) {
        return null;
    }

    @Override
    public String getDirectoryName() {
        return null;
    }

}
