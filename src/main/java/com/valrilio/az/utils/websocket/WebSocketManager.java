/*
 * Process-wide singleton that owns one OkHttp WebSocket and forwards its events to a single
 * SocketCallback. open must run first: it builds the client and request that connect and reconnect
 * reuse, stores the callback and clears the manual-close flag. Each connection attempt gets a new
 * listener that writes the socket and connected fields, which isConnected and the send methods
 * read, so sends before onOpen or after a close return false. Failed attempts, and opens without a
 * 101 response, retry after a five-second sleep unless close has been called.
 */
package com.valrilio.az.utils.websocket;

import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.utils.log.Logger;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.internal.ws.RealWebSocket;

import okio.ByteString;

public final class WebSocketManager {
    private static final String TAG = "";

    private static final int RECONNECT_DELAY_MS = 5000;

    /**
     * Set only in onOpen when the handshake returns 101; cleared by close, onClosing, onClosed and
     * onFailure.
     */
    private boolean connected = false;

    /**
     * Set by close and cleared by open; it stops retries in onFailure and cancels a socket that
     * finishes opening after close.
     */
    private boolean manuallyClosed = false;

    private Request request;

    private OkHttpClient client;

    private WebSocket socket;

    private volatile static WebSocketManager instance;

    private SocketCallback listener;

    private WebSocketManager() {
    }


    /**
     * Double-checked locking; the volatile instance field makes the constructed object visible to
     * other threads before they skip the lock.
     */
    public static WebSocketManager getInstance() {
        if (instance == null) {
            synchronized (WebSocketManager.class) {
                if (instance == null) {
                    instance = new WebSocketManager();
                }
            }
        }
        return instance;
    }

    // Blocks the calling thread for the delay, then tries to connect again
    private void reconnect() {
        try {
            // Called from listener callbacks, so that callback thread is held for 5000 ms; an
            // interrupt skips this retry altogether.
            Thread.sleep(RECONNECT_DELAY_MS);
            connect();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public boolean isConnected() {
        return null != socket && connected;
    }

    public void connect() {
        // Prevents opening a second socket while one is live.
        if (isConnected()) {
            Logger.info(TAG, "web socket connected");
            return;
        }
        // Needs open to have set client and request first. newWebSocket returns at once; socket is
        // assigned only in onOpen, so isConnected stays false until the handshake ends.
        client.newWebSocket(request, createListener());
    }

    public void open(String url, SocketCallback callback) {

        // A new client is built on every open; the ping interval is read from the config's ws.beat
        // value, in seconds.
        client = new OkHttpClient.Builder()
                .writeTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .pingInterval(ConfigManager.getConfig().ws.beat, TimeUnit.SECONDS)
                .build();

        request = new Request.Builder()
                .url(url)
                .build();
        listener = callback;
        // Cleared so an earlier close does not make this connection cancel itself or skip retries.
        manuallyClosed = false;
        connect();
    }

    /**
     * Returns false without queuing when not connected; otherwise it returns OkHttp's send result,
     * which is false when the socket cannot accept the message.
     */
    public boolean sendText(String msg) {
        if (!isConnected()) {
            return false;
        }

        return socket.send(msg);
    }

    public boolean sendBytes(ByteString msg) {
        if (!isConnected()) {
            return false;
        }

        return socket.send(msg);
    }

    public void close() {
        // Set before teardown so the onFailure raised by cancel returns early instead of
        // reconnecting.
        manuallyClosed = true;
        if (isConnected()) {
            Logger.debug(TAG);
            connected = false;
            socket.cancel();
            if (socket instanceof RealWebSocket) {
                ((RealWebSocket) socket).onReadClose(1001, "Close");
            } else {
                // 1001 is the WebSocket "going away" close code.
                socket.close(1001, "Close");
            }
            // Cleared so isConnected is false right away, whatever callbacks arrive later.
            socket = null;
        }
    }

    private WebSocketListener createListener() {
        return new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                super.onOpen(webSocket, response);
                Logger.debug(TAG);
                // A close() that came while connecting ends this socket as it opens.
                if (manuallyClosed) {
                    webSocket.cancel();
                    return;
                }
                socket = webSocket;
                // 101 Switching Protocols is the only response accepted as a completed handshake.
                connected = response.code() == 101;
                if (!connected) {
                    reconnect();
                } else {
                    manuallyClosed = false;
                    Logger.info(TAG, "connect success");
                    if (null != listener) {
                        listener.onConnected();
                    }
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                super.onMessage(webSocket, text);
                Logger.info(TAG, "onMessage text = " + text);
                if (null != listener) {
                    listener.onMessage(text);
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                super.onMessage(webSocket, bytes);
                // Binary frames are decoded as UTF-8 and delivered through the same text callback.
                Logger.info(TAG, "onMessage bytes = " + bytes.utf8());
                if (null != listener) {
                    listener.onMessage(bytes.utf8());
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                super.onClosing(webSocket, code, reason);
                Logger.info(TAG, "onClosing");
                // onClosing and onClosed both clear state and call onClose, so the callback can
                // see onClose twice for one connection.
                socket = null;
                connected = false;
                if (null != listener) {
                    listener.onClose();
                }

            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                super.onClosed(webSocket, code, reason);
                Logger.info(TAG, "onClosed");
                socket = null;
                connected = false;
                if (null != listener) {
                    listener.onClose();
                }

            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                super.onFailure(webSocket, t, response);
                //connect error
                if (manuallyClosed) {
                    return;
                }

                connected = false;
                if (null != listener) {
                    listener.onConnectFailed();
                }

                // Retries have no limit: each failure is reported to the callback, then another
                // attempt follows 5000 ms later.
                reconnect();
            }
        };
    }
}
