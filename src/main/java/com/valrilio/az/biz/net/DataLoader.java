package com.valrilio.az.biz.net;

import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * The parts of a keyed loader: how a value is fetched for a key, and who receives it.
 */
public class DataLoader {

    /** Fetches the value for key; runs off the main thread. A null result is not cached. */
    public interface DataFetcher<K, V> {
        V fetch(K key) throws Exception;
    }

    /** A fetcher whose values may be cached for the loader's lifetime. */
    public interface DataFetcher2<K, V> extends DataFetcher<K, V> {
    }

    /** Receives a value on the main thread. */
    public interface ResultCallback<V> {
        void onResult(V result);

        /** Shown while the value is loading (or when it failed). */
        default void showPlaceholder() {
        }
    }

    /**
     * A callback bound to a view: two callbacks of the same view are equal, so a recycled view
     * gets only the value it asked for last.
     */
    public abstract static class ViewCallback<V> implements ResultCallback<V> {
        protected final WeakReference<View> viewRef;

        public ViewCallback(View view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof ViewCallback)) {
                return false;
            }
            View mine = viewRef.get();
            return mine != null && mine == ((ViewCallback<?>) other).viewRef.get();
        }

        @Override
        public int hashCode() {
            View view = viewRef.get();
            return view == null ? 0 : System.identityHashCode(view);
        }
    }

    /** Shows the value as the text of a TextView (an empty value leaves the text empty). */
    public static class TextViewCallback extends ViewCallback<String> {
        public TextViewCallback(TextView view) {
            super(view);
        }

        @Override
        public void onResult(String result) {
            TextView view = (TextView) viewRef.get();
            if (view != null) {
                view.setText(result == null ? "" : result);
            }
        }

        @Override
        public void showPlaceholder() {
            onResult(null);
        }
    }
}
