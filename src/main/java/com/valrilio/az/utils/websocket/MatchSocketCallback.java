/*
 * Connection callback that, once the shared WebSocketManager reports a connection, sends a
 * parameter string built from the match id; incoming messages, closes and failures are ignored.
 */
package com.valrilio.az.utils.websocket;

import com.valrilio.az.ui.contollers.common.base.AppConstants;

public class MatchSocketCallback implements SocketCallback {

    private String matchId;

    public MatchSocketCallback(String matchId) {
        this.matchId = matchId;
    }

    /**
     * For matchId "42" this yields "matchid=42" followed by AppConstants.PARAMS_SUFFIX; a null id
     * gives "matchid=null".
     */
    private String buildParams() {
        StringBuffer sb = new StringBuffer();
        sb.append("matchid=").append(matchId).append("").append(AppConstants.PARAMS_SUFFIX);
        return sb.toString();
    }

    @Override
    public void onConnected() {
        // The manager sets its connected flag before calling this, so the send is not refused as
        // disconnected.
        WebSocketManager.getInstance().sendText(buildParams());
    }

    @Override
    public void onMessage(String text) {
    }

    @Override
    public void onClose() {

    }

    @Override
    public void onConnectFailed() {

    }
}
