/*
 * Response holder for a single store page: data gives the store and its list of commodities.
 */
package com.quadevan.bean;

import java.util.List;

public class StoresDetailsBean {

    private String flag;
    private StoreData data;

    public String getFlag() {
        return flag;
    }

    public StoreData getData() {
        return data;
    }

    public static class StoreData {

        private Store store;
        private List<CommodityList> commoditys;

        public Store getStore() {
            return store;
        }

        public List<CommodityList> getCommoditys() {
            return commoditys;
        }

        /**
         * Not the same as Stores: it has phone but no id or imgList, so the two cannot be swapped
         * for each other.
         */
        public static class Store {

            private String headImg;
            private String name;
            private String salesVolume;
            private String salesStock;
            private String phone;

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

            public String getPhone() {
                return phone;
            }
        }
    }
}
