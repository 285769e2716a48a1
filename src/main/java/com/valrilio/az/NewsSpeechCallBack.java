/*
 * Binder plumbing for the callback interface in the AIDL Stub and Proxy layout. Stub is the
 * receiving side: an implementation extends it, and onTransact reads each incoming Parcel by
 * transaction code and calls the matching method. Proxy is the sending side: each method writes
 * the interface token and its arguments in a fixed order and makes a blocking transact.
 * asInterface picks between the two, and the codes and argument order written by Proxy and read by
 * Stub must stay identical.
 */
package com.valrilio.az;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback through which the read-aloud service tells its news clients what it is doing:
 * the reading position (state), the voice's rate and pitch, a volume step, a stop (reset) and the
 * end of the item (skip).
 */
public interface NewsSpeechCallBack extends IInterface {
    void setPosition(int state) throws RemoteException;

    void setVoiceParams(float rate, float pitch) throws RemoteException;

    void setPlaybackState(int preValue, int nextValue, boolean increase, boolean decrease) throws RemoteException;

    void reset() throws RemoteException;

    void skip() throws RemoteException;

    abstract class Stub extends Binder implements NewsSpeechCallBack {
        /**
         * Proxy writes this as the interface token, Stub checks it with enforceInterface, and it
         * is the key for queryLocalInterface, so all three depend on the same string.
         */
        private static final String DESCRIPTOR = "com.valrilio.az.NewsSpeechCallBack";
        /**
         * Codes start at 1, the value of IBinder.FIRST_CALL_TRANSACTION; both sides must agree on
         * them, since a changed number routes a call to another method.
         */
        static final int TRANSACTION_setPosition = 1;
        static final int TRANSACTION_setVoiceParams = 2;
        static final int TRANSACTION_setPlaybackState = 3;
        static final int TRANSACTION_reset = 4;
        static final int TRANSACTION_skip = 5;

        public Stub() {
            // Registering the descriptor lets queryLocalInterface find this object in its own
            // process, so asInterface returns it directly and calls skip parceling.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null for null; the local object for a binder of this process; else a Proxy.
         */
        public static NewsSpeechCallBack asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // queryLocalInterface gives null for a binder from another process, which falls
            // through to a Proxy.
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof NewsSpeechCallBack) {
                return (NewsSpeechCallBack) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    // An interface query carries no token, so none is enforced before answering
                    // with the descriptor.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_setPosition:
                    // enforceInterface throws SecurityException if the parcel doesn't start with
                    // this descriptor's token.
                    data.enforceInterface(DESCRIPTOR);
                    setPosition(data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setVoiceParams: {
                    data.enforceInterface(DESCRIPTOR);
                    // Arguments are read in the order Proxy wrote them: rate, then pitch.
                    float rate = data.readFloat();
                    setVoiceParams(rate, data.readFloat());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setPlaybackState: {
                    data.enforceInterface(DESCRIPTOR);
                    int pre = data.readInt();
                    int next = data.readInt();
                    // Booleans travel as ints, 1 or 0 from Proxy; any nonzero reads as true.
                    boolean increase = data.readInt() != 0;
                    boolean decrease = data.readInt() != 0;
                    setPlaybackState(pre, next, increase, decrease);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_reset:
                    data.enforceInterface(DESCRIPTOR);
                    reset();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_skip:
                    data.enforceInterface(DESCRIPTOR);
                    skip();
                    reply.writeNoException();
                    return true;
                default:
                    // Other codes go to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements NewsSpeechCallBack {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private void call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    // Flags 0 makes this a two-way call: the caller blocks until the other side's
                    // method returns.
                    remote.transact(code, data, reply, 0);
                    // readException rethrows an exception the Stub side reported, and reads the
                    // success marker that writeNoException leaves otherwise.
                    reply.readException();
                } finally {
                    // Both parcels are recycled here, so callers must not touch data after call.
                    reply.recycle();
                    data.recycle();
                }
            }

            private Parcel start() {
                Parcel data = Parcel.obtain();
                // Every request starts with the token that enforceInterface checks.
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            @Override
            public void setPosition(int state) throws RemoteException {
                Parcel data = start();
                data.writeInt(state);
                call(TRANSACTION_setPosition, data);
            }

            @Override
            public void setVoiceParams(float rate, float pitch) throws RemoteException {
                Parcel data = start();
                data.writeFloat(rate);
                data.writeFloat(pitch);
                call(TRANSACTION_setVoiceParams, data);
            }

            @Override
            public void setPlaybackState(int preValue, int nextValue, boolean increase, boolean decrease) throws RemoteException {
                Parcel data = start();
                data.writeInt(preValue);
                data.writeInt(nextValue);
                data.writeInt(increase ? 1 : 0);
                data.writeInt(decrease ? 1 : 0);
                call(TRANSACTION_setPlaybackState, data);
            }

            @Override
            public void reset() throws RemoteException {
                // reset and skip send only the token, with no arguments.
                call(TRANSACTION_reset, start());
            }

            @Override
            public void skip() throws RemoteException {
                call(TRANSACTION_skip, start());
            }
        }
    }
}
