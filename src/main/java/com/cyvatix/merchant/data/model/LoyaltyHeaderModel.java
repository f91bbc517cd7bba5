/*
 * Describes one header entry in a loyalty list: an id, a title, a subscription flag and the child
 * entries grouped under it.
 */
package com.cyvatix.merchant.data.model;

import java.util.ArrayList;

public class LoyaltyHeaderModel {

    private int id;
    /************ title name *************/
    private String name ;

    /**
     * Starts as an empty list, so getChildList returns null only if setChildList was given null;
     * the setter keeps the caller's list reference rather than copying it.
     */
    private ArrayList<LoyaltyChildModel> childList = new ArrayList<>();


    /************ subscription status *************/
    private boolean isSubscribe ;

    public ArrayList<LoyaltyChildModel> getChildList() {
        return childList;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSubscribe() {
        return isSubscribe;
    }

    public void setChildList(ArrayList<LoyaltyChildModel> childList) {
        this.childList = childList;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubscribe(boolean subscribe) {
        isSubscribe = subscribe;
    }
}
