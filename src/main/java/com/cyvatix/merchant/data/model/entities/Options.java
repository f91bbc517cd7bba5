/*
 * Holds a name and value pair of strings; the accessors are get_name, get_value and the matching
 * set_ methods rather than plain bean names.
 */
package com.cyvatix.merchant.data.model.entities;

public class Options {

    String name;
    String value;


    public Options(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String get_name() {
        return name;
    }

    public String get_value() {
        return value;
    }

    public void set_name(String _name) {
        this.name = _name;
    }

    public void set_value(String _value) {
        this.value = _value;
    }
}
