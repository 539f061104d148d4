/*
 * Builder that passes the message returned by az.s() to MessageBuilder.
 */
package com.belrorix.camerakit.internal;

public final class ep extends MessageBuilder {
    public ep() {
        super(az.s());
    }
}
