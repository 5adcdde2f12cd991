/*
 * Holds a list of entries, each pairing a lenght name and id with a type name and id, all kept as
 * strings.
 */
package com.quadevan.bean;

import java.util.List;

public class CarBean {

    private List<CarObj> data;

    public List<CarObj> getData() {
        return data;
    }

    /**
     * Names and ids come as separate strings, so callers show one and send the other.
     */
    public static class CarObj {

        private String lenghtName;
        private String lenghtId;
        private String typeName;
        private String typeId;

        public String getLenghtName() {
            return lenghtName;
        }

        public String getLenghtId() {
            return lenghtId;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getTypeId() {
            return typeId;
        }
    }
}
