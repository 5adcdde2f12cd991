/*
 * Response holder with a flag, a message and a data object holding two strings named x and y.
 */
package com.quadevan.bean;

public class DriverNowPositionBean {

    private String flag;
    private String msg;
    private DriverNowPositionEntity data;

    public String getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public DriverNowPositionEntity getData() {
        return data;
    }

    public static class DriverNowPositionEntity {

        /**
         * Held as strings, so any arithmetic needs parsing first, and a value that was never set
         * is null.
         */
        private String x;
        private String y;

        public String getX() {
            return x;
        }

        public String getY() {
            return y;
        }
    }
}
