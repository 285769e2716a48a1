/*
 * Runs one page request for a PagedDataSource through RxJava and reports it to an ICallback.
 * request picks refresh() or loadMore() by the flag given at construction, and execute subscribes
 * at once. The callback gets onPreExecute on subscription and onPostExecute with either data or an
 * exception on the main thread. The resulting Disposable is wrapped in RxRequestCall, so the
 * caller can cancel the request or ask whether it is still running.
 */
package com.valrilio.az.mvc.creator;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.ICallback;
import com.shizhefei.mvc.request.MVCRequest;
import com.shizhefei.mvc.request.MVCRequestCall;
import com.valrilio.az.mvc.PagedDataSource;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

public class DataSourceRequest<DATA> extends MVCRequest {
    /**
     * Passed to PatchProxy.proxy at the start of each method. When the returned result reports
     * isSupported, the method returns that result, or nothing, and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    protected final ICallback<DATA> callback;
    @NonNull
    protected final PagedDataSource<DATA> dataSource;
    /**
     * Fixed per request: true makes request() use dataSource.refresh(), false uses
     * dataSource.loadMore().
     */
    protected final boolean refresh;

    public DataSourceRequest(@NonNull ICallback<DATA> iCallback, @NonNull PagedDataSource<DATA> pagedDataSource, boolean refresh) {
        this.callback = iCallback;
        this.dataSource = pagedDataSource;
        this.refresh = refresh;
    }

    private void callOnPostExecute(Exception exc, DATA data) {
        // Success passes a null exception and failure passes null data, so the callback can tell
        // the two apart by which argument is set.
        if (PatchProxy.proxy(new Object[]{exc, data}, this, changeQuickRedirect, false, 2917, new Class[]{Exception.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        this.callback.onPostExecute(exc, data);
    }

    private void callOnPreExecute() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2916, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.callback.onPreExecute();
    }

    @Override
    public MVCRequestCall request() {
        // Subscribes as soon as it is called, so the data source work starts here, not when the
        // returned call is used.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2918, new Class[0], MVCRequestCall.class);
        if (proxy.isSupported) {
            return (MVCRequestCall) proxy.result;
        }
        if (this.refresh) {
            return execute(this.dataSource.refresh());
        }
        return execute(this.dataSource.loadMore());
    }

    public MVCRequestCall execute(Observable<DATA> zVar) {
        // Any Observable can be passed in; request() only calls this with the one the refresh flag
        // selected.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{zVar}, this, changeQuickRedirect, false, 2919, new Class[]{Observable.class}, MVCRequestCall.class);
        if (proxy.isSupported) {
            return (MVCRequestCall) proxy.result;
        }
        // Upstream work runs on the io scheduler. doOnSubscribe sits after subscribeOn, so
        // onPreExecute runs on the thread that calls subscribe, before the source starts.
        // observeOn then moves the result and error callbacks to the Android main thread.
        return new RxRequestCall(zVar.subscribeOn(io.reactivex.schedulers.Schedulers.io()).doOnSubscribe(new Consumer<Disposable>() {


            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void accept(Disposable bVar) {
                if (PatchProxy.proxy(new Object[]{bVar}, this, changeQuickRedirect, false, 2922, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
                    return;
                }
                DataSourceRequest.this.callOnPreExecute();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<DATA>() {


            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void accept(DATA data) throws Exception {


                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 2920, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Called once for each emitted item, so a source that emits several items produces
                // several onPostExecute calls; completion alone triggers no callback.
                DataSourceRequest.this.callOnPostExecute(null, data);
            }
        }, new Consumer<Throwable>() {

            public static ChangeQuickRedirect changeQuickRedirect;


            @Override

            public void accept(Throwable th) throws Exception {
                if (PatchProxy.proxy(new Object[]{th}, this, changeQuickRedirect, false, 2921, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The Throwable is wrapped in a new Exception because the callback accepts
                // Exception; data is null on this path.
                DataSourceRequest.this.callOnPostExecute(new Exception(th), null);
            }
        }));
    }

    /**
     * Adapts the subscription's Disposable to MVCRequestCall, so cancelling the request disposes
     * the RxJava chain.
     */
    public static class RxRequestCall implements MVCRequestCall {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final Disposable call;

        RxRequestCall(Disposable bVar) {
            this.call = bVar;
        }

        @Override
        // com.shizhefei.mvc.request.MVCRequestCall
        public void cancel() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2923, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            Disposable bVar = this.call;
            // Does nothing when there is no Disposable or it is already disposed, so calling
            // cancel repeatedly is harmless.
            if (bVar == null || bVar.isDisposed()) {
                return;
            }
            this.call.dispose();
        }

        @Override
        // com.shizhefei.mvc.request.MVCRequestCall
        public boolean isRunning() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2924, new Class[0], Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            Disposable bVar = this.call;
            // True only while the Disposable exists and is not disposed. A Disposable returned by
            // subscribe with these consumers also counts as disposed once the stream errors or
            // completes, so isRunning turns false then.
            return (bVar == null || bVar.isDisposed()) ? false : true;
        }
    }
}
