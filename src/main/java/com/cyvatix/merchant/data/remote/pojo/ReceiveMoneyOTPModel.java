/*
 * Maps a response whose data object gives an amount, a staff name, a mobile number, start and end
 * dates and a national id. Gson fills the fields from the annotated keys.
 */
package com.cyvatix.merchant.data.remote.pojo;

import com.google.gson.annotations.SerializedName;

public class ReceiveMoneyOTPModel {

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
         * Unlike the other amounts in this package, this is a primitive int, so a value such as
         * 12.5 makes Gson's parsing fail, and a missing key reads 0.
         */
        @SerializedName("amount")
        private int amount;
        @SerializedName("staff_name")
        private String staffName;
        @SerializedName("mobile")
        private String mobile;
        @SerializedName("start_date")
        private String startDate;
        @SerializedName("end_date")
        private String endDate;
        /**
         * Dates and ids stay as raw strings, so any date parsing or format check is left to the
         * caller.
         */
        @SerializedName("national_id")
        private String national_id;

        public int getAmount() {
            return amount;
        }

        public String getStaffName() {
            return staffName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getNational_id() {
            return national_id;
        }
    }
}
