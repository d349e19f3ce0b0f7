/*
 * Holds a string key and a string value, both fixed at construction and read through getters.
 */
package com.drabenix.wawaji.utils;

public class KeyValue  {
    private String key;
    private String value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getValue() {
        return value;
    }
    public String getKey() {
        return key;
    }
}
