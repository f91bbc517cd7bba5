/*
 * Wraps a Socket.IO client that asks a server for its last update date and hands the answer to a
 * callback. Each constructor builds the socket and registers the last-update listener. connect()
 * must then be called before checkLastUpdate() emits its request. The reply arrives on that
 * listener, which forwards the date string through UpdateCallBack unless the shared
 * Constants.onUpdate flag is set.
 */
package com.cyvatix.merchant.services;

import android.util.Log;

import com.cyvatix.merchant.util.Constants;
import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;

import java.net.URISyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatSocket {
    static final String TAG = "ChatSocket";

    private static final String host = "http://updates.example:8443/";
    private Socket mSocket;

    private UpdateCallBack updateCallBack;

    private void initSocket() {
        Log.v(TAG, "onInitSocket()");
        //define socket.
        try {
            mSocket = IO.socket(host);
        } catch (URISyntaxException e) {
            Log.e(TAG, e.getMessage());
        }
        //start listeners.
        mSocket.on("last-update", onGetLastUpdate);
    }

    public ChatSocket(UpdateCallBack updateCallBack) {
        this.updateCallBack = updateCallBack;
        //initiate socket.
        initSocket();
    }

    /**
     * Leaves updateCallBack null, so setUpdateCallBack must be called before a last-update reply
     * arrives while Constants.onUpdate is false.
     */
    public ChatSocket() {
        //initiate socket.
        initSocket();
    }

    public void checkLastUpdate() {
        try {
            JSONObject filter = new JSONObject();
            filter.put("action", "getLastUpdate");
            mSocket.emit("check-last-update", filter);
        } catch (JSONException e) {
            Log.e(TAG, "checkLastUpdate-Error: " + e.getMessage());
        }
    }

    public void connect() {
        Log.v(TAG, "Socket connected--------------------");
        mSocket.connect();
    }

    public void setUpdateCallBack(UpdateCallBack updateCallBack) {
        this.updateCallBack = updateCallBack;
    }

    /**
     * As an instance field initializer this runs before either constructor body, so it is already
     * set when initSocket registers it.
     */
    public Emitter.Listener onGetLastUpdate = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try {
                // The payload is expected to be a JSON object with a date string; a missing date
                // throws JSONException and lands in the catch below.
                JSONObject JSONData = (JSONObject) args[0];
                Log.v(TAG, "onGetLastUpdate --------------------> " + JSONData.getString("date"));
                if (!Constants.onUpdate) {
                    updateCallBack.onCheckLastUpdate(JSONData.getString("date"));
                }
            } catch (JSONException e) {
                //if error.
                Constants.onUpdate = false;
                Log.e(TAG, "Error: " + e.getMessage());
            }
        }
    };

    public interface UpdateCallBack {
        void onCheckLastUpdate(String date);
    }
}
