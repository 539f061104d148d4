/*
 * Interface that extends Serializer and declares no additional methods of its own.
 */
package com.belrorix.camerakit.internal;

public interface ScopedDisposable extends Serializer {
}
