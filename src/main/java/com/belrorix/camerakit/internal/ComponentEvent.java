/*
 * Empty abstract subclass of GeneratedMessage; it declares no members of its own.
 */
package com.belrorix.camerakit.internal;

public abstract class ComponentEvent extends GeneratedMessage {
}
