/*
 * Plain data holder for one goods entry, with a getter and setter per field and no logic.
 * GoodsTypesBean uses it as the element type for both its type list and its goods list.
 */
package com.quadevan.bean;

public class CommodityList {

    private String id;
    private String name;
    private String titleImg;
    /**
     * Price and payment count are kept as text, so sorting or arithmetic needs parsing by the
     * caller. The caller must also handle null or non-numeric values.
     */
    private String price;
    private String paymentNum;
    private String typeName;
    private String isHost;
    private String icon;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitleImg() {
        return titleImg;
    }

    public void setTitleImg(String titleImg) {
        this.titleImg = titleImg;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPaymentNum() {
        return paymentNum;
    }

    public void setPaymentNum(String paymentNum) {
        this.paymentNum = paymentNum;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getIsHost() {
        return isHost;
    }

    public void setIsHost(String isHost) {
        this.isHost = isHost;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
