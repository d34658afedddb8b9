/*
 * Wraps a list of entries, each with id, userName, phone and headImg strings. The list is null
 * until set and is returned as the same reference.
 */
package com.example.dc.zupubao.model.entity;

import java.util.List;

/**
 * 顾问列表（guWenInfofindWorkerPage）
 */
public class CustListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String id;
        /**
         * userName is camel-cased, unlike ChatContact.username, so the two types do not share
         * accessor names.
         */
        private String userName;
        private String phone;
        /**
         * headImg is the image reference as received, with no checks here.
         */
        private String headImg;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }
    }
}
