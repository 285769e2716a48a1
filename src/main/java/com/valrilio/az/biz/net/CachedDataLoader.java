package com.valrilio.az.biz.net;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads values by key (comment counts, play counts, live states of list cells) off the main
 * thread, keeps them, and hands each to the callbacks that asked for its key. Each key is
 * fetched once at a time; a callback asking for a new key stops waiting for its old one.
 */
public class CachedDataLoader<K, V> extends DataLoader {

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "cached-data-loader");
        t.setDaemon(true);
        return t;
    });

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<K, V> cache = new HashMap<>();
    private final Map<ResultCallback<V>, K> waiting = new HashMap<>();
    private final Set<K> loading = new HashSet<>();
    private DataFetcher<K, V> fetcher;
    private int generation;

    public CachedDataLoader() {
    }

    public CachedDataLoader(DataFetcher<K, V> fetcher) {
        this.fetcher = fetcher;
    }

    public void setFetcher(DataFetcher<K, V> fetcher) {
        this.fetcher = fetcher;
    }

    /** The kept value of key, or null. */
    public synchronized V getCached(K key) {
        return cache.get(key);
    }

    /** Sets the kept value of key (for example after the user changed it) and shows it to whoever waits. */
    public void updateCache(K key, V value) {
        synchronized (this) {
            cache.put(key, value);
        }
        deliver(key, value);
    }

    /** Calls back with the value of key: at once when kept, else once fetched. */
    public void load(K key, ResultCallback<V> callback) {
        if (callback == null) {
            return;
        }
        V cached;
        boolean start;
        int gen;
        synchronized (this) {
            waiting.remove(callback);
            cached = key == null ? null : cache.get(key);
            if (cached == null) {
                waiting.put(callback, key);
            }
            start = cached == null && key != null && fetcher != null && loading.add(key);
            gen = generation;
        }
        if (cached != null) {
            callback.onResult(cached);
            return;
        }
        callback.showPlaceholder();
        if (start) {
            final DataFetcher<K, V> f = fetcher;
            EXECUTOR.execute(() -> {
                V value = null;
                try {
                    value = f.fetch(key);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final V result = value;
                handler.post(() -> {
                    synchronized (CachedDataLoader.this) {
                        loading.remove(key);
                        if (gen != generation) {
                            return;
                        }
                        if (result != null) {
                            cache.put(key, result);
                        }
                    }
                    if (result != null) {
                        deliver(key, result);
                    } else {
                        drop(key);
                    }
                });
            });
        }
    }

    private void deliver(K key, V value) {
        Map<ResultCallback<V>, K> ready = new HashMap<>();
        synchronized (this) {
            for (Iterator<Map.Entry<ResultCallback<V>, K>> it = waiting.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<ResultCallback<V>, K> e = it.next();
                if (e.getValue() != null && e.getValue().equals(key)) {
                    ready.put(e.getKey(), key);
                    it.remove();
                }
            }
        }
        for (ResultCallback<V> cb : ready.keySet()) {
            cb.onResult(value);
        }
    }

    private synchronized void drop(K key) {
        waiting.values().removeIf(k -> k != null && k.equals(key));
    }

    /** The callback (or any equal one, such as one of the same view) stops waiting. */
    public synchronized void cancelCallback(ResultCallback<V> callback) {
        waiting.remove(callback);
    }

    /** Forgets the kept value of key, so the next load fetches it again. */
    public synchronized void evict(K key) {
        cache.remove(key);
    }

    public void clearCountHelpers() {
        clearAll();
    }

    /** Forgets every kept value and waiting callback; fetches under way are dropped. */
    public synchronized void clearAll() {
        cache.clear();
        waiting.clear();
        loading.clear();
        generation++;
    }
}
