/*
 * Abstract class with no members; subclasses supply all of its content.
 */
package com.belrorix.camerakit.internal;

public abstract class LensIdHolder {}
