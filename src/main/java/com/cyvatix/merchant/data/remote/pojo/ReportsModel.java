/*
 * Maps one page of a report listing: the data object holds a balance, a list of items and a
 * next_page_url for paging. Each item gives an id, provider name and service, status, creation
 * time, logo and total amount. Gson fills the fields from the annotated keys, and the classes only
 * expose getters.
 */
package com.cyvatix.merchant.data.remote.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReportsModel {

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
         * Balance and each item's total_amount are strings, so sums across items need parsing
         * first, for example "10.50" and "4.50" give 15.00 only after conversion.
         */
        @SerializedName("balance")
        private String balance;
        @SerializedName("items")
        private List<ItemsEntity> items;
        /**
         * Null when the JSON omits the key or sets it null.
         */
        @SerializedName("next_page_url")
        private String next_page_url;

        public String getBalance() {
            return balance;
        }

        public List<ItemsEntity> getItems() {
            return items;
        }

        public String getNext_page_url() {
            return next_page_url;
        }
    }

    public static class ItemsEntity {

        /**
         * Primitive int, so an item without an id reads as 0.
         */
        @SerializedName("id")
        private int id;
        @SerializedName("provider_name")
        private String provider_name;
        @SerializedName("provider_service")
        private String provider_service;
        @SerializedName("status")
        private String status;
        @SerializedName("created_at")
        private String created_at;
        /**
         * Kept as given by the server, with no check on its form.
         */
        @SerializedName("logo")
        private String logo;
        @SerializedName("total_amount")
        private String total_amount;

        public int getId() {
            return id;
        }

        public String getProvider_name() {
            return provider_name;
        }

        public String getProvider_service() {
            return provider_service;
        }

        public String getStatus() {
            return status;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getLogo() {
            return logo;
        }

        public String getTotal_amount() {
            return total_amount;
        }
    }
}
