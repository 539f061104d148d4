/*
 * Declares an empty abstract subclass of GeneratedMessage that adds no members of its own.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractProtoMessage3 extends GeneratedMessage {}
