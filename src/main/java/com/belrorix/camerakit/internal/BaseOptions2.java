/*
 * Abstract subclass of GeneratedMessage that adds no members to its parent.
 */
package com.belrorix.camerakit.internal;

public abstract class BaseOptions2 extends GeneratedMessage {
}
