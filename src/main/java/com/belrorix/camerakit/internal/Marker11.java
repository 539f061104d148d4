/*
 * Declares no members, so implementing it adds no methods to a type.
 */
package com.belrorix.camerakit.internal;

public interface Marker11 {
}
