/*
 * Groups servers under one country name and flag, with an expanded flag that the list UI toggles
 * to show or hide that country's servers.
 */
package com.example.tap2free.data.pojo;

import java.util.List;

public class Country {

    private String mFlagUrl;
    private String mName;
    /**
     * Holds the caller's list by reference: the constructor, getter and setter all pass the same
     * list object along.
     */
    private List<Server> mServers;
    /**
     * Whether this item is expanded or collapsed
     */
    private boolean isExpanded;

    /**
     * The expanded flag is not set here, so every new country starts collapsed (false).
     */
    public Country(String mFlagUrl, String mName, List<Server> mServers) {
        this.mFlagUrl = mFlagUrl;
        this.mName = mName;
        this.mServers = mServers;
    }

    public String getFlagUrl() {
        return mFlagUrl;
    }

    public String getName() {
        return mName;
    }

    public List<Server> getServers() {
        return mServers;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public void setFlagUrl(String mFlagUrl) {
        this.mFlagUrl = mFlagUrl;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public void setServers(List<Server> mServers) {
        this.mServers = mServers;
    }
}
