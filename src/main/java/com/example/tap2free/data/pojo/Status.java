/*
 * Server tiers, each with lowercase text. toString and fromString convert between a tier and its
 * text.
 */
package com.example.tap2free.data.pojo;

public enum Status {
    FREE("free"),
    PERSONAL("personal"),
    PRO("pro");

    private final String text;

    Status(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }

    /**
     * Case-sensitive: "pro" gives PRO, but "Pro" or null gives null.
     */
    public static Status fromString(String text) {
        if (FREE.toString().equals(text)) return FREE;
        if (PERSONAL.toString().equals(text)) return PERSONAL;
        if (PRO.toString().equals(text)) return PRO;
        else return null;
    }
}
