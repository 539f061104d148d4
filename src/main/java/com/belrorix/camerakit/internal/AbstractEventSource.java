/*
 * Abstract GeneratedMessage subclass that declares no members of its own; all behavior is
 * inherited.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractEventSource extends GeneratedMessage {
}
