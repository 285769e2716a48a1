/*
 * Keeps the followed topics as Topic rows of the main database, reached through one DBExecutor per
 * instance, while the listener list and the main-thread Handler are static and shared by every
 * instance. Each write method (insert, delete, saveAll, saveTopics, and toggle through them) runs
 * its database work on the caller's thread, then posts one task that calls every listener's
 * onChange on the main thread. Reads never notify. Listeners therefore run after the write has
 * returned, never inside it.
 */
package com.valrilio.az.biz.db.dao;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.shizhefei.db.DBExecutor;
import com.valrilio.az.biz.db.DatabaseProvider;
import com.valrilio.az.entries.menu.Topic;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The topics the user follows, kept in the main database, and the listeners told (on the main
 * thread) whenever the followed set changes.
 */
public class ChangeListenerRegistry {

    public interface DataChangeListener {
        void onChange();
    }

    /**
     * A copy-on-write list lets the main-thread loop in notifyChanged iterate while listeners are
     * added or removed, even from inside onChange, without a ConcurrentModificationException.
     */
    private static final List<DataChangeListener> LISTENERS = new CopyOnWriteArrayList<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final DBExecutor executor;

    public ChangeListenerRegistry(Context context) {
        executor = DatabaseProvider.getMainExecutor(context);
    }

    // ---- listeners

    public static void addListener(DataChangeListener listener) {
        // Null is ignored, and the contains check keeps each listener once, so one change calls it
        // once.
        if (listener != null && !LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public static void removeListener(DataChangeListener listener) {
        LISTENERS.remove(listener);
    }

    /**
     * register, unregister, addChangeListener and removeChangeListener only forward to addListener
     * and removeListener.
     */
    public static void register(DataChangeListener listener) {
        addListener(listener);
    }

    public static void unregister(DataChangeListener listener) {
        removeListener(listener);
    }

    public static void addChangeListener(DataChangeListener listener) {
        addListener(listener);
    }

    public static void removeChangeListener(DataChangeListener listener) {
        removeListener(listener);
    }

    private static void notifyChanged() {
        // The task is posted even when the caller is already on the main thread, so onChange
        // always comes later, not before the write method returns.
        MAIN.post(() -> {
            for (DataChangeListener listener : LISTENERS) {
                listener.onChange();
            }
        });
    }

    // ---- followed topics

    public Topic findById(String id) {
        // A null or empty id returns null without a query, so isFollowed is false for it.
        return TextUtils.isEmpty(id) ? null : executor.findById(Topic.class, id);
    }

    public boolean isFollowed(String id) {
        return findById(id) != null;
    }

    public boolean insert(Topic topic) {
        boolean saved = executor.updateOrInsertById(topic);
        // Listeners are told even when saved is false.
        notifyChanged();
        return saved;
    }

    public boolean save(Topic topic) {
        return insert(topic);
    }

    public boolean delete(String id) {
        boolean deleted = executor.deleteById(Topic.class, id);
        notifyChanged();
        return deleted;
    }

    /** Follows the topic, or stops following it; returns whether it is followed now. */
    public boolean toggle(Topic topic) {
        // The topic must be non-null. The return value is the intended state, not whether the
        // delete or insert succeeded. Each branch notifies once.
        if (isFollowed(topic.getId())) {
            delete(topic.getId());
            return false;
        }
        insert(topic);
        return true;
    }

    public boolean switchFollow(Topic topic) {
        return toggle(topic);
    }

    /** Adds (or updates) every topic of the list. */
    public void saveAll(List<Topic> topics) {
        if (topics != null) {
            for (Topic topic : topics) {
                executor.updateOrInsertById(topic);
            }
        }
        // Notifies once for the whole list, and also when the list is null.
        notifyChanged();
    }

    /** Replaces the followed topics with the list (the server's copy). */
    public void saveTopics(List<Topic> topics) {
        // All rows go before the insert, so a null or empty list leaves no topic followed.
        executor.deleteAll(Topic.class);
        if (topics != null && !topics.isEmpty()) {
            executor.insertAll(new ArrayList<>(topics));
        }
        notifyChanged();
    }

    public List<Topic> getTopics() {
        List<Topic> topics = executor.findAll(Topic.class);
        // A null result becomes an empty list, so getTopicIds and getKeys can always iterate.
        return topics == null ? new ArrayList<>() : topics;
    }

    /** The ids of the followed topics, joined by commas ("" when none). */
    public String getTopicIds() {
        StringBuilder ids = new StringBuilder();
        for (Topic topic : getTopics()) {
            // No separator before the first id. For example ids "7" and "12" give "7,12".
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(topic.getId());
        }
        return ids.toString();
    }

    /** The labels of the followed topics. */
    public Set<String> getKeys() {
        Set<String> keys = new LinkedHashSet<>();
        for (Topic topic : getTopics()) {
            // The LinkedHashSet keeps labels in the order getTopics returned them and drops
            // repeats. Empty labels are skipped.
            if (!TextUtils.isEmpty(topic.getLabel())) {
                keys.add(topic.getLabel());
            }
        }
        return keys;
    }
}
