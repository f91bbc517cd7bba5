/*
 * Maps a JSON response envelope onto plain objects through Gson's @SerializedName keys: a status
 * flag, message text, numeric code and a nested data object. The data object carries account
 * details and a further nested version object holding two strings. Gson fills the private fields
 * by reflection, so these classes need no setters or constructor and expose only getters.
 */
package com.cyvatix.merchant.data.remote.pojo;

import com.google.gson.annotations.SerializedName;

public class MainModel {

    /**
     * When a key is absent from the JSON, Gson leaves the field at its Java default, so status
     * reads false, code reads 0, and msg and data read null.
     */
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

        @SerializedName("version")
        private VersionEntity version;
        @SerializedName("balance")
        private String balance;
        @SerializedName("is_reseller")
        private String is_reseller;
        @SerializedName("can_create_account_under_agent")
        private String can_create_account_under_agent;
        @SerializedName("parent_id")
        private String parent_id;
        @SerializedName("email")
        private String email;
        @SerializedName("merchant_name")
        private String merchant_name;
        @SerializedName("firstname")
        private String firstname;
        @SerializedName("lastname")
        private String lastname;
        @SerializedName("wallet_id")
        private String wallet_id;

        public VersionEntity getVersion() {
            return version;
        }

        public String getBalance() {
            return balance;
        }

        public String getIs_reseller() {
            return is_reseller;
        }

        public String getCan_create_account_under_agent() {
            return can_create_account_under_agent;
        }

        public String getParent_id() {
            return parent_id;
        }

        public String getEmail() {
            return email;
        }

        public String getMerchant_name() {
            return merchant_name;
        }

        public String getFirstname() {
            return firstname;
        }

        public String getLastname() {
            return lastname;
        }

        public String getWallet_id() {
            return wallet_id;
        }
    }

    public static class VersionEntity {

        /**
         * These JSON keys start with capital letters, and Gson's key matching is case-sensitive,
         * so the annotation values must keep that exact spelling.
         */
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
    }
}
