package com.example.dc.zupubao.api;

/**
 * 应用配置。服务器地址与 OSS endpoint 可由系统属性 zupubao.server / zupubao.oss.endpoint 指定。
 */
public class Constants {
    /** 服务器地址（以 / 结尾） */
    public static final String SERVER_URL = "http://api.shoprent.example/";

    /** 微信开放平台 AppID */
    public static final String APP_ID = "wx0000000000000000";

    /** 阿里云 OSS：endpoint 为不带协议的主机名，文件地址为 http://BUCKET.ENDPOINT/FOLDER+文件名 */
    public static final String AliOSS_ACCESSKEYID = "zupubao-oss-key-id";
    public static final String AliOSS_ACCESSKEYSECRET = "zupubao-oss-key-secret";
    public static final String AliOSS_ENDPOINT = System.getProperty("zupubao.oss.endpoint", "oss-cn-beijing.aliyuncs.com");
    public static final String AliOSS_BUCKETNAME = "zupubao";
    public static final String AliOSS_FOLDER = "app/";

    /** 分享时的默认图标 */
    public static final String DEF_ICON = "http://m.shoprent.example/logo.png";

    /** 每次创建 RetrofitHelper 时读取，设置了 zupubao.server 时用它 */
    public static String getServerUrl() {
        return System.getProperty("zupubao.server", SERVER_URL);
    }
}
