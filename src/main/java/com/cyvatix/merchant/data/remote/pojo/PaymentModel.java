/*
 * Maps the response for a payment: the data object carries ids, date and time, amounts, balances
 * before and after, commission, status and description, plus two lists of key and value pairs. The
 * response list pairs a key with a value, while the inputs list adds a name to each pair. Gson
 * fills all fields from the annotated keys, and the classes give getters only.
 */
package com.cyvatix.merchant.data.remote.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentModel {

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
         * The three ids are primitive ints, so an absent key reads as 0, not null.
         */
        @SerializedName("id")
        private int id;
        @SerializedName("created_by")
        private int createdBy;
        @SerializedName("service_id")
        private int serviceId;
        @SerializedName("date_time")
        private String dateTime;
        /**
         * Money values and balances arrive as strings; Gson keeps them as text, so a caller
         * comparing balance_before with balance_after has to parse both first.
         */
        @SerializedName("amount")
        private String amount;
        @SerializedName("total_amount")
        private String totalAmount;
        @SerializedName("powered_by")
        private String poweredBy;
        @SerializedName("balance")
        private String balance;
        @SerializedName("service_name")
        private String serviceName;
        @SerializedName("description")
        private String description;
        @SerializedName("invoice_status")
        private String invoice_status;
        @SerializedName("balance_before")
        private String balance_before;
        @SerializedName("balance_after")
        private String balance_after;
        @SerializedName("commission")
        private String commission;
        /**
         * Each list is null when its key is absent and empty for an empty JSON array; element
         * order follows the JSON array.
         */
        @SerializedName("response")
        private List<ResponseEntity> response;
        @SerializedName("inputs")
        private List<InputsEntity> inputs;

        public int getId() {
            return id;
        }

        public int getCreatedBy() {
            return createdBy;
        }

        public int getServiceId() {
            return serviceId;
        }

        public String getDateTime() {
            return dateTime;
        }

        public String getAmount() {
            return amount;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getPoweredBy() {
            return poweredBy;
        }

        public String getBalance() {
            return balance;
        }

        public String getServiceName() {
            return serviceName;
        }

        public String getDescription() {
            return description;
        }

        public String getInvoice_status() {
            return invoice_status;
        }

        public String getBalance_before() {
            return balance_before;
        }

        public String getBalance_after() {
            return balance_after;
        }

        public String getCommission() {
            return commission;
        }

        public List<ResponseEntity> getResponse() {
            return response;
        }

        public List<InputsEntity> getInputs() {
            return inputs;
        }
    }

    /**
     * A plain key and value pair; the JSON decides which keys appear, so nothing here limits or
     * de-duplicates them.
     */
    public static class ResponseEntity {

        @SerializedName("key")
        private String key;
        @SerializedName("value")
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Adds a name string beside key and value; duplicate keys are kept as separate entries in list
     * order.
     */
    public static class InputsEntity {

        @SerializedName("key")
        private String key;
        @SerializedName("name")
        private String name;
        @SerializedName("value")
        private String value;

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
