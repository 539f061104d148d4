/*
 * Abstract GeneratedMessage subclass declaring no members of its own.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractEventA extends GeneratedMessage {
}
