/*
 * Abstract subclass of GeneratedMessage that adds no fields, methods or behavior of its own.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractOptions extends
    GeneratedMessage {}
