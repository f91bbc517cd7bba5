/*
 * Maps one page of wallet history: the data object holds the balance, a total transfer value, a
 * list of transactions and a next_page_url for paging. Each transaction gives an id, from and to
 * names, status, amount, creation time and type. Gson fills all fields from the annotated keys,
 * and the classes expose only getters.
 */
package com.cyvatix.merchant.data.remote.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WalletModel {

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
         * Balance and total_transfer are strings, and this class never sums the items, so
         * total_transfer is only what the server sends.
         */
        @SerializedName("balance")
        private String balance;
        @SerializedName("items")
        private List<ItemsEntity> items;
        /**
         * Null when the key is absent or null in the JSON.
         */
        @SerializedName("next_page_url")
        private String next_page_url;
        @SerializedName("total_transfer")
        private String total_transfer;

        public String getBalance() {
            return balance;
        }

        public List<ItemsEntity> getItems() {
            return items;
        }

        public String getNext_page_url() {
            return next_page_url;
        }

        public String getTotal_transfer() {
            return total_transfer;
        }
    }

    public static class ItemsEntity {

        /**
         * Primitive int id, so a missing key reads as 0; the amount stays as text.
         */
        @SerializedName("id")
        private int id;
        /**
         * The field follows the JSON key form_name as written; a Java rename is harmless only
         * while the annotation keeps that key.
         */
        @SerializedName("form_name")
        private String form_name;
        @SerializedName("to_name")
        private String to_name;
        @SerializedName("status")
        private String status;
        @SerializedName("amount")
        private String amount;
        @SerializedName("created_at")
        private String created_at;
        @SerializedName("transaction_type")
        private String transactionType;

        public int getId() {
            return id;
        }

        public String getForm_name() {
            return form_name;
        }

        public String getTo_name() {
            return to_name;
        }

        public String getStatus() {
            return status;
        }

        public String getAmount() {
            return amount;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getTransactionType() {
            return transactionType;
        }
    }
}
