/*
 * Abstract builder that takes a Serializable value and returns a builder for chaining.
 */
package com.belrorix.camerakit.internal;

import java.io.Serializable;

public abstract class SerializableBuilder {
    public abstract SerializableBuilder withValue(Serializable obj);
}
