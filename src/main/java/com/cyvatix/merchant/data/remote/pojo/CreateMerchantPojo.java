/*
 * Gson target for the lists used in merchant creation: merchant categories, sales staff and areas,
 * each with an id and a name, plus the contract papers text. Absent keys leave their fields null,
 * and data itself is null when the reply has no data block.
 */
package com.cyvatix.merchant.data.remote.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreateMerchantPojo {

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
     * Each of the three lists is null, not empty, when its key is absent from the reply, so it
     * must be checked before iterating.
     */
    public static class DataEntity {

        @SerializedName("merchant_category")
        private List<MerchantCategoryEntity> merchantCategory;
        @SerializedName("sales")
        private List<Sale> sales;
        @SerializedName("area")
        private List<AreaEntity> area;
        /**
         * contract_papers is bound as one string, not as a list.
         */
        @SerializedName("contract_papers")
        private String contractPapers;

        public List<MerchantCategoryEntity> getMerchantCategory() {
            return merchantCategory;
        }

        public List<Sale> getSales() {
            return sales;
        }

        public List<AreaEntity> getArea() {
            return area;
        }

        public String getContractPapers() {
            return contractPapers;
        }
    }

    /**
     * Categories and sales staff have the same shape, id and name, but stay separate types bound
     * to separate keys.
     */
    public static class MerchantCategoryEntity {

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

    public static class Sale {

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
     * Holds the same three keys as GetAreaPojo.DataEntity; area_type_id reads 0 when absent.
     */
    public static class AreaEntity {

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
