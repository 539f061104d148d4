/*
 * Abstract GeneratedMessage subtype that declares no members of its own.
 */
package com.belrorix.camerakit.internal;

public abstract class BaseLiteMessage extends GeneratedMessage {}
