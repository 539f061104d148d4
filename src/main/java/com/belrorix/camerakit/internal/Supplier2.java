/*
 * Single-method interface for producing an untyped value on demand.
 */
package com.belrorix.camerakit.internal;

public interface Supplier2 {
    Object get();
}
