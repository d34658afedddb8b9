/*
 * Wraps a single UserBean holding user id, display name, head image and account as Strings.
 */
package com.example.dc.zupubao.model.entity;

/**
 * 用户信息（getuserInfo）
 */
public class UserInfoEntity {
    /**
     * Null until setUser is called; check getUser() before touching its fields.
     */
    private UserBean user;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Static nested, so it can be created on its own; every field is a String with plain accessors
     * and no validation.
     */
    public static class UserBean {
        private String id;
        private String userName;
        private String headImg;
        private String account;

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

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }
    }
}
