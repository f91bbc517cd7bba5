/*
 * Holds one payment service entry: its id, the id of the provider it belongs to, a sort position,
 * Arabic and English names, an amount-input setting, an icon, a type, remarks in both languages
 * and a correlation string. Five constructors cover different subsets of these, and whatever a
 * constructor does not set stays null or zero. Two of them take the same eleven values in
 * different parameter orders, so a caller must match the exact signature.
 */
package com.cyvatix.merchant.data.model.entities;

public class Services {

    private int _id;
    private int _serviceProviderId;
    private int _sortBy;
    private String _nameAr;
    private String _nameEn;
    /**
     * Stored as a String; this class does not interpret its contents.
     */
    private String _requestAmountInput;
    private String _icon;
    private String type;
    private String remarks_ar;
    private String remarks_en;
    private String correlation;

    public String getCorrelation() {
        return correlation;
    }

    public String getRemarks_ar() {
        return remarks_ar;
    }

    public String getRemarks_en() {
        return remarks_en;
    }

    public String getType() {
        return type;
    }

    /**
     * Sets only the id and Arabic name; every other field stays null or zero.
     */
    public Services(int id, String nameAr){
        this._id=id;
        this._nameAr=nameAr;
    }
    public String get_icon() {
        return _icon;
    }

    public int get_id() {
        return _id;
    }

    public String get_nameAr() {
        return _nameAr;
    }

    public String get_nameEn() {
        return _nameEn;
    }

    public String get_requestAmountInput() {
        return _requestAmountInput;
    }

    public int get_serviceProviderId() {
        return _serviceProviderId;
    }

    public int get_sortBy() {
        return _sortBy;
    }

    public void setCorrelation(String correlation) {
        this.correlation = correlation;
    }

    public void setRemarks_ar(String remarks_ar) {
        this.remarks_ar = remarks_ar;
    }

    public void setRemarks_en(String remarks_en) {
        this.remarks_en = remarks_en;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void set_icon(String _icon) {
        this._icon = _icon;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public void set_nameAr(String _nameAr) {
        this._nameAr = _nameAr;
    }

    public void set_nameEn(String _nameEn) {
        this._nameEn = _nameEn;
    }

    public void set_requestAmountInput(String _requestAmountInput) {
        this._requestAmountInput = _requestAmountInput;
    }

    public void set_serviceProviderId(int _serviceProviderId) {
        this._serviceProviderId = _serviceProviderId;
    }

    public void set_sortBy(int _sortBy) {
        this._sortBy = _sortBy;
    }

    /**
     * Takes the id, provider id and sortBy first, then all eight strings in the order Arabic name,
     * English name, request amount input, icon, type, Arabic remarks, English remarks,
     * correlation.
     */
    public Services(int id, int serviceProviderId, int sortBy, String nameAr, String nameEn, String requestAmountInput, String icon, String type, String remarks_ar, String remarks_en, String correlation) {
        this._id = id;
        this._serviceProviderId = serviceProviderId;
        this._sortBy = sortBy;
        this._nameAr = nameAr;
        this._nameEn = nameEn;
        this._requestAmountInput = requestAmountInput;
        this._icon = icon;
        this.type = type;
        this.remarks_ar = remarks_ar;
        this.remarks_en = remarks_en;
        this.correlation = correlation;
    }

    /**
     * Takes the same fields as the other eleven-value constructor but in the order id, type,
     * provider id, names, remarks, request amount input, icon, sortBy, correlation. Because most
     * arguments are Strings, mixing up the two orders still compiles but fills the wrong fields.
     */
    public Services(int id, String type, int serviceProviderId, String nameAr, String nameEn, String remarks_ar, String remarks_en, String requestAmountInput, String icon, int sortBy, String correlation) {
        this._id = id;
        this._serviceProviderId = serviceProviderId;
        this._sortBy = sortBy;
        this._nameAr = nameAr;
        this._nameEn = nameEn;
        this.remarks_ar = remarks_ar;
        this.remarks_en = remarks_en;
        this._requestAmountInput = requestAmountInput;
        this._icon = icon;
        this.type = type;
        this.correlation = correlation;
    }

    /**
     * Leaves sortBy at 0 and type, remarks and correlation null.
     */
    public Services(int id, int serviceProvider_id, String nameAr, String nameEn, String requestAmountInput, String icon) {
        this._id = id;
        this._serviceProviderId = serviceProvider_id;
        this._nameAr = nameAr;
        this._nameEn = nameEn;
        this._requestAmountInput = requestAmountInput;
        this._icon = icon;
    }

    /**
     * Starts with every field null or zero, to be filled through setters.
     */
    public Services() {

    }
}
