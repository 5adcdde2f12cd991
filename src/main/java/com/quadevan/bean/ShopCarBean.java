/*
 * Response holder whose data wraps the list of cart entries.
 */
package com.quadevan.bean;

import java.util.List;

public class ShopCarBean {

    private String flag;
    private ShopCarData data;

    public String getFlag() {
        return flag;
    }

    public ShopCarData getData() {
        return data;
    }

    public static class ShopCarData {

        /**
         * Entries are ShoppingCarEntity objects, whose choose and number fields can be changed in
         * place.
         */
        private List<ShoppingCarEntity> cars;

        public List<ShoppingCarEntity> getCars() {
            return cars;
        }
    }
}
