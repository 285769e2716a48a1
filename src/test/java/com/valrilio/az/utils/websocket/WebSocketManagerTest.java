/*
 * Tests that closing the shared WebSocketManager while its handshake is still pending leaves no
 * live socket. A raw ServerSocket thread reads the upgrade request, releases requestSeen, holds
 * back its 101 reply until answer is released, then watches whether the client hangs up. The test
 * opens, waits for the request, closes the manager, and only then lets the server answer, so the
 * valid handshake arrives after close() and the client must drop it by itself.
 */
package com.valrilio.az.utils.websocket;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/** The shared match socket against a local server that answers the handshake when told to. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WebSocketManagerTest {

    @Test
    public void closeWhileConnectingLeavesNoLiveSocket() throws Exception {
        // Port 0 on loopback with a backlog of one, for the single client connection.
        final ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        final CountDownLatch requestSeen = new CountDownLatch(1);
        final CountDownLatch answer = new CountDownLatch(1);
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicBoolean closedByClient = new AtomicBoolean(false);
        Thread serverThread = new Thread(() -> {
            try (Socket s = server.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
                String key = null;
                // Reads headers up to the blank line, matching the key header case-insensitively.
                for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                    if (line.toLowerCase().startsWith("sec-websocket-key:")) {
                        key = line.substring(line.indexOf(':') + 1).trim();
                    }
                }
                requestSeen.countDown();
                // The await result is ignored, so after 5 seconds the server answers anyway.
                answer.await(5, TimeUnit.SECONDS);
                // A correct accept value (SHA-1 of the key plus the handshake's fixed GUID, in
                // Base64) means the client cannot refuse the reply as malformed.
                String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                        .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1)));
                OutputStream out = s.getOutputStream();
                out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                        + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                // The client hanging up ends the stream; a live client keeps it open.
                s.setSoTimeout(3000);
                InputStream raw = s.getInputStream();
                try {
                    while (raw.read() != -1) {
                        // pings and frames
                    }
                    closedByClient.set(true);
                } catch (SocketTimeoutException e) {
                    // still open
                } catch (java.io.IOException e) {
                    closedByClient.set(true);
                }
            } catch (Exception e) {
                // Any other failure leaves closedByClient false, so the test fails.
                e.printStackTrace();
            } finally {
                done.countDown();
            }
        });
        serverThread.start();

        WebSocketManager manager = WebSocketManager.getInstance();
        try {
            manager.open("ws://127.0.0.1:" + server.getLocalPort() + "/ws", new MatchSocketCallback("910004"));
            assertTrue(requestSeen.await(10, TimeUnit.SECONDS));
            // The page leaves before the socket has opened.
            manager.close();
            answer.countDown();
            // 15 seconds covers the server's own waits of up to 5 and 3 seconds.
            assertTrue(done.await(15, TimeUnit.SECONDS));

            assertTrue(closedByClient.get());
            assertFalse(manager.isConnected());
        } finally {
            // Closed again so a failed assertion does not leave the shared instance connected for
            // later tests.
            manager.close();
            server.close();
        }
    }
}
