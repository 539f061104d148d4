package com.belrorix.camerakit.internal;

/**
 * Builder that starts from the shared default EmptyMessage instance.
 */
public final class EmptyMessageBuilder extends fq4 {
    public EmptyMessageBuilder() {
        super(EmptyMessage.getDefaultInstance());
    }
}
