/*
 * Holds one search result describing a service and its provider: the service id, Arabic and
 * English service names, icon, a correlation string, a type, provider names in both languages and
 * the provider id. It has only the implicit no-argument constructor, so every field starts null or
 * zero and is filled through setters.
 */
package com.cyvatix.merchant.data.model.entities;

public class Search {
	//Results

	private int serviceId;
	private String serviceNameAr;
	private String serviceNameEn;
	private String icon;
	private String correlation;
	private String type;
	private String providerNameAr;
	private String providerNameEn;
	/**
	 * providerId and serviceId are separate ints, so one result links one service to one provider.
	 */
	private int providerId;

	public String getCorrelation() {
		return correlation;
	}

	public String getIcon() {
		return icon;
	}

	public int getProviderId() {
		return providerId;
	}

	public String getProviderNameAr() {
		return providerNameAr;
	}

	public String getProviderNameEn() {
		return providerNameEn;
	}

	public int getServiceId() {
		return serviceId;
	}

	public String getServiceNameAr() {
		return serviceNameAr;
	}

	public String getServiceNameEn() {
		return serviceNameEn;
	}

	public String getType() {
		return type;
	}

	public void setCorrelation(String correlation) {
		this.correlation = correlation;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setProviderId(int providerId) {
		this.providerId = providerId;
	}

	public void setProviderNameAr(String providerNameAr) {
		this.providerNameAr = providerNameAr;
	}

	public void setProviderNameEn(String providerNameEn) {
		this.providerNameEn = providerNameEn;
	}

	public void setServiceId(int serviceId) {
		this.serviceId = serviceId;
	}

	public void setServiceNameAr(String serviceNameAr) {
		this.serviceNameAr = serviceNameAr;
	}

	public void setServiceNameEn(String serviceNameEn) {
		this.serviceNameEn = serviceNameEn;
	}

	public void setType(String type) {
		this.type = type;
	}
}
