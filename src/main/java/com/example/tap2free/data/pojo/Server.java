/*
 * Describes one VPN server: name, tier (Status), signal quality, flag and map URLs, IP, config,
 * ping, country, type, a local flag and two position indexes. It can be built directly, parsed by
 * Gson through the no-argument constructor, or sent between Android components as a Parcelable.
 * Status and Signal cross the Parcel as their text forms and are mapped back through fromString.
 */
package com.example.tap2free.data.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Server implements Parcelable {

    /**
     * Android rebuilds Server objects from a Parcel through this creator, using the Parcel
     * constructor.
     */
    public static final Creator<Server> CREATOR = new Creator<Server>() {
        @Override
        public Server createFromParcel(Parcel in) {
            return new Server(in);
        }

        @Override
        public Server[] newArray(int size) {
            return new Server[size];
        }
    };
    private String name;
    private String country;
    @SerializedName("flag_url")
    private String flagUrl;
    private String ip;
    private String config;
    private float ping;
    private Status status;
    private Signal signal;
    @SerializedName("map_url")
    private String mapUrl;

    private int type;

    private int local;

    private int position;

    private int positionSS;

    public Server(String name, Status status, Signal signal, String flagUrl, String ip, String config) {
        // The signal parameter overwrites this default two lines later, so passing null leaves
        // signal null.
        this.signal = Signal.BAD;
        this.name = name;
        this.status = status;
        this.signal = signal;
        this.flagUrl = flagUrl;
        this.ip = ip;
        this.config = config;
    }

    public Server(Parcel in) {
        // Overwritten by the parcel value on the next lines. Signal.fromString yields null for
        // unknown text, so this default does not survive a bad value.
        signal = Signal.HIGH;
        // Fields must be read in exactly the order writeToParcel writes them. Swapping any two
        // reads shifts every later value.
        name = in.readString();
        // Example: PRO was written as "pro" and Status.fromString("pro") returns PRO. Any other
        // spelling yields null.
        status = Status.fromString(in.readString());
        signal = Signal.fromString(in.readString());
        flagUrl = in.readString();
        ip = in.readString();
        config = in.readString();
        mapUrl = in.readString();
        ping = in.readFloat();
        country = in.readString();
        type = in.readInt();
        local = in.readInt();
        position = in.readInt();
        positionSS = in.readInt();
    }

    public Server() {
        // Gson uses this constructor when it is available, so a server parsed from JSON without a
        // signal value keeps HIGH.
        this.signal = Signal.HIGH;
    }

    public void setLocal(int local) {
        this.local = local;
    }

    public String getConfig() {
        return config;
    }

    public String getCountry() {
        return country;
    }

    public String getFlagUrl() {
        return flagUrl;
    }

    public String getIp() {
        return ip;
    }

    public int getLocal() {
        return local;
    }

    public String getMapUrl() {
        return mapUrl;
    }

    public String getName() {
        return name;
    }

    public float getPing() {
        return ping;
    }

    public int getPosition() {
        return position;
    }

    public int getPositionSS() {
        return positionSS;
    }

    public Signal getSignal() {
        return signal;
    }

    public Status getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setFlagUrl(String flagUrl) {
        this.flagUrl = flagUrl;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setMapUrl(String mapUrl) {
        this.mapUrl = mapUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPing(float ping) {
        this.ping = ping;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPositionSS(int positionSS) {
        this.positionSS = positionSS;
    }

    public void setSignal(Signal signal) {
        this.signal = signal;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        // Calls toString on status and signal, so a server with either one null throws
        // NullPointerException here.
        dest.writeString(status.toString());
        dest.writeString(signal.toString());
        dest.writeString(flagUrl);
        dest.writeString(ip);
        dest.writeString(config);
        dest.writeString(mapUrl);
        dest.writeFloat(ping);
        dest.writeString(country);
        dest.writeInt(type);
        dest.writeInt(local);
        dest.writeInt(position);
        dest.writeInt(positionSS);
    }

    @Override
    public String toString() {
        // Prints only name, status, signal and flagUrl.
        return "Server{" +
                "name='" + name + '\'' +
                ", status=" + status +
                ", signal=" + signal +
                ", flagUrl='" + flagUrl + '\'' +
                '}';
    }
}
