/*
 * Holds a waybill list response: msg and flag next to a list of Waybill records. Each Waybill is a
 * flat set of String fields with getters and setters and no logic. Prices, weights, volumes, dates
 * and flags therefore arrive and leave as text, and any parsing or checking is left to callers.
 * Waybill is Serializable, so a record can be put into an Intent or Bundle; WaybillBean itself is
 * not.
 */
package com.quadevan.bean;

import java.io.Serializable;
import java.util.List;

public class WaybillBean {

    /**
     * Status text returned alongside the data; this class does not interpret flag or msg.
     */
    private String msg;
    private String flag;
    /**
     * May be null when not set, and callers must treat an empty list and a null list as distinct
     * cases.
     */
    private List<Waybill> data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public List<Waybill> getData() {
        return data;
    }

    public void setData(List<Waybill> data) {
        this.data = data;
    }

    /**
     * Serialization covers every field below, and all of them are Strings, so nothing extra is
     * needed to pass a record between screens.
     */
    public static class Waybill implements Serializable {

        private String otherReq;
        /**
         * Kept as text like the other flags here, with no allowed values fixed in this class.
         */
        private String isReceipt;//是否回单
        private String receipt;//回单号
        private String label;//标签
        private String remarks;//包装或备注
        /**
         * Unload and pickup areas are separate from the provinces, cities and addresses below;
         * each is its own text field.
         */
        private String endArea;//卸货区
        private String startArea;//取货区
        private String id;
        private String phone;
        private String startProvinces;
        private String startCity;
        private String goodsName;
        /**
         * Separate from endCity; the two are set and read independently.
         */
        private String endotherReqCity;
        /**
         * Weight and volume are text, so their units and decimal format depend on whatever fills
         * them.
         */
        private String goodsWeight;
        private String goodsVolume;
        /**
         * Compare with "0" and "1" using String.equals; null or any other value matches neither
         * state.
         */
        private String payState;//"0" 未支付，"1"已支付
        private String endProvinces;
        private String endCity;
        /**
         * Another text status; its possible values are not listed in this class.
         */
        private String state;
        /**
         * Both dates here, addDate and outDate, are plain strings with no format enforced.
         */
        private String addDate;
        private String waybillNum;
        /**
         * Quote, waybillPrice and waitPay are three independent text amounts, and nothing here
         * keeps them consistent with each other.
         */
        private String offer;//报价
        private String driverName;
        private String waybillCar;
        private String waybillPrice;
        private String addAddress;//装货地址/收货地址/起始地址
        private String outAddress;//卸货地址/发货地址/目的地址

        /**
         * Start and end people each have a name and a phone number (the *Photo fields), set
         * independently, so either may be present without the other.
         */
        private String startPeopleName;
        private String startPeoplePhoto;
        private String endPeopleName;
        private String endPeoplePhoto;
        private String outDate;
        private String waitPay;
        /**
         * Kept apart from remarks, whose own comment also mentions packaging, so the two may hold
         * different text.
         */
        private String packaging;

        public String getPackaging() {
            return packaging;
        }

        public void setPackaging(String packaging) {
            this.packaging = packaging;
        }

        public String getWaitPay() {
            return waitPay;
        }

        public void setWaitPay(String waitPay) {
            this.waitPay = waitPay;
        }

        /**
         * Returns the raw text; see payState for how to read it.
         */
        public String getPayState() {
            return payState;
        }

        public void setPayState(String payState) {
            this.payState = payState;
        }


        public String getOutDate() {
            return outDate;
        }

        public void setOutDate(String outDate) {
            this.outDate = outDate;
        }

