/*
 * Empty abstract subtype of LiteMessage that declares no members of its own.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractCameraEvent2 extends LiteMessage {
}
