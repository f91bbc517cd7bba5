/*
 * Gson target for a reply carrying only status, msg and code, with no data block; a missing status
 * reads as false.
 */
package com.cyvatix.merchant.data.remote.pojo;

import com.google.gson.annotations.SerializedName;

public class CheckCreateMerchantModel {

    @SerializedName("status")
    private boolean status;
    @SerializedName("msg")
    private String msg;
    @SerializedName("code")
    private int code;

    public boolean getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }
}
