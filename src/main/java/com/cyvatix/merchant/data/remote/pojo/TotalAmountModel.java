/*
 * Maps a response whose data object carries a total amount and a commission as numbers.
 */
package com.cyvatix.merchant.data.remote.pojo;

import com.google.gson.annotations.SerializedName;

public class TotalAmountModel {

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
         * Boxed Double, so Gson accepts a JSON number or a numeric string and gives null when the
         * key is missing; unboxing that null into a double throws NullPointerException.
         */
        @SerializedName("total_amount")
        private Double totalAmount;
        @SerializedName("commission")
        private Double commission;

        public Double getTotalAmount() {
            return totalAmount;
        }

        public Double getCommission() {
            return commission;
        }
    }
}
