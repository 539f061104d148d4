/*
 * Declares an empty abstract subclass of BaseMessage that adds no members.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractLensLoader extends BaseMessage {
}
