/*
 * Abstract base class with no fields or methods of its own.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractProtoBase2 {
}
