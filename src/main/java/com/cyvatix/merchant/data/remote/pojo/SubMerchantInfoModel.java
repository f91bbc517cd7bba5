/*
 * Maps a response whose data object gives name_en and name_ar names plus merchant, staff and
 * wallet ids. Gson fills the fields from the annotated keys, and the classes expose getters only.
 */
package com.cyvatix.merchant.data.remote.pojo;

import com.google.gson.annotations.SerializedName;

public class SubMerchantInfoModel {

    @SerializedName("status")
    private boolean status;
    @SerializedName("msg")
    private String msg;
    @SerializedName("code")
    private int code;
    @SerializedName("data")
    private Data data;

    public boolean getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * Both names stay as the JSON strings and read null when missing.
         */
        @SerializedName("name_en")
        private String nameEn;
        @SerializedName("name_ar")
        private String nameAr;
        /**
         * The ids are boxed Integers, so a missing or null key yields null, and unboxing that into
         * an int throws NullPointerException.
         */
        @SerializedName("merchant_id")
        private Integer merchantId;
        @SerializedName("staff_id")
        private Integer staffId;
        @SerializedName("wallet_id")
        private Integer walletId;

        public String getNameEn() {
            return nameEn;
        }

        public String getNameAr() {
            return nameAr;
        }

        public Integer getMerchantId() {
            return merchantId;
        }

        public Integer getStaffId() {
            return staffId;
        }

        public Integer getWalletId() {
            return walletId;
        }
    }
}
