/*
 * Gson type token that gives the ArrayList<FaqQuestion> type FaqFragment uses to parse cached FAQ
 * JSON.
 */
package com.example.tap2free.feature.faq;

import com.example.tap2free.data.pojo.FaqQuestion;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class FaqQuestionListToken extends TypeToken<ArrayList<FaqQuestion>> {
    public FaqQuestionListToken() {
    }
}
