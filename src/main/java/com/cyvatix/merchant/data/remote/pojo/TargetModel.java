/*
 * Maps a response envelope whose data object holds one message string; Gson fills every field from
 * its annotated key.
 */
package com.cyvatix.merchant.data.remote.pojo;

import com.google.gson.annotations.SerializedName;

public class TargetModel {

    @SerializedName("status")
    private boolean status;
    @SerializedName("msg")
    private String msg;
    @SerializedName("code")
    private int code;
    @SerializedName("data")
    private DataEntity data;

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        /**
         * Null when the data object lacks the key, and getData() itself is null if the envelope
         * has no data.
         */
        @SerializedName("message")
        private String message;

        public String getMessage() {
            return message;
        }
    }
}
