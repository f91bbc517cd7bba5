/*
 * Maps a merchant-creation reply {code, data, msg, status} onto objects through Gson. The data
 * part carries the merchant's ids and name, a staff id and password, a wallet number and a version
 * pair. Accessors are plain field reads and writes with no checks. Missing keys leave ints at 0,
 * status at false and data or version at null.
 */
package com.cyvatix.merchant.data.remote.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateMerchantActionPojo {

    @SerializedName("code")
    private int code;
    @SerializedName("data")
    private DataEntity data;
    @SerializedName("msg")
    private String msg;
    @SerializedName("status")
    private boolean status;

    public int getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public boolean getStatus() {
        return status;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public static class DataEntity {


        @SerializedName("merchant_id")
        private int merchant_id;


        @SerializedName("merchant_name")
        private String name;

        @SerializedName("merchant_staff_id")
        private int staff_id;


        /**
         * Typed int, so Gson needs a JSON number or a digit string it can parse into an int here.
         */
        @SerializedName("password")
        private int staff_password;

        @SerializedName("payment_wallet")
        private int wallet_id;

        @SerializedName("version")
        private Version version;

        public int getMerchant_id() {
            return merchant_id;
        }

        public void setMerchant_id(int merchant_id) {
            this.merchant_id = merchant_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getStaff_id() {
            return staff_id;
        }

        public void setStaff_id(int staff_id) {
            this.staff_id = staff_id;
        }

        public int getStaff_password() {
            return staff_password;
        }

        public void setStaff_password(int staff_password) {
            this.staff_password = staff_password;
        }

        public Version getVersion() {
            return version;
        }


        public int getWallet_id() {
            return wallet_id;
        }

        public void setWallet_id(int wallet_id) {
            this.wallet_id = wallet_id;
        }

        public void setVersion(Version version) {
            this.version = version;
        }
    }


    /**
     * An inner class, not static, so code that builds one directly needs an enclosing instance, as
     * in outer.new Version().
     */
    public class Version {

        @SerializedName("Application")
        @Expose
        private String application;
        @SerializedName("Database")
        @Expose
        private String database;

        public String getApplication() {
            return application;
        }

        public String getDatabase() {
            return database;
        }

        public void setApplication(String application) {
            this.application = application;
        }

        public void setDatabase(String database) {
            this.database = database;
        }
    }
}
