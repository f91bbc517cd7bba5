/*
 * Holds one report row for a list: the provider's service and name, creation time, total amount,
 * status, logo and a numeric id. All text fields are kept as raw strings, so amounts and dates are
 * not parsed or validated here.
 */
package com.cyvatix.merchant.data.model;

public class RecyclerReports {


    String providerService, providerName, createdAt ,totalAmount , status , logo;
    int id ;

    public String getCreatedAt() {
        return createdAt;
    }

    public int getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getProviderName() {
        return providerName;
    }

    /**
     * The getter and setter for providerService use the spelling Providre, so callers must use
     * that exact name.
     */
    public String getProvidreService() {
        return providerService;
    }

    public String getStatus() {
        return status;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public void setProvidreService(String providerService) {
        this.providerService = providerService;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
