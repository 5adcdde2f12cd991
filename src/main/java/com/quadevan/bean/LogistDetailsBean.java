/*
 * Response holder for tracking one shipment: data gives state, goods image, the expFrim name and
 * phone, a logistic code, and a list of station entries. Every value is a string, and each is null
 * unless set from outside.
 */
package com.quadevan.bean;

import java.util.List;

public class LogistDetailsBean {

    private String flag;
    private LogistDetailsEntity data;

    public String getFlag() {
        return flag;
    }

    public LogistDetailsEntity getData() {
        return data;
    }

    public static class LogistDetailsEntity {

        private String state;
        private String goodsImg;
        private String expFrim;
        private String expPhone;
        private String logisticCode;
        /**
         * Entries stay in the order they were added; nothing here sorts them by acceptTime.
         */
        private List<ListInfoEntity> list;

        public String getState() {
            return state;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public String getExpFrim() {
            return expFrim;
        }

        public String getExpPhone() {
            return expPhone;
        }

        public String getLogisticCode() {
            return logisticCode;
        }

        public List<ListInfoEntity> getList() {
            return list;
        }

        /**
         * Each entry pairs an acceptStation text with an acceptTime, both kept as raw strings, so
         * comparing times means parsing them first.
         */
        public static class ListInfoEntity {

            private String acceptStation;
            private String acceptTime;

            public String getAcceptStation() {
                return acceptStation;
            }

            public String getAcceptTime() {
                return acceptTime;
            }
        }
    }
}
