/*
 * Gson model of a remote settings object that carries server addresses, start servers, ad
 * counters, banner rules and a minimum version. Each field is bound to a JSON key through
 * SerializedName, and the Java names often differ from those keys. Keys missing from the JSON
 * leave null or zero. Only key, method and startTime can be changed after parsing.
 */
package com.example.tap2free.data.pojo;

import com.google.gson.annotations.SerializedName;

public class AdSettings {
    /**
     * This JSON key uses a hyphen, while the other keys use underscores.
     */
    @SerializedName("local-ip")
    private String localIp;

    @SerializedName("fip")
    private String fip;
    @SerializedName("key")
    private String key;

    /**
     * Parsed as a double, so a version such as 1.5 keeps its fraction.
     */
    @SerializedName("min_version")
    private double minVersion;

    @SerializedName("start_server_pro")
    private String startProServer;

    @SerializedName("start_server_free")
    private String startFreeServer;

    @SerializedName("ss_start_server_pro")
    private String ssStartProServer;

    @SerializedName("ss_start_server_free")
    private String ssStartFreeServer;

    @SerializedName("local_ip_pro")
    private String localProIp;

    @SerializedName("ss_local_ip_pro")
    private String ssLocalProIp;

    @SerializedName("ss_local_ip")
    private String ssLocalIp;

    @SerializedName("connect_ads")
    private int connectAds;

    @SerializedName("connect_ads_day")
    private int connectAdsDay;

    @SerializedName("list_up_when_start")
    private int listUpWhenStart;

    /**
     * The JSON key reads "try pro always on startup" but is exposed as showBannerAlways.
     */
    @SerializedName("try_pro_always_on_startup")
    private int showBannerAlways;

    /**
     * Bound to the JSON key `day_try_pro`.
     */
    @SerializedName("day_try_pro")
    private int showBannerDays;

    @SerializedName("method")
    private String method;

    @SerializedName("ads_p")
    private int adsP;

    /**
     * Has no SerializedName, so Gson matches it only to a key named `startTime`. Otherwise it
     * stays 0 until setStartTime is called.
     */
    private long startTime;

    public String getLocalIp() {
        return localIp;
    }

    public String getFip() {
        return fip;
    }

    public String getKey() {
        return key;
    }

    public double getMinVersion() {
        return minVersion;
    }

    public String getStartProServer() {
        return startProServer;
    }

    public String getStartFreeServer() {
        return startFreeServer;
    }

    public String getSsStartProServer() {
        return ssStartProServer;
    }

    public String getSsStartFreeServer() {
        return ssStartFreeServer;
    }

    public String getLocalProIp() {
        return localProIp;
    }

    public String getSsLocalProIp() {
        return ssLocalProIp;
    }

    public String getSsLocalIp() {
        return ssLocalIp;
    }

    public int getConnectAds() {
        return connectAds;
    }

    public int getConnectAdsDay() {
        return connectAdsDay;
    }

    public int getListUpWhenStart() {
        return listUpWhenStart;
    }

    public int getShowBannerAlways() {
        return showBannerAlways;
    }

    public int getShowBannerDays() {
        return showBannerDays;
    }

    public int getAdsP() {
        return adsP;
    }

    public String getMethod() {
        return method;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setMethod(String method) {
        this.method = method;
    }
}
