/*
 * Holds the selected files, a position and a loaded flag, and tells registered listeners when the
 * list is updated, replaced or cleared. updateFiles and replaceFiles both copy the given
 * collection into the owned list. They differ only in that updateFiles also marks the selection
 * loaded and fires a different event. refreshFiles and reloadFiles re-send the current list.
 * copyFrom makes two instances share one state, one list and one listener set, so a later change
 * through either is seen by both.
 */
package com.valrilio.az.ui.contollers.bbs.file.base;

import com.valrilio.az.entries.FileInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FileSelection {
    private State state = new State();
    private List<FileInfo> selectedFiles = new ArrayList<>(5);
    private Set<SelectionListener> listeners = new HashSet<>(3);
    /**
     * 开启多选模式
     */
    private boolean batchMode = false;

    /**
     * 移动选择坐标
     */
    public void setPosition(int position) {
        this.state.position = position;
    }

    /**
     * 获取全部选择的数据内容
     */
    public List<FileInfo> getSelectedFiles() {
        return selectedFiles;
    }

    public int getPosition() {
        return state.position;
    }

    public boolean isLoaded() {
        return state.loaded;
    }

    public void clearListeners() {
        this.listeners.clear();
    }

    public void setBatchMode(boolean batchMode) {
        this.batchMode = batchMode;
    }

    public void updateFiles(Object sender, Collection<FileInfo> fileInfos) {
        this.state.loaded = true;
        // The copy is skipped when the caller passes this very list, as refreshFiles does;
        // clearing it first would empty the source before addAll reads it.
        if (this.selectedFiles != fileInfos) {
            this.selectedFiles.clear();
            this.selectedFiles.addAll(fileInfos);
        }
        for (SelectionListener listener : this.listeners) {
            listener.onFilesUpdated(sender, this);
        }
    }

    public void refreshFiles(Object sender) {
        updateFiles(sender, this.selectedFiles);
    }

    public boolean isBatchMode() {
        return batchMode;
    }

    public void replaceFiles(Object sender, Collection<FileInfo> fileInfos) {
        if (this.selectedFiles != fileInfos) {
            this.selectedFiles.clear();
            this.selectedFiles.addAll(fileInfos);
        }
        for (SelectionListener listener : this.listeners) {
            listener.onFilesReplaced(sender, this);
        }
    }

    public void reloadFiles(Object sender) {
        replaceFiles(sender, this.selectedFiles);
    }

    public void setUnloaded(Object sender) {
        this.state.loaded = false;
        for (SelectionListener listener : this.listeners) {
            listener.onFilesCleared(sender, this);
        }
    }

    public void removeListener(SelectionListener listener) {
        this.listeners.remove(listener);
    }

    public void addListener(SelectionListener listener) {
        this.listeners.add(listener);
    }

    public void copyFrom(FileSelection selection) {
        this.state = selection.state;
        // The listener set is shared, not copied, so a listener added on either instance is
        // notified for both; batchMode stays this instance's own.
        this.listeners = selection.listeners;
        this.selectedFiles = selection.selectedFiles;
    }

    public class State {
        //选择坐标
        private int position = 0;
        //是否已加载数据
        private boolean loaded;

        private State() {}
    }
}
