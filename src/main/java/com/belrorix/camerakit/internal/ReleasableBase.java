/*
 * Abstract GeneratedMessage subclass that declares nothing; concrete subclasses supply every
 * behaviour.
 */
package com.belrorix.camerakit.internal;

public abstract class ReleasableBase extends GeneratedMessage {}
