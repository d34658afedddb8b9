/*
 * Holds the reply of the shop detail request as plain data: the outer object wraps one
 * ShopDetailBean, which carries the shop's location, media, rents, fees, lease terms, tags and a
 * list of recommended shops as nested ShopListBean items. Nothing here computes or checks a value;
 * each property is a private field with a getter that returns the stored reference and a setter
 * that overwrites it. Access goes only through JavaBean getters and setters, so a property-based
 * JSON mapper such as fastjson can fill it, and renaming a getter or setter changes the key it
 * binds to.
 */
package com.example.dc.zupubao.model.entity;

import java.util.List;

/**
 * 商铺详情（getShopDetails）
 */
public class ShopDetailsEntity {
    /**
     * Null until set; getShopDetail() returns whatever was stored, including null, so callers must
     * check it before reading nested fields.
     */
    private ShopDetailBean shopDetail;

    public ShopDetailBean getShopDetail() {
        return shopDetail;
    }

    public void setShopDetail(ShopDetailBean shopDetail) {
        this.shopDetail = shopDetail;
    }

    /**
     * Declared static so it can be created without an outer ShopDetailsEntity instance, which a
     * mapper needs in order to instantiate it on its own.
     */
    public static class ShopDetailBean {
        /**
         * Every scalar property is kept as a String, even numeric-looking ones such as
         * coordinates, rents, fees and area, so any arithmetic or map placement needs the caller
         * to parse them and to handle null or non-numeric text.
         */
        private String shopType;
        /**
         * lat and lng are separate strings; a caller building a coordinate must parse both, and
         * either can be null if it was never set.
         */
        private String lat;
        private String lng;
        private String shareUrl;
        /**
         * List properties are stored and returned as the same reference with no copy, so changing
         * a list obtained from a getter changes this bean's state, and a list that was never set
         * stays null rather than empty.
         */
        private List<String> imgs;
        private String video;
        private String shopNumber;
        private String shopName;
        /**
         * Each amount has a separate unit field (monthlyRent with unitMonthRent, dailyRent with
         * unitDailyRent, transferFee with unitTransFerfee); they are set independently, so nothing
         * here keeps a pair consistent.
         */
        private String monthlyRent;
        private String unitMonthRent;
        private String dailyRent;
        private String unitDailyRent;
        private String transferFee;
        /**
         * The casing of unitTransFerfee carries into getUnitTransFerfee and setUnitTransFerfee;
         * keep all three spelled alike when editing, or bean mapping no longer pairs them.
         */
        private String unitTransFerfee;
        private String buildArea;
        private String road;
        private String realAddress;
        private List<String> shopSupportings;
        private List<String> shopTags;
        private String manageType;
        private String license;
        private String manageStatus;
        private List<String> shopPapers;
        private String typeName;
        private String floor;
        /**
         * spearate and froutage are used as spelled, and their accessors match them; changing the
         * spelling renames the mapped property.
         */
        private String spearate;
        private String froutage;
        private String pledgeCash;
        private String payType;
        private String timeRent;
        private String maxLease;
        private String currLease;
        private String areaName;
        private String loopLine;
        private String linkman;
        /**
         * Within this file ShopListBean resolves to the nested ShopDetailsEntity.ShopListBean, not
         * the top-level ShopListBean class in the same package, which has different fields; code
         * elsewhere must name the one it means.
         */
        private List<ShopListBean> recommendList;

        public String getShopType() {
            return shopType;
        }

