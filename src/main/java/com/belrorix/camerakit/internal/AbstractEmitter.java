/*
 * Abstract base type that adds nothing to GeneratedMessage beyond its own type.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractEmitter extends GeneratedMessage {
}
