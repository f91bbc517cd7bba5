/*
 * Gson target for a reply whose data block says whether to show the sub navigation bar and which
 * message goes with it.
 */
package com.cyvatix.merchant.data.remote.pojo;

import com.google.gson.annotations.SerializedName;

public class CompetitionPojo {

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

        /**
         * LoginModel.DataEntity has the same two keys. Here too a missing flag reads as false and
         * a missing message as null.
         */
        @SerializedName("show_sub_navbar")
        private boolean show_sub_navbar;
        @SerializedName("show_sub_navbar_msg")
        private String show_sub_navbar_msg;

        public boolean getShow_sub_navbar() {
            return show_sub_navbar;
        }

        public String getShow_sub_navbar_msg() {
            return show_sub_navbar_msg;
        }
    }
}
