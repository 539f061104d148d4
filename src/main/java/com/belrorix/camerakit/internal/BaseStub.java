/*
 * Declares an abstract GeneratedMessage subtype with no fields or methods.
 */
package com.belrorix.camerakit.internal;

public abstract class BaseStub extends GeneratedMessage {}
