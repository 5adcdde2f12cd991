/*
 * Response holder that splits drivers into two lists, audit and auditDone, each made of the same
 * ListData entries. ListData carries identity, phone, document photo and car fields as strings,
 * plus sortLetters, the only field here with a setter. Nothing in these classes assigns the other
 * fields, so any of them is null unless set from outside.
 */
package com.quadevan.bean;

import java.io.Serializable;
import java.util.List;

public class DriverListBean {

    private DriverList data;

    public DriverList getData() {
        return data;
    }

    public static class DriverList {

        /**
         * Both lists share the ListData type, so one adapter or screen can show either list;
         * either getter can return null.
         */
        private List<ListData> audit;
        private List<ListData> auditDone;

        public List<ListData> getAudit() {
            return audit;
        }

        public List<ListData> getAuditDone() {
            return auditDone;
        }

        /**
         * Serializable so a single entry can be written on its own, e.g. handed to another screen
         * as an extra; its fields are all Strings, which serialize as well.
         */
        public static class ListData implements Serializable {

            private String id;
            private String userId;
            private String name;
            private String photo;
            private String state;
            private String sex;
            private String phone;
            /**
             * Kept apart from phone; the two are separate strings and neither is checked against
             * the other.
             */
            private String standyPhone;
            private String idCard;
            /**
             * The On and Up fields come in pairs for the ID card and the driving licence, each as
             * its own string.
             */
            private String idCardPhotoOn;
            private String idCardPhotoUp;
            private String drivingLicenceOn;
            private String drivingLicenceUp;
            private String carVin;
            private String carLicence;
            /**
             * Each car value has a name string beside it, as with carTypeName and carType, so a
             * caller can show the name and keep the other value.
             */
            private String carTypeName;
            private String carNumName;
            private String carType;
            private String carNum;
            /**
             * Has a setter, unlike every other field here, so a caller can fill it in after the
             * entry is built, for example to group or sort a list by it.
             */
            private String sortLetters;

            public String getId() {
                return id;
            }

            public String getUserId() {
                return userId;
            }

            public String getName() {
                return name;
            }

            public String getPhoto() {
                return photo;
            }

            public String getState() {
                return state;
            }

            public String getSex() {
                return sex;
            }

            public String getPhone() {
                return phone;
            }

            public String getStandyPhone() {
                return standyPhone;
            }

            public String getIdCard() {
                return idCard;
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

            public String getCarTypeName() {
                return carTypeName;
            }

            public String getCarNumName() {
                return carNumName;
            }

            public String getCarType() {
                return carType;
            }

            public String getCarNum() {
                return carNum;
            }

            public String getSortLetters() {
                return sortLetters;
            }

            public void setSortLetters(String sortLetters) {
                this.sortLetters = sortLetters;
            }
        }
    }
}
