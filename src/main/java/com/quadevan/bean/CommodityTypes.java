/*
 * Three strings with getters only; each stays null unless assigned from outside.
 */
package com.quadevan.bean;

public class CommodityTypes {

    private String typeName;
    private String description;
    private String icon;

    public String getTypeName() {
        return typeName;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }
}
