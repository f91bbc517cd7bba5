/*
 * Gson target for a loyalty summary: the current volume and points as strings, a history of past
 * periods with what was consumed and earned, and whether points may be transferred.
 */
package com.cyvatix.merchant.data.remote.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoyaltyVolumPojo {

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

    /**
     * Volume and points arrive as strings and must be parsed before any arithmetic.
     */
    public static class DataEntity {

        @SerializedName("volume")
        private String volume;
        @SerializedName("points")
        private String points;
        /**
         * history_win is null, not empty, when the key is missing.
         */
        @SerializedName("history_win")
        private List<VolumEntity> history_win;
        /**
         * Primitive boolean, so a missing key reads as false, the same as an explicit refusal.
         */
        @SerializedName("can_request_transfer_points")
        private boolean can_request_transfer_points;

        public String getVolume() {
            return volume;
        }

        public String getPoints() {
            return points;
        }

        public List<VolumEntity> getHistory_win() {
            return history_win;
        }

        public boolean isCan_request_transfer_points() {
            return can_request_transfer_points;
        }
    }

    /**
     * One past period: start and end stay as the server's date strings, consumed, points and
     * status stay as text, and id reads 0 when absent.
     */
    public static class VolumEntity {

        @SerializedName("id")
        private int id;
        @SerializedName("start_at")
        private String start_at;
        @SerializedName("end_at")
        private String end_at;
        @SerializedName("consumed")
        private String consumed;
        @SerializedName("points")
        private String points;
        @SerializedName("status")
        private String status;

        public int getId() {
            return id;
        }

        public String getStart_at() {
            return start_at;
        }

        public String getEnd_at() {
            return end_at;
        }

        public String getConsumed() {
            return consumed;
        }

        public String getPoints() {
            return points;
        }

        public String getStatus() {
            return status;
        }
    }
}
