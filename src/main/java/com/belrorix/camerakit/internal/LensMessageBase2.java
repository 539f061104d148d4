/*
 * Abstract base for generated lens messages that adds nothing to GeneratedMessage.
 */
package com.belrorix.camerakit.internal;

public abstract class LensMessageBase2 extends GeneratedMessage {}
