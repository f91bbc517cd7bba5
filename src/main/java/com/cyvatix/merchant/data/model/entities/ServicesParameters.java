/*
 * Describes one input parameter of a payment service (its labels, position, length limits, flags
 * and default value) together with optional context about the owning service, provider and
 * category. There are four constructors: one sets only the id and Arabic name, a sixteen-argument
 * one fills the parameter's own settings including contact picker, multiple and param name, a
 * twenty-one-argument one adds service, provider and category names, icon and request amount
 * input, and an empty one sets nothing. Fields a constructor skips stay null or zero, and
 * category_id, the remarks and _visible are set only through setters.
 */
package com.cyvatix.merchant.data.model.entities;

public class ServicesParameters {

    /**
     * For example, new ServicesParameters(5, "bill", 12, ...) through the sixteen-argument
     * constructor stores 5 in _id and 12 in _paymentServiceId.
     */
    private int _paymentServiceId;
    private int _position;
    /**
     * Both length limits are zero when the constructor used does not take them, for example the
     * two-argument one.
     */
    private int _minLength;
    private int _maxLength;
    /**
     * _serviceType and _type are separate strings. Both long constructors take them as distinct
     * arguments, so passing them in swapped order compiles but stores them in the wrong fields.
     */
    private String _serviceType;
    private String _nameAr;
    private String _nameEn;
    /**
     * _required, _visible, _isClientId, _multiple and _contact_picker are Strings, not booleans,
     * and this class compares none of them, so their meaning depends on the code that fills and
     * reads them.
     */
    private String _required;
    private String _type;
    private String _isClientId;
    private String _defaultValue;
    private String _serviceNameAr;
    private String _serviceNameEn;
    private String _serviceIcon;
    private String _providerNameAr;
    private String _providerNameEn;
    private String _categoryNameAr;
    private String _categoryNameEn;
    /**
     * Set only through set_visible; no constructor fills it.
     */
    private String _visible;
    private String _requestAmountInput;
    /**
     * Filled from the first constructor argument, separate from _paymentServiceId, which comes
     * from the servicePaymentId argument.
     */
    private int _id;
    /**
     * Both long constructors set this; with the other two it stays zero.
     */
    private int inquiry_id;
    private String _contact_picker;
    private String _param_name;
    private String _multiple;
    /**
     * The remarks fields are also filled only through their setters.
     */
    private String remarks_ar;
    private String remarks_en;
    /**
     * No constructor sets category_id; only setCategory_id does, so otherwise it is zero.
     */
    private int category_id ;

    public int getCategory_id() {
        return category_id;
    }

    public int getInquiry_id() {
        return inquiry_id;
    }

    /**
     * The accessors for _multiple drop the leading underscore, unlike most others here.
     */
    public String getMultiple() {
        return _multiple;
    }

    public String getRemarks_ar() {
        return remarks_ar;
    }

    public String getRemarks_en() {
        return remarks_en;
    }

    public String get_categoryNameAr() {
        return _categoryNameAr;
    }

    public String get_categoryNameEn() {
        return _categoryNameEn;
    }

    public String get_contact_picker() {
        return _contact_picker;
    }

    public String get_defaultValue() {
        return _defaultValue;
    }

    public int get_id() {
        return _id;
    }

    public String get_isClientId() {
        return _isClientId;
    }

    public int get_maxLength() {
        return _maxLength;
    }

    public int get_minLength() {
        return _minLength;
    }

    public String get_nameAr() {
        return _nameAr;
    }

    public String get_nameEn() {
        return _nameEn;
    }

    public String get_param_name() {
        return _param_name;
    }

    public int get_paymentServiceId() {
        return _paymentServiceId;
    }

    public int get_position() {
        return _position;
    }

    public String get_providerNameAr() {
        return _providerNameAr;
    }

    public String get_providerNameEn() {
        return _providerNameEn;
    }

    public String get_requestAmountInput() {
        return _requestAmountInput;
    }

    public String get_required() {
        return _required;
    }

    public String get_serviceIcon() {
        return _serviceIcon;
    }

    public String get_serviceNameAr() {
        return _serviceNameAr;
    }

    public String get_serviceNameEn() {
        return _serviceNameEn;
    }

    public String get_serviceType() {
        return _serviceType;
    }

    public String get_type() {
        return _type;
    }

