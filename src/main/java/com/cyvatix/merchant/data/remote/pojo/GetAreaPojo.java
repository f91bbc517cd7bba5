/*
 * Gson target for a reply whose data is a flat list of areas, each with an id, an area type id and
 * a name.
 */
package com.cyvatix.merchant.data.remote.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAreaPojo {

    @SerializedName("status")
    private boolean status;
    @SerializedName("msg")
    private String msg;
    @SerializedName("code")
    private int code;
    @SerializedName("data")
    private List<DataEntity> data;

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Missing numeric keys read as 0, which cannot be told apart from a real id of 0.
     */
    public static class DataEntity {

        @SerializedName("id")
        private int id;
        @SerializedName("area_type_id")
        private int areaTypeId;
        @SerializedName("name")
        private String name;

        public int getId() {
            return id;
        }

        public int getAreaTypeId() {
            return areaTypeId;
        }

        public String getName() {
            return name;
        }
    }
}
