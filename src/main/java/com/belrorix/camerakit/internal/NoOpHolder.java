/*
 * Empty final class with no fields or declared methods.
 */
package com.belrorix.camerakit.internal;

public final class NoOpHolder {}
