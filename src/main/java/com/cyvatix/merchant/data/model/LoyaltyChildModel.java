package com.cyvatix.merchant.data.model;

/**
 * A child row of a loyalty program header, holding the program description.
 */
public class LoyaltyChildModel {

    private String desc ;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
