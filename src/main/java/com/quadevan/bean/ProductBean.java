/*
 * Response holder with a flag, a message and data that pairs a state string with one product. The
 * product keeps id, image, price, repertory and norms, all as strings.
 */
package com.quadevan.bean;

public class ProductBean {

    private String flag;
    private String msg;
    private ProductData data;

    public String getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public ProductData getData() {
        return data;
    }

    public static class ProductData {

        /**
         * A plain String next to the product; nothing here ties its value to whether product is
         * set.
         */
        private String state;
        private ProductObj product;

        public String getState() {
            return state;
        }

        public ProductObj getProduct() {
            return product;
        }

        /**
         * price and repertory are strings, so checking stock or cost means parsing them, and an
         * unset one is null.
         */
        public static class ProductObj {

            private String id;
            private String img;
            private String price;
            private String repertory;
            /**
             * Held as one String; any structure inside it must be parsed by the caller.
             */
            private String norms;

            public String getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public String getPrice() {
                return price;
            }

            public String getRepertory() {
                return repertory;
            }

            public String getNorms() {
                return norms;
            }
        }
    }
}
