/*
 * Mutable holder of the fallback base URL list, which is read and written whole; getUrls returns
 * the stored list itself.
 */
package com.example.tap2free.data.pojo;

import java.util.List;

/**
 * The API base URLs to try in turn, stored as JSON {"urls": [...]} under key_reserve_urls.
 */
public class ReserveUrls {

    private List<String> urls;

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }
}
