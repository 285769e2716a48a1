/*
 * An RxJava Observable wrapper that ties subscriptions to a View by key, so subscribing again
 * under the same key disposes the previous subscription first. The View's R.id.tag_dispose tag
 * holds a map from key to Disposable, shared by all wrappers on that View. onSubscribe stores the
 * new Disposable in it, and a terminal event removes the entry. With a null View no map exists and
 * the wrapper just forwards to its source.
 */
package com.valrilio.az.utils.rx.dispose;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class DisposeOnViewObservable<T> extends Observable<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final View view;
    private final String key;
    private final ObservableSource<T> source;
    /**
     * Shared with other instances through the View tag, and null when view is null.
     */
    private Map<String, Disposable> disposables;

    public DisposeOnViewObservable(ObservableSource<T> source, View view, String key) {
        this.source = source;
        this.view = view;
        this.key = key;
        initDisposableTag();
    }

    private void initDisposableTag() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35007, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (view != null) {
            // An existing tag is reused so every instance for the same View sees one map. The cast
            // assumes any Map found there holds Disposables by key.
            Object disposeObj = view.getTag(R.id.tag_dispose);
            if (disposeObj instanceof Map) {
                // 标记获取成功
                disposables = (Map<String, Disposable>) disposeObj;
            } else {
                // 标记获取失败时，补充标记
                disposables = new HashMap<>();
                view.setTag(R.id.tag_dispose, disposables);
            }
        }
    }

    public void removeDisposable() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35009, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (disposables != null) {
            disposables.remove(key);
        }
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        if (PatchProxy.proxy(new Object[]{observer}, this, changeQuickRedirect, false, 35008, new Class[]{Observer.class}, Void.TYPE).isSupported) {
            return;
        }
        // 取消同一key之前的订阅
        if (disposables != null) {
            Disposable disposable = disposables.get(key);
            if (disposable != null) {
                disposable.dispose();
            }
            // The entry is removed even when no Disposable was stored. The new one is added when
            // the source calls onSubscribe.
            disposables.remove(key);
        }
        source.subscribe(new ViewDisposeObserver<>(observer));
    }

    /**
     * Forwards every event unchanged. Only onSubscribe and the terminal events touch the shared
     * map, using the enclosing instance's key.
     */
    public class ViewDisposeObserver<T> implements Observer<T> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final Observer<T> downstream;

        public ViewDisposeObserver(Observer<T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onNext(T value) {
            if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 35011, new Class[]{Object.class}, Void.TYPE).isSupported) {
                return;
            }
            downstream.onNext(value);
        }

        @Override
        public void onComplete() {
            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 35013, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }
            downstream.onComplete();
            // Removal comes after the downstream call, so the entry still exists while downstream
            // onComplete runs.
            removeDisposable();
        }

        @Override
        public void onError(Throwable e) {
            if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 35012, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                return;
            }
            downstream.onError(e);
            removeDisposable();
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (PatchProxy.proxy(new Object[]{d}, this, changeQuickRedirect, false, 35010, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
                return;
            }
            if (disposables != null) {
                // Stored before forwarding, so a later subscription under the same key can dispose
                // this one even if the downstream never exposes its Disposable.
                disposables.put(key, d);
            }
            downstream.onSubscribe(d);
        }
    }


}
