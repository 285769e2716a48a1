/*
 * Wraps an Android bound-service connection to NewsSpeechService and exposes its NewsSpeechRemote
 * binder as plain method calls. bind() starts the connection, and onServiceConnected stores the
 * remote, registers the speech and video receivers, and then notifies a one-shot pending listener
 * followed by the persistent connection listener. Each command method calls the remote directly
 * when it is present; otherwise it defers the call through runWhenBound until the next connection.
 * Events coming back from the service reach the two receivers, which fan them out to the
 * registered listener sets. The remote reference, the bound flag and the pending listener slots
 * are shared by all of these paths.
 */
package com.valrilio.az.ui.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.valrilio.az.NewsSpeechRemote;
import com.valrilio.az.entries.detail.Audio;
import com.valrilio.az.ui.contollers.detail.live.LiveInfoProvider;
import com.valrilio.az.ui.service.listener.LiveSpeechReceiver;
import com.valrilio.az.ui.service.listener.LiveVideoReceiver;
import com.valrilio.az.ui.service.listener.PlayerListener;
import com.valrilio.az.ui.service.listener.SpeechEventListener;
import com.valrilio.az.ui.service.listener.VideoEventListener;

import java.util.HashSet;

/**
 * A helper class to interface with {@link NewsSpeechService}
 */
public class NewsSpeechConnection implements ServiceConnection {
    private final Context context;
    private final Intent serviceIntent;
    /**
     * Listeners are kept in sets, so adding the same listener twice registers it once, and the
     * order of notification is unspecified.
     */
    private final HashSet<PlayerListener> statusListeners;
    private final HashSet<SpeechEventListener> speechListeners;
    private final HashSet<VideoEventListener> videoListeners;
    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected; while it is null, commands
     * are deferred instead of sent.
     */
    private NewsSpeechRemote remote;
    /**
     * Set by bind() and cleared by unbind(). runWhenBound reads it to decide whether a deferred
     * command may trigger a new bind.
     */
    private boolean bound = false;
    /**
     * One-shot slots, each holding a single listener: a second assignment before the callback
     * fires replaces the first. The callback clears the slot after invoking it.
     */
    private ConnectionListener pendingConnectListener, pendingDisconnectListener;
    private ConnectionListener connectionListener;
    /**
     * Handed to the remote on every connection and removed in unbind(), so the same receiver
     * instances are reused across reconnects.
     */
    private LiveSpeechReceiver speechReceiver;
    private LiveVideoReceiver videoReceiver;

    public NewsSpeechConnection(Context context) {
        this.context = context;
        serviceIntent = new Intent(this.context, NewsSpeechService.class);
        statusListeners = new HashSet<>();
        speechListeners = new HashSet<>();
        videoListeners = new HashSet<>();
        // Forwards each speech event from the service to every listener in speechListeners. Adding
        // or removing listeners from inside one of these callbacks would modify the set while it
        // is being iterated.
        speechReceiver = new LiveSpeechReceiver(new SpeechEventListener() {
            @Override
            public void onStart() {
                for (SpeechEventListener listener : speechListeners) {
                    listener.onStart();
                }
            }

            @Override
            public void onStop() {
                for (SpeechEventListener listener : speechListeners) {
                    listener.onStop();
                }
            }

            @Override
            public void onPause() {
                for (SpeechEventListener listener : speechListeners) {
                    listener.onPause();
                }
            }
        });
        // Forwards each video event from the service to every listener in videoListeners, using
        // the same set-iteration pattern as the speech receiver.
        videoReceiver = new LiveVideoReceiver(new VideoEventListener() {
            @Override
            public void onResume() {
                for (VideoEventListener listener : videoListeners) {
                    listener.onResume();
                }
            }

            @Override
            public void onPause() {
                for (VideoEventListener listener : videoListeners) {
                    listener.onPause();
                }
            }

            @Override
            public void onDismiss() {
                for (VideoEventListener listener : videoListeners) {
                    listener.onDismiss();
                }
            }

            @Override
            public void onOpenDetail() {
                for (VideoEventListener listener : videoListeners) {
                    listener.onOpenDetail();
                }
            }

            @Override
            public void onStart() {
                for (VideoEventListener listener : videoListeners) {
                    listener.onStart();
                }
            }

            @Override
            public void onStop() {
                for (VideoEventListener listener : videoListeners) {
                    listener.onStop();
                }
            }
        });

    }

