/*
 * Singleton marker for the attachment button, used through INSTANCE, whose toString returns a
 * fixed label.
 */
package com.belrorix.camerakit.internal;

public final class AttachmentButtonItem extends AbstractMarker {

    public static final AttachmentButtonItem INSTANCE = new AttachmentButtonItem();

    @Override
    public final String toString() {
        return "AttachmentButton";
    }

}
