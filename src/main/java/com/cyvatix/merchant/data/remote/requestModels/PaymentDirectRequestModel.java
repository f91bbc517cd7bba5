/*
 * Request body for a direct payment, serialized by Gson under the keys service_id, parameters,
 * amount and lang. Either constructor fills those four fields. The amount is a string, so whatever
 * format the caller passes is sent unchanged.
 */
package com.cyvatix.merchant.data.remote.requestModels;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class PaymentDirectRequestModel {

	@SerializedName("service_id")
	int serviceId;

	/**
	 * The map is stored by reference, so later changes made through the caller's map show up in
	 * the serialized body.
	 */
	@SerializedName("parameters")
	Map<String, String> parameters;

	@SerializedName("amount")
	String  amount;

    @SerializedName("lang")
	String lang;


	public PaymentDirectRequestModel(int Service_id, Map<String, String> parametersData, String Amount, String Reserved, String Lang) {
		this.serviceId = Service_id;
		this.parameters = parametersData;
		this.amount = Amount;
		this.lang = Lang;
	}
	
	public String getAmount() {
		return amount;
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

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	public void setService_id(int serviceId) {
		this.serviceId = serviceId;
	}

	public PaymentDirectRequestModel(int Service_id, Map<String, String> parametersData, String Amount, String Lang) {
		this.serviceId = Service_id;
		this.parameters = parametersData;
		this.amount = Amount;
		this.lang = Lang;
	}

}
