/*
 * Maps a response whose data object holds a list of named totals and an overall total, all kept as
 * strings. Gson fills the fields from the annotated keys.
 */
package com.cyvatix.merchant.data.remote.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TotalConsumedModel {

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
         * The inner key is also "data", so items are reached through getData().getData().
         */
        @SerializedName("data")
        private List<Datum> data;
        /**
         * Kept as text; this class never adds up the item totals, so nothing here ties it to their
         * sum.
         */
        @SerializedName("total")
        private String total;

        public List<Datum> getData() {
            return data;
        }

        public String getTotal() {
            return total;
        }
    }

    public static class Datum {

        @SerializedName("name")
        private String name;
        @SerializedName("total")
        private String total;

        public String getName() {
            return name;
        }

        public String getTotal() {
            return total;
        }
    }
}
