/*
 * Moves request start, progress and response end callbacks from whatever thread reports them onto
 * the Android main thread, where subclasses receive them through the three abstract methods. Each
 * incoming callback packs its arguments into a ProgressModel that holds only a weak reference to
 * the listener. It then posts the model to one shared handler bound to the main looper. The
 * handler unpacks the model and invokes the matching abstract method if the listener is still
 * reachable, then clears the reference. Subclasses that override an incoming callback must call
 * super, or nothing reaches the main thread.
 */
package com.valrilio.az.utils.http.okhttp.listener;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.lang.ref.WeakReference;

/**
 * 进度条获取
 */
public abstract class UIProgressListener implements RequestStateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by every instance and built on the main looper, so every abstract callback runs on
     * the main thread, and events posted from one thread arrive in the order they were posted.
     */
    private static final Handler uiHandler = new UIProgressHandler(Looper.getMainLooper());

    /**
     * 这里面是OkHttp上传和下载的进度回调
     * @param curSize   当前已经下载多少，字节为单位
     * @param totalSize  总容量，以字节为单位
     * @param done   是否下载完毕
     */
    @Override
    @CallSuper  // 必须调用基类
    public void onProgress(long curSize, long totalSize, boolean done) {
        // When the patch proxy reports the call as handled, the body is skipped and no message is
        // posted; the same early return guards every method below.
        if (PatchProxy.proxy(new Object[]{new Long(curSize), new Long(totalSize), new Byte(done ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 35055, new Class[]{Long.TYPE, Long.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The model captures the values at this moment, so later calls cannot change what this
        // message delivers.
        uiHandler.obtainMessage(UIProgressHandler.MSG_PROGRESS, new ProgressModel(this, curSize, totalSize, done)).sendToTarget();
    }

    @Override
    @CallSuper  // 必须调用基类
    public void onRequestStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35056, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A start event carries no data beyond the listener, so the single-argument model is used
        // and its byte counts stay zero.
        uiHandler.obtainMessage(UIProgressHandler.MSG_REQUEST_START, new ProgressModel(this)).sendToTarget();
    }

    @Override
    @CallSuper  // 必须调用基类
    public void onResponseEnd(boolean isSuccess) {
        if (PatchProxy.proxy(new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 35057, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only isSuccess is filled; current, total and done keep their defaults, so toString on
        // this model shows zeros and false.
        uiHandler.obtainMessage(UIProgressHandler.MSG_RESPONSE_END, new ProgressModel(this, isSuccess)).sendToTarget();
    }

    /**
     * Runs on the main thread when the start message is handled, and only if the listener is still
     * reachable at that point.
     */
    public abstract void onRequestBegin();

    public abstract void onProgressUpdate(long currentBytes, long contentLength, boolean done);

    public abstract void onResponseFinished(boolean isSuccess);

    public static class UIProgressHandler extends Handler {
        private static final int MSG_PROGRESS = 0x2;
        private static final int MSG_REQUEST_START = 0x3;
        private static final int MSG_RESPONSE_END = 0x4;
        public static ChangeQuickRedirect changeQuickRedirect;

        public UIProgressHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 35063, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            ProgressModel progressModel;
            // Unknown what codes fall to default and are ignored; each known code runs its
            // callback, then clears the model's reference and detaches the model from the message.
            switch (msg.what) {
                case MSG_PROGRESS:
                    progressModel = (ProgressModel) msg.obj;
                    if (progressModel != null) {
                        progressModel.doPostProgress();
                        progressModel.clear();
                    }
                    // Dropping obj releases the model from the message, which the looper reuses
                    // after this method returns.
                    msg.obj = null;

                    break;

                case MSG_REQUEST_START:
                    progressModel=(ProgressModel)msg.obj;
                    if(progressModel!=null){
                        progressModel.doRequestStart();
                        progressModel.clear();
                    }
                    msg.obj=null;
                    break;
                case MSG_RESPONSE_END:
                    progressModel=(ProgressModel)msg.obj;
                    if(progressModel!=null){
                        progressModel.doResponseEnd();
                        progressModel.clear();
                    }
                    msg.obj=null;
                    break;
                default:
                    break;
            }
        }
    }

    public static final class ProgressModel implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Weak, so a pending message does not keep a listener alive that is no longer used
         * elsewhere; if it has been collected by delivery time, the event is silently dropped.
         */
        final WeakReference<UIProgressListener> mUIProgressListenerWeakReference;

        long current;
        long total;

        boolean done;

        boolean isSuccess;

        public ProgressModel(UIProgressListener uiProgressListener) {
            mUIProgressListenerWeakReference = new WeakReference<>(uiProgressListener);
        }

        public ProgressModel(UIProgressListener uiProgressListener, long current, long total, boolean done) {
            mUIProgressListenerWeakReference = new WeakReference<UIProgressListener>(uiProgressListener);

            this.current = current;
            this.total = total;
            this.done = done;
        }

        /**
         * Called after dispatch; afterwards get returns null, so calling any do method again on
         * this model does nothing.
         */
        public void clear() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35059, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            mUIProgressListenerWeakReference.clear();
        }

        public ProgressModel(UIProgressListener uiProgressListener, boolean isSuccess) {
            mUIProgressListenerWeakReference = new WeakReference<UIProgressListener>(uiProgressListener);
            this.isSuccess = isSuccess;
        }

        public void doPostProgress() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35058, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // get returns null when the listener was collected between posting and handling, and
            // the null check turns that into a no-op.
            UIProgressListener listener = mUIProgressListenerWeakReference.get();
            if (listener != null) {
                listener.onProgressUpdate(current, total, done);
            }
        }

        public void doRequestStart() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35060, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            UIProgressListener listener = mUIProgressListenerWeakReference.get();
            if (listener != null) {
                listener.onRequestBegin();
            }
        }

        public void doResponseEnd() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35061, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            UIProgressListener listener = mUIProgressListenerWeakReference.get();
            if (listener != null) {
                listener.onResponseFinished(isSuccess);
            }
        }

        @Override
        @NonNull
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35062, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            // Lists the byte counts and the done flag only; isSuccess and the listener are left
            // out.
            final StringBuilder sb = new StringBuilder();
            sb.append("ProgressModel{");
            sb.append("current=").append(current);
            sb.append(", total=").append(total);
            sb.append(", done=").append(done);
            sb.append('}');
            return sb.toString();
        }
    }
}
