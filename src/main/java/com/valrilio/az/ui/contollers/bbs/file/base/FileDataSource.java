package com.valrilio.az.ui.contollers.bbs.file.base;

import com.valrilio.az.entries.FileInfo;

/**
 * 文件数据源提供器
 */
public interface FileDataSource<DATA> {
    /**
     * 获取最顶层的文件目录对象
     */
    FileInfo getRootFileInfo();

    /**
     * 获取元素目录名称
     */
    String getDirectoryName();

    /**
     * 加载文件数据源数据
     *
     * @param data 文件目录元素
     * @return 文件数据
     */
    DATA loadData(FileInfo data) throws Exception;

    /**
     * 解析文件目录元素
     */
    FileInfo resolveFileInfo(FileInfo data);
}
