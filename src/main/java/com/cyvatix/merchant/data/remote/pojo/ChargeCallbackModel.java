/*
 * Holds a charge result that Gson decodes from JSON: a success flag, a balance and a transaction
 * number, read through plain getters.
 */
package com.cyvatix.merchant.data.remote.pojo;

import com.google.gson.annotations.SerializedName;

public class ChargeCallbackModel {

    @SerializedName("balance")
    private String balance;
    @SerializedName("status")
    private boolean status;
    /**
     * The JSON key contains a space, not an underscore, and Gson matches it character for
     * character.
     */
    @SerializedName("transaction number")
    private String transactionNumber;

    public String getBalance() {
        return balance;
    }

    public String getTransactionNumber() {
        return transactionNumber;
    }

    public boolean isStatus() {
        return status;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setTransactionNumber(String transactionNumber) {
        this.transactionNumber = transactionNumber;
    }
}
