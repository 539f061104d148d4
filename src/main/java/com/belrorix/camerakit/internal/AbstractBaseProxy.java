/*
 * Declares an abstract subclass of Subscription2 that adds no members of its own.
 */
package com.belrorix.camerakit.internal;

public abstract class AbstractBaseProxy extends Subscription2 {}
