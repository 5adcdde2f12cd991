/*
 * Response holder for one commodity: data bundles the commodity itself, a product id, a cart count
 * and a list of evaluations. GoodsObj keeps name, price, images and norms as plain strings, and
 * Evaluation is also used by EvaluationBean. Only getters exist, so nothing here assigns any field
 * and each is null unless set from outside.
 */
package com.quadevan.bean;

import java.util.List;

public class GoodsBean {

    private String flag;
    private GoodsData data;

    public String getFlag() {
        return flag;
    }

    public GoodsData getData() {
        return data;
    }

    public static class GoodsData {

        private GoodsObj commodity;
        private String productId;
        /**
         * A String, not a number, so showing or comparing it needs parsing and a null check.
         */
        private String countCar;
        /**
         * Each Evaluation carries a photo, nickname, date, content and speName, all as strings.
         */
        private List<Evaluation> evaluationList;

        public GoodsObj getCommodity() {
            return commodity;
        }

        public String getProductId() {
            return productId;
        }

        public String getCountCar() {
            return countCar;
        }

        public List<Evaluation> getEvaluationList() {
            return evaluationList;
        }

        /**
         * All fields are strings, price and paymentNum included, so any arithmetic must parse them
         * first.
         */
        public static class GoodsObj {

            private String name;
            private String price;
            private String paymentNum;
            private String titleImg;
            /**
             * One String, not a List, so if it holds several images the caller must split it.
             */
            private String imgList;
            /**
             * Kept apart from norms; whether norms is read may depend on this text, as both are
             * plain strings with no link here.
             */
            private String isNorms;
            private String shopId;
            private String norms;
            private String info;

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public String getPaymentNum() {
                return paymentNum;
            }

            public String getTitleImg() {
                return titleImg;
            }

            public String getImgList() {
                return imgList;
            }

            public String getIsNorms() {
                return isNorms;
            }

            public String getShopId() {
                return shopId;
            }

            public String getNorms() {
                return norms;
            }

            public String getInfo() {
                return info;
            }
        }

        /**
         * Shared with EvaluationBean, so changing its fields changes both responses.
         */
        public static class Evaluation {

            private String photo;
            private String nickName;
            private String create_date;
            private String content;
            private String speName;

            public String getPhoto() {
                return photo;
            }

            public String getNickName() {
                return nickName;
            }

            public String getCreate_date() {
                return create_date;
            }

            public String getContent() {
                return content;
            }

            public String getSpeName() {
                return speName;
            }
        }
    }
}
