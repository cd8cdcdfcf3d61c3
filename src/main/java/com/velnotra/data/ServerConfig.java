/*
 * Resolves the server base addresses on every call with no caching, so a system property changed
 * while the app runs takes effect on the next request.
 */
package com.velnotra.data;

/**
 * Server addresses, each read from a Java system property whose default is the address the app
 * ships with: -Dvelnotra.api.url=http://host:port/ points the API requests and the avatar images
 * at another server, -Dvelnotra.area.url=… the area lookup.
 */
public class ServerConfig {

    public static final String API_URL_PROPERTY = "velnotra.api.url";
    public static final String AREA_URL_PROPERTY = "velnotra.area.url";

    /**
     * API 基础地址，接口路径直接拼在其后，所以以 "/" 结尾
     */
    public static String apiUrl() {
        // Only an unset property falls back to the default; any value that is set is returned
        // unchecked.
        return System.getProperty(API_URL_PROPERTY, "http://api.healthapp.example/");
    }

    /**
     * 头像等图片的地址前缀（服务器返回的是相对路径）
     */
    public static String imageBaseUrl() {
        return apiUrl();
    }

    /**
     * 按 IP 查询地区编号的地址
     */
    public static String areaUrl() {
        return System.getProperty(AREA_URL_PROPERTY, "http://61.4.185.48:81/g");
    }
}
