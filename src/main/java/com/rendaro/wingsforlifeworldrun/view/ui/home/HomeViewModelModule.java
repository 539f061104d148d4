/*
 * Holder class whose private constructor stops instantiation; it declares no members.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home;

public final class HomeViewModelModule {
    private HomeViewModelModule() {}

}
