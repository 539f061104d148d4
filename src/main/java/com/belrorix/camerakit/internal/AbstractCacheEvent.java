/*
 * Abstract subclass of GeneratedMessage that declares no fields or methods.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractCacheEvent extends GeneratedMessage {}
