/*
 * Gson target for a reply listing loyalty programs under data.programs, each with an id, a name
 * and a description.
 */
package com.cyvatix.merchant.data.remote.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoyaltyProgramPojoModel {

    @SerializedName("status")
    private boolean status;
    @SerializedName("msg")
    private String msg;
    @SerializedName("code")
    private int code;
    @SerializedName("data")
    private DataEntity data;

    public boolean getStatus() {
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
     * programs is null when its key is absent, and data itself is null when the reply has no data
     * block, so both must be checked before use.
     */
    public static class DataEntity {

        @SerializedName("programs")
        private List<ProgramsEntity> programs;

        public List<ProgramsEntity> getPrograms() {
            return programs;
        }
    }

    /**
     * A missing id reads 0 and a missing name or description reads null.
     */
    public static class ProgramsEntity {

        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;
        @SerializedName("description")
        private String description;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }
    }
}
