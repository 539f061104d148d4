/*
 * Abstract base type that adds no members to GeneratedMessage.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractTask3 extends GeneratedMessage {}
