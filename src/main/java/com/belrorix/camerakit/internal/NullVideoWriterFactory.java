/*
 * Supplies no video writer: every createVideoWriter call returns null whatever the file name or
 * size.
 */
package com.belrorix.camerakit.internal;

import com.dalmenix.sdk.media.VideoWriter;
import com.dalmenix.sdk.media.VideoWriterFactory;

public final class NullVideoWriterFactory implements VideoWriterFactory {
    @Override
    public final VideoWriter createVideoWriter(String fileName, int width, int height) {
        return null;
    }
}
