package com.cyvatix.merchant.data.model;

/**
 * A service parameter with its English and Arabic names and the entered value
 */
public class ParamModel {

    int id ;
    String name_en ;
    String name_ar ;
    String value ;

    public ParamModel(int id, String name_en, String name_ar, String value) {
        this.id = id;
        this.name_en = name_en;
        this.name_ar = name_ar;
        this.value = value;
    }

    public String getName_ar() {
        return name_ar;
    }

    public String getName_en() {
        return name_en;
    }

    public String getValue() {
        return value;
    }
}
