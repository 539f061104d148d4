/*
 * Final class that declares no fields, constructors or methods.
 */
package com.belrorix.camerakit.internal;

public final class EmptyNamespace {
}
