/*
 * Gson maps a JSON reply whose data is a list of balance movements onto this class. Absent fields
 * keep Java defaults, so status reads false and code reads 0 when the server leaves them out.
 */
package com.cyvatix.merchant.data.remote.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BalancePojoModel {

    @SerializedName("status")
    private boolean status;
    @SerializedName("msg")
    private String msg;
    @SerializedName("code")
    private int code;
    @SerializedName("data")
    private List<DataEntity> data;

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * One balance movement. Its status, creation time and both balances stay as the server's
     * strings, so any number parsing or formatting is left to the reader.
     */
    public static class DataEntity {

        @SerializedName("status")
        private String status;
        @SerializedName("created_at")
        private String createdAt;
        @SerializedName("balance_before")
        private String balanceBefore;
        @SerializedName("balance_after")
        private String balanceAfter;

        public String getStatus() {
            return status;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getBalanceBefore() {
            return balanceBefore;
        }

        public String getBalanceAfter() {
            return balanceAfter;
        }
    }
}
