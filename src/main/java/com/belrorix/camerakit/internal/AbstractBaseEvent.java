/*
 * Abstract base type with no members of its own, extending GeneratedMessage.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractBaseEvent extends GeneratedMessage {}
