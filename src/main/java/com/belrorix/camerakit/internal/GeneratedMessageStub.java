/*
 * Empty abstract subclass of GeneratedMessage that adds no members.
 */
package com.belrorix.camerakit.internal;

public abstract class GeneratedMessageStub extends GeneratedMessage {
}
