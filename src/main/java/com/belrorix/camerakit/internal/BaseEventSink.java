/*
 * Abstract EventMessage subtype that adds no members of its own.
 */
package com.belrorix.camerakit.internal;

public abstract class BaseEventSink extends EventMessage {
}
