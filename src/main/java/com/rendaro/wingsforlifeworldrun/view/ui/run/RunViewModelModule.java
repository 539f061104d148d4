/*
 * Holder class whose private constructor stops instantiation; it declares no members.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.run;

public final class RunViewModelModule {
    private RunViewModelModule() {}

}
