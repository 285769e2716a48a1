package com.valrilio.az.biz.net.api.discuss;

import android.text.TextUtils;

import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.entries.detail.Discuss;
import com.valrilio.az.entries.detail.DiscussBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Page cache of one comment room (key = the room's discuss key). The first page loaded after a
 * reset starts the recording; pages fetched afterwards are kept by page number while recording.
 * The static helpers prepare a fetched comment list before it is shown.
 */
public class DiscussApi {

    private final String key;
    private final Map<Integer, Discuss> pages = new TreeMap<>();
    private boolean recording;

    public DiscussApi(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    /** Drops every page and stops recording until the next first page. */
    public synchronized void reset() {
        pages.clear();
        recording = false;
    }

    /** Records a loaded page; a first page starts a new recording. */
    public synchronized void record(DetailData data, int page, boolean first) {
        if (first) {
            pages.clear();
            recording = true;
        }
        if (!recording || data == null) {
            return;
        }
        Discuss discuss = data.getDiscuss();
        if (discuss != null) {
            pages.put(page, new Discuss(discuss.getInfo(), copy(discuss.getList())));
        }
    }

    public synchronized boolean isRecording() {
        return recording;
    }

    /** Keeps a fetched page when the recording was running before the fetch began. */
    public synchronized void recordDiscuss(Discuss discuss, int page, boolean wasRecording) {
        if (wasRecording && recording && discuss != null) {
            pages.put(page, discuss);
        }
    }

    public synchronized Discuss getPage(int page) {
        return pages.get(page);
    }

    private static List<DiscussBean> copy(List<DiscussBean> list) {
        return list == null ? new ArrayList<DiscussBean>(0) : new ArrayList<>(list);
    }

    /**
     * Drops null entries and links every reply to the comment it answers: a reply without a
     * parent id gets its parent's id, and every reply gets the root comment's id as top parent.
     */
    public static void processDiscussList(List<DiscussBean> list) {
        if (list == null) {
            return;
        }
        list.removeAll(java.util.Collections.singleton((DiscussBean) null));
        for (DiscussBean bean : list) {
            link(bean, TextUtils.isEmpty(bean.top_parentid) ? bean.id : bean.top_parentid);
        }
    }

    private static void link(DiscussBean parent, String topId) {
        if (parent.children == null) {
            return;
        }
        parent.children.removeAll(java.util.Collections.singleton((DiscussBean) null));
        for (DiscussBean child : parent.children) {
            if (TextUtils.isEmpty(child.parentid)) {
                child.parentid = parent.id;
            }
            if (TextUtils.isEmpty(child.top_parentid)) {
                child.top_parentid = topId;
            }
            link(child, topId);
        }
    }

    /** Prepares a list of comment details the same way before the caller keeps it. */
    public static void cacheDiscussList(List<DiscussBean> list) {
        processDiscussList(list);
    }

    /** Told the prepared comments of a loaded page, then that the page is done. */
    public interface DiscussApiListener {
        void onDiscussList(List<DiscussBean> list);

        void onFinish();
    }

    private boolean cancelled;

    /** Called before a page is fetched: a cancel before it no longer holds. */
    public synchronized void prepare() {
        cancelled = false;
    }

    /** Pages handed over after this reach no listener until the next prepare(). */
    public synchronized void cancel() {
        cancelled = true;
    }

    /**
     * Prepares a fetched page's comments (see processDiscussList) and gives the listener a copy,
     * unless cancelled; onFinish is called either way.
     */
    public void loadDiscuss(Discuss discuss, boolean first, DiscussApiListener listener) {
        List<DiscussBean> list = discuss == null ? null : discuss.getList();
        processDiscussList(list);
        boolean skip;
        synchronized (this) {
            skip = cancelled;
        }
        if (listener == null) {
            return;
        }
        if (!skip && list != null) {
            listener.onDiscussList(new ArrayList<>(list));
        }
        listener.onFinish();
    }
}
