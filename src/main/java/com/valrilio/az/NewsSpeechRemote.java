/*
 * Provides a cross-process control channel for a playback service. Callers can register three
 * kinds of callback, pass track or live-room details, set mode, volume and auto-play, drive play,
 * pause, skip and stop, and query playing, buffering and status. Stub is the service-side Binder:
 * it decodes each incoming Parcel by transaction code and calls the matching abstract method on
 * itself. Proxy is the caller-side object: it encodes arguments into a Parcel, sends them through
 * the remote IBinder and decodes the reply. Stub.asInterface chooses between the two, and both
 * sides must agree on the descriptor string, the transaction codes and the order and encoding of
 * every argument. Default does nothing and can be installed as the shared fallback that Proxy uses
 * when the remote side reports a transaction as unhandled.
 */
package com.valrilio.az;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.valrilio.az.ui.service.LiveSpeechPlayStatus;

/**
 * Every method declares RemoteException because, through Proxy, each call is a synchronous Binder
 * transaction that can fail if the service process dies or the transport breaks.
 */
public interface NewsSpeechRemote extends IInterface {
    /**
     * Through Proxy the callback travels only as its IBinder. On the service side it is rebuilt
     * with LiveSpeechCallBack.Stub.asInterface before the implementation sees it.
     */
    void addLiveSpeechCallback(LiveSpeechCallBack callback) throws RemoteException;

    void addLiveVideoCallback(LiveVideoCallBack callback) throws RemoteException;

    void addNewsSpeechCallback(NewsSpeechCallBack callback) throws RemoteException;

    /**
     * The four strings travel by position in the order id, title, url, extra. Any reordering must
     * be made in Proxy.setSongInfo and in the Stub case at the same time.
     */
    void setSongInfo(String id, String title, String url, String extra) throws RemoteException;

    /**
     * Twelve strings travel by position, with no names or count on the wire. Parameter order here,
     * in Proxy.setLiveInfo and in the Stub decoding must stay identical, or values land in the
     * wrong parameters without any error.
     */
    void setLiveInfo(String name, String anchorNum, String liveUrl, String title, String type,
                     String hostName, String liveOn, String coverImg, String rule,
                     String liveType, String roomId, String chatRoomId) throws RemoteException;

    /**
     * Each flag is sent as an int, 1 for true and 0 for false, and the Stub treats any nonzero int
     * as true.
     */
    void setOptions(boolean flag, boolean otherFlag) throws RemoteException;

    /**
     * Sent as two floats, left first, then right.
     */
    void setVolume(float left, float right) throws RemoteException;

    void removeLiveSpeechCallback(LiveSpeechCallBack callback) throws RemoteException;

    void removeLiveVideoCallback(LiveVideoCallBack callback) throws RemoteException;

    void removeNewsSpeechCallback(NewsSpeechCallBack callback) throws RemoteException;

    /**
     * The mode is passed through as a raw int, and neither end of this channel checks its range.
     */
    void setMode(int mode) throws RemoteException;

    void setAutoPlay(boolean autoPlay) throws RemoteException;

    void play() throws RemoteException;

    /**
     * Returned across processes as an int, which Proxy turns back into a boolean.
     */
    boolean isPlaying() throws RemoteException;

    void skipNext() throws RemoteException;

    void pause() throws RemoteException;

    void resume() throws RemoteException;

    void skipPrevious() throws RemoteException;

    /**
     * May return null. The wire format puts an int marker before the object so that a null result
     * survives the trip.
     */
    LiveSpeechPlayStatus getLiveStatus() throws RemoteException;

    boolean isBuffering() throws RemoteException;

    void release() throws RemoteException;

    /**
     * Encoded like getLiveStatus, with a presence marker, but sent under its own transaction code
     * and handled by a separate implementation method.
     */
    LiveSpeechPlayStatus getCurrentStatus() throws RemoteException;

    boolean isPlayingLive() throws RemoteException;

    void stop() throws RemoteException;

