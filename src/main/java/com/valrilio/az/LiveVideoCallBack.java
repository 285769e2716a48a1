/*
 * Carries six argument-free playback notifications between processes over Binder, with its own
 * descriptor and transaction codes 1 to 6. A receiver extends Stub; onTransact checks the
 * interface token and calls the method matching each incoming code. A sender passes the receiver's
 * IBinder to asInterface and calls methods on the result: the receiver itself in-process, or a
 * Proxy that parcels each call and waits for the reply. Proxy's bare numbers and Stub's constants
 * must stay in step, and the fallback in Proxy.sDefaultImpl is one per process.
 */
package com.valrilio.az;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/*
  视频直播回调
 */
public interface LiveVideoCallBack extends IInterface {

    /**
     * None of the six methods takes arguments or returns a value, so each transaction carries only
     * the interface token and the reply only its exception header.
     */
    void onVideoStart() throws RemoteException;//开始播放

    void onResume() throws RemoteException;//继续播放

    void onPause() throws RemoteException;//暂停播放

    void onSeek() throws RemoteException;

    void onStart() throws RemoteException;

    void onStop() throws RemoteException;

    public abstract class Stub extends Binder implements LiveVideoCallBack {
        /**
         * Differs from LiveSpeechCallBack's token, so a binder of one interface handed to the
         * other's asInterface becomes a Proxy whose calls fail the receiver's enforceInterface
         * check.
         */
        private static final String DESCRIPTOR = "com.valrilio.az.LiveVideoCallBack";

        /**
         * Constants follow declaration order, but the Proxy methods below appear in another order
         * and pass bare numbers; when editing, check each pair: onPause 3, onResume 2, onSeek 4,
         * onVideoStart 1, onStart 5, onStop 6.
         */
        static final int TRANSACTION_onVideoStart = 1;

        static final int TRANSACTION_onResume = 2;

        static final int TRANSACTION_onPause = 3;

        static final int TRANSACTION_onSeek = 4;

        static final int TRANSACTION_onStart = 5;

        static final int TRANSACTION_onStop = 6;

        /**
         * Attaching this object under the descriptor is what lets asInterface find it through
         * queryLocalInterface and skip the Proxy in the same process.
         */
        public Stub() {
            attachInterface(this, "com.valrilio.az.LiveVideoCallBack");
        }

        /**
         * Returns null for a null binder and a fresh Proxy for each remote binder, so two calls on
         * the same binder give two distinct Proxy objects holding the same mRemote.
         */
        public static LiveVideoCallBack asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.valrilio.az.LiveVideoCallBack");
            if (queryLocalInterface != null && (queryLocalInterface instanceof LiveVideoCallBack)) {
                return (LiveVideoCallBack) queryLocalInterface;
            }
            return new Proxy(iBinder);
        }

