/*
 * Abstract subclass of GeneratedMessage that adds no members or behavior.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractGeneratedMessage5 extends GeneratedMessage {
}
