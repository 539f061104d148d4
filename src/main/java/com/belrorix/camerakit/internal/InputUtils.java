/*
 * Reads properties of an ImageProcessor.Input. A mirrored input maps to the FRONT facing and any
 * other input to BACK. resolveSource never returns null: it returns NoOpCallbacks.INSTANCE unless
 * the input is Releasable and supplies a non-null source.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.ImageProcessor;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class InputUtils {
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    public static final CameraFacing3 cameraFacing(ImageProcessor.Input input) {
        return input.isMirrored() ? CameraFacing3.FRONT : CameraFacing3.BACK;
    }

    public static final ResolvedSource resolveSource(ImageProcessor.Input input) {
        Object releasableInput;
        if (input instanceof Releasable) {
            releasableInput = input;
        } else {
            releasableInput = null;
        }
        Releasable releasable = (Releasable) releasableInput;
        ResolvedSource source = releasable != null ? releasable.getSource() : null;
        return source == null ? NoOpCallbacks.INSTANCE : source;
    }
}
