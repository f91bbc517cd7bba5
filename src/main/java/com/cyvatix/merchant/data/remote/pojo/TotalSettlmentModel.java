/*
 * Maps a response whose data object holds one total string; Gson fills fields from the annotated
 * keys.
 */
package com.cyvatix.merchant.data.remote.pojo;

import com.google.gson.annotations.SerializedName;

public class TotalSettlmentModel {

    @SerializedName("status")
    private boolean status;
    @SerializedName("msg")
    private String msg;
    @SerializedName("code")
    private int code;
    @SerializedName("data")
    private DataEntity data;

    public boolean getStatus() {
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
         * Text as sent in the JSON; null when the key is absent, and getData() itself is null if
         * the envelope lacks data.
         */
        @SerializedName("total")
        private String total;

        public String getTotal() {
            return total;
        }
    }
}
