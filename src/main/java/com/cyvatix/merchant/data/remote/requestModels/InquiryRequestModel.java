/*
 * Request body for an inquiry call, serialized by Gson with service_id, parameters, imei and lang
 * as its JSON keys. The constructor fills all four fields, and the accessors read or replace them;
 * the parameters map has no setter and stays the same map object the caller passed in.
 */
package com.cyvatix.merchant.data.remote.requestModels;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class InquiryRequestModel {

	@SerializedName("service_id")
	int serviceId;

	@SerializedName("parameters")
	Map<String, String> parameters;

	@SerializedName("imei")
	String  imei;

    @SerializedName("lang")
	String lang;


	public InquiryRequestModel(int Service_id, Map<String, String> parametersData, String imei, String lang) {
		this.serviceId = Service_id;
		this.parameters = parametersData;
		this.imei = imei;
		this.lang = lang;
	}

	public String getImei() {
		return imei;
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

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	public void setService_id(int serviceId) {
		this.serviceId = serviceId;
	}


}
