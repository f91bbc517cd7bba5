/*
 * Maps a report response whose data object holds a list of rows, each naming a payment service and
 * its provider with a transaction count and a total amount. Gson fills the fields from the
 * annotated keys, and the classes only expose getters.
 */
package com.cyvatix.merchant.data.remote.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MerchantSummaryReportModel {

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

    public static class DataEntity {

        /**
         * Null when the response has no "response" key; an empty JSON array gives an empty list
         * instead.
         */
        @SerializedName("response")
        private List<Response> response;

        public List<Response> getResponse() {
            return response;
        }
    }

    public static class Response {

        @SerializedName("payment_services_name")
        private String paymentServicesName;
        @SerializedName("payment_service_providers_name")
        private String paymentServiceProvidersName;
        /**
         * Count is a boxed Integer, so a missing value reads as null rather than 0, while
         * total_amount stays text for the caller to parse.
         */
        @SerializedName("count")
        private Integer count;
        @SerializedName("total_amount")
        private String totalAmount;

        public String getPaymentServicesName() {
            return paymentServicesName;
        }

        public String getPaymentServiceProvidersName() {
            return paymentServiceProvidersName;
        }

        public Integer getCount() {
            return count;
        }

        public String getTotalAmount() {
            return totalAmount;
        }
    }
}
