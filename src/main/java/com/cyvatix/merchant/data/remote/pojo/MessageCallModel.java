/*
 * Maps a messages response: the data object holds an unread count and a list of MessageModel
 * entries, each a text and its creation time. Gson fills the fields from the annotated keys.
 */
package com.cyvatix.merchant.data.remote.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MessageCallModel {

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
         * Primitive int, so an absent key reads as 0 unread.
         */
        @SerializedName("unread_no")
        private int unread_no;
        @SerializedName("messages")
        private List<MessageModel> messages;

        public int getUnread_no() {
            return unread_no;
        }

        public List<MessageModel> getMessages() {
            return messages;
        }
    }
}