    /**
     * Service side of the channel. A concrete subclass implements the interface methods, and the
     * Binder framework delivers each incoming call to onTransact, which unpacks the arguments and
     * invokes them on this object.
     */
    abstract class Stub extends Binder implements NewsSpeechRemote {
        /**
         * The interface token. Proxy writes it first in every request and onTransact checks it
         * with enforceInterface. The string literals repeated throughout Proxy must equal this
         * value, or every call is rejected.
         */
        private static final String DESCRIPTOR = "com.valrilio.az.NewsSpeechRemote";
        /**
         * These codes identify the method on the wire, and Proxy and onTransact both use them. A
         * code may be renumbered only if both ends are rebuilt together, and no two methods may
         * share a value.
         */
        static final int TRANSACTION_removeNewsSpeechCallback = 1;
        static final int TRANSACTION_addNewsSpeechCallback = 2;
        static final int TRANSACTION_isPlayingLive = 3;
        static final int TRANSACTION_pause = 4;
        static final int TRANSACTION_stop = 5;
        static final int TRANSACTION_setOptions = 6;
        static final int TRANSACTION_removeLiveSpeechCallback = 7;
        static final int TRANSACTION_addLiveSpeechCallback = 8;
        static final int TRANSACTION_getCurrentStatus = 9;
        static final int TRANSACTION_setLiveInfo = 10;
        static final int TRANSACTION_setAutoPlay = 11;
        static final int TRANSACTION_play = 12;
        static final int TRANSACTION_isPlaying = 13;
        static final int TRANSACTION_skipPrevious = 14;
        static final int TRANSACTION_setMode = 15;
        static final int TRANSACTION_setVolume = 16;
        static final int TRANSACTION_setSongInfo = 17;
        static final int TRANSACTION_getLiveStatus = 18;
        static final int TRANSACTION_release = 19;
        static final int TRANSACTION_skipNext = 20;
        static final int TRANSACTION_resume = 21;
        static final int TRANSACTION_isBuffering = 22;
        static final int TRANSACTION_removeLiveVideoCallback = 23;
        static final int TRANSACTION_addLiveVideoCallback = 24;

        /**
         * Attaching this object under DESCRIPTOR lets queryLocalInterface return it. That is how
         * asInterface recognises an in-process service and skips the Parcel round trip.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, and the local object itself when the binder belongs to a
         * Stub in this process. Otherwise it returns a new Proxy wrapping the binder, so repeated
         * calls with a remote binder yield distinct Proxy instances.
         */
        public static NewsSpeechRemote asInterface(IBinder binder) {
            if (binder == null)
                return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // The instanceof check keeps an object registered under the same descriptor, but not
            // implementing this interface, from being cast and returned.
            if ((local != null) && ((local instanceof NewsSpeechRemote)))
                return (NewsSpeechRemote) local;
            return new Proxy(binder);
        }

