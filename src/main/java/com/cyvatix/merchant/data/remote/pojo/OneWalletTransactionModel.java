/*
 * Maps the response for a single wallet transaction: the data object gives the from and to names,
 * status, amount, creation time and transaction type, all as strings. It can also hold a
 * settlement object with invoice ids, an invoice count, a date range and a list of services, each
 * a count with provider and service names. Gson fills every field from its annotated key, and the
 * classes expose only getters.
 */
package com.cyvatix.merchant.data.remote.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OneWalletTransactionModel {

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
         * Field and getter follow the JSON key form_name as written; renaming the Java field is
         * harmless as long as the annotation keeps that key.
         */
        @SerializedName("form_name")
        private String form_name;
        @SerializedName("to_name")
        private String to_name;
        @SerializedName("status")
        private String status;
        @SerializedName("amount")
        private String amount;
        @SerializedName("created_at")
        private String created_at;
        @SerializedName("transaction_type")
        private String transactionType;
        /**
         * Null whenever the JSON has no settlement object, so callers have to check it before
         * reading the invoice or service details.
         */
        @SerializedName("settlement")
        private SettlementEntity settlement;

        public String getForm_name() {
            return form_name;
        }

        public String getTo_name() {
            return to_name;
        }

        public String getStatus() {
            return status;
        }

        public String getAmount() {
            return amount;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getTransactionType() {
            return transactionType;
        }

        public SettlementEntity getSettlement() {
            return settlement;
        }
    }

    public static class SettlementEntity {

        /**
         * A single string, not a list, holding whatever the server sends under invoice_ids;
         * invoices is a separate count parsed as an int, 0 when absent.
         */
        @SerializedName("invoice_ids")
        private String invoiceIDs;
        @SerializedName("invoices")
        private int invoices;
        @SerializedName("from_date")
        private String fromDate;
        @SerializedName("to_date")
        private String toDate;
        @SerializedName("service_list")
        private List<Service_list> service_list;

        public String getInvoiceIDs() {
            return invoiceIDs;
        }

        public int getInvoices() {
            return invoices;
        }

        public String getFromDate() {
            return fromDate;
        }

        public String getToDate() {
            return toDate;
        }

        public List<Service_list> getService_list() {
            return service_list;
        }
    }

    public static class Service_list {

        @SerializedName("service_count")
        private int service_count;
        @SerializedName("provider_name")
        private String provider_name;
        @SerializedName("name")
        private String name;

        public int getService_count() {
            return service_count;
        }

        public String getProvider_name() {
            return provider_name;
        }

        public String getName() {
            return name;
        }
    }
}