        public String getDriverName() {
            return driverName;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        /**
         * Returns the stored text without any formatting or conversion to a number.
         */
        public String getWaybillPrice() {
            return waybillPrice;
        }

        public void setWaybillPrice(String waybillPrice) {
            this.waybillPrice = waybillPrice;
        }


        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getOtherReq() {
            return otherReq;
        }

        public void setOtherReq(String otherReq) {
            this.otherReq = otherReq;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getEndProvinces() {
            return endProvinces;
        }

        public void setEndProvinces(String endProvinces) {
            this.endProvinces = endProvinces;
        }

        public String getStartProvinces() {
            return startProvinces;
        }

        public void setStartProvinces(String startProvinces) {
            this.startProvinces = startProvinces;
        }

        public String getEndArea() {
            return endArea;
        }

        public void setEndArea(String endArea) {
            this.endArea = endArea;
        }

        public String getStartArea() {
            return startArea;
        }

        public void setStartArea(String startArea) {
            this.startArea = startArea;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        /**
         * Returns the quote text as set, which may be null if it was never set.
         */
        public String getOffer() {
            return offer;
        }

        public void setOffer(String offer) {
            this.offer = offer;
        }

        public String getWaybillNum() {
            return waybillNum;
        }

        /**
         * Stores the number as text, so leading zeros or letters are kept exactly as given.
         */
        public void setWaybillNum(String waybillNum) {
            this.waybillNum = waybillNum;
        }

        public String getAddAddress() {
            return addAddress;
        }

        public void setAddAddress(String addAddress) {
            this.addAddress = addAddress;
        }

        public String getOutAddress() {
            return outAddress;
        }

        public void setOutAddress(String outAddress) {
            this.outAddress = outAddress;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getAddDate() {
            return addDate;
        }

        public void setAddDate(String addDate) {
            this.addDate = addDate;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsVolume() {
            return goodsVolume;
        }

        public void setGoodsVolume(String goodsVolume) {
            this.goodsVolume = goodsVolume;
        }

        public String getGoodsWeight() {
            return goodsWeight;
        }

        public void setGoodsWeight(String goodsWeight) {
            this.goodsWeight = goodsWeight;
        }

        public String getStartPeopleName() {
            return startPeopleName;
        }

        public void setStartPeopleName(String startPeopleName) {
            this.startPeopleName = startPeopleName;
        }

        public String getStartPeoplePhoto() {
            return startPeoplePhoto;
        }

        public void setStartPeoplePhoto(String startPeoplePhoto) {
            this.startPeoplePhoto = startPeoplePhoto;
        }

        public String getEndPeopleName() {
            return endPeopleName;
        }

        public void setEndPeopleName(String endPeopleName) {
            this.endPeopleName = endPeopleName;
        }

        public String getEndPeoplePhoto() {
            return endPeoplePhoto;
        }

        public void setEndPeoplePhoto(String endPeoplePhoto) {
            this.endPeoplePhoto = endPeoplePhoto;
        }

        public String getWaybillCar() {
            return waybillCar;
        }

        public void setWaybillCar(String waybillCar) {
            this.waybillCar = waybillCar;
        }

        public String getStartCity() {
            return startCity;
        }

        /**
         * City fields are independent of the province fields; nothing here checks that a city
         * belongs to its province.
         */
        public void setStartCity(String startCity) {
            this.startCity = startCity;
        }

        public String getEndCity() {
            return endCity;
        }

        public void setEndCity(String endCity) {
            this.endCity = endCity;
        }

        /**
         * Returns endotherReqCity, not endCity.
         */
        public String getEndotherReqCity() {
            return endotherReqCity;
        }

        public void setEndotherReqCity(String endotherReqCity) {
            this.endotherReqCity = endotherReqCity;
        }

        /**
         * Returns the receipt flag text. Pair it with getReceipt, which holds the number and may
         * be set whatever the flag says.
         */
        public String getIsReceipt() {
            return isReceipt;
        }

        public void setIsReceipt(String isReceipt) {
            this.isReceipt = isReceipt;
        }

        public String getReceipt() {
            return receipt;
        }

        /**
         * No check ties the receipt number to isReceipt; the two are set independently.
         */
        public void setReceipt(String receipt) {
            this.receipt = receipt;
        }
        
    }
}
