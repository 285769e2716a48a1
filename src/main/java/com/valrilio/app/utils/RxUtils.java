/*
 * Helpers for RxJava observables: a transformer that subscribes on the io scheduler and delivers
 * on the Android main thread, AutoDispose converters bound to a lifecycle owner or a view, and
 * transformers that wrap the upstream in DisposeOnViewObservable keyed by a view and a tag.
 * ioToMain and bindToLifecycle are shortcuts over the first transformer and the view-tag
 * transformer. Each method, and each anonymous apply, first offers the call to PatchProxy and
 * returns the patch result when one is supported.
 */
package com.valrilio.app.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.valrilio.az.utils.rx.dispose.DisposeOnViewObservable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each call returns a new transformer, which acts only when it is applied to an upstream
     * through compose.
     */
    public static <T> ObservableTransformer<T, T> ioMainTransformer() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33950, new Class[0], ObservableTransformer.class);
        if (proxyResult.isSupported) {
            return (ObservableTransformer) proxyResult.result;
        }
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // The anonymous transformer has its own patch hook and passes itself as the
                // target.
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{upstream}, this, changeQuickRedirect, false, 33955, new Class[]{Observable.class}, ObservableSource.class);
                if (proxyResult.isSupported) {
                    return (ObservableSource<T>) proxyResult.result;
                }
                // subscribeOn moves the upstream's subscription work to the io pool. observeOn
                // then hands every item, error and completion to the main thread, so downstream
                // code may touch views.
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static <T> AutoDisposeConverter<T> autoDispose(final LifecycleOwner owner) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{owner}, null, changeQuickRedirect, true, 33951, new Class[]{LifecycleOwner.class}, AutoDisposeConverter.class);
        if (proxyResult.isSupported) {
            return (AutoDisposeConverter) proxyResult.result;
        }
        // Disposal happens at ON_DESTROY whenever the subscription started, rather than at the
        // event that matches the current state.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner, Lifecycle.Event.ON_DESTROY));
    }

    public static <T> AutoDisposeConverter<T> autoDispose(View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 33952, new Class[]{View.class}, AutoDisposeConverter.class);
        if (proxyResult.isSupported) {
            return (AutoDisposeConverter) proxyResult.result;
        }
        // The scope is the view's attachment, so the subscription is disposed when the view
        // detaches from its window.
        return AutoDispose.autoDisposable(com.uber.autodispose.android.ViewScopeProvider.from(view));
    }

    /**
     * 用Activity的DecorView或Fragment的View和tag包装上游observable，
     * 取不到view或tag为空时原样返回上游
     */
    public static <T> ObservableTransformer<T, T> bindLifecycleTag(final LifecycleOwner owner, final String tag) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{owner, tag}, null, changeQuickRedirect, true, 33954, new Class[]{LifecycleOwner.class, String.class}, ObservableTransformer.class);
        if (proxyResult.isSupported) {
            return (ObservableTransformer) proxyResult.result;
        }
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{upstream}, this, changeQuickRedirect, false, 33957, new Class[]{Observable.class}, ObservableSource.class);
                if (proxyResult.isSupported) {
                    return (ObservableSource<T>) proxyResult.result;
                }
                // The view is looked up when compose calls apply, not when the transformer is
                // created. A Fragment must therefore have created its view by then, or getView is
                // null.
                View view = null;
                // Only Activity and Fragment owners are recognized; any other LifecycleOwner
                // leaves view null.
                if (owner instanceof Activity) {
                    view = ((Activity) owner).getWindow().getDecorView();
                } else if (owner instanceof Fragment) {
                    view = ((Fragment) owner).getView();
                }
                if (view != null && !TextUtils.isEmpty(tag)) {
                    return new DisposeOnViewObservable<T>(upstream, view, tag);
                }
                return upstream;
            }
        };
    }

    public static <T> ObservableTransformer<T, T> bindViewTag(final View view, final String tag) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, tag}, null, changeQuickRedirect, true, 33953, new Class[]{View.class, String.class}, ObservableTransformer.class);
        if (proxyResult.isSupported) {
            return (ObservableTransformer) proxyResult.result;
        }
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{upstream}, this, changeQuickRedirect, false, 33956, new Class[]{Observable.class}, ObservableSource.class);
                if (proxyResult.isSupported) {
                    return (ObservableSource<T>) proxyResult.result;
                }
                // Follows the same rule as the lifecycle variant, except that the view is captured
                // when the transformer is created, so a null view or an empty tag returns the
                // upstream unchanged.
                if (view != null && !TextUtils.isEmpty(tag)) {
                    return new DisposeOnViewObservable<T>(upstream, view, tag);
                }
                return upstream;
            }
        };
    }

    public static <T> ObservableTransformer<T, T> ioToMain() {
        return ioMainTransformer();
    }

    /** The request is tied to the view: a new one replaces it, and it ends with the view. */
    public static <T> ObservableTransformer<T, T> bindToLifecycle(View view) {
        // The tag is the fixed string "lifecycle", so every call for the same view shares one tag.
        return bindViewTag(view, "lifecycle");
    }
}
