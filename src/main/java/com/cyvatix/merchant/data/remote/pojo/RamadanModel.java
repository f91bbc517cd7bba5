/*
 * Maps a response whose data object holds a name, description and terms text plus a list of
 * winners, each given by a name and an area. Gson fills the fields from the annotated keys, and
 * the classes offer getters only.
 */
package com.cyvatix.merchant.data.remote.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RamadanModel {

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
         * All text fields are kept as the raw JSON strings and read null when missing.
         */
        @SerializedName("name")
        private String name;
        @SerializedName("description")
        private String description;
        @SerializedName("terms")
        private String terms;
        /**
         * Null when the JSON has no winners key; an empty array yields an empty list, otherwise
         * entries keep the JSON order.
         */
        @SerializedName("winners")
        private List<Winner> winners;

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getTerms() {
            return terms;
        }

        public List<Winner> getWinners() {
            return winners;
        }
    }

    public static class Winner {

        @SerializedName("name")
        private String name;
        @SerializedName("area")
        private String area;

        public String getName() {
            return name;
        }

        public String getArea() {
            return area;
        }
    }
}
