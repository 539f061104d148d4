/*
 * Declares an empty abstract subtype of GeneratedMessage that adds no members of its own.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractEventBase2 extends GeneratedMessage {}
