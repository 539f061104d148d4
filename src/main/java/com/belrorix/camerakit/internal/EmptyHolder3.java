/*
 * Declares no fields, methods or constructors beyond the implicit default one.
 */
package com.belrorix.camerakit.internal;

public final class EmptyHolder3 {}
