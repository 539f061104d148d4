/*
 * Declares an abstract GeneratedMessage subtype that adds no members of its own.
 */
package com.belrorix.camerakit.internal;

public abstract class BaseRequest extends GeneratedMessage {}
