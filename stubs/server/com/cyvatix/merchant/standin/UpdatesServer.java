// Stand-in for the app's back end: the Socket.IO update notices on loopback port 8443. Answers
// "check-last-update" with a "last-update" event carrying {date: <catalog version>} and sends the
// same event to every client when a new catalog version is announced.
package com.cyvatix.merchant.standin;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;

import java.util.Collections;

final class UpdatesServer {
    static final int PORT = 8443;
    private static SocketIOServer server;

    private UpdatesServer() {
    }

    static void start() {
        Configuration config = new Configuration();
        config.setHostname(StandIn.ADDRESS);
        config.setPort(PORT);
        config.getSocketConfig().setReuseAddress(true);
        server = new SocketIOServer(config);
        server.addEventListener("check-last-update", Object.class, (client, data, ack) ->
                client.sendEvent("last-update", Collections.singletonMap("date", StandIn.catalogVersion())));
        server.start();
    }

    static void announce(String version) {
        server.getBroadcastOperations().sendEvent("last-update", Collections.singletonMap("date", version));
    }
}
