/*
 * Holds one message's text and its created_at value, both kept as the raw JSON strings.
 */
package com.cyvatix.merchant.data.remote.pojo;

import com.google.gson.annotations.SerializedName;

public class MessageModel {

    @SerializedName("message")
    private String message;
    @SerializedName("created_at")
    private String createdAt;

    public String getMessage() {
        return message;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
