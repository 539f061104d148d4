/*
 * Starts from the default ApiSpecIds instance that is given to MessageBuilder.
 */
package com.belrorix.camerakit.internal;

/** Builds ApiSpecIds messages. */
public final class ApiSpecIdsBuilder extends MessageBuilder {
    public ApiSpecIdsBuilder() {
        super(ApiSpecIds.getDefaultInstance());
    }
}