        /**
         * Worked cases: a first call with a listener stores it and returns true; any later call
         * throws IllegalStateException, null or not; a first call with null returns false and a
         * non-null call can still follow.
         */
        public static boolean setDefaultImpl3(LiveVideoCallBack iVideoListener) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (iVideoListener == null) {
                return false;
            } else {
                Proxy.sDefaultImpl = iVideoListener;
                return true;
            }
        }

        public static LiveVideoCallBack getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Cases use the named constants, unlike Proxy. Other codes go to Binder.onTransact; if
         * nothing handles one, the caller's transact gets false, which is when a Proxy tries
         * sDefaultImpl.
         */
        @Override  
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            // INTERFACE_TRANSACTION is answered with the descriptor alone,
            // without an interface check.
            if (code != IBinder.INTERFACE_TRANSACTION) {
                switch (code) {
                    case TRANSACTION_onVideoStart:
                        // The token check comes before the call, so a request carrying another
                        // interface's token never reaches onVideoStart.
                        data.enforceInterface("com.valrilio.az.LiveVideoCallBack");
                        onVideoStart();
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_onResume:
                        data.enforceInterface("com.valrilio.az.LiveVideoCallBack");
                        onResume();
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_onPause:
                        data.enforceInterface("com.valrilio.az.LiveVideoCallBack");
                        onPause();
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_onSeek:
                        data.enforceInterface("com.valrilio.az.LiveVideoCallBack");
                        onSeek();
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_onStart:
                        data.enforceInterface("com.valrilio.az.LiveVideoCallBack");
                        onStart();
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_onStop:
                        data.enforceInterface("com.valrilio.az.LiveVideoCallBack");
                        onStop();
                        reply.writeNoException();
                        return true;
                    default:
                        return super.onTransact(code, data, reply, flags);
                }
            } else {
                reply.writeString("com.valrilio.az.LiveVideoCallBack");
                return true;
            }
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Caller-side object that turns each method into a blocking transaction on mRemote;
         * sDefaultImpl is one static slot shared by every Proxy of this interface, filled by
         * setDefaultImpl3 or by direct assignment, since it is public.
         */
        public static class Proxy implements LiveVideoCallBack {
            public static LiveVideoCallBack sDefaultImpl;

            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            /**
             * Returns the remote binder rather than this, so passing the proxy on reaches the real
             * receiver.
             */
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.valrilio.az.LiveVideoCallBack";
            }

            /**
             * Sends code 3 with the token as its only payload and blocks for the reply. If
             * transact returns false and a default exists, the default's onPause runs here instead
             * and the reply is not read; otherwise readException rethrows any exception from the
             * receiver. The finally block recycles the reply parcel and then the request, on every
             * exit.
             */
            public void onPause() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.valrilio.az.LiveVideoCallBack");
                    if (!this.mRemote.transact(3, obtain, obtain2, 0)) {
                        if (Stub.getDefaultImpl() != null) {
                            Stub.getDefaultImpl().onPause();
                            return;
                        }
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * Code 2, matching TRANSACTION_onResume; otherwise the same steps as onPause.
             */
            public void onResume() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.valrilio.az.LiveVideoCallBack");
                    if (!this.mRemote.transact(2, obtain, obtain2, 0)) {
                        if (Stub.getDefaultImpl() != null) {
                            Stub.getDefaultImpl().onResume();
                            return;
                        }
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * Code 4, matching TRANSACTION_onSeek.
             */
            public void onSeek() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.valrilio.az.LiveVideoCallBack");
                    if (!this.mRemote.transact(4, obtain, obtain2, 0)) {
                        if (Stub.getDefaultImpl() != null) {
                            Stub.getDefaultImpl().onSeek();
                            return;
                        }
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * Code 1, matching TRANSACTION_onVideoStart.
             */
            public void onVideoStart() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.valrilio.az.LiveVideoCallBack");
                    if (!this.mRemote.transact(1, obtain, obtain2, 0)) {
                        if (Stub.getDefaultImpl() != null) {
                            Stub.getDefaultImpl().onVideoStart();
                            return;
                        }
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * Code 5; onStart shares its name with LiveSpeechCallBack.onStart but travels under
             * this interface's token.
             */
            public void onStart() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.valrilio.az.LiveVideoCallBack");
                    if (!this.mRemote.transact(5, obtain, obtain2, 0)) {
                        if (Stub.getDefaultImpl() != null) {
                            Stub.getDefaultImpl().onStart();
                            return;
                        }
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * Code 6, the highest this interface defines.
             */
            public void onStop() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.valrilio.az.LiveVideoCallBack");
                    if (!this.mRemote.transact(6, obtain, obtain2, 0)) {
                        if (Stub.getDefaultImpl() != null) {
                            Stub.getDefaultImpl().onStop();
                            return;
                        }
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }

    /**
     * Empty bodies let a subclass override only the events it needs; asBinder returns null, so
     * this object has no binder to send to another process.
     */
    public class Default implements LiveVideoCallBack {
        public IBinder asBinder() {
            return null;
        }

        public void onVideoStart() throws RemoteException {
        }

        public void onResume() throws RemoteException {
        }

        public void onPause() throws RemoteException {
        }

        public void onSeek() throws RemoteException {
        }

        public void onStart() throws RemoteException {
        }

        public void onStop() throws RemoteException {
        }
    }
}
