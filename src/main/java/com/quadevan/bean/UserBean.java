/*
 * Response holder with a flag and message plus two separate objects: data with id and names, and
 * rows with clientDigest, userType and isOverData.
 */
package com.quadevan.bean;

public class UserBean {

    private String flag;
    private String msg;
    private UserEntity data;
    /**
     * Named rows but holds one LoginEntity, not a list.
     */
    private LoginEntity rows;

    public String getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public UserEntity getData() {
        return data;
    }

    public LoginEntity getRows() {
        return rows;
    }

    public static class UserEntity {

        private String id;
        private String nickName;
        private String loginName;

        public String getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public String getLoginName() {
            return loginName;
        }
    }

    public static class LoginEntity {

        private String clientDigest;
        private String userType;
        /**
         * A String, not a boolean, so callers must compare its text.
         */
        private String isOverData;

        public String getClientDigest() {
            return clientDigest;
        }

        public String getUserType() {
            return userType;
        }

        public String getIsOverData() {
            return isOverData;
        }
    }
}
