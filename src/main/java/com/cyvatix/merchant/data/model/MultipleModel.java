/*
 * Pairs a stored value with its English and Arabic display labels.
 */
package com.cyvatix.merchant.data.model;

/**
 * A value with its English and Arabic labels
 */
public class MultipleModel {
    /**
     * Each field defaults to an empty string, but the only constructor overwrites all three, with
     * null too if null is passed.
     */
    String value = "" ;
    String en = "" ;
    String ar = "" ;

    public MultipleModel(String value, String en, String ar) {
        this.value = value;
        this.en = en;
        this.ar = ar;
    }

    public String getAr() {
        return ar;
    }

    public String getEn() {
        return en;
    }

    public String getValue() {
        return value;
    }

    public void setAr(String ar) {
        this.ar = ar;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
