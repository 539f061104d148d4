/*
 * Mapper that turns each MediaPicker into a flow over a new ProcessorSourceConnection, pairing
 * that picker with the source fixed at construction.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.MediaPicker;
import com.belrorix.camerakit.MediaPicker.MediaPickerSource;

public final class ProcessorMapper implements Mapper {

    public final MediaPickerSource source;

    public ProcessorMapper(MediaPickerSource mediaPickerSource) {
        source = mediaPickerSource;
    }

    @Override
    public final Object apply(Object obj) {
        MediaPicker mediaPicker = (MediaPicker) obj;
        // The cast runs before this check, so an input of the wrong type fails with
        // ClassCastException before the null check runs.
        Preconditions2.checkNotNullParameter(mediaPicker, "processor");
        return FlowFactory.of(new ProcessorSourceConnection(mediaPicker, source));
    }
}
