package com.valrilio.az.ui.contollers.bbs.file.base;

/**
 * 选择事件
 */
public interface SelectionListener {
    /**
     * 选择文件列表改变
     *
     * @param sender    数据来源对象
     * @param selection 选择控制对象
     */
    void onFilesUpdated(Object sender, FileSelection selection);

    /**
     * 选择文件列表被替换
     *
     * @param sender    数据来源对象
     * @param selection 选择控制对象
     */
    void onFilesReplaced(Object sender, FileSelection selection);

    /**
     * Called from setUnloaded. The selection still holds its files; only its loaded flag is false.
     */
    void onFilesCleared(Object sender, FileSelection selection);
}
