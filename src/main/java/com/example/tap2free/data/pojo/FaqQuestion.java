/*
 * Gson model of one FAQ entry, with a question, an answer and an expanded flag for the UI.
 */
package com.example.tap2free.data.pojo;

import com.google.gson.annotations.SerializedName;

public class FaqQuestion {
    @SerializedName("question")
    private String question;

    @SerializedName("answer")
    private String answer;

    /**
     * Not annotated, so it defaults to false after parsing and changes only through setExpanded.
     */
    boolean isExpanded;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }
}
