/*
 * Gson fills this from a single-record response: the success flag, message and code, plus a data
 * object with a status, a status description, a description and a creation time, all kept as text.
 * The fields are read-only through getters.
 */
package com.cyvatix.merchant.data.remote.pojo;

import com.google.gson.annotations.SerializedName;

public class WrongTransactionModel {

    @SerializedName("status")
    private boolean status;
    @SerializedName("msg")
    private String msg;
    @SerializedName("code")
    private int code;
    @SerializedName("data")
    private Data data;

    public boolean getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * It shares its key with the outer boolean status but is a string here, since the nested
         * object is mapped separately.
         */
        @SerializedName("status")
        private String status;
        @SerializedName("status_description")
        private String status_description;
        @SerializedName("description")
        private String description;
        @SerializedName("created_at")
        private String createdAt;

        public String getStatus() {
            return status;
        }

        public String getStatus_description() {
            return status_description;
        }

        public String getDescription() {
            return description;
        }

        public String getCreatedAt() {
            return createdAt;
        }
    }
}
