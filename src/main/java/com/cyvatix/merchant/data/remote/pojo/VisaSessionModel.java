/*
 * Maps a response with a data object holding one token string; the envelope has no status, message
 * or code fields.
 */
package com.cyvatix.merchant.data.remote.pojo;

import com.google.gson.annotations.SerializedName;

public class VisaSessionModel {

    @SerializedName("data")
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        @SerializedName("token")
        private String token;

        public String getToken() {
            return token;
        }
    }
}
