/*
 * Marker interface with no methods; implementors share only the type.
 */
package com.belrorix.camerakit.internal;

public interface Parser {
}
