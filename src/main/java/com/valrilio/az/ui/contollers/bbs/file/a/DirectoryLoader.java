/*
 * Loads file lists for a browser and accepts two special path values in place of real directories.
 * "dir" returns the image folders found through a media cursor, and "allImage_formSystem_isOnlay"
 * returns every file of the category. Both results are cached in fields on first use and returned
 * again on later calls. Any other path is listed from disk and sorted newest first.
 * getRootFileInfo and resolveFileInfo make "dir" the top level above the current directory.
 */
package com.valrilio.az.ui.contollers.bbs.file.a;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.FileInfo;
import com.valrilio.az.ui.contollers.bbs.file.base.FileDataSource;
import com.valrilio.app.utils.ArrayMap2;
import com.valrilio.az.utils.file.FileCategoryHelper.FileCategory;
import com.valrilio.az.utils.file.FileQuery;
import com.valrilio.az.utils.file.SortMethod;
import com.valrilio.az.utils.file.Util;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 显示目录内容数据加载类
 *
 */
public class DirectoryLoader implements FileDataSource<List<FileInfo>> {

    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;
    private FileFilter filter;
    /**
     * Set through setCurrentDir; until then the root is the "dir" folder list.
     */
    private FileInfo currentDir;
    private List<FileInfo> dirs;
    private List<FileInfo> allImages;
    private FileCategory category;
    private boolean useFilter;

    public DirectoryLoader(Context context, FileCategory c, FileFilter filter, boolean useFilter) {
        this.context = context;
        this.filter = filter;
        this.category = c;
        this.useFilter = useFilter;
    }

    /**
     * Picks the source by the special path: the folder list and the all-images list are each
     * computed once, then reused. An empty result is cached as well.
     */
    public List<FileInfo> queryFiles(FileInfo f, BatchListener bl) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{f,bl}, this, changeQuickRedirect, false, 5730, new Class[]{FileInfo.class,BatchListener.class}, List.class);
        if(result.isSupported)
        return (List) result.result;
        if ("dir".equals(f.filePath)) {//返回目录，不返回文件
            if (dirs != null)
                return dirs;
            dirs = scanFolders(context, category, bl);
            return dirs;
        } else if ("allImage_formSystem_isOnlay".equals(f.filePath)) {//查询所有图片
            if (allImages != null)
                return allImages;
            // The filter is applied only when useFilter is true; otherwise every file of the
            // category is returned.
            allImages = FileQuery.getFiles(context, category, useFilter ? filter : null);
            return allImages;
        } else {
            // Plain directories are not cached and are re-listed from disk on each call.
            List<FileInfo> list = Util.listFiles(f, filter, false);
            if (list != null)
                Collections.sort(list, new Comparator<FileInfo>() {
                    @Override
                    public int compare(FileInfo file1, FileInfo file2) {
                        // Compares with < and > instead of subtracting, so long timestamps cannot
                        // overflow an int. Dates 100 and 200 sort as 200, then 100.
                        if (file1.modifiedDate > file2.modifiedDate)
                            return -1;
                        else if (file1.modifiedDate < file2.modifiedDate)
                            return 1;
                        return 0;
                    }
                });
            return list;
        }
    }

    public void setCurrentDir(FileInfo f) {
        this.currentDir = f;
    }

    @Override
    public List<FileInfo> loadData(FileInfo f) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{f}, this, changeQuickRedirect, false, 5729, new Class[]{FileInfo.class}, List.class);
        if(result.isSupported)
        return (List) result.result;
        // Passes no BatchListener, so the folder scan reports nothing until it finishes.
        return queryFiles(f, null);
    }

    @Override
    public FileInfo getRootFileInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5731, new Class[]{}, FileInfo.class);
        if(result.isSupported)
        return (FileInfo) result.result;
        if (currentDir != null)
            return currentDir;
        return new FileInfo("dir");
    }

    @Override
    public FileInfo resolveFileInfo(FileInfo f) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{f}, this, changeQuickRedirect, false, 5732, new Class[]{FileInfo.class}, FileInfo.class);
        if(result.isSupported)
        return (FileInfo) result.result;
        // "dir" is the top level and has no parent, so null is returned; any other entry resolves
        // up to the root.
        if ("dir".equals(f.filePath)) {
            return null;
        } else
            return getRootFileInfo();
    }

    @Override
    public String getDirectoryName() {
        return "";
    }

    /**
     * Groups the category's files from the cursor by parent folder. Each folder gets a FileInfo
     * whose imagePath is the first file seen there and whose count is the number of files kept.
     */
    private List<FileInfo> scanFolders(Context context, FileCategory c, BatchListener bl) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context,c,bl}, this, changeQuickRedirect, false, 5733, new Class[]{Context.class,FileCategory.class,BatchListener.class}, List.class);
        if(result.isSupported)
        return (List) result.result;
        Cursor cu = FileQuery.getCursor(context, c, SortMethod.date);
        Map<String, FileInfo> folderSet = new ArrayMap2<>();
        FileInfo fi;
        int newFolders = 0;//每新增3个目录回调一次
        try {
        while (cu.moveToNext()) {
            // Column 1 of the cursor holds the file path; empty paths are skipped.
            String path = cu.getString(1);
            if (TextUtils.isEmpty(path))
                continue;
            File file = new File(path);
            // A file is dropped if the filter rejects it, it is hidden, or Util.isValidFile fails,
            // and it then counts toward no folder.
            if (filter != null && !filter.accept(file))//过滤
                continue;
            if (file.isHidden())//过滤隐藏文件
                continue;
            if (!Util.isValidFile(path))
                continue;
            String parent = file.getParent();
            fi = folderSet.get(parent);
            if (fi == null) {
                fi = new FileInfo();
                try {
                    File ff = new File(parent);
                    fi.canRead = ff.canRead();
                    fi.canWrite = ff.canWrite();
                    fi.isHidden = ff.isHidden();
                    fi.fileName = ff.getName();
                    fi.modifiedDate = ff.lastModified();
                    fi.isDir = true;
                    fi.filePath = parent;
                    fi.count = 1;
                } catch (Exception e) {
                    e.printStackTrace();
                    fi.filePath = parent;
                }
                fi.imagePath = path;
                folderSet.put(parent, fi);
                newFolders++;
                // Reports a copy after every third new folder. With 4 folders, bl gets one batch
                // of 3, and the final result holds all 4.
                if (newFolders >= 3 && bl != null) {
                    bl.onBatch(new ArrayList<>(folderSet.values()));
                    newFolders = 0;
                }
            } else {
                fi.count = fi.count + 1;
            }
        }
        } finally {
            // Closed in finally, so the cursor is released even when the loop throws.
            cu.close();
        }
        return new ArrayList<>(folderSet.values());
    }

}
