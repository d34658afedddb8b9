/*
 * Stand-in for ShareSDK's Platform: a named share target and the share parameters the app fills in
 * (OnekeyShare hands on the title, text, image URL and URL; the title URL and share type change nothing).
 */
package cn.sharesdk.framework;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static class ShareParams {
        private String title;
        private String text;
        private String imageUrl;
        private String url;

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public void setTitleUrl(String titleUrl) {
        }

        public void setShareType(int shareType) {
        }
    }
}
