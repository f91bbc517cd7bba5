/*
 * Maps a catalogue reply {code, data, msg, status} onto objects through Gson, where data carries
 * five lists (options, service provider categories, service providers, services and service
 * parameters) plus a version pair. Some entities carry int fields named after another entity's id,
 * such as service_provider_category_id and service_provider_id. No lookup between the lists
 * happens here, so callers join them by matching those ints against id. Gson sets private fields
 * directly: a missing list or String is null, a missing int is 0.
 */
package com.cyvatix.merchant.data.remote.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DatabaseModel {

    /**
     * A plain int, so an absent key reads as 0.
     */
    @SerializedName("code")
    private int code;
    @SerializedName("data")
    private DataEntity data;
    @SerializedName("msg")
    private String msg;
    @SerializedName("status")
    private boolean status;

    public int getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Named isStatus here, where other reply classes use getStatus for the same key.
     */
    public boolean isStatus() {
        return status;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Static nested, so Gson builds it without an outer instance. Each list is null when its key
     * is missing and empty when the JSON array is empty, so callers check both before indexing.
     */
    public static class DataEntity {

        /**
         * Name/value string pairs; finding one means scanning the list and comparing name, and
         * duplicate names stay in arrival order with nothing merged.
         */
        @SerializedName("options")
        private List<OptionsEntity> options;
        /**
         * Service parameters arrive as one flat list for all services, not nested under each
         * service.
         */
        @SerializedName("service_parameters")
        private List<ServiceParametersEntity> serviceParameters;
        /**
         * Lists keep the order of the JSON array; nothing here sorts by sortBy, so display order
         * is up to callers.
         */
        @SerializedName("service_provider_categories")
        private List<ServiceProviderCategoriesEntity> serviceProviderCategories;
        @SerializedName("service_providers")
        private List<ServiceProvidersEntity> serviceProviders;
        @SerializedName("services")
        private List<ServicesEntity> services;
        @SerializedName("version")
        private VersionEntity version;

        public List<OptionsEntity> getOptions() {
            return options;
        }

        public List<ServiceParametersEntity> getServiceParameters() {
            return serviceParameters;
        }

        public List<ServiceProviderCategoriesEntity> getServiceProviderCategories() {
            return serviceProviderCategories;
        }

        public List<ServiceProvidersEntity> getServiceProviders() {
            return serviceProviders;
        }

        public List<ServicesEntity> getServices() {
            return services;
        }

        public VersionEntity getVersion() {
            return version;
        }

        public void setOptions(List<OptionsEntity> options) {
            this.options = options;
        }

        public void setServiceParameters(List<ServiceParametersEntity> serviceParameters) {
            this.serviceParameters = serviceParameters;
        }

        public void setServiceProviderCategories(List<ServiceProviderCategoriesEntity> serviceProviderCategories) {
            this.serviceProviderCategories = serviceProviderCategories;
        }

        public void setServiceProviders(List<ServiceProvidersEntity> serviceProviders) {
            this.serviceProviders = serviceProviders;
        }

        public void setServices(List<ServicesEntity> services) {
            this.services = services;
        }

        public void setVersion(VersionEntity version) {
            this.version = version;
        }
    }

    /**
     * Capitalised JSON keys, matched exactly as written.
     */
    public static class VersionEntity {

        @SerializedName("Application")
        private String application;
        @SerializedName("Database")
        private String database;

        public String getApplication() {
            return application;
        }

        public String getDatabase() {
            return database;
        }

        public void setApplication(String application) {
            this.application = application;
        }

        public void setDatabase(String database) {
            this.database = database;
        }
    }

    /**
     * One service entry. Its fields hold the raw values from the JSON with no defaults beyond
     * Gson's 0 and null.
     */
    public static class ServicesEntity {

        /**
         * Kept as a raw String, with no check of which values are allowed.
         */
        @SerializedName("correlation")
        private String correlation;
        @SerializedName("icon")
        private String icon;
        /**
         * Holds the entry's own id. Other lists may carry this value in int fields, and callers
         * match against it.
         */
        @SerializedName("id")
        private int id;
        /**
         * nameAr and nameEn are set independently, and either may be null, so picking one by
         * locale needs a fallback to the other.
         */
        @SerializedName("name_ar")
        private String nameAr;
        @SerializedName("name_en")
        private String nameEn;
        /**
         * These fields keep snake_case Java names, so their accessors are getRemarks_ar and
         * getRemarks_en.
         */
        @SerializedName("remarks_ar")
        private String remarks_ar;
        @SerializedName("remarks_en")
        private String remarks_en;
        /**
         * A String, not a boolean, so callers compare its text rather than testing it directly.
         */
        @SerializedName("request_amount_input")
        private String requestAmountInput;
        /**
         * Matched by callers against ServiceProvidersEntity.getId(). An absent key gives 0, which
         * finds no provider unless some provider really has id 0.
         */
        @SerializedName("service_provider_id")
        private int serviceProviderId;
        /**
         * Not applied in this class. Sorting by it, for example entries with 3, 1 and 2, gives the
         * order 1, 2, 3, while equal values keep JSON order under a stable sort.
         */
        @SerializedName("sort_by")
        private int sortBy;
        /**
         * A raw String, with no set of allowed values checked here.
         */
        @SerializedName("type")
        private String type;

        public String getCorrelation() {
            return correlation;
        }

        public String getIcon() {
            return icon;
        }

        public int getId() {
            return id;
        }

        public String getNameAr() {
            return nameAr;
        }

        public String getNameEn() {
            return nameEn;
        }

        public String getRemarks_ar() {
            return remarks_ar;
        }

        public String getRemarks_en() {
            return remarks_en;
        }

        public String getRequestAmountInput() {
            return requestAmountInput;
        }

        public int getServiceProviderId() {
            return serviceProviderId;
        }

        public int getSortBy() {
            return sortBy;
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

        public void setId(int id) {
            this.id = id;
        }

        public void setNameAr(String nameAr) {
            this.nameAr = nameAr;
        }

        public void setNameEn(String nameEn) {
            this.nameEn = nameEn;
        }

        public void setRemarks_ar(String remarks_ar) {
            this.remarks_ar = remarks_ar;
        }

        public void setRemarks_en(String remarks_en) {
            this.remarks_en = remarks_en;
        }

        public void setRequestAmountInput(String requestAmountInput) {
            this.requestAmountInput = requestAmountInput;
        }

        public void setServiceProviderId(int serviceProviderId) {
            this.serviceProviderId = serviceProviderId;
        }

        public void setSortBy(int sortBy) {
            this.sortBy = sortBy;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * One service provider. Its category link is an int id, and its logo is a String as sent.
     */
    public static class ServiceProvidersEntity {

        @SerializedName("id")
        private int id;
        /**
         * Stored as sent; this class neither loads nor checks it.
         */
        @SerializedName("logo")
        private String logo;
        @SerializedName("name_ar")
        private String nameAr;
        @SerializedName("name_en")
        private String nameEn;
        /**
         * Matched by callers against ServiceProviderCategoriesEntity.getId(); 0 when absent.
         */
        @SerializedName("service_provider_category_id")
        private int serviceProviderCategoryId;
        /**
         * Same as ServicesEntity.sortBy: stored only, never applied here.
         */
        @SerializedName("sort_by")
        private int sortBy;

        public int getId() {
            return id;
        }

        public String getLogo() {
            return logo;
        }

        public String getNameAr() {
            return nameAr;
        }

        public String getNameEn() {
            return nameEn;
        }

        public int getServiceProviderCategoryId() {
            return serviceProviderCategoryId;
        }

        public int getSortBy() {
            return sortBy;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setNameAr(String nameAr) {
            this.nameAr = nameAr;
        }

        public void setNameEn(String nameEn) {
            this.nameEn = nameEn;
        }

        public void setServiceProviderCategoryId(int serviceProviderCategoryId) {
            this.serviceProviderCategoryId = serviceProviderCategoryId;
        }

        public void setSortBy(int sortBy) {
            this.sortBy = sortBy;
        }
    }

    /**
     * One provider category, the top of the chain that providers point to through
     * serviceProviderCategoryId.
     */
    public static class ServiceProviderCategoriesEntity {

        /**
         * Stored as sent; this class neither loads nor checks it.
         */
        @SerializedName("icon")
        private String icon;
        @SerializedName("id")
        private int id;
        @SerializedName("name_ar")
        private String nameAr;
        @SerializedName("name_en")
        private String nameEn;
        /**
         * Stored only; the categories list keeps JSON order.
         */
        @SerializedName("sort_by")
        private int sortBy;

        public String getIcon() {
            return icon;
        }

        public int getId() {
            return id;
        }

        public String getNameAr() {
            return nameAr;
        }

        public String getNameEn() {
            return nameEn;
        }

        public int getSortBy() {
            return sortBy;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setNameAr(String nameAr) {
            this.nameAr = nameAr;
        }

        public void setNameEn(String nameEn) {
            this.nameEn = nameEn;
        }

        public void setSortBy(int sortBy) {
            this.sortBy = sortBy;
        }
    }

    /**
     * A single name/value option, both as text; callers convert value to any other type they need.
     */
    public static class OptionsEntity {

        @SerializedName("name")
        private String name;
        @SerializedName("value")
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Describes one input parameter. The entry's flags (contact_picker, is_client_id, multiple,
     * required) are Strings, not booleans, so callers decide what text counts as true.
     */
    public static class ServiceParametersEntity {


        /**
         * Keeps a snake_case Java name, so its accessors are getContact_picker and
         * setContact_picker.
         */
        @SerializedName("contact_picker")
        private String contact_picker;

        /**
         * Null when absent, which differs from an empty default "".
         */
        @SerializedName("default_value")
        private String defaultValue;

        @SerializedName("id")
        private int id;

        /**
         * A String here, while the other reference fields in this class are ints, so it is
         * compared with equals.
         */
        @SerializedName("inquiry_id")
        private String inquiryId;

        @SerializedName("is_client_id")
        private String isClientId;

        /**
         * Both lengths default to 0 when absent. A test minLength <= n <= maxLength with both at 0
         * passes only for n == 0, while with 3 and 10 a 5-character value passes.
         */
        @SerializedName("max_length")
        private int maxLength;

        @SerializedName("min_length")
        private int minLength;

        @SerializedName("multiple")
        private String multiple;

        @SerializedName("name_ar")
        private String nameAr;

        @SerializedName("name_en")
        private String nameEn;

        /**
         * Matched by callers against a service id. With all parameters in one list, collecting a
         * service's fields means filtering on this value.
         */
        @SerializedName("payment_service_id")
        private int paymentServiceId;

        /**
         * Stored only. Ordering a service's parameters, e.g. positions 2, 1, 3 into 1, 2, 3, is
         * left to callers.
         */
        @SerializedName("position")
        private int position;

        @SerializedName("required")
        private String required;

        /**
         * A raw String like type, kept separate from it, with no allowed values checked here.
         */
        @SerializedName("service_type")
        private String serviceType;

        @SerializedName("type")
        private String type;

        /**
         * Snake_case Java name, so its accessors are getVar_name and setVar_name.
         */
        @SerializedName("var_name")
        private String var_name;

        public String getContact_picker() {
            return contact_picker;
        }

        public void setContact_picker(String contact_picker) {
            this.contact_picker = contact_picker;
        }

        public String getDefaultValue() {
            return defaultValue;
        }

        public void setDefaultValue(String defaultValue) {
            this.defaultValue = defaultValue;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getInquiryId() {
            return inquiryId;
        }

        public void setInquiryId(String inquiryId) {
            this.inquiryId = inquiryId;
        }

        public String getIsClientId() {
            return isClientId;
        }

        public void setIsClientId(String isClientId) {
            this.isClientId = isClientId;
        }

        public int getMaxLength() {
            return maxLength;
        }

        public void setMaxLength(int maxLength) {
            this.maxLength = maxLength;
        }

        public int getMinLength() {
            return minLength;
        }

        public void setMinLength(int minLength) {
            this.minLength = minLength;
        }

        public String getMultiple() {
            return multiple;
        }

        public void setMultiple(String multiple) {
            this.multiple = multiple;
        }

        public String getNameAr() {
            return nameAr;
        }

        public void setNameAr(String nameAr) {
            this.nameAr = nameAr;
        }

        public String getNameEn() {
            return nameEn;
        }

        public void setNameEn(String nameEn) {
            this.nameEn = nameEn;
        }

        public int getPaymentServiceId() {
            return paymentServiceId;
        }

        public void setPaymentServiceId(int paymentServiceId) {
            this.paymentServiceId = paymentServiceId;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public String getRequired() {
            return required;
        }

        public void setRequired(String required) {
            this.required = required;
        }

        public String getServiceType() {
            return serviceType;
        }

        public void setServiceType(String serviceType) {
            this.serviceType = serviceType;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getVar_name() {
            return var_name;
        }

        public void setVar_name(String var_name) {
            this.var_name = var_name;
        }
    }
}
