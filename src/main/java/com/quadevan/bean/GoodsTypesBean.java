/*
 * Response wrapper for shop and goods categories: msg and flag sit beside a data object holding
 * two lists of CommodityList, one for types and one for goods. Any of these may be null if never
 * set, so readers should check data and each list.
 */
package com.quadevan.bean;

import java.util.List;

/**
 * 店铺分类，商品分类
 */

public class GoodsTypesBean {

    private String msg;
    private String flag;
    private TypeData data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public TypeData getData() {
        return data;
    }

    public void setData(TypeData data) {
        this.data = data;
    }

    /**
     * Both lists use the same CommodityList element type, so one item class serves both categories
     * and goods.
     */
    public static class TypeData {
        private List<CommodityList> commodityTypes;
        private List<CommodityList> commoditys;

        public List<CommodityList> getCommodityTypes() {
            return commodityTypes;
        }

        public void setCommodityTypes(List<CommodityList> commodityTypes) {
            this.commodityTypes = commodityTypes;
        }

        public List<CommodityList> getCommoditys() {
            return commoditys;
        }

        public void setCommoditys(List<CommodityList> commoditys) {
            this.commoditys = commoditys;
        }


    }
}
