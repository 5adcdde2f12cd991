/*
 * Response holder for a shop home page: data groups top ads, commodity types, commodities, stores
 * and a cart count.
 */
package com.quadevan.bean;

import java.util.List;

public class ShopBean {

    private String flag;
    private ShopData data;

    public String getFlag() {
        return flag;
    }

    public ShopData getData() {
        return data;
    }

    public static class ShopData {

        /**
         * Each list may be null if it was never set, so callers must check before iterating.
         */
        private List<Advertis> advertisHomeTop;
        private List<CommodityTypes> commodityTypes;
        private List<CommodityList> commodityList;
        private List<Stores> stores;
        /**
         * A String, not a number, as in GoodsData.
         */
        private String countCar;

        public List<Advertis> getAdvertisHomeTop() {
            return advertisHomeTop;
        }

        public List<CommodityTypes> getCommodityTypes() {
            return commodityTypes;
        }

        public List<CommodityList> getCommodityList() {
            return commodityList;
        }

        public List<Stores> getStores() {
            return stores;
        }

        public String getCountCar() {
            return countCar;
        }
    }
}
