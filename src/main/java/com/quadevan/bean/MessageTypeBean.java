/*
 * Response holder whose data has two entries, waybill and sys, both of the same small
 * count-and-value type.
 */
package com.quadevan.bean;

public class MessageTypeBean {

    private String flag;
    private String msg;
    private MessageTypeEntity data;

    public String getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public MessageTypeEntity getData() {
        return data;
    }

    public static class MessageTypeEntity {

        /**
         * Both fields use waybillEntity, so one piece of display code can handle either kind.
         */
        private waybillEntity waybill;
        private waybillEntity sys;

        public waybillEntity getWaybill() {
            return waybill;
        }

        public waybillEntity getSys() {
            return sys;
        }

        /**
         * Holds count and value as strings; count must be parsed before it can be compared or
         * added.
         */
        public static class waybillEntity {

            private String count;
            private String value;

            public String getCount() {
                return count;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
