package com.valrilio.az.ui.contollers.bbs.file.base;

/**
 * 常规的目录数据源加载
 */
public interface FileDataProvider<DATA> extends FileDataSource<DATA> {

}
