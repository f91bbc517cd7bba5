/*
 * Maps a response whose data object gives a name and a balance, both as strings. Gson fills the
 * fields from the annotated keys.
 */
package com.cyvatix.merchant.data.remote.pojo;

import com.google.gson.annotations.SerializedName;

public class TransferModel {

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

        @SerializedName("name")
        private String name;
        /**
         * Balance stays as the JSON text, so a numeric reading needs parsing by the caller.
         */
        @SerializedName("balance")
        private String balance;

        public String getName() {
            return name;
        }

        public String getBalance() {
            return balance;
        }
    }
}
