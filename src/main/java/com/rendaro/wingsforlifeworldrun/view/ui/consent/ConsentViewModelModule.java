/*
 * Holder class whose private constructor stops instantiation; it declares no members.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.consent;

public final class ConsentViewModelModule {
    private ConsentViewModelModule() {}

}
