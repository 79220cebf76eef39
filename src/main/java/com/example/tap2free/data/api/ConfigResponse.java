/*
 * Read-only reply holder: config has a getter and no setter.
 */
package com.example.tap2free.data.api;

/**
 * The API's answer to a server config request: the config text to connect with.
 */
public class ConfigResponse {

    private String config;

    public String getConfig() {
        return config;
    }
}
