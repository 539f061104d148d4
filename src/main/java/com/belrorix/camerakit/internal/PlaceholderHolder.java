/*
 * Declares an empty final class with no state and no methods.
 */
package com.belrorix.camerakit.internal;

public final class PlaceholderHolder {}
