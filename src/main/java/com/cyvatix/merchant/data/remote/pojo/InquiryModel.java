/*
 * Gson target for the reply to a payment inquiry. It carries the amount limits, the amount, total,
 * balance and commission, plus the server's response fields and inputs as key and value pairs.
 */
package com.cyvatix.merchant.data.remote.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InquiryModel {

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

        @SerializedName("id")
        private int id;
        /**
         * Boxed Double, so a missing min_amount or max_amount stays null instead of 0; unboxing
         * either without a null check throws NullPointerException.
         */
        @SerializedName("min_amount")
        private Double minAmount;
        @SerializedName("max_amount")
        private Double maxAmount;
        /**
         * Amount, total, balance and commission stay strings as sent, so they must be parsed
         * before any arithmetic.
         */
        @SerializedName("amount")
        private String amount;
        @SerializedName("total_amount")
        private String totalAmount;
        @SerializedName("balance")
        private String balance;
        @SerializedName("commission")
        private String commission;
        /**
         * Key and value pairs kept in reply order; a null list means the key was absent.
         */
        @SerializedName("response")
        private List<ResponseEntity> response;
        @SerializedName("inputs")
        private List<InputsEntity> inputs;

        public int getId() {
            return id;
        }

        public Double getMinAmount() {
            return minAmount;
        }

        public Double getMaxAmount() {
            return maxAmount;
        }

        public String getAmount() {
            return amount;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getBalance() {
            return balance;
        }

        public String getCommission() {
            return commission;
        }

        public List<ResponseEntity> getResponse() {
            return response;
        }

        public List<InputsEntity> getInputs() {
            return inputs;
        }
    }

    public static class ResponseEntity {

        @SerializedName("key")
        private String key;
        @SerializedName("value")
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Same shape as ResponseEntity, but bound to the inputs key.
     */
    public static class InputsEntity {

        @SerializedName("key")
        private String key;
        @SerializedName("value")
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
