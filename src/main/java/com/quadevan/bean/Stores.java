/*
 * One store summary: id, head image, name, sales figures and images as strings.
 */
package com.quadevan.bean;

public class Stores {

    private String id;
    private String headImg;
    private String name;
    /**
     * salesVolume and salesStock are strings, so they need parsing before any comparison.
     */
    private String salesVolume;
    private String salesStock;
    private String imgList;

    public String getId() {
        return id;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getName() {
        return name;
    }

    public String getSalesVolume() {
        return salesVolume;
    }

    public String getSalesStock() {
        return salesStock;
    }

    public String getImgList() {
        return imgList;
    }
}
