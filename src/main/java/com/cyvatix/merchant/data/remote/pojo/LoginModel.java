/*
 * Gson target for the login reply. It carries the token pair with its lifetime, a catalog version,
 * a news item and the balance. It also holds contest and sub navbar flags, reseller fields and
 * whether the password must be changed.
 */
package com.cyvatix.merchant.data.remote.pojo;

import com.google.gson.annotations.SerializedName;

public class LoginModel {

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
         * Holds the server's catalog version. It is null when the key is absent, so
         * getVersion().getDatabase() must be guarded.
         */
        @SerializedName("version")
        private VersionEntity version;
        @SerializedName("token_type")
        private String tokenType;
        @SerializedName("access_token")
        private String accessToken;
        @SerializedName("refresh_token")
        private String refreshToken;
        /**
         * Read from expires_in as an int, and 0 when the key is absent.
         */
        @SerializedName("expires_in")
        private int expiresIn;
        @SerializedName("news")
        private NewsEntity news;
        @SerializedName("balance")
        private String balance;
        @SerializedName("contest_text")
        private String contestText;
        @SerializedName("contest_winner_header")
        private String contestWinnerHeader;
        @SerializedName("contest_winner_body")
        private String contestWinnerBody;
        /**
         * The contest flags are primitive booleans, so an absent key and an explicit false look
         * the same.
         */
        @SerializedName("contest")
        private boolean contest;
        @SerializedName("contest_winner")
        private boolean contestWinner;
        @SerializedName("show_sub_navbar")
        private boolean show_sub_navbar;
        @SerializedName("show_sub_navbar_msg")
        private String show_sub_navbar_msg;
        /**
         * is_reseller, can_create_account_under_agent and parent_id are bound as strings, so any
         * test on them compares text, not booleans or numbers.
         */
        @SerializedName("is_reseller")
        private String is_reseller;
        @SerializedName("can_create_account_under_agent")
        private String can_create_account_under_agent;
        @SerializedName("parent_id")
        private String parent_id;
        /**
         * Primitive boolean, so a reply without must_change_password reads as no change required.
         */
        @SerializedName("must_change_password")
        private boolean mustChangePassword;

        public VersionEntity getVersion() {
            return version;
        }

        public String getTokenType() {
            return tokenType;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public int getExpiresIn() {
            return expiresIn;
        }

        public NewsEntity getNews() {
            return news;
        }

        public String getBalance() {
            return balance;
        }

        public String getContestText() {
            return contestText;
        }

        public String getContestWinnerHeader() {
            return contestWinnerHeader;
        }

        public String getContestWinnerBody() {
            return contestWinnerBody;
        }

        public boolean isContest() {
            return contest;
        }

        public boolean isContestWinner() {
            return contestWinner;
        }

        public boolean getShow_sub_navbar() {
            return show_sub_navbar;
        }

        public String getShow_sub_navbar_msg() {
            return show_sub_navbar_msg;
        }

        public String getIs_reseller() {
            return is_reseller;
        }

        public String getCan_create_account_under_agent() {
            return can_create_account_under_agent;
        }

        public String getParent_id() {
            return parent_id;
        }

        public boolean isMustChangePassword() {
            return mustChangePassword;
        }
    }

    /**
     * Bound to the capitalised key Database; a reply that spells it in lower case leaves the field
     * null.
     */
    public static class VersionEntity {

        @SerializedName("Database")
        private String database;

        public String getDatabase() {
            return database;
        }
    }

    /**
     * A news item; its id reads 0 and its texts null when a key is missing, and news itself is
     * null when the reply has none.
     */
    public static class NewsEntity {

        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;
        @SerializedName("content")
        private String content;
        @SerializedName("image")
        private String image;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public String getImage() {
            return image;
        }
    }
}
