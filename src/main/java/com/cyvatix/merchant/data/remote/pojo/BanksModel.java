/*
 * Maps a JSON reply of the form {code, data, msg, status} onto Java objects through Gson's
 * @SerializedName keys. The data part holds a credit-card flag, a list of bank entries and a
 * version pair. Gson fills the private fields directly, and the getters and setters only read and
 * replace them, with no copying or checks. A key absent from the JSON leaves an int at 0, a
 * boolean at false and an object or list at null, so callers check data and banks for null before
 * use.
 */
package com.cyvatix.merchant.data.remote.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BanksModel {

    /**
     * A plain int, so an absent "code" key cannot be told apart from a real code of 0.
     */
    @SerializedName("code")
    private int code;
    @SerializedName("data")
    private DataEntity data;
    @SerializedName("msg")
    private String msg;
    @SerializedName("status")
    private boolean status;

    public int getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public boolean getStatus() {
        return status;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Static nested, so Gson and callers can create it without an enclosing BanksModel instance.
     */
    public static class DataEntity {

        @SerializedName("accept_credit_cards_from_merchant")
        private boolean acceptCreditCardsFromMerchant;
        /**
         * Null when "banks" is missing from the JSON, while an empty JSON array gives an empty
         * list, so callers test for both before reading entries.
         */
        @SerializedName("banks")
        private List<BanksEntity> banks;
        @SerializedName("version")
        private VersionEntity version;

        public boolean getAcceptCreditCardsFromMerchant() {
            return acceptCreditCardsFromMerchant;
        }

        public List<BanksEntity> getBanks() {
            return banks;
        }

        public VersionEntity getVersion() {
            return version;
        }

        public void setAcceptCreditCardsFromMerchant(boolean acceptCreditCardsFromMerchant) {
            this.acceptCreditCardsFromMerchant = acceptCreditCardsFromMerchant;
        }

        public void setBanks(List<BanksEntity> banks) {
            this.banks = banks;
        }

        public void setVersion(VersionEntity version) {
            this.version = version;
        }
    }

    /**
     * The JSON keys here start with capitals, unlike the lowercase keys elsewhere in the reply,
     * and Gson matches them exactly as written.
     */
    public static class VersionEntity {

        @SerializedName("Application")
        private String application;
        @SerializedName("Database")
        private String database;

        public String getApplication() {
            return application;
        }

        public String getDatabase() {
            return database;
        }

        public void setApplication(String application) {
            this.application = application;
        }

        public void setDatabase(String database) {
            this.database = database;
        }
    }

    public static class BanksEntity {

        /**
         * account_id is kept as text while id is an int, so the two are compared with equals and
         * == respectively.
         */
        @SerializedName("account_id")
        private String accountId;
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;

        public String getAccountId() {
            return accountId;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