        /**
         * Exposes the process-wide fallback stored on Proxy. It stays null until setDefaultImpl
         * succeeds.
         */
        public static NewsSpeechRemote getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // The framework's descriptor query carries no interface token, so it is answered
                // without enforceInterface.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_removeNewsSpeechCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    // The callback arrives as a raw IBinder and is turned back into a
                    // NewsSpeechCallBack with that type's own Stub.asInterface before the
                    // implementation receives it.
                    this.removeNewsSpeechCallback(NewsSpeechCallBack.Stub.asInterface(data.readStrongBinder()));
                    // writeNoException must come before any result data, because Proxy calls
                    // readException before it reads a result.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_addNewsSpeechCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    this.addNewsSpeechCallback(NewsSpeechCallBack.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isPlayingLive: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean playingLive = this.isPlayingLive();
                    reply.writeNoException();
                    // Booleans go out as 1 or 0, and Proxy.isPlayingLive maps any nonzero value
                    // back to true.
                    reply.writeInt(playingLive ? 1 : 0);
                    return true;
                }
                case TRANSACTION_pause: {
                    data.enforceInterface(DESCRIPTOR);
                    this.pause();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stop: {
                    data.enforceInterface(DESCRIPTOR);
                    this.stop();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setOptions: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads happen in the order Proxy wrote them, flag first and otherFlag second.
                    // Swapping these two lines would silently swap the meanings.
                    boolean flag = data.readInt() != 0;
                    boolean otherFlag = data.readInt() != 0;
                    this.setOptions(flag, otherFlag);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_removeLiveSpeechCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    // Decoded like the news callback, but through
                    // LiveSpeechCallBack.Stub.asInterface, so each callback type keeps its own
                    // conversion.
                    this.removeLiveSpeechCallback(LiveSpeechCallBack.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_addLiveSpeechCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    this.addLiveSpeechCallback(LiveSpeechCallBack.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getCurrentStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    LiveSpeechPlayStatus status = this.getCurrentStatus();
                    reply.writeNoException();
                    // A 1 marker is followed by the parceled status, while a 0 marker stands
                    // alone. This lets Proxy.getCurrentStatus return null without reading further.
                    if (status != null) {
                        reply.writeInt(1);
                        // Flag value 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, which marks
                        // the object as a method return value.
                        status.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }

                    return true;
                }
                case TRANSACTION_setLiveInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so the twelve readString calls
                    // consume the strings in the exact order Proxy.setLiveInfo wrote them, from
                    // name through chatRoomId.
                    this.setLiveInfo(data.readString(), data.readString(), data.readString(), data.readString(), data.readString(), data.readString(), data.readString(), data.readString(), data.readString(), data.readString(), data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setAutoPlay: {
                    data.enforceInterface(DESCRIPTOR);
                    // Any nonzero int counts as true, so a caller that wrote 1 for true and 0 for
                    // false round-trips exactly.
                    boolean autoPlay = data.readInt() != 0;
                    this.setAutoPlay(autoPlay);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_play: {
                    data.enforceInterface(DESCRIPTOR);
                    this.play();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isPlaying: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean playing = this.isPlaying();
                    reply.writeNoException();
                    reply.writeInt(playing ? 1 : 0);
                    return true;
                }
                case TRANSACTION_skipPrevious: {
                    data.enforceInterface(DESCRIPTOR);
                    this.skipPrevious();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setMode: {
                    data.enforceInterface(DESCRIPTOR);
                    // The int goes to the implementation unchecked.
                    this.setMode(data.readInt());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setVolume: {
                    data.enforceInterface(DESCRIPTOR);
                    // Because arguments are evaluated left to right, the first float read becomes
                    // left and the second becomes right, matching Proxy.setVolume.
                    this.setVolume(data.readFloat(), data.readFloat());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setSongInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads id, title, url and extra in that order, the same order
                    // Proxy.setSongInfo writes them.
                    this.setSongInfo(data.readString(), data.readString(), data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getLiveStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    // Uses the same presence-marker encoding as getCurrentStatus, which
                    // Proxy.getLiveStatus decodes.
                    LiveSpeechPlayStatus status = this.getLiveStatus();
                    reply.writeNoException();
                    if (status != null) {
                        reply.writeInt(1);
                        status.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }

                    return true;
                }
                case TRANSACTION_release: {
                    data.enforceInterface(DESCRIPTOR);
                    this.release();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_skipNext: {
                    data.enforceInterface(DESCRIPTOR);
                    this.skipNext();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_resume: {
                    data.enforceInterface(DESCRIPTOR);
                    this.resume();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isBuffering: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean buffering = this.isBuffering();
                    reply.writeNoException();
                    reply.writeInt(buffering ? 1 : 0);
                    return true;
                }
                case TRANSACTION_removeLiveVideoCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    this.removeLiveVideoCallback(LiveVideoCallBack.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_addLiveVideoCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    this.addLiveVideoCallback(LiveVideoCallBack.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Unknown codes go to Binder.onTransact, which handles framework-level codes
                    // and returns false for anything else. A false result is what makes a Proxy
                    // fall back to the default implementation.
                    return super.onTransact(code, data, reply, flags);
                }
            }

        }

        /**
         * Installs the process-wide fallback only once. A second call after a successful one
         * throws IllegalStateException. A null argument leaves the slot empty and returns false,
         * so a later call can still succeed.
         */
        public static boolean setDefaultImpl(NewsSpeechRemote impl) {
            if (Proxy.sDefaultImpl != null)
                throw new IllegalStateException("setDefaultImpl() called twice");
            if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Caller side of the channel. Each method marshals its arguments into a pooled Parcel and
         * sends a synchronous transaction; flags 0 means the caller blocks until the reply
         * arrives. It then decodes the reply.
         */
        public static class Proxy implements NewsSpeechRemote {
            /**
             * Shared by every Proxy in the process and written only through Stub.setDefaultImpl.
             * It is consulted only after transact returns false.
             */
            public static NewsSpeechRemote sDefaultImpl;
            /**
             * The binder of the remote Stub. Every transaction goes through it, and asBinder
             * returns it.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                super();
                this.mRemote = remote;
            }

            @Override
            public void addNewsSpeechCallback(NewsSpeechCallBack callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.valrilio.az.NewsSpeechRemote");
                    IBinder binder = callback != null ? callback.asBinder() : null;
                    data.writeStrongBinder(binder);
                    // transact returns false when the remote onTransact did not handle the code.
                    // Only then, and only if a fallback is installed, is the call rerouted to the
                    // default implementation instead of reading the reply.
                    if ((!this.mRemote.transact(TRANSACTION_addNewsSpeechCallback, data, reply, 0)) && (NewsSpeechRemote.Stub.getDefaultImpl() != null)) {
                        NewsSpeechRemote.Stub.getDefaultImpl().addNewsSpeechCallback(callback);
                        return;
                    }
                    // Rethrows any exception the service side recorded in the reply. After a
                    // no-exception marker it simply moves past it, leaving the reply positioned at
                    // any result data.
                    reply.readException();
                } finally {
                    // Both Parcels return to the pool on every path, including the fallback return
                    // and thrown exceptions, and neither may be used after this point.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public void removeNewsSpeechCallback(NewsSpeechCallBack callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.valrilio.az.NewsSpeechRemote");
                    IBinder binder = callback != null ? callback.asBinder() : null;
                    data.writeStrongBinder(binder);
                    if ((!this.mRemote.transact(TRANSACTION_removeNewsSpeechCallback, data, reply, 0)) && (NewsSpeechRemote.Stub.getDefaultImpl() != null)) {
                        NewsSpeechRemote.Stub.getDefaultImpl().removeNewsSpeechCallback(callback);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void setAutoPlay(boolean autoPlay) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.valrilio.az.NewsSpeechRemote");
                    // true goes out as 1 and false as 0. The fallback receives the original
                    // boolean, not anything decoded from the Parcel.
                    data.writeInt(autoPlay ? 1 : 0);
                    if ((!this.mRemote.transact(TRANSACTION_setAutoPlay, data, reply, 0)) && (NewsSpeechRemote.Stub.getDefaultImpl() != null)) {
                        NewsSpeechRemote.Stub.getDefaultImpl().setAutoPlay(autoPlay);
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void play() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.valrilio.az.NewsSpeechRemote");
                    if ((!this.mRemote.transact(TRANSACTION_play, data, reply, 0)) && (NewsSpeechRemote.Stub.getDefaultImpl() != null)) {
                        NewsSpeechRemote.Stub.getDefaultImpl().play();
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public boolean isPlaying() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.valrilio.az.NewsSpeechRemote");
                    IBinder remote = this.mRemote;
                    boolean result = false;
                    if ((!remote.transact(TRANSACTION_isPlaying, data, reply, 0)) && (NewsSpeechRemote.Stub.getDefaultImpl() != null)) {
                        // The fallback's value is returned directly, and the reply Parcel is never
                        // read.
                        return NewsSpeechRemote.Stub.getDefaultImpl().isPlaying();
                    }
                    reply.readException();
                    if (reply.readInt() != 0)
                        result = true;
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void skipNext() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.valrilio.az.NewsSpeechRemote");
                    if ((!this.mRemote.transact(TRANSACTION_skipNext, data, reply, 0)) && (NewsSpeechRemote.Stub.getDefaultImpl() != null)) {
                        NewsSpeechRemote.Stub.getDefaultImpl().skipNext();
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void pause() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.valrilio.az.NewsSpeechRemote");
                    if ((!this.mRemote.transact(TRANSACTION_pause, data, reply, 0)) && (NewsSpeechRemote.Stub.getDefaultImpl() != null)) {
                        NewsSpeechRemote.Stub.getDefaultImpl().pause();
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void resume() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.valrilio.az.NewsSpeechRemote");
                    if ((!this.mRemote.transact(TRANSACTION_resume, data, reply, 0)) && (NewsSpeechRemote.Stub.getDefaultImpl() != null)) {
                        NewsSpeechRemote.Stub.getDefaultImpl().resume();
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void skipPrevious() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.valrilio.az.NewsSpeechRemote");
                    if ((!this.mRemote.transact(TRANSACTION_skipPrevious, data, reply, 0)) && (NewsSpeechRemote.Stub.getDefaultImpl() != null)) {
                        NewsSpeechRemote.Stub.getDefaultImpl().skipPrevious();
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public LiveSpeechPlayStatus getLiveStatus() throws RemoteException {
                LiveSpeechPlayStatus status;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.valrilio.az.NewsSpeechRemote");
                    if ((!this.mRemote.transact(TRANSACTION_getLiveStatus, data, reply, 0)) && (NewsSpeechRemote.Stub.getDefaultImpl() != null)) {
                        return NewsSpeechRemote.Stub.getDefaultImpl().getLiveStatus();
                    }
                    reply.readException();
                    if (reply.readInt() != 0) {
                        // The CREATOR must read exactly the fields that writeToParcel wrote on the
                        // service side, in the same order.
                        status = LiveSpeechPlayStatus.CREATOR.createFromParcel(reply);
                    } else {
                        status = null;
                    }

                    return status;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public boolean isBuffering() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.valrilio.az.NewsSpeechRemote");
                    IBinder remote = this.mRemote;
                    boolean result = false;
                    if ((!remote.transact(TRANSACTION_isBuffering, data, reply, 0)) && (NewsSpeechRemote.Stub.getDefaultImpl() != null)) {
                        return NewsSpeechRemote.Stub.getDefaultImpl().isBuffering();
                    }
                    reply.readException();
                    if (reply.readInt() != 0)
                        result = true;

                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void release() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.valrilio.az.NewsSpeechRemote");
                    if ((!this.mRemote.transact(TRANSACTION_release, data, reply, 0)) && (NewsSpeechRemote.Stub.getDefaultImpl() != null)) {
                        NewsSpeechRemote.Stub.getDefaultImpl().release();
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public LiveSpeechPlayStatus getCurrentStatus() throws RemoteException {
                LiveSpeechPlayStatus status;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.valrilio.az.NewsSpeechRemote");
                    if ((!this.mRemote.transact(TRANSACTION_getCurrentStatus, data, reply, 0)) && (NewsSpeechRemote.Stub.getDefaultImpl() != null)) {
                        return NewsSpeechRemote.Stub.getDefaultImpl().getCurrentStatus();
                    }
                    reply.readException();
                    if (reply.readInt() != 0) {
                        status = LiveSpeechPlayStatus.CREATOR.createFromParcel(reply);
                    } else {
                        status = null;
                    }

                    return status;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isPlayingLive() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.valrilio.az.NewsSpeechRemote");
                    IBinder remote = this.mRemote;
                    boolean result = false;
                    if ((!remote.transact(TRANSACTION_isPlayingLive, data, reply, 0)) && (NewsSpeechRemote.Stub.getDefaultImpl() != null)) {
                        return NewsSpeechRemote.Stub.getDefaultImpl().isPlayingLive();
                    }
                    reply.readException();
                    if (reply.readInt() != 0)
                        result = true;

                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void stop() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.valrilio.az.NewsSpeechRemote");
                    if ((!this.mRemote.transact(TRANSACTION_stop, data, reply, 0)) && (NewsSpeechRemote.Stub.getDefaultImpl() != null)) {
                        NewsSpeechRemote.Stub.getDefaultImpl().stop();
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void setOptions(boolean flag, boolean otherFlag) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.valrilio.az.NewsSpeechRemote");
                    data.writeInt(flag ? 1 : 0);
                    data.writeInt(otherFlag ? 1 : 0);
                    if ((!this.mRemote.transact(TRANSACTION_setOptions, data, reply, 0)) && (NewsSpeechRemote.Stub.getDefaultImpl() != null)) {
                        NewsSpeechRemote.Stub.getDefaultImpl().setOptions(flag, otherFlag);
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void removeLiveSpeechCallback(LiveSpeechCallBack callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.valrilio.az.NewsSpeechRemote");
                    IBinder binder = callback != null ? callback.asBinder() : null;
                    data.writeStrongBinder(binder);
                    if ((!this.mRemote.transact(TRANSACTION_removeLiveSpeechCallback, data, reply, 0)) && (NewsSpeechRemote.Stub.getDefaultImpl() != null)) {
                        NewsSpeechRemote.Stub.getDefaultImpl().removeLiveSpeechCallback(callback);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void setMode(int mode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.valrilio.az.NewsSpeechRemote");
                    data.writeInt(mode);
                    if ((!this.mRemote.transact(TRANSACTION_setMode, data, reply, 0)) && (NewsSpeechRemote.Stub.getDefaultImpl() != null)) {
                        NewsSpeechRemote.Stub.getDefaultImpl().setMode(mode);
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void setVolume(float left, float right) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.valrilio.az.NewsSpeechRemote");
                    data.writeFloat(left);
                    data.writeFloat(right);
                    if ((!this.mRemote.transact(TRANSACTION_setVolume, data, reply, 0)) && (NewsSpeechRemote.Stub.getDefaultImpl() != null)) {
                        NewsSpeechRemote.Stub.getDefaultImpl().setVolume(left, right);
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void addLiveSpeechCallback(LiveSpeechCallBack callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.valrilio.az.NewsSpeechRemote");
                    IBinder binder = callback != null ? callback.asBinder() : null;
                    data.writeStrongBinder(binder);
                    if ((!this.mRemote.transact(TRANSACTION_addLiveSpeechCallback, data, reply, 0)) && (NewsSpeechRemote.Stub.getDefaultImpl() != null)) {
                        NewsSpeechRemote.Stub.getDefaultImpl().addLiveSpeechCallback(callback);
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void setLiveInfo(String name, String anchorNum, String liveUrl, String title, String type,
                                    String hostName, String liveOn, String coverImg, String rule,
                                    String liveType, String roomId, String chatRoomId) throws RemoteException {
                // Parcel.writeString accepts null, and a null string arrives as null on the other
                // side, so any of the twelve fields may be absent.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.valrilio.az.NewsSpeechRemote");
                    data.writeString(name);
                    data.writeString(anchorNum);
                    data.writeString(liveUrl);
                    data.writeString(title);
                    data.writeString(type);
                    data.writeString(hostName);
                    data.writeString(liveOn);
                    data.writeString(coverImg);
                    data.writeString(rule);
                    data.writeString(liveType);
                    data.writeString(roomId);
                    data.writeString(chatRoomId);
                    if ((!this.mRemote.transact(TRANSACTION_setLiveInfo, data, reply, 0)) && (NewsSpeechRemote.Stub.getDefaultImpl() != null)) {
                        NewsSpeechRemote.Stub.getDefaultImpl().setLiveInfo(name, anchorNum, liveUrl, title, type, hostName, liveOn, coverImg, rule,
                                liveType, roomId, chatRoomId);
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void removeLiveVideoCallback(LiveVideoCallBack callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.valrilio.az.NewsSpeechRemote");
                    IBinder binder = callback != null ? callback.asBinder() : null;
                    data.writeStrongBinder(binder);
                    if ((!this.mRemote.transact(TRANSACTION_removeLiveVideoCallback, data, reply, 0)) && (NewsSpeechRemote.Stub.getDefaultImpl() != null)) {
                        NewsSpeechRemote.Stub.getDefaultImpl().removeLiveVideoCallback(callback);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void setSongInfo(String id, String title, String url, String extra) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.valrilio.az.NewsSpeechRemote");
                    data.writeString(id);
                    data.writeString(title);
                    data.writeString(url);
                    data.writeString(extra);
                    if ((!this.mRemote.transact(TRANSACTION_setSongInfo, data, reply, 0)) && (NewsSpeechRemote.Stub.getDefaultImpl() != null)) {
                        NewsSpeechRemote.Stub.getDefaultImpl().setSongInfo(id, title, url, extra);
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void addLiveVideoCallback(LiveVideoCallBack callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.valrilio.az.NewsSpeechRemote");
                    IBinder binder = callback != null ? callback.asBinder() : null;
                    data.writeStrongBinder(binder);
                    if ((!this.mRemote.transact(TRANSACTION_addLiveVideoCallback, data, reply, 0)) && (NewsSpeechRemote.Stub.getDefaultImpl() != null)) {
                        NewsSpeechRemote.Stub.getDefaultImpl().addLiveVideoCallback(callback);
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            /**
             * Must return the same string as Stub.DESCRIPTOR.
             */
            public String getInterfaceDescriptor() {
                return "com.valrilio.az.NewsSpeechRemote";
            }
        }
    }

    /**
     * Every method does nothing, and each query returns false or null. Installing an instance with
     * Stub.setDefaultImpl makes calls on unhandled codes return these values instead of reading
     * the reply.
     */
    class Default implements NewsSpeechRemote {
        @Override
        public void addLiveSpeechCallback(LiveSpeechCallBack callback) throws RemoteException {

        }

        @Override
        public void addLiveVideoCallback(LiveVideoCallBack callback) throws RemoteException {

        }

        @Override
        public void addNewsSpeechCallback(NewsSpeechCallBack callback) throws RemoteException {

        }

        @Override
        public void setSongInfo(String id, String title, String url, String extra) throws RemoteException {

        }

        @Override
        public void setLiveInfo(String name, String anchorNum, String liveUrl, String title, String type,
                                String hostName, String liveOn, String coverImg, String rule,
                                String liveType, String roomId, String chatRoomId) throws RemoteException {

        }

        @Override
        public void setOptions(boolean flag, boolean otherFlag) throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void setVolume(float left, float right) throws RemoteException {

        }

        @Override
        public void removeLiveSpeechCallback(LiveSpeechCallBack callback) throws RemoteException {

        }

        @Override
        public void removeLiveVideoCallback(LiveVideoCallBack callback) throws RemoteException {

        }

        @Override
        public void removeNewsSpeechCallback(NewsSpeechCallBack callback) throws RemoteException {

        }

        @Override
        public void setMode(int mode) throws RemoteException {

        }

        @Override
        public void setAutoPlay(boolean autoPlay) throws RemoteException {

        }

        @Override
        public void play() throws RemoteException {

        }

        @Override
        public boolean isPlaying() throws RemoteException {
            // Reports not playing; the same false value is returned by isBuffering and
            // isPlayingLive.
            return false;
        }

        @Override
        public void skipNext() throws RemoteException {

        }

        @Override
        public void pause() throws RemoteException {

        }

        @Override
        public void resume() throws RemoteException {

        }

        @Override
        public void skipPrevious() throws RemoteException {

        }

        @Override
        public LiveSpeechPlayStatus getLiveStatus() throws RemoteException {
            // Returns null, the same value a caller receives when the service sends a 0 presence
            // marker.
            return null;
        }

        @Override
        public boolean isBuffering() throws RemoteException {
            return false;
        }

        @Override
        public void release() throws RemoteException {

        }

        @Override
        public LiveSpeechPlayStatus getCurrentStatus() throws RemoteException {
            return null;
        }

        @Override
        public boolean isPlayingLive() throws RemoteException {
            return false;
        }

        @Override
        public void stop() throws RemoteException {

        }
    }
}
