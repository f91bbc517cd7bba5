/*
 * Maps a news listing response: the data object holds a list of items, each with a name, brief,
 * content and image string, and a next_page_url for fetching the following page. Gson fills the
 * fields through the annotated keys, and the classes only offer getters.
 */
package com.cyvatix.merchant.data.remote.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewsModel {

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

        @SerializedName("items")
        private List<ItemsEntity> items;
        /**
         * Read as null when the key is missing or null in the JSON.
         */
        @SerializedName("next_page_url")
        private String next_page_url;

        public List<ItemsEntity> getItems() {
            return items;
        }

        public String getNext_page_url() {
            return next_page_url;
        }
    }

    public static class ItemsEntity {

        @SerializedName("name")
        private String name;
        @SerializedName("brief")
        private String brief;
        @SerializedName("content")
        private String content;
        /**
         * Kept as the raw string from the JSON; nothing here checks or loads it.
         */
        @SerializedName("image")
        private String image;

        public String getName() {
            return name;
        }

        public String getBrief() {
            return brief;
        }

        public String getContent() {
            return content;
        }

        public String getImage() {
            return image;
        }
    }
}
