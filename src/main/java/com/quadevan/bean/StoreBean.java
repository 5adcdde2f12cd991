/*
 * Response holder whose data wraps a list of Stores entries.
 */
package com.quadevan.bean;

import java.util.List;

public class StoreBean {

    private String flag;
    private StoreListData data;

    public String getFlag() {
        return flag;
    }

    public StoreListData getData() {
        return data;
    }

    public static class StoreListData {

        /**
         * Uses the same Stores type as ShopData's store list.
         */
        private List<Stores> storeList;

        public List<Stores> getStoreList() {
            return storeList;
        }
    }
}
