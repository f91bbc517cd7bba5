// Stand-in for the app's back end: read_messages, which marks all of the signed-in merchant's
// messages read, so the unread_no of messages becomes 0.
package com.cyvatix.merchant.standin;

import com.google.gson.JsonElement;

final class MessagesApi {
    private MessagesApi() {
    }

    static void register() {
        ApiServer.registerAuthed("read_messages", req -> {
            for (JsonElement m : req.merchant.getAsJsonArray("messages")) {
                m.getAsJsonObject().addProperty("read", true);
            }
            return AccountApi.ok(null);
        });
    }
}
