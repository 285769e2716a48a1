/*
 * Lets one process call onStart, onStop and onEvent on an object in another process over Binder. A
 * receiver extends Stub, whose onTransact checks the interface token and sends each transaction
 * code to the matching method. A caller passes the receiver's IBinder to asInterface, which
 * returns the object itself in-process or a Proxy that sends one blocking transaction per call.
 * When the remote side reports a code unhandled, Proxy falls back to the single default set once
 * through setDefaultImpl2; Default is a do-nothing base for such use.
 */
package com.valrilio.az;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface LiveSpeechCallBack extends IInterface {
    void onStart() throws RemoteException;

    void onStop() throws RemoteException;

    void onEvent() throws RemoteException;

    public abstract class Stub extends Binder implements LiveSpeechCallBack {
        /**
         * Proxy writes this token first in every request and onTransact checks it, so both sides
         * must use the same string or enforceInterface throws.
         */
        private static final String DESCRIPTOR = "com.valrilio.az.LiveSpeechCallBack";

        /**
         * Codes 1 to 3 must match the bare numbers in onTransact's cases and in each Proxy
         * transact call; changing one side alone sends a call to the wrong method.
         */
        static final int TRANSACTION_onStart = 1;

        static final int TRANSACTION_onStop = 2;

        static final int TRANSACTION_onEvent = 3;

        public Stub() {
            attachInterface(this, "com.valrilio.az.LiveSpeechCallBack");
        }

        /**
         * Null in gives null out. A binder from this process that already implements the interface
         * is returned as is, so calls skip parcelling; any other binder gets a new Proxy.
         */
        public static LiveSpeechCallBack asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.valrilio.az.LiveSpeechCallBack");
            if (queryLocalInterface != null && (queryLocalInterface instanceof LiveSpeechCallBack)) {
                return (LiveSpeechCallBack) queryLocalInterface;
            }
            return new Proxy(iBinder);
        }

        /**
         * Succeeds at most once per process: after a listener is stored, every call throws, even
         * with null; a null argument before that returns false and leaves the slot empty.
         */
        public static boolean setDefaultImpl2(LiveSpeechCallBack liveSpeechCallBack) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (liveSpeechCallBack == null) {
                return false;
            } else {
                Proxy.sDefaultImpl = liveSpeechCallBack;
                return true;
            }
        }

        public static LiveSpeechCallBack getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * When called from another process this runs on a Binder thread there; writeNoException
         * gives the reply the header that Proxy's readException expects.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION is answered with the descriptor alone,
            // without an interface check.
            if (code != IBinder.INTERFACE_TRANSACTION) {
                switch (code) {
                    case 1:
                        data.enforceInterface("com.valrilio.az.LiveSpeechCallBack");
                        onStart();
                        reply.writeNoException();
                        return true;
                    case 2:
                        data.enforceInterface("com.valrilio.az.LiveSpeechCallBack");
                        onStop();
                        reply.writeNoException();
                        return true;
                    case 3:
                        data.enforceInterface("com.valrilio.az.LiveSpeechCallBack");
                        onEvent();
                        reply.writeNoException();
                        return true;
                    default:
                        return super.onTransact(code, data, reply, flags);
                }
            } else {
                reply.writeString("com.valrilio.az.LiveSpeechCallBack");
                return true;
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public static class Proxy implements LiveSpeechCallBack {
            public static LiveSpeechCallBack sDefaultImpl;

            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.valrilio.az.LiveSpeechCallBack";
            }

            /**
             * Flags 0 make the call wait for the receiver's onStart to finish. An unhandled
             * transaction with a default set runs that default locally; otherwise readException
             * rethrows what the receiver reported. The finally block recycles both parcels,
             * including on the early return.
             */
            public void onStart() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.valrilio.az.LiveSpeechCallBack");
                    if (!this.mRemote.transact(1, obtain, obtain2, 0)) {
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
             * Same steps as onStart, with code 2.
             */
            public void onStop() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.valrilio.az.LiveSpeechCallBack");
                    if (!this.mRemote.transact(2, obtain, obtain2, 0)) {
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

            /**
             * Same steps as onStart, with code 3.
             */
            public void onEvent() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.valrilio.az.LiveSpeechCallBack");
                    if (!this.mRemote.transact(3, obtain, obtain2, 0)) {
                        if (Stub.getDefaultImpl() != null) {
                            Stub.getDefaultImpl().onEvent();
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
     * asBinder returns null, so this has no binder to send to another process; it serves locally,
     * for example as the fallback given to setDefaultImpl2.
     */
    public class Default implements LiveSpeechCallBack {
        public IBinder asBinder() {
            return null;
        }

        public void onStart() throws RemoteException {
        }

        public void onStop() throws RemoteException {
        }

        public void onEvent() throws RemoteException {
        }
    }
}
