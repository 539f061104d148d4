/*
 * Builder whose build call returns the ObservableProvider given to the constructor, unchanged; the
 * constructor rejects null, so build never returns null.
 */
package com.belrorix.camerakit.internal;

public final class AttachableBuilder implements Builder {

    public final ObservableProvider attachable;

    public AttachableBuilder(ObservableProvider attachable) {
        Preconditions2.checkNotNullParameter(attachable, "attachable");
        this.attachable = attachable;
    }

    @Override
    public final Object build() {
        return this.attachable;
    }
}