        public void setShopType(String shopType) {
            this.shopType = shopType;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public List<String> getImgs() {
            return imgs;
        }

        public void setImgs(List<String> imgs) {
            this.imgs = imgs;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getShopNumber() {
            return shopNumber;
        }

        public void setShopNumber(String shopNumber) {
            this.shopNumber = shopNumber;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getMonthlyRent() {
            return monthlyRent;
        }

        public void setMonthlyRent(String monthlyRent) {
            this.monthlyRent = monthlyRent;
        }

        public String getUnitMonthRent() {
            return unitMonthRent;
        }

        public void setUnitMonthRent(String unitMonthRent) {
            this.unitMonthRent = unitMonthRent;
        }

        public String getDailyRent() {
            return dailyRent;
        }

        public void setDailyRent(String dailyRent) {
            this.dailyRent = dailyRent;
        }

        public String getUnitDailyRent() {
            return unitDailyRent;
        }

        public void setUnitDailyRent(String unitDailyRent) {
            this.unitDailyRent = unitDailyRent;
        }

        public String getTransferFee() {
            return transferFee;
        }

        public void setTransferFee(String transferFee) {
            this.transferFee = transferFee;
        }

        public String getUnitTransFerfee() {
            return unitTransFerfee;
        }

        public void setUnitTransFerfee(String unitTransFerfee) {
            this.unitTransFerfee = unitTransFerfee;
        }

        public String getBuildArea() {
            return buildArea;
        }

        public void setBuildArea(String buildArea) {
            this.buildArea = buildArea;
        }

        public String getRoad() {
            return road;
        }

        public void setRoad(String road) {
            this.road = road;
        }

        public String getRealAddress() {
            return realAddress;
        }

        public void setRealAddress(String realAddress) {
            this.realAddress = realAddress;
        }

        public List<String> getShopSupportings() {
            return shopSupportings;
        }

        public void setShopSupportings(List<String> shopSupportings) {
            this.shopSupportings = shopSupportings;
        }

        public List<String> getShopTags() {
            return shopTags;
        }

        public void setShopTags(List<String> shopTags) {
            this.shopTags = shopTags;
        }

        public String getManageType() {
            return manageType;
        }

        public void setManageType(String manageType) {
            this.manageType = manageType;
        }

        public String getLicense() {
            return license;
        }

        public void setLicense(String license) {
            this.license = license;
        }

        public String getManageStatus() {
            return manageStatus;
        }

        public void setManageStatus(String manageStatus) {
            this.manageStatus = manageStatus;
        }

        public List<String> getShopPapers() {
            return shopPapers;
        }

        public void setShopPapers(List<String> shopPapers) {
            this.shopPapers = shopPapers;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getFloor() {
            return floor;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        public String getSpearate() {
            return spearate;
        }

        public void setSpearate(String spearate) {
            this.spearate = spearate;
        }

        public String getFroutage() {
            return froutage;
        }

        public void setFroutage(String froutage) {
            this.froutage = froutage;
        }

        public String getPledgeCash() {
            return pledgeCash;
        }

        public void setPledgeCash(String pledgeCash) {
            this.pledgeCash = pledgeCash;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getTimeRent() {
            return timeRent;
        }

        public void setTimeRent(String timeRent) {
            this.timeRent = timeRent;
        }

        public String getMaxLease() {
            return maxLease;
        }

        public void setMaxLease(String maxLease) {
            this.maxLease = maxLease;
        }

        public String getCurrLease() {
            return currLease;
        }

        public void setCurrLease(String currLease) {
            this.currLease = currLease;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getLoopLine() {
            return loopLine;
        }

        public void setLoopLine(String loopLine) {
            this.loopLine = loopLine;
        }

        public String getLinkman() {
            return linkman;
        }

        public void setLinkman(String linkman) {
            this.linkman = linkman;
        }

        public List<ShopListBean> getRecommendList() {
            return recommendList;
        }

        public void setRecommendList(List<ShopListBean> recommendList) {
            this.recommendList = recommendList;
        }
    }

    /**
     * One recommended shop for recommendList: id, cover image, video, title, name, monthly rent
     * with its unit, and tags, all Strings except the tag list. It shares most fields with
     * ShopListEntity.ListBean but is a separate type, so a change to one is not reflected in the
     * other.
     */
    public static class ShopListBean {
        private String id;
        private String img;
        private String video;
        private String title;
        private String shopName;
        private String monthlyRent;
        private String unit;
        /**
         * Null when never set; the getter hands back the stored list itself.
         */
        private List<String> shopTags;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getMonthlyRent() {
            return monthlyRent;
        }

        public void setMonthlyRent(String monthlyRent) {
            this.monthlyRent = monthlyRent;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public List<String> getShopTags() {
            return shopTags;
        }

        public void setShopTags(List<String> shopTags) {
            this.shopTags = shopTags;
        }
    }
}
