/*
 * Empty abstract extension of GeneratedMessage that gives its subclasses one common type.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractProgress extends GeneratedMessage {}
