/*
 * Response holder with a flag and a list of entries, each holding state, price, getWay, bank
 * details, a creation date and remarks as strings.
 */
package com.quadevan.bean;

import java.util.List;

public class TiXianRecordBean {

    private String flag;
    private List<TiXianRecordEntity> data;

    public String getFlag() {
        return flag;
    }

    public List<TiXianRecordEntity> getData() {
        return data;
    }

    /**
     * Every value is a String, so price needs parsing before arithmetic, and an unset field is
     * null.
     */
    public static class TiXianRecordEntity {

        private String state;
        private String price;
        private String getWay;
        private String bank;
        private String phone;
        /**
         * Kept as plain text exactly as given; nothing here masks or formats it.
         */
        private String bankCard;
        private String createDate;
        private String remarks;

        public String getState() {
            return state;
        }

        public String getPrice() {
            return price;
        }

        public String getGetWay() {
            return getWay;
        }

        public String getBank() {
            return bank;
        }

        public String getPhone() {
            return phone;
        }

        public String getBankCard() {
            return bankCard;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getRemarks() {
            return remarks;
        }
    }
}
