/*
 * Request body for a payment, serialized by Gson with service_id, amount, inquiry_transaction_id,
 * parameters and lang as keys. Both constructors fill the same five fields. Getters and setters
 * read or replace all of them except the parameters map, which has only a getter.
 */
package com.cyvatix.merchant.data.remote.requestModels;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class PaymentRequestModel {

	@SerializedName("service_id")
	int serviceId;

	@SerializedName("amount")
	Double amount;

	@SerializedName("inquiry_transaction_id")
	String inquiryTransactionId;

	/**
	 * Kept by reference, so entries the caller adds to the same map after construction are still
	 * sent.
	 */
	@SerializedName("parameters")
	Map<String, String> parameters;

    @SerializedName("lang")
	String lang;



	public PaymentRequestModel(int Service_id, Double Amount, String InquiryTransactionId, Map<String,String> parametersData, String Reserved, String lang) {

		this.serviceId = Service_id;
		this.amount = Amount;
		this.inquiryTransactionId = InquiryTransactionId;
		this.parameters = parametersData;
		this.lang = lang;
	}

	public PaymentRequestModel(int Service_id, Double Amount, String InquiryTransactionId, Map<String,String> parametersData, String lang) {

		this.serviceId = Service_id;
		this.amount = Amount;
		this.inquiryTransactionId = InquiryTransactionId;
		this.parameters = parametersData;
		this.lang = lang;
	}

	public Double getAmount() {
		return amount;
	}

	public String getInquiry_transaction_id() {
		return inquiryTransactionId;
	}

	public String getLang() {
		return lang;

	}

	public Map<String, String> getParametersData() {
		return parameters;
	}

	public int getService_id() {
		return serviceId;
	}

	public void setAmount(Double amount) {
		this.amount = (amount);
	}

	public void setInquiry_transaction_id(String inquiryTransactionId) {
		this.inquiryTransactionId = inquiryTransactionId;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	public void setService_id(int serviceId) {
		this.serviceId = serviceId;
	}

}
