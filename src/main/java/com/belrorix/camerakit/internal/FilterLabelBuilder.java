/*
 * Each builder begins from FilterLabel's shared default instance.
 */
package com.belrorix.camerakit.internal;

/** Builds FilterLabel messages. */
public final class FilterLabelBuilder extends MessageBuilder {
    public FilterLabelBuilder() {
        super(FilterLabel.getDefaultInstance());
    }
}
