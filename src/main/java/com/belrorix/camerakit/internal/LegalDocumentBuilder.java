/*
 * Builder for LegalDocument messages, started from that type's default instance.
 */
package com.belrorix.camerakit.internal;

/** Builds LegalDocument messages. */
public final class LegalDocumentBuilder extends MessageBuilder {
    public LegalDocumentBuilder() {
        super(LegalDocument.getDefaultInstance());
    }
}
