/*
 * Abstract subclass of GeneratedMessage that adds no members of its own.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractEventBase
extends GeneratedMessage {
}
