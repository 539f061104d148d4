/*
 * Abstract base type that extends GeneratedMessage and declares nothing further.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractLensSource extends GeneratedMessage {
}
