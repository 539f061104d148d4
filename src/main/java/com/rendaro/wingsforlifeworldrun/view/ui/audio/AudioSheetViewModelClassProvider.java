/*
 * Returns the audio sheet ViewModel's fully qualified class name as a string, not a class object.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.audio;

public final class AudioSheetViewModelClassProvider implements javax.inject.Provider<Object> {
    @Override
    public final Object get() {
        return "com.rendaro.wingsforlifeworldrun.view.ui.audio.AudioSheetViewModel";
    }
}
