/*
 * Response holder whose data wraps a single list of CommodityList entries.
 */
package com.quadevan.bean;

import java.util.List;

public class GoodsListBean {

    private String flag;
    private GoodsListData data;

    public String getFlag() {
        return flag;
    }

    public GoodsListData getData() {
        return data;
    }

    public static class GoodsListData {

        /**
         * Same element type as the commodity lists in ShopBean and StoresDetailsBean.
         */
        private List<CommodityList> commodityList;

        public List<CommodityList> getCommodityList() {
            return commodityList;
        }
    }
}
