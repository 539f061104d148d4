/*
 * Abstract GeneratedMessage subclass with an empty body and no members.
 */
package com.belrorix.camerakit.internal;

public abstract class FrameMessageBase extends GeneratedMessage {
}
