/*
 * Empty abstract subclass of GeneratedMessage that adds no members or behaviour.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractBaseTask3 extends GeneratedMessage {
}
