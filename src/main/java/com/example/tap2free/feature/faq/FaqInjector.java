package com.example.tap2free.feature.faq;

/**
 * The fragment component's injector of the FAQ screen.
 */
public interface FaqInjector extends FaqViewContract {
}
