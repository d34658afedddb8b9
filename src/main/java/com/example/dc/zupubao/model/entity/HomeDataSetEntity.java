/*
 * Holds home-screen data under a single data object: a service phone string plus five lists. The
 * lists hold image links, brand logos, name and position entries, shop cards and titles. Every
 * field is a plain mutable value with a getter and setter. Nothing is validated, and any list
 * stays null until set, so callers must check before iterating.
 */
package com.example.dc.zupubao.model.entity;

import java.util.List;

/**
 * 首页数据（showInfo）
 */
public class HomeDataSetEntity {
    /**
     * Null until set, so reaching any list goes through a null check on data first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Kept as plain text; any formatting or dialing is left to the caller.
         */
        private String serviceTel;
        private List<ImgUrlBean> imgUrl;
        /**
         * The field itself is named getBrandLogoList, so bean naming yields the doubled getter
         * getGetBrandLogoList, and renaming the field changes both accessors.
         */
        private List<GetBrandLogoListBean> getBrandLogoList;
        /**
         * Lower-case l in the field name gives getHigherlist rather than getHigherList.
         */
        private List<HigherlistBean> higherlist;
        private List<DjskListBean> djskList;
        private List<TitleBean> title;

        public String getServiceTel() {
            return serviceTel;
        }

        public void setServiceTel(String serviceTel) {
            this.serviceTel = serviceTel;
        }

        public List<ImgUrlBean> getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(List<ImgUrlBean> imgUrl) {
            this.imgUrl = imgUrl;
        }

        public List<GetBrandLogoListBean> getGetBrandLogoList() {
            return getBrandLogoList;
        }

        public void setGetBrandLogoList(List<GetBrandLogoListBean> getBrandLogoList) {
            this.getBrandLogoList = getBrandLogoList;
        }

        public List<HigherlistBean> getHigherlist() {
            return higherlist;
        }

        public void setHigherlist(List<HigherlistBean> higherlist) {
            this.higherlist = higherlist;
        }

        public List<DjskListBean> getDjskList() {
            return djskList;
        }

        public void setDjskList(List<DjskListBean> djskList) {
            this.djskList = djskList;
        }

        public List<TitleBean> getTitle() {
            return title;
        }

        public void setTitle(List<TitleBean> title) {
            this.title = title;
        }

        public static class ImgUrlBean {
            private String url;
            /**
             * jumpType, flag, urlApp and artitleId are all Strings. No code here chooses between
             * url, urlApp and artitleId, so that choice sits with the caller.
             */
            private String jumpType;
            private String title;
            private String flag;
            private String urlApp;
            /**
             * The field spelling sets both accessor names, getArtitleId and setArtitleId.
             */
            private String artitleId;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getJumpType() {
                return jumpType;
            }

            public void setJumpType(String jumpType) {
                this.jumpType = jumpType;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getFlag() {
                return flag;
            }

            public void setFlag(String flag) {
                this.flag = flag;
            }

            public String getUrlApp() {
                return urlApp;
            }

            public void setUrlApp(String urlApp) {
                this.urlApp = urlApp;
            }

            public String getArtitleId() {
                return artitleId;
            }

            public void setArtitleId(String artitleId) {
                this.artitleId = artitleId;
            }
        }

        public static class GetBrandLogoListBean {
            /**
             * Holds only an image reference for each logo.
             */
            private String img;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }

        public static class HigherlistBean {
            /**
             * The image field here is imgaddress, whereas the other nested types call it img or
             * url.
             */
            private String imgaddress;
            private String name;
            private String position;

            public String getImgaddress() {
                return imgaddress;
            }

            public void setImgaddress(String imgaddress) {
                this.imgaddress = imgaddress;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }
        }

        public static class DjskListBean {
            /**
             * A boxed Integer, unlike the String ids elsewhere in this class, so it can be null,
             * and unboxing a null to int throws NullPointerException.
             */
            private Integer id;
            private String img;
            /**
             * img and video are independent strings; which one to show is not decided here.
             */
            private String video;
            private String shopName;
            /**
             * monthlyRent and unit are separate strings, so a displayed price is built by
             * combining them at the caller.
             */
            private String monthlyRent;
            private String unit;
            /**
             * A list of plain strings that stays null until set.
             */
            private List<String> shopTags;

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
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

        public static class TitleBean {
            /**
             * Pairs an id with its title; both are Strings.
             */
            private String id;
            private String title;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
