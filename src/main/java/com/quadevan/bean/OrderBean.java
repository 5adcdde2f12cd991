/*
 * Response holder with a list of orders, each with goods, totals, contact, address and a list of
 * key and value norms. OrderData is also the data type of OrderDetailsBean, so a single order and
 * a list of orders share one shape.
 */
package com.quadevan.bean;

import java.io.Serializable;
import java.util.List;

public class OrderBean {

    private String flag;
    private List<OrderData> data;

    public String getFlag() {
        return flag;
    }

    public List<OrderData> getData() {
        return data;
    }

    /**
     * Serializable so an order can be passed on its own; every field is a String or a list of
     * NormsEntity, which also implements Serializable.
     */
    public static class OrderData implements Serializable {

        private String id;
        private String goodsId;
        private String flowState;
        private String goodsImg;
        private String goodsName;
        /**
         * subtotal and number are strings, so totals or counts must be parsed before arithmetic.
         */
        private String subtotal;
        private String number;
        /**
         * Java serialization walks into this list, so its elements must be serializable; a
         * non-serializable element would throw NotSerializableException.
         */
        private List<NormsEntity> norms;
        private String linkman;
        private String linkphone;
        private String shipAddress;
        private String leaveMsg;

        public String getId() {
            return id;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getFlowState() {
            return flowState;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getSubtotal() {
            return subtotal;
        }

        public String getNumber() {
            return number;
        }

        public List<NormsEntity> getNorms() {
            return norms;
        }

        public String getLinkman() {
            return linkman;
        }

        public String getLinkphone() {
            return linkphone;
        }

        public String getShipAddress() {
            return shipAddress;
        }

        public String getLeaveMsg() {
            return leaveMsg;
        }

        /**
         * Same key and val shape as NormsBean but a separate type, with getters only and no
         * constructor.
         */
        public static class NormsEntity implements Serializable {

            private String key;
            private String val;

            public String getKey() {
                return key;
            }

            public String getVal() {
                return val;
            }
        }
    }
}
