/*
 * Events WebSocketManager reports: open, incoming text, close and connection failure.
 */
package com.valrilio.az.utils.websocket;

public interface SocketCallback {


    void onConnected();

    void onMessage(String text);

    void onClose();

    void onConnectFailed();

}
