/*
 * Holds one service provider record: id, category id, Arabic and English names, icon string and
 * sort position. Each constructor fills a different subset of fields, and the setters can fill the
 * rest afterwards; any field left unset keeps its Java default.
 */
package com.cyvatix.merchant.data.model.entities;

public class ServicesProviders {

    /**
     * These ints stay 0 when a constructor does not set them, so a 0 cannot be told apart from an
     * unset value.
     */
    private int _id, _serviceProviderCategoryId, _sortBy;
    private String _nameAr, _nameEn, _icon;

    /**
     * Sets only id and Arabic name; category id and sort position stay 0, and the English name and
     * icon stay null.
     */
    public ServicesProviders(int _id, String _nameAr) {
        this._id = _id;
        this._nameAr = _nameAr;
    }

    // The fifth and sixth arguments are accepted but not stored.
    public ServicesProviders(int _id, int _serviceProviderCategoryId,
                             String _nameAr, String _nameEn, String unused1, String unused2, String _icon) {
        this._id = _id;
        this._serviceProviderCategoryId = _serviceProviderCategoryId;
        this._nameAr = _nameAr;
        this._nameEn = _nameEn;
        this._icon = _icon;
    }

    /**
     * The only constructor that sets the sort position; the icon is the fifth argument here but
     * the seventh in the other category-aware constructor.
     */
    public ServicesProviders(int _id, int _serviceProviderCategoryId,
                             String _nameAr, String _nameEn, String _icon, int _sortBy) {
        this._id = _id;
        this._serviceProviderCategoryId = _serviceProviderCategoryId;
        this._sortBy = _sortBy;
        this._nameAr = _nameAr;
        this._nameEn = _nameEn;
        this._icon = _icon;
    }

    /**
     * Leaves every int at 0 and every String null.
     */
    public ServicesProviders() {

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

    public int get_serviceProviderCategoryId() {
        return _serviceProviderCategoryId;
    }

    public int get_sortBy() {
        return _sortBy;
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

    public void set_serviceProviderCategoryId(int _serviceProviderCategoryId) {
        this._serviceProviderCategoryId = _serviceProviderCategoryId;
    }

    public void set_sortBy(int _sortBy) {
        this._sortBy = _sortBy;
    }
}
