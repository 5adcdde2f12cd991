/*
 * Response holder listing bank cards and giving wechat, alipay and an id as strings.
 */
package com.quadevan.common.bean;

import java.util.List;

public class CardBean {

    private String flag;
    private CardData data;

    public String getFlag() {
        return flag;
    }

    public CardData getData() {
        return data;
    }

    public static class CardData {

        /**
         * Each CardObj has id, cardType and cardNum as strings; the list is null if never set.
         */
        private List<CardObj> cardLi;
        /**
         * wechat and alipay are plain strings next to the card list; nothing here marks which one
         * is in use.
         */
        private String wechat;
        private String alipay;
        private String id;

        public List<CardObj> getCardLi() {
            return cardLi;
        }

        public String getWechat() {
            return wechat;
        }

        public String getAlipay() {
            return alipay;
        }

        public String getId() {
            return id;
        }

        /**
         * cardNum is kept as one String, so leading zeros and length stay as given.
         */
        public static class CardObj {

            private String id;
            private String cardType;
            private String cardNum;

            public String getId() {
                return id;
            }

            public String getCardType() {
                return cardType;
            }

            public String getCardNum() {
                return cardNum;
            }
        }
    }
}
