/*
 * Holds one wallet transaction row for a list: sender and receiver names, amount, status,
 * transaction type, creation time and an id. Amounts and times are stored as the strings given,
 * without conversion.
 */
package com.cyvatix.merchant.data.model;

public class RecyclerWallet {

    String fromName ,toName ,amount , status ,transactionType ,
    createdAt ;
    int id ;

    public String getAmount() {
        return amount;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getFromName() {
        return fromName;
    }

    public int getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getToName() {
        return toName;
    }

    /**
     * The accessor pair for transactionType is spelled Transactiontype with a lowercase t, which
     * callers must match.
     */
    public String getTransactiontype() {
        return transactionType;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public void setTransactiontype(String transactiontype) {
        this.transactionType = transactiontype;
    }
}
