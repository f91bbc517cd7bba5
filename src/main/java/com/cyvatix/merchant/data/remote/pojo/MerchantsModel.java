/*
 * Maps one page of a paged merchant listing: the envelope's data object holds the page's items
 * plus current_page, last_page and next_page_url for reaching further pages. Each item gives an
 * id, name, status text and a payment wallet id and balance. Gson fills all fields from the
 * annotated keys.
 */
package com.cyvatix.merchant.data.remote.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MerchantsModel {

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
         * The inner key is also named "data", so a caller reaches the items through
         * getData().getData().
         */
        @SerializedName("data")
        private List<Datum> data;
        /**
         * Primitive ints, so an absent page number reads as 0 instead of null.
         */
        @SerializedName("current_page")
        private int currentPage;
        @SerializedName("last_page")
        private int lastPage;
        /**
         * Null when the JSON omits the key or holds null for it.
         */
        @SerializedName("next_page_url")
        private String nextPageUrl;

        public List<Datum> getData() {
            return data;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public int getLastPage() {
            return lastPage;
        }

        public String getNextPageUrl() {
            return nextPageUrl;
        }
    }

    public static class Datum {

        @SerializedName("id")
        private Integer id;
        @SerializedName("name")
        private String name;
        @SerializedName("status")
        private String status;
        /**
         * Boxed Integer for the wallet id, null when absent, while the balance arrives as text.
         */
        @SerializedName("payment_wallet_id")
        private Integer paymentWalletId;
        @SerializedName("payment_wallet_balance")
        private String paymentWalletBalance;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getStatus() {
            return status;
        }

        public Integer getPaymentWalletId() {
            return paymentWalletId;
        }

        public String getPaymentWalletBalance() {
            return paymentWalletBalance;
        }
    }
}
