/*
 * Wraps a list of chat contacts. Each contact's username, image and id are set through its only
 * constructor and can be changed later through setters.
 */
package com.example.dc.zupubao.model.entity;

import java.util.List;

/**
 * 聊天联系人缓存（SharedPreferences "ltbean"）
 */
public class ChatContactList {
    /**
     * Null until setList is called; getList returns that same list, so callers' changes go into
     * it.
     */
    private List<ChatContact> list;

    public List<ChatContact> getList() {
        return list;
    }

    public void setList(List<ChatContact> list) {
        this.list = list;
    }

    public static class ChatContact {
        private String username;
        private String img;
        private String id;

        /**
         * With no no-argument constructor, every ChatContact must be built with all three values.
         */
        public ChatContact(String username, String img, String id) {
            this.username = username;
            this.img = img;
            this.id = id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
