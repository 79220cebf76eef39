/*
 * Signal levels, each with display text. toString returns that text and fromString maps text back,
 * so the text is the round-trip form used by the Parcel and the converter.
 */
package com.example.tap2free.data.pojo;

public enum Signal {
    BAD("Bad"),
    LOW("Low"),
    MEDIUM("Medium"),
    HIGH("High"),
    FAST("Fast");
    private String text;

    Signal(String text) {
        this.text = text;
    }

    /**
     * Matching is exact and case-sensitive: "High" gives HIGH, while "high", null or unknown text
     * gives null.
     */
    public static Signal fromString(String text) {
        if (BAD.toString().equals(text)) return BAD;
        if (LOW.toString().equals(text)) return LOW;
        if (MEDIUM.toString().equals(text)) return MEDIUM;
        if (HIGH.toString().equals(text)) return HIGH;
        if (FAST.toString().equals(text)) return FAST;
        else return null;
    }

    @Override
    public String toString() {
        return text;
    }
}
