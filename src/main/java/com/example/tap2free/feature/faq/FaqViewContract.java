/*
 * Empty interface; FaqFragment.inject casts its generated component to it.
 */
package com.example.tap2free.feature.faq;

public interface FaqViewContract {
}
