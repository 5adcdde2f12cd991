/*
 * One cart line, with strings for id, name, image, price and norms, plus an int number and a
 * boolean choose flag. It is Serializable and every field is a String or a primitive, so it
 * serializes as it is.
 */
package com.quadevan.bean;

import java.io.Serializable;

public class ShoppingCarEntity implements Serializable {

    private String id;
    private String name;
    private String img;
    private String price;
    private String norms;
    /**
     * An int, unlike the string counts in other holders, so it starts at 0 and can be changed
     * directly with setNumber.
     */
    private int number;
    /**
     * Defaults to false, so a new entry starts unchosen until setChoose(true).
     */
    private boolean choose;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getNorms() {
        return norms;
    }

    public void setNorms(String norms) {
        this.norms = norms;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
