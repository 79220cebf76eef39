/*
 * Gson model that holds a set of app identifiers under the JSON key `apps`.
 */
package com.example.tap2free.data.pojo;

import java.util.HashSet;

import com.google.gson.annotations.SerializedName;

public class FilteredApps {

    @SerializedName("apps")
    private HashSet<String> apps;

    public HashSet<String> getApps() {
        return apps;
    }

    public void setApps(HashSet<String> apps) {
        this.apps = apps;
    }
}
