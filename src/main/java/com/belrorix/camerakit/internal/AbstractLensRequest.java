/*
 * Declares an empty abstract subclass of BaseMessage that adds no members of its own.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractLensRequest extends BaseMessage {
}
