/*
 * Holds the charge-amount reply that Gson fills from JSON. The reply is an envelope with a status
 * flag, a numeric code and a message, plus a nested data object carrying a commission, its own
 * message, the total amount and a version block. Each field is bound to its wire key through
 * @SerializedName, so Java names and JSON keys can differ. CreditCardActivity reads status, code,
 * msg and data.msg from this object to choose between a confirmation dialog and an error.
 */
package com.cyvatix.merchant.data.remote.pojo;

import com.google.gson.annotations.SerializedName;

public class chargeAmountPojoModel {

    /**
     * Gson leaves a field at its Java default when its key is absent, so a missing status reads as
     * false and a missing code as 0.
     */
    @SerializedName("status")
    private boolean status;
    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private DataEntity data;

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {

        @SerializedName("commission")
        private String commission;
        @SerializedName("msg")
        private String msg;
        /**
         * A primitive double, so an absent total_amount reads as 0.0 rather than null.
         */
        @SerializedName("total_amount")
        private double totalAmount;
        @SerializedName("version")
        private VersionEntity version;

        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }

        public VersionEntity getVersion() {
            return version;
        }

        public void setVersion(VersionEntity version) {
            this.version = version;
        }
    }

    public static class VersionEntity {

        /**
         * These keys are capitalized, unlike the other keys in this reply, and Gson matches them
         * case-sensitively, so they must match the server exactly.
         */
        @SerializedName("Application")
        private String application;
        @SerializedName("Database")
        private String database;

        public String getApplication() {
            return application;
        }

        public void setApplication(String application) {
            this.application = application;
        }

        public String getDatabase() {
            return database;
        }

        public void setDatabase(String database) {
            this.database = database;
        }
    }
}
