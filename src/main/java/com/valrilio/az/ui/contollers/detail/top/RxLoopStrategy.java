/*
 * Runs the task once on an IO thread each time start is called, and delivers the result on the
 * Android main thread. A result is first pushed into the adapter with notifyDataChanged(result,
 * true) and then reported to the listener. Any error, including one thrown by task.execute, goes
 * to listener.onFailure. The subscription from start is kept in disposable, so stop and release
 * can cancel a fetch still in flight.
 */
package com.valrilio.az.ui.contollers.detail.top;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.shizhefei.mvc.IDataAdapter;
import com.valrilio.az.ui.views.LoopTaskHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class RxLoopStrategy<DATA> extends LoopStrategy<DATA> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final IDataAdapter<DATA> adapter;
    private final LoopTaskHelper.DataSource2<DATA> task;
    private LoopTaskHelper.LoadListener<DATA> listener;
    /**
     * Subscription from the latest start; cancelSubscription disposes it and clears the field.
     */
    private Disposable disposable;

    RxLoopStrategy(LoopTaskHelper.DataSource2<DATA> task, IDataAdapter<DATA> adapter) {
        this.task = task;
        this.adapter = adapter;
    }

    private void cancelSubscription() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16761, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    public void setCallback(LoopTaskHelper.LoadListener<DATA> listener) {
        // Unlike the other methods, this one does not consult PatchProxy. The listener may be
        // null, in which case start skips every callback.
        this.listener = listener;
    }

    @Override
    public void stop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16762, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        cancelSubscription();
    }

    /**
     * pause and refresh do nothing here; stop() and release() cancel a pending fetch.
     */
    @Override
    public void pause() {
    }

    @Override
    public void release() {
        cancelSubscription();
    }

    @Override
    public void refresh() {
    }

    @Override
    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16760, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        disposable = Observable.create((ObservableOnSubscribe<DATA>) new ObservableOnSubscribe<DATA>() {
            @Override
            public void subscribe(ObservableEmitter<DATA> emitter) throws Exception {
                if (PatchProxy.proxy(new Object[]{emitter}, RxLoopStrategy.this, changeQuickRedirect, false, 16765, new Class[]{ObservableEmitter.class}, Void.TYPE).isSupported) {
                    return;
                }
                // In RxJava 2, a null from task.execute is turned into a NullPointerException
                // error, so it reaches onFailure rather than the adapter.
                emitter.onNext(task.execute());
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer<DATA>) new Consumer<DATA>() {
            @Override
            public void accept(DATA result) {
                if (PatchProxy.proxy(new Object[]{result}, RxLoopStrategy.this, changeQuickRedirect, false, 16764, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The adapter and the listener are each optional; the adapter is updated before
                // the listener hears of the result.
                if (RxLoopStrategy.this.adapter != null) {
                    RxLoopStrategy.this.adapter.notifyDataChanged(result, true);
                }
                if (RxLoopStrategy.this.listener != null) {
                    RxLoopStrategy.this.listener.onSuccess(adapter, result);
                }
            }
        }, (Consumer<Throwable>) new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                if (PatchProxy.proxy(new Object[]{throwable}, RxLoopStrategy.this, changeQuickRedirect, false, 16763, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (RxLoopStrategy.this.listener != null) {
                    RxLoopStrategy.this.listener.onFailure(adapter);
                }
            }
        });
        // onStart fires only after subscribing. Results are delivered through the main-thread
        // scheduler, so a start made on the main thread sees onStart before onSuccess or
        // onFailure.
        if (listener != null) {
            listener.onStart();
        }
    }
}
