/*
 * Gson fills these classes from a paged list response. The outer object carries a success flag, a
 * message and a code, and its data holds one page of items together with the page counters and a
 * next-page link. Each item has an id, an amount, a creation time and a status. Callers can only
 * read the fields through getters.
 */
package com.cyvatix.merchant.data.remote.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WrongTransactionItemsModel {

    /**
     * Only Gson sets these fields. A key missing from the JSON leaves the Java default, so a
     * missing status reads as false, msg as null and code as 0.
     */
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

        @SerializedName("items")
        private List<Item> items;
        /**
         * The counters are stored as the server sends them. Either one is 0 when its key is
         * absent.
         */
        @SerializedName("current_page")
        private int currentPage;
        @SerializedName("last_page")
        private int lastPage;
        /**
         * This is null when the key is absent or the JSON value is null.
         */
        @SerializedName("next_page_url")
        private String nextPageUrl;

        public List<Item> getItems() {
            return items;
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

    public static class Item {

        /**
         * The id is boxed, so an absent or null id stays null instead of becoming 0. Unboxing it
         * without a check throws.
         */
        @SerializedName("id")
        private Integer id;
        /**
         * The amount is kept as text and never parsed here.
         */
        @SerializedName("total_amount")
        private String totalAmount;
        @SerializedName("created_at")
        private String createdAt;
        /**
         * It uses the same JSON key as the outer status but is read as a string, because each
         * class maps its own object level.
         */
        @SerializedName("status")
        private String status;

        public Integer getId() {
            return id;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getStatus() {
            return status;
        }
    }
}
