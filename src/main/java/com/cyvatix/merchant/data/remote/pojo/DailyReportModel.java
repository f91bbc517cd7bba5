/*
 * Maps a daily report reply {code, data, msg, status} onto objects through Gson, and data holds
 * the day's balances, totals and a version pair. Unlike the other reply classes here, code and
 * status use the wrapper types Integer and Boolean, so a missing key gives null rather than 0 or
 * false. Every figure inside Data is a String, so callers parse it before doing arithmetic and
 * handle null for an absent key. Accessors read and write fields without checks.
 */
package com.cyvatix.merchant.data.remote.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DailyReportModel {

    /**
     * Integer rather than int: assigning a null code to an int unboxes it and throws
     * NullPointerException.
     */
    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("data")
    @Expose
    private Data data;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Using getStatus() directly as an if condition throws on null, whereas
     * Boolean.TRUE.equals(getStatus()) treats null as false.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }
    /**
     * Version and Data are inner classes, not static, so building one in code needs an enclosing
     * DailyReportModel instance.
     */
    public class Version {

        @SerializedName("Application")
        @Expose
        private String application;
        @SerializedName("Database")
        @Expose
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

    public class Data {
        /**
         * Figures arrive as text; new BigDecimal on a value such as "150.25" keeps the exact
         * decimals, where Double.parseDouble may not hold them exactly.
         */
        @SerializedName("closing_balance")
        @Expose
        private String closingBalance;
        @SerializedName("compensations")
        @Expose
        private String compensations;
        @SerializedName("credit_card_payments")
        @Expose
        private String creditCardPayments;
        @SerializedName("incoming_balance")
        @Expose
        private String incomingBalance;
        @SerializedName("initial_balance")
        @Expose
        private String initialBalance;
        /**
         * The JSON key is outcoming_balance while the Java name is outcomeBalance, so search by
         * the key when tracing the reply.
         */
        @SerializedName("outcoming_balance")
        @Expose
        private String outcomeBalance;
        @SerializedName("total_commission")
        @Expose
        private String totalCommission;
        @SerializedName("total_consumed")
        @Expose
        private String totalConsumed;
        /**
         * A count held as a String: Integer.parseInt accepts "12" but throws NumberFormatException
         * on "12.0" or null.
         */
        @SerializedName("total_invoices_count")
        @Expose
        private String totalInvoicesCount;
        /**
         * Here the version pair sits inside data rather than beside code and msg.
         */
        @SerializedName("version")
        @Expose
        private Version version;

        public String getClosingBalance() {
            return closingBalance;
        }

        public void setClosingBalance(String closingBalance) {
            this.closingBalance = closingBalance;
        }

        public String getCompensations() {
            return compensations;
        }

        public void setCompensations(String compensations) {
            this.compensations = compensations;
        }

        public String getCreditCardPayments() {
            return creditCardPayments;
        }

        public void setCreditCardPayments(String creditCardPayments) {
            this.creditCardPayments = creditCardPayments;
        }

        public String getIncomingBalance() {
            return incomingBalance;
        }

        public void setIncomingBalance(String incomingBalance) {
            this.incomingBalance = incomingBalance;
        }

        public String getInitialBalance() {
            return initialBalance;
        }

        public void setInitialBalance(String initialBalance) {
            this.initialBalance = initialBalance;
        }

        public String getOutcomeBalance() {
            return outcomeBalance;
        }

        public void setOutcomeBalance(String outcomeBalance) {
            this.outcomeBalance = outcomeBalance;
        }

        public String getTotalCommission() {
            return totalCommission;
        }

        public void setTotalCommission(String totalCommission) {
            this.totalCommission = totalCommission;
        }

        public String getTotalConsumed() {
            return totalConsumed;
        }

        public void setTotalConsumed(String totalConsumed) {
            this.totalConsumed = totalConsumed;
        }

        public String getTotalInvoicesCount() {
            return totalInvoicesCount;
        }

        public void setTotalInvoicesCount(String totalInvoicesCount) {
            this.totalInvoicesCount = totalInvoicesCount;
        }

        public Version getVersion() {
            return version;
        }

        public void setVersion(Version version) {
            this.version = version;
        }

    }

}
