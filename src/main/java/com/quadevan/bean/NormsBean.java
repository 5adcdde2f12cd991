/*
 * Immutable key and value pair, set once in the constructor, with no setters.
 */
package com.quadevan.bean;

public class NormsBean {

    private String key;
    private String val;

    public NormsBean(String key, String val) {
        this.key = key;
        this.val = val;
    }

    public String getKey() {
        return key;
    }

    public String getVal() {
        return val;
    }
}
