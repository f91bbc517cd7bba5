/*
 * Gson target for a reply listing filter choices: items by id and name, and staff by id and full
 * name.
 */
package com.cyvatix.merchant.data.remote.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FilterUsersServices {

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

    /**
     * Both lists are null when their key is absent, so each must be checked before iterating.
     */
    public static class DataEntity {

        @SerializedName("items")
        private List<ItemsEntity> items;
        @SerializedName("staff")
        private List<StaffEntity> staff;

        public List<ItemsEntity> getItems() {
            return items;
        }

        public List<StaffEntity> getStaff() {
            return staff;
        }
    }

    public static class ItemsEntity {

        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Staff names come from full_name, not from name as for items; a missing id reads 0.
     */
    public static class StaffEntity {

        @SerializedName("id")
        private int id;
        @SerializedName("full_name")
        private String fullName;

        public int getId() {
            return id;
        }

        public String getFullName() {
            return fullName;
        }
    }
}
