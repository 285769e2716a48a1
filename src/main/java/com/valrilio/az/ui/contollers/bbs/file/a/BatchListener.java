/*
 * Callback that receives a copy of the folders collected so far while a folder scan runs.
 */
package com.valrilio.az.ui.contollers.bbs.file.a;

import com.valrilio.az.entries.FileInfo;

import java.util.List;

public interface BatchListener {

    void onBatch(List<FileInfo> infos);
}
