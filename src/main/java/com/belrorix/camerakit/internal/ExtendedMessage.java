/*
 * Abstract GeneratedMessage subtype that adds no members.
 */
package com.belrorix.camerakit.internal;

public abstract class ExtendedMessage extends GeneratedMessage {}
