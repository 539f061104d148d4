/*
 * Abstract GeneratedMessage subclass with no members of its own.
 */
package com.belrorix.camerakit.internal;

public abstract class SelectionMessageBase extends GeneratedMessage {
}
