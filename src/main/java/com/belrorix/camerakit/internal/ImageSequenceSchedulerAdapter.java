/*
 * Message builder seeded with the default ImageSequenceMessage instance.
 */
package com.belrorix.camerakit.internal;

public final class ImageSequenceSchedulerAdapter extends MessageBuilder {
    public ImageSequenceSchedulerAdapter() {
        super(ImageSequenceMessage.getDefaultInstance());
    }
}
