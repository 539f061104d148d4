/*
 * Abstract GeneratedMessage subtype declaring no members of its own.
 */
package com.belrorix.camerakit.internal;

public abstract class SharedMessage extends GeneratedMessage {}
