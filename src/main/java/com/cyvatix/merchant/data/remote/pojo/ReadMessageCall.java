/*
 * Maps a response with only a status flag, which reads false if the key is missing.
 */
package com.cyvatix.merchant.data.remote.pojo;

import com.google.gson.annotations.SerializedName;

public class ReadMessageCall {

    @SerializedName("status")
    private boolean status;

    public boolean isStatus() {
        return status;
    }
}
