/*
 * Request body that Gson serializes as a service_id and a count, both ints set together by the
 * constructor and readable or replaceable through the accessors.
 */
package com.cyvatix.merchant.data.remote.requestModels;

import com.google.gson.annotations.SerializedName;

public class TotalAmountOfServiceModel {

	@SerializedName("service_id")
	int serviceId;

	@SerializedName("count")
	int count;

	public TotalAmountOfServiceModel(int services_id,int count) {

		this.serviceId = services_id;

		this.count = count;

	}

	public int getCount() {
		return count;
	}

	public int getService_id() {
		return serviceId;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setService_id(int serviceId) {
		this.serviceId = serviceId;
	}


}
