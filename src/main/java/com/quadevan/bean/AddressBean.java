/*
 * Response holder with a flag, a message and a list of shipping addresses under data; it only
 * exposes getters, so no code here assigns the fields.
 */
package com.quadevan.bean;

import java.io.Serializable;
import java.util.List;

public class AddressBean {

    private String flag;
    private String msg;
    private AddressData data;

    public String getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public AddressData getData() {
        return data;
    }

    /**
     * Wraps the address list one level below the response; getShipAddressList returns null when
     * nothing was set.
     */
    public static class AddressData {

        private List<AddreList> shipAddressList;

        public List<AddreList> getShipAddressList() {
            return shipAddressList;
        }
    }

    /**
     * Only this nested type is Serializable, so one address entry can be written out on its own,
     * e.g. as an Intent extra, without its enclosing response.
     */
    public static class AddreList implements Serializable {

        private String id;
        private String shipName;
        private String phone;
        private String area;
        private String address;
        /**
         * A String, not a boolean, so callers compare its text rather than test it directly.
         */
        private String isDefault;

        public String getId() {
            return id;
        }

        public String getShipName() {
            return shipName;
        }

        public String getPhone() {
            return phone;
        }

        public String getArea() {
            return area;
        }

        public String getAddress() {
            return address;
        }

        public String getIsDefault() {
            return isDefault;
        }
    }
}
