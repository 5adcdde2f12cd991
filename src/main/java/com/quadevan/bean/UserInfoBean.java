/*
 * User profile response: data holds personal, company, document and car fields, and rows holds one
 * photo. The outer class and both nested types implement Serializable and hold only Strings or
 * each other, so the whole object can be serialized, e.g. passed between screens. Only getters
 * exist, so every field is null unless set from outside.
 */
package com.quadevan.bean;

import java.io.Serializable;

public class UserInfoBean implements Serializable {

    private String flag;
    private String msg;
    private UserInfoEntity data;
    /**
     * Named rows but holds one headImgEntity with a single photo string, not a list.
     */
    private headImgEntity rows;

    public String getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public UserInfoEntity getData() {
        return data;
    }

    public headImgEntity getRows() {
        return rows;
    }

    /**
     * Combines personal, company and driver fields in one type; which ones are filled may vary
     * with userType, since nothing here requires any field.
     */
    public static class UserInfoEntity implements Serializable {

        private String id;
        private String name;
        private String phone;
        private String state;
        private String userType;
        private String sex;
        private String idCard;
        private String standyPhone;
        /**
         * The company fields sit beside the personal ones and nothing here links them to userType.
         */
        private String companyName;
        private String companyAddress;
        private String companyPhoto;
        private String companyLicense;
        /**
         * On and Up pairs match the same fields in DriverListBean's ListData, each a separate
         * string.
         */
        private String idCardPhotoOn;
        private String idCardPhotoUp;
        private String drivingLicenceOn;
        private String drivingLicenceUp;
        private String carVin;
        private String carLicence;
        private String carType;
        private String carNum;
        /**
         * Name strings for carType and carNum, kept beside those fields.
         */
        private String carTypeName;
        private String carNumName;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getState() {
            return state;
        }

        public String getUserType() {
            return userType;
        }

        public String getSex() {
            return sex;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getStandyPhone() {
            return standyPhone;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCompanyAddress() {
            return companyAddress;
        }

        public String getCompanyPhoto() {
            return companyPhoto;
        }

        public String getCompanyLicense() {
            return companyLicense;
        }

        public String getIdCardPhotoOn() {
            return idCardPhotoOn;
        }

        public String getIdCardPhotoUp() {
            return idCardPhotoUp;
        }

        public String getDrivingLicenceOn() {
            return drivingLicenceOn;
        }

        public String getDrivingLicenceUp() {
            return drivingLicenceUp;
        }

        public String getCarVin() {
            return carVin;
        }

        public String getCarLicence() {
            return carLicence;
        }

        public String getCarType() {
            return carType;
        }

        public String getCarNum() {
            return carNum;
        }

        public String getCarTypeName() {
            return carTypeName;
        }

        public String getCarNumName() {
            return carNumName;
        }
    }

    /**
     * Lower-case class name; it must still implement Serializable for the outer object to
     * serialize, since rows is a field of it.
     */
    public static class headImgEntity implements Serializable {

        private String photo;

        public String getPhoto() {
            return photo;
        }
    }
}