    public boolean isConnected() {
        return false;
    }

    /**
     * If remote is null, the resulting NullPointerException is caught like any remote failure, so
     * an unbound connection yields null rather than throwing.
     */
    public LiveInfoProvider.LiveInfo getLiveStatus() {
        try {
            return toLiveInfo(remote.getCurrentStatus());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public PlayStatus getPlayStatus() {
        return null;
    }

    /**
     * Same as getLiveStatus but reads the remote's live status; it returns null when there is no
     * remote, when the call fails, or when the service reports no status.
     */
    public LiveInfoProvider.LiveInfo getSpeechStatus() {
        try {
            return toLiveInfo(remote.getLiveStatus());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public ConnectionListener getConnectionListener() {
        return connectionListener;
    }

    /**
     * A deferred remote call; execute() may throw, and every caller catches and logs the
     * exception.
     */
    public interface RemoteTask {
        void execute() throws Exception;
    }

    /**
     * Clears bound first, so commands issued after this point are dropped by runWhenBound instead
     * of rebinding. Returns false only when detaching the callbacks or unbinding throws; with no
     * remote it only clears the flag and returns true.
     */
    public final boolean unbind() {
        bound = false;
        if (remote != null) {
            try {
                remote.removeLiveSpeechCallback(speechReceiver);
                remote.removeLiveVideoCallback(videoReceiver);
                // Runs after both callbacks are removed, so the service stops delivering events to
                // this connection before the binding is released.
                context.unbindService(this);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    /**
     * Sets bound before binding, so a deferred command issued while the bind is in progress is
     * still allowed to queue. The boolean only reports whether bindService threw; the return value
     * of bindService itself is ignored.
     */
    public final boolean bind() {
        bound = true;
        try {
            context.bindService(serviceIntent, this, Context.BIND_AUTO_CREATE);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    // Binds again and runs the task once the service is connected
    private void runWhenBound(RemoteTask task) {
        // A deferred command is discarded when bind() has not been called, or when unbind() has
        // been called since.
        if (!bound || task == null) return;
        // Rebinding is the only way the task gets scheduled; it runs from the pending connect
        // listener on the next onServiceConnected. The pending slot holds one listener, so if
        // several commands are deferred before a connection, only the last one runs.
        bindWithConnectListener(new ConnectionListener() {

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                try {
                    // Re-checked because the task dereferences remote. In onServiceConnected the
                    // remote is assigned before the pending listener fires, so this check passes
                    // on a normal connection.
                    if (remote != null) {
                        task.execute();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        });
    }

    /**
     * Stores the listener in the one-shot connect slot and then binds; the listener fires once, on
     * the next onServiceConnected.
     */
    public final boolean bindWithConnectListener(ConnectionListener listener) {
        pendingConnectListener = listener;
        return bind();
    }

    /**
     * Stores the listener in the one-shot disconnect slot and unbinds; it fires once, on the next
     * onServiceDisconnected callback, and the returned value is unbind()'s result.
     */
    public final boolean bindWithDisconnectListener(ConnectionListener listener) {
        pendingDisconnectListener = listener;
        return unbind();
    }

    /**
     * A persistent listener that is notified on every connect and disconnect, after any one-shot
     * listener.
     */
    public void setConnectionListener(ConnectionListener listener) {
        connectionListener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Assigned before the listeners are notified, so pending tasks and listeners can use the
        // remote immediately.
        remote = NewsSpeechRemote.Stub.asInterface(service);
        try {
            // A failure here is logged and connection handling continues, so listeners are still
            // notified even when event callbacks could not be registered.
            remote.addLiveSpeechCallback(speechReceiver);
            remote.addLiveVideoCallback(videoReceiver);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // The pending listener is invoked before the slot is cleared. If the listener calls
        // bindWithConnectListener itself, the new listener is overwritten with null straight
        // afterwards.
        if (pendingConnectListener != null) {
            pendingConnectListener.onServiceConnected(name, service);
            pendingConnectListener = null;
        }
        if (connectionListener != null) {
            connectionListener.onServiceConnected(name, service);
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // Cleared first, so any command issued from the listeners below is deferred rather than
        // sent to a dead binder.
        remote = null;
        if (pendingDisconnectListener != null) {
            pendingDisconnectListener.onServiceDisconnected(name);
            pendingDisconnectListener = null;
        }
        if (connectionListener != null) {
            connectionListener.onServiceDisconnected(name);
        }
    }

    /**
     * Mirrors ServiceConnection so that callers can observe connection changes without replacing
     * this object as the binding's connection.
     */
    public interface ConnectionListener {
        void onServiceConnected(ComponentName name, IBinder service);

        void onServiceDisconnected(ComponentName name);
    }

    public void onLiveStart() {

    }

    public void onLiveStop() {

    }

    public void onLiveEnd() {
    }

    public void onLiveError() {
    }


    public void removeStatusListener(PlayerListener listener) {
        statusListeners.remove(listener);
    }

    /**
     * statusListeners is only added to and removed from here; no method shown here notifies it.
     */
    public void addStatusListener(PlayerListener listener) {
        statusListeners.add(listener);
    }

    public void addSpeechListener(SpeechEventListener listener) {
        speechListeners.add(listener);
    }

    public void removeSpeechListener(SpeechEventListener listener) {
        speechListeners.remove(listener);
    }

    public void addVideoListener(VideoEventListener listener) {
        videoListeners.add(listener);
    }

    public void removeVideoListener(VideoEventListener listener) {
        videoListeners.remove(listener);
    }

    /**
     * Delegates to the full overload with the three fm fields set to null.
     */
    public void playAudio(Audio audio, String audioId, String title, String singer, String cover,
                          String programId, String programTitle, String programCover) {
        playAudio(audio, audioId, title, singer, cover, programId, programTitle, programCover, null, null, null);
    }

    public void playAudio(Audio audio, String audioId, String title, String singer, String cover, String programId, String programTitle, String programCover, String fmId, String fmTitle, String fmCover) {
        // A null audio is ignored; otherwise its url and thumbnail are passed to the remote
        // together with the other fields.
        if (audio == null) return;
        // The task captures its arguments, so a deferred call sends the values from the moment of
        // this call, not later ones.
        RemoteTask asyncTask = new RemoteTask() {

            @Override
            public void execute() throws Exception {
                remote.setLiveInfo(audio.url, audio.thumbnail, audioId, title, singer, cover, programId, programTitle, programCover, fmId, fmTitle, fmCover);

            }
        };
        // Each command method below follows this dispatch: run at once when a remote exists and
        // log any failure, otherwise hand the task to runWhenBound, which drops it when the
        // connection is not bound.
        if (remote != null) {
            try {
                asyncTask.execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            runWhenBound(asyncTask);
        }
    }

    /**
     * Passes the four strings through unchanged to the remote's setSongInfo, using the same
     * immediate-or-deferred dispatch.
     */
    public void sendCommand(String arg1, String arg2, String arg3, String arg4) {
        RemoteTask asyncTask = new RemoteTask() {

            @Override
            public void execute() throws Exception {
                remote.setSongInfo(arg1, arg2, arg3, arg4);

            }
        };
        if (remote != null) {
            try {
                asyncTask.execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            runWhenBound(asyncTask);
        }
    }

    /**
     * Passes the flag to the remote's setAutoPlay.
     */
    public void setFlag(boolean flag) {
        RemoteTask asyncTask = new RemoteTask() {

            @Override
            public void execute() throws Exception {
                remote.setAutoPlay(flag);

            }
        };
        if (remote != null) {
            try {
                asyncTask.execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            runWhenBound(asyncTask);
        }
    }

    /**
     * Copies the seven fields one-to-one from the service status into a new LiveInfo, and maps a
     * null status to null.
     */
    private LiveInfoProvider.LiveInfo toLiveInfo(LiveSpeechPlayStatus liveSpeechPlayStatus) {
        if (liveSpeechPlayStatus != null) {
            LiveInfoProvider.LiveInfo liveInfo = new LiveInfoProvider.LiveInfo();
            liveInfo.anchor = liveSpeechPlayStatus.anchor;
            liveInfo.cover = liveSpeechPlayStatus.cover;
            liveInfo.playUrl = liveSpeechPlayStatus.playUrl;
            liveInfo.title = liveSpeechPlayStatus.title;
            liveInfo.type = liveSpeechPlayStatus.type;
            liveInfo.extra = liveSpeechPlayStatus.extra;
            liveInfo.state = liveSpeechPlayStatus.state;
            return liveInfo;
        }
        return null;
    }

    /**
     * The two channel volumes are passed through unchanged; no range is checked here.
     */
    public final void setVolume(final float leftVolume, final float rightVolume) {
        RemoteTask asyncTask = new RemoteTask() {
            @Override
            public void execute() throws Exception {
                remote.setVolume(leftVolume, rightVolume);
            }
        };
        if (remote != null) {
            try {
                asyncTask.execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            runWhenBound(asyncTask);
        }
    }

    /**
     * The mode value is passed through unchanged.
     */
    public final void setMode(final int mode) {
        RemoteTask asyncTask = new RemoteTask() {
            @Override
            public void execute() throws Exception {
                remote.setMode(mode);
            }
        };
        if (remote != null) {
            try {
                asyncTask.execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            runWhenBound(asyncTask);
        }
    }

    /**
     * Each playback control below sends exactly one no-argument remote call through the shared
     * dispatch, so a control issued while disconnected takes effect after the next connection, or
     * not at all when the connection is unbound.
     */
    public void resume() {
        RemoteTask asyncTask = new RemoteTask() {
            @Override
            public void execute() throws Exception {
                remote.play();
            }
        };
        if (remote != null) {
            try {
                asyncTask.execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            runWhenBound(asyncTask);
        }
    }

    public void pause() {
        RemoteTask asyncTask = new RemoteTask() {
            @Override
            public void execute() throws Exception {
                remote.skipPrevious();
            }
        };
        if (remote != null) {
            try {
                asyncTask.execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            runWhenBound(asyncTask);
        }
    }

    public void playNext() {
        RemoteTask asyncTask = new RemoteTask() {
            @Override
            public void execute() throws Exception {
                remote.release();
            }
        };
        if (remote != null) {
            try {
                asyncTask.execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            runWhenBound(asyncTask);
        }
    }

    public void playPrevious() {
        RemoteTask asyncTask = new RemoteTask() {
            @Override
            public void execute() throws Exception {
                remote.resume();
            }
        };
        if (remote != null) {
            try {
                asyncTask.execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            runWhenBound(asyncTask);
        }
    }

    public void stopPlayback() {
        RemoteTask asyncTask = new RemoteTask() {
            @Override
            public void execute() throws Exception {
                remote.skipNext();
            }
        };
        if (remote != null) {
            try {
                asyncTask.execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            runWhenBound(asyncTask);
        }
    }

    /**
     * Returns false both when there is no remote and when the remote call throws, so false does
     * not distinguish "not playing" from "unknown".
     */
    public final boolean isSpeaking() {
        if (remote != null) {
            try {
                return remote.isPlaying();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Reports the remote's isBuffering result; like isSpeaking, it falls back to false when there
     * is no remote or the call fails.
     */
    public final boolean isPaused() {
        if (remote != null) {
            try {
                return remote.isBuffering();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
