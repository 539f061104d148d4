/*
 * Holder class with a private constructor and no members, so it is never instantiated.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.main;

public final class MainViewModelModule {
    private MainViewModelModule() {}

}
