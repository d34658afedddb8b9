/*
 * The outer class has no members and only scopes ArticleListBean, whose id, url, title, content
 * and date are plain Strings with getters and setters.
 */
package com.example.dc.zupubao.model.entity;

/**
 * 资讯列表（getAticleList 的 articleList）
 */
public class ActicleListBean {
    public static class ArticleListBean {
        private String id;
        private String url;
        private String title;
        private String content;
        /**
         * date keeps the raw string as received; no parsing or formatting happens here.
         */
        private String date;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }
}
