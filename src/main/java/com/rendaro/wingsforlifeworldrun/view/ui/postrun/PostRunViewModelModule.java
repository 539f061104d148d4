/*
 * Holder class whose private constructor stops instantiation; it declares no members.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.postrun;

public final class PostRunViewModelModule {
    private PostRunViewModelModule() {}

}
