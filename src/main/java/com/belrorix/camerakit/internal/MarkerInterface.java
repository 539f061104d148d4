package com.belrorix.camerakit.internal;

/**
 * Declares no methods and acts only as a type tag.
 */
public interface MarkerInterface {

}
