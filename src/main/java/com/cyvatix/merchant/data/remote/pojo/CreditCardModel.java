/*
 * Holds a credit-card reply decoded by Gson: a numeric transaction id, a url and a version pair,
 * each read and replaced through plain accessors.
 */
package com.cyvatix.merchant.data.remote.pojo;

import com.google.gson.annotations.SerializedName;

public class CreditCardModel {

    /**
     * An absent key leaves this at 0, which callers cannot tell apart from a real id of 0.
     */
    @SerializedName("transaction_id")
    private int transactionId;
    @SerializedName("url")
    private String url;
    @SerializedName("version")
    private VersionEntity version;

    public int getTransactionId() {
        return transactionId;
    }

    public String getUrl() {
        return url;
    }

    public VersionEntity getVersion() {
        return version;
    }

    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(VersionEntity version) {
        this.version = version;
    }

    /**
     * The class declares no accessors, so only Gson sets these two fields.
     */
    public static class VersionEntity {

        @SerializedName("Application")
        private String application;
        @SerializedName("Database")
        private String database;
    }
}
