/*
 * Declares an abstract subtype of GeneratedMessage that adds no members of its own.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractBaseTask2 extends GeneratedMessage {
}
