/*
 * Holds one row of a balance table as four strings: a status, a time, and the balance before and
 * after. Values are stored exactly as given, with no parsing or checks, so any formatting of
 * amounts or times happens in the code that fills or reads the object.
 */
package com.cyvatix.merchant.data.model;

public class BalanceTableModel {

    private String status;
    private String time;
    private String balanceBefore;
    private String balanceAfter;

    public BalanceTableModel(String status, String time, String balanceBefore, String balanceAfter) {
        this.status = status;
        this.time = time;
        this.balanceBefore = balanceBefore;
        this.balanceAfter = balanceAfter;
    }

    /**
     * Leaves every field null until the setters are called.
     */
    public BalanceTableModel() {
    }

    public String getBalanceAfter() {
        return balanceAfter;
    }

    public String getBalanceBefore() {
        return balanceBefore;
    }

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public void setBalanceAfter(String balanceAfter) {
        this.balanceAfter = balanceAfter;
    }

    public void setBalanceBefore(String balanceBefore) {
        this.balanceBefore = balanceBefore;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
