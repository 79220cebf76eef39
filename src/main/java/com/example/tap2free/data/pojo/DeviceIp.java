/*
 * Gson maps the reply's "ip" key onto ip, and a reply without that key leaves ip null.
 */
package com.example.tap2free.data.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * The device's public IP as the IP-check service reports it.
 */
public class DeviceIp {
    @SerializedName("ip")
    private String ip;

    public String getIp() {
        return ip;
    }

    @Override
    public String toString() {
        return "DeviceIp{ip=" + ip + "}";
    }
}
