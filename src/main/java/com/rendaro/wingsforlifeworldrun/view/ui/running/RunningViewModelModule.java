/*
 * Holder class whose private constructor stops instantiation; it declares no members.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.running;

public final class RunningViewModelModule {
    private RunningViewModelModule() {}

}
