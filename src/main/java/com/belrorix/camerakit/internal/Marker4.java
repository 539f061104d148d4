/*
 * Declares an empty subinterface of WriteOperation with no members.
 */
package com.belrorix.camerakit.internal;

public interface Marker4 extends WriteOperation {}
