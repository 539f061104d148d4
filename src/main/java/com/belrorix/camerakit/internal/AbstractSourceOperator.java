/*
 * Base for emitter tasks that wrap one upstream task; a null source is rejected when the object is
 * built.
 */
package com.belrorix.camerakit.internal;

import java.util.Objects;

public abstract class AbstractSourceOperator extends AbstractEmitterTask {
    public final AbstractEmitterTask source;

    public AbstractSourceOperator(AbstractEmitterTask source) {
        Objects.requireNonNull(source, "source is null");
        this.source = source;
    }
}
