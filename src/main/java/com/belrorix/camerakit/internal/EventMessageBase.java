/*
 * Abstract GeneratedMessage subclass that declares no members of its own.
 */
package com.belrorix.camerakit.internal;

public abstract class EventMessageBase extends GeneratedMessage {
}