    public String get_visible() {
        return _visible;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public void setInquiry_id(int inquiry_id) {
        this.inquiry_id = inquiry_id;
    }

    public void setMultiple(String _multiple) {
        this._multiple = _multiple;
    }

    public void setRemarks_ar(String remarks_ar) {
        this.remarks_ar = remarks_ar;
    }

    public void setRemarks_en(String remarks_en) {
        this.remarks_en = remarks_en;
    }

    public void set_categoryNameAr(String _categoryNameAr) {
        this._categoryNameAr = _categoryNameAr;
    }

    public void set_categoryNameEn(String _categoryNameEn) {
        this._categoryNameEn = _categoryNameEn;
    }

    public void set_contact_picker(String _contact_picker) {
        this._contact_picker = _contact_picker;
    }

    public void set_defaultValue(String _defaultValue) {
        this._defaultValue = _defaultValue;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public void set_isClientId(String _isClientId) {
        this._isClientId = _isClientId;
    }

    public void set_maxLength(int _maxLength) {
        this._maxLength = _maxLength;
    }

    public void set_minLength(int _minLength) {
        this._minLength = _minLength;
    }

    public void set_nameAr(String _nameAr) {
        this._nameAr = _nameAr;
    }

    public void set_nameEn(String _nameEn) {
        this._nameEn = _nameEn;
    }

    public void set_param_name(String _param_name) {
        this._param_name = _param_name;
    }

    public void set_paymentServiceId(int _paymentServiceId) {
        this._paymentServiceId = _paymentServiceId;
    }

    public void set_position(int _position) {
        this._position = _position;
    }

    public void set_providerNameAr(String _providerNameAr) {
        this._providerNameAr = _providerNameAr;
    }

    public void set_providerNameEn(String _providerNameEn) {
        this._providerNameEn = _providerNameEn;
    }

    public void set_requestAmountInput(String _requestAmountInput) {
        this._requestAmountInput = _requestAmountInput;
    }

    public void set_required(String _required) {
        this._required = _required;
    }

    public void set_serviceIcon(String _serviceIcon) {
        this._serviceIcon = _serviceIcon;
    }

    public void set_serviceNameAr(String _serviceNameAr) {
        this._serviceNameAr = _serviceNameAr;
    }

    public void set_serviceNameEn(String _serviceNameEn) {
        this._serviceNameEn = _serviceNameEn;
    }

    public void set_serviceType(String _serviceType) {
        this._serviceType = _serviceType;
    }

    public void set_type(String _type) {
        this._type = _type;
    }

    public void set_visible(String _visible) {
        this._visible = _visible;
    }

    /**
     * Sets only the id and Arabic name, leaving every other field null or zero.
     */
    public ServicesParameters(int id, String nameAr){
        this._id=id;
        this._nameAr=nameAr;
    }

    /**
     * Puts serviceType before servicePaymentId, the reverse of the twenty-one-argument
     * constructor, and takes minlength and maxLength after inquiry_id. Contact picker, multiple
     * and param name are set only here; service, provider and category names, icon, visible and
     * requestAmountInput stay null.
     */
    public ServicesParameters(int id, String serviceType, int servicePaymentId, String nameAr, String nameEn, int position, String required, String type, String isClientId, String defaultValue, int inquiry_id, int minlength, int maxLength, String contact_picker, String multiple, String param_name) {
        this._id=id;
        this._paymentServiceId=servicePaymentId;
        this._position=position;
        this._minLength = minlength;
        this._maxLength=maxLength;
        this._serviceType=serviceType;
        this._nameAr=nameAr;
        this._nameEn=nameEn;
        this._required=required;
        this._type=type;
        this._isClientId=isClientId;
        this._defaultValue=defaultValue;
        this.inquiry_id = inquiry_id;
        this._contact_picker = contact_picker;
        this._param_name = param_name;
        this._multiple = multiple;
    }

    /**
     * Starts with id, then servicePaymentId, then serviceType, and ends with requestAmountInput,
     * inquiry_id, minlength and maxLength. It fills the service, provider and category context but
     * leaves contact picker, multiple, param name and visible null.
     */
    public ServicesParameters(int id,  int servicePaymentId, String serviceType, String nameAr, String nameEn, int position, String required, String type, String isClientId, String defaultValue, String serviceNameAr, String serviceNameEn, String serviceIcon, String providerNameAr, String providerNameEn, String categoryNameAr, String categoryNameEn , String requestAmountInput,int inquiry_id,  int minlength, int maxLength) {
        this._id=id;
        this._paymentServiceId=servicePaymentId;
        this._position=position;
        this._minLength = minlength;
        this._maxLength=maxLength;
        this._serviceType=serviceType;
        this._nameAr=nameAr;
        this._nameEn=nameEn;
        this._required=required;
        this._type=type;
        this._isClientId=isClientId;
        this._defaultValue=defaultValue;
        this._serviceNameAr=serviceNameAr;
        this._serviceNameEn=serviceNameEn;
        this._serviceIcon=serviceIcon;
        this._providerNameAr=providerNameAr;
        this._providerNameEn=providerNameEn;
        this._categoryNameAr=categoryNameAr;
        this._categoryNameEn=categoryNameEn;
        this._requestAmountInput=requestAmountInput;
        this.inquiry_id = inquiry_id;
    }

    /**
     * Every field starts null or zero, ready to be filled through setters.
     */
    public ServicesParameters(){

    }
}
