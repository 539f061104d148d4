/*
 * Creates a builder seeded with DocumentSettings' default instance.
 */
package com.belrorix.camerakit.internal;

/** Builds DocumentSettings messages. */
public final class DocumentSettingsBuilder extends MessageBuilder {
    public DocumentSettingsBuilder() {
        super(DocumentSettings.getDefaultInstance());
    }
}
