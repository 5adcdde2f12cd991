/*
 * Holds a spec's names as a list, plus a second list of failure names that can be set but has no
 * getter here.
 */
package com.yu.sku;

import java.util.List;

/**
 * 规格：一组可选的名称
 */
public class Attribute {

    private List<String> aliasName;
    private List<String> failureAliasName;

    public List<String> getAliasName() {
        return aliasName;
    }

    public void setAliasName(List<String> aliasName) {
        this.aliasName = aliasName;
    }

    public void setFailureAliasName(List<String> failureAliasName) {
        this.failureAliasName = failureAliasName;
    }
}
