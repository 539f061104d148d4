/*
 * Holder class whose private constructor stops instantiation; it declares no members.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.audio;

public final class AudioSheetViewModelModule {
    private AudioSheetViewModelModule() {}

}
